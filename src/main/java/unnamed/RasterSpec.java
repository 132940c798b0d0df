/*
 * Pairs a drawing position (originX, originY, zLevel) with a target widget, and supplies two
 * static helpers: one stores a pixel buffer in the world map sprite cache, and one runs script
 * opcodes 8000 and 8001 on int arrays held in IntStack. The helpers share no fields with
 * instances.
 */
package unnamed;

import net.runelite.rs.api.RSRasterizerSpecification;

public class RasterSpec extends LinkedNode2 implements RSRasterizerSpecification {
	public static final int MODE_FLAT = 1;
	public int originY;
	public int originX;
	public static final int MODE_NONE = 0;
	public int zLevel;
	public Widget2 target;
	static final int BUFFER_SIZE = 2048;
	static int drawCount;

	static void submitBuffer(PixelBuffer pixbuf, int color, int alpha, int opcode, int unused) {
		try {
			// Cache key packs the three values into one int
			int key = opcode << 16 | color << 8 | alpha;
			// Example: opcode 1, color 2, alpha 3 gives key 0x010203; the weight is four per
			// pixel, so a 100-pixel buffer weighs 400.
			int size = pixbuf.pixels.length * 4;
			WorldMapRegion.spriteCache.putWeighted(pixbuf, key, size);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ip.ah(" + ')');
		}
	}

	/**
	 * Returns 1 after handling opcode 8000 (sort an array) or 8001 (arrange an array between two
	 * values) and 2 for any other opcode; both handled opcodes require guard below -777191514 or
	 * throw.
	 */
	static int handleRasterOp(int opcode, ScriptContext frame, boolean allowExec, int guard) {
		try {
			int arrayId;
			if(opcode == 8000) {
				if(guard >= -777191514) {
					throw new IllegalStateException();
				} else {
					ExecState.intStackSize -= -927795799;
					arrayId = IntStack.intValues[ExecState.intStackSize * 139624089];
					int length = IntStack.arrayLengths[arrayId];
					int[] src = IntStack.arrays[arrayId];
					int[] scratch = new int[length];
					// Sorts the whole array, indexes 0..length-1, using a scratch array of the
					// same length.
					ArraySorter2.quickSortIntPairs(src, scratch, 0, length - 1);
					return 1;
				}
			} else if (opcode == 8001) {
				if(guard >= -777191514) {
					throw new IllegalStateException();
				} else {
					ExecState.intStackSize -= 1511579899;
					arrayId = IntStack.intValues[ExecState.intStackSize * 139624089];
					int fromValue = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
					int toValue = IntStack.intValues[2 + ExecState.intStackSize * 139624089];
					int length = IntStack.arrayLengths[arrayId];
					// Arrays of zero or one element are left unchanged.
					if(length <= 1) {
						if(guard >= -777191514 ) {
							throw new IllegalStateException();
						} else {
							return 1;
						}
					} else {
						int[] buf = IntStack.arrays[arrayId];
						Drawer.arrange(buf, length, fromValue, toValue);
						return 1;
					}
				}
			} else {
				return 2;
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ip.cr(" + ')');
		}
	}

	/**
	 * Coordinates are stored multiplied by constants; target is kept as given.
	 */
	public RasterSpec(int originX, int originY, int zLevel, Widget2 target) {
		this.originX = -1153919913 * originX;
		this.originY = originY * 909093237;
		this.zLevel = zLevel * 806178989;
		this.target = target;
	}
}
