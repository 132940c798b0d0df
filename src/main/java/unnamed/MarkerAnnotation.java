/*
 * Annotation type with no members; its empty @Target allows no declaration as a target.
 */
package unnamed;

import java.lang.annotation.Target;

@Target({})
public @interface MarkerAnnotation
{
}
