/*
 * Declares a member-less annotation; its empty @Target lets no declaration carry it.
 */
package unnamed;

import java.lang.annotation.Target;

@Target({})
public @interface UntargetedMarker {
}
