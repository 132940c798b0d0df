/*
 * Defines five fixed index-type constants, each pairing an ordinal with an id, plus a static
 * loader for animated models. loadAnimatedModel first checks a shared cache. On a miss it builds a
 * model only when both the main archive file and the frame file it names are present, and caches
 * only models it managed to build. The first build also creates a shared worker pool. The three
 * array methods return the same constants in the same order, and bitCount is a separate helper.
 */
package unnamed;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CacheIndexType implements Identified {
    static final CacheIndexType DEFAULT_TYPE_4 = new CacheIndexType(4, 9);
    final int id;
    static final CacheIndexType TYPE_7 = new CacheIndexType(2, 7);
    static final CacheIndexType TYPE_8 = new CacheIndexType(3, 8);
    static final int FRAME_TYPE_18 = 18;
    final int index;
    public static final int MAX_TYPE_25 = 25;
    static final CacheIndexType TYPE_1 = new CacheIndexType(1, 1);
    static final int TYPE_COUNT_2 = 2;
    static final CacheIndexType NONE = new CacheIndexType(0, -1);
    static final int TYPE_27 = 27;

    static AnimatedModel loadAnimatedModel(int rawId, int delay) {
        try {
            // A cache hit returns at once, with no archive reads.
            AnimatedModel weakRef = (AnimatedModel) CacheStore.instance.get(rawId);
            if (weakRef != null) {
                if (delay == 1850369085) throw new IllegalStateException();
                return weakRef;
            }

            Archive mayaArchive = CommonUtil.sharedState;
            Archive frameArchive = UrlRequest.sharedHandler;
            // rawId packs two 16-bit keys. For example, 0x00030005 gives major 3 and minor 5, the
            // first and second arguments to takeFile.
            int major = (rawId >> 16) & 0xFFFF;
            int minor = rawId & 0xFFFF;

            byte[] bytes = mayaArchive.takeFile(major, minor, (short) 26569);

            boolean ready;
            if (bytes == null) {
                if (delay == 1850369085) throw new IllegalStateException();
                ready = false;
            } else {
                // Bytes 1 and 2 hold a big-endian frame file id, so 0x01 then 0x2C gives 300. Data
                // shorter than three bytes throws here, and the catch below wraps the failure.
                int frameFileId = ((bytes[1] & 0xFF) << 8) | (bytes[2] & 0xFF);
                if (frameArchive.takeFile(frameFileId, 0, (short) 21111) == null) {
                    if (delay == 1850369085) throw new IllegalStateException();
                    ready = false;
                } else {
                    ready = true;
                }
            }

            AnimatedModel result;
            if (!ready) {
                if (delay == 1850369085) throw new IllegalStateException();
                result = null;
            } else {
                // lazily create the shared loader pool, sized by processor count
                if (WorkerPool.executor == null) {
                    if (delay == 1850369085) throw new IllegalStateException();
                    LabelledValue.nextId = 368479237 * Runtime.getRuntime().availableProcessors();
                    // A core size of zero with zero keep-alive lets workers exit once idle. The
                    // queue is bounded, so a task submitted past its capacity and the pool maximum
                    // is rejected by the default policy.
                    WorkerPool.executor = new ThreadPoolExecutor(0, 1037066445 * LabelledValue.nextId, 0L, TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(100 + 627429396 * LabelledValue.nextId), new MayaAnimThreadFactory());
                }

                try {
                    result = new AnimatedModel(mayaArchive, frameArchive, rawId, false);
                } catch (Exception e) {
                    result = null;
                }
            }

            AnimatedModel model = result;
            if (model != null) {
                if (delay == 1850369085) throw new IllegalStateException();
                // Only built models are cached, so a missing or failed one is tried again on the
                // next call.
                CacheStore.instance.put(model, rawId);
            }

            return model;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "dg.aj(" + ')');
        }
    }

    @Override
    public int getId(int i) {
        try {
            return 1877154107 * this.id;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "dg.az(" + ')');
        }
    }

    public int getId() {
        return 1877154107 * this.id;
    }

    public int getPackedId() {
        return -1797767558 * this.id;
    }

    /**
     * Each call returns a new array, so changing one leaves later calls unaffected.
     */
    static CacheIndexType[] values() {
        return new CacheIndexType[]{TYPE_8, NONE, TYPE_7, TYPE_1, DEFAULT_TYPE_4};
    }

    static CacheIndexType[] allTypes() {
        return new CacheIndexType[]{TYPE_8, NONE, TYPE_7, TYPE_1, DEFAULT_TYPE_4};
    }

    static CacheIndexType[] listTypes() {
        return new CacheIndexType[]{TYPE_8, NONE, TYPE_7, TYPE_1, DEFAULT_TYPE_4};
    }

    // counts the set bits of value
    public static int bitCount(int value, int dummy) {
        int bits = value;
        // Turns each 2-bit field into its own bit count; for example, binary 11 becomes 10, which
        // is two.
        bits = bits - (bits >>> 1 & 0x55555555);
        // Adds neighbouring pairs into 4-bit counts.
        bits = (bits & 0x33333333) + (bits >>> 2 & 0x33333333);
        bits += bits >>> 4;
        // Each byte now holds the count of its own bits.
        bits &= 0xF0F0F0F;
        bits += bits >>> 8;
        bits += bits >>> 16;
        // Folding the halves leaves the total in the low byte, which is masked to a range of 0 to
        // 32; for example, 7 gives 3.
        bits &= 0xFF;
        return bits;
    }

    CacheIndexType(int ordinal, int id) {
        this.index = 465172917 * ordinal;
        this.id = -1680582669 * id;
    }
}
