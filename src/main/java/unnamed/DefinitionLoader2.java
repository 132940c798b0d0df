/*
 * Static helpers that fetch decoded kit records through ArrayUtil's cache and archive, read raw
 * bytes for an id, and install size tables into shared static fields of other classes. The
 * constructor always throws, so only the static members are used.
 */
package unnamed;

import java.util.Collections;

public class DefinitionLoader2 extends DualNode {

	static final int DEFAULT_ID = 0;

	public static final int MAX_LEVEL = 13;

	static final int TYPE_SLOT = 4;

	static LruCache cache = new LruCache(64);

	/**
	 * Checks ArrayUtil.kitCache first and returns any hit. On a miss it returns null when
	 * kitArchive is unset; otherwise it takes file 3/id from the archive, decodes it into a new
	 * record and caches that record. A missing file still caches an empty record, so the next call
	 * hits the cache instead of rereading the archive. guard must be below -1297128816, or a cache
	 * hit or found data throws IllegalStateException.
	 */
	public static ArrayUtil loadDefinition(int id, int guard) {
		try {
			ArrayUtil kit = (ArrayUtil) ArrayUtil.kitCache.get(id);
			if (kit != null) {
				if (guard >= -1297128816) {
					throw new IllegalStateException();
				} else {
					return kit;
				}
			} else if (null == ArrayUtil.kitArchive) {
				return null;
			} else {
				byte[] data = ArrayUtil.kitArchive.takeFile(3, id, -777159044);
				ArrayUtil petKit = new ArrayUtil();
				if (data != null) {
					if (guard >= -1297128816) {
						throw new IllegalStateException();
					}

					petKit.decodeAll(new Buffer(data), (short) -1456);
				}

				ArrayUtil.kitCache.put(petKit, id);
				return petKit;
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "hy.az(" + ')');
		}
	}

	public static byte[] loadArchiveBytes(int id, int guard) {
		try {
			return VarcDefinitions.readBytes(id, false, 1232076305);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "hy.af(" + ')');
		}
	}

	/**
	 * guard must be negative: with sizes non-null and guard at or above zero, the method returns
	 * without changing anything. ids must be at least as long as sizes, since entry i gets an
	 * array of ids[i] slots. Sizes are sorted in with any entries already in the list, so {5000,
	 * 100} ends with 100 before 5000.
	 */
	public static void initSortedTables(int[] sizes, int[] ids, byte guard) {
		try {
			if (null != sizes) {
				if (guard >= 0) {
					return;
				}

				if (ids != null) {
					GameUtils.scratchInts = sizes;
					WorldMapIdentifier.idTable = new int[sizes.length];
					JsonContent.cachedBytes = new byte[sizes.length][][];

					for (int index = 0; index < GameUtils.scratchInts.length; ++index) {
						if (guard >= 0) {
							return;
						}

						JsonContent.cachedBytes[index] = new byte[ids[index]][];
						PoolCounter.poolSizes.add(Integer.valueOf(sizes[index]));
					}

					Collections.sort(PoolCounter.poolSizes);
					return;
				}

				if (guard >= 0) {
					throw new IllegalStateException();
				}
			}

			// no tables given: fall back to the default sizes
			GameUtils.scratchInts = null;
			WorldMapIdentifier.idTable = null;
			JsonContent.cachedBytes = (byte[][][]) null;
			// Clearing first leaves exactly the four default sizes, already in ascending order.
			PoolCounter.poolSizes.clear();
			PoolCounter.poolSizes.add(Integer.valueOf(100));
			PoolCounter.poolSizes.add(Integer.valueOf(5000));
			PoolCounter.poolSizes.add(Integer.valueOf(10000));
			PoolCounter.poolSizes.add(Integer.valueOf(30000));
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "hy.az(" + ')');
		}
	}

	public static void clearCache() {
		cache.clear();
	}

	/**
	 * Always throws, so the class is never instantiated.
	 */
	DefinitionLoader2() throws Throwable {
		throw new Error();
	}

	public static void resetCache() {
		cache.clear();
	}
}
