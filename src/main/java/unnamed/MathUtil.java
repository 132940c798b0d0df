/*
 * Static helpers that cannot be instantiated: a fixed list of cache index types and fixed-point
 * cosine interpolation.
 */
package unnamed;

public class MathUtil {
	public static final int STEP = 4;
	static final int COUNT = 3;
	public static final int LEVEL = 2;
	public static final int CAPACITY = 72;
	public static final int BUFFER_LIMIT = 262144;

	static CacheIndexType[] getModes(int check) {
		try {
			// Builds a new five-element array on each call.
			return new CacheIndexType[] { CacheIndexType.TYPE_8, CacheIndexType.NONE, CacheIndexType.TYPE_7, CacheIndexType.TYPE_1, CacheIndexType.DEFAULT_TYPE_4 };
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "gc.at(" + ')');
		}
	}

	MathUtil() throws Throwable {
		throw new Error();
	}

	// cosine interpolation from 'from' to 'to' at position step / steps
	static final int interpolate(int from, int to, int step, int steps, int dummy) {
		try {
			// Addition binds tighter than >>, so weight is (65536 - cos) / 2 in 16.16 fixed point;
			// step 1 of 4 reads table index 256.
			int weight = -Rasterizer3DHelper.cosTable[step * 1024 / steps] + 65536 >> 1;
			return ((65536 - weight) * from >> 16) + (to * weight >> 16);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "gc.ax(" + ')');
		}
	}

}
