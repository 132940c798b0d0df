/*
 * Holds a version file name constant and a static PacketSink field; its constructor always throws.
 */
package unnamed;

public class CacheConstants {

    public static final String VERSION_FILE_NAME = "version.dat";
    static PacketSink fileStore;

    CacheConstants() throws Throwable {
        throw new Error();
    }
}
