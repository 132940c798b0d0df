/*
 * Extends SceneCache with four encode and decode hooks that all do nothing, so none of them reads
 * from or writes to the given Buffer. The constructor only passes the size on to SceneCache.
 */
package unnamed;

public class NoOpCodec extends SceneCache {
    public NoOpCodec(int size) {
        super(size);
    }

    @Override
    void encodeBody(Buffer buffer, int unused, int unused2) {
        try {
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "sj.az(" + ')');
        }
    }

    @Override
    void decodeBody(Buffer buffer, int unused) {
    }

    @Override
    void encodeHeader(Buffer buffer, int unused) {
    }

    @Override
    void decodeHeader(Buffer buffer, int unused) {
    }
}
