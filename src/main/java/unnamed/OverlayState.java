/*
 * Holds state constants and two static fields, plus a range test on MapIconType typeIds.
 */
package unnamed;

public class OverlayState {
	public static final int STATE_2 = 2;
	static final int STATE_3 = 3;
	public static final int STATE_1 = 1;
	static PixelBuffer pixelBuffer;
	static int counter;

	/**
	 * Returns true when value lies between the ICON_TYPE_0 and ICON_TYPE_3 products, both ends
	 * included, or equals the ICON_TYPE_9 product; a large guard throws on some paths.
	 */
	public static boolean isInRange(int value, int guard) {
		try {
			if (value >= 911586461 * MapIconType.ICON_TYPE_0.typeId) {
				if (value <= 911586461 * MapIconType.ICON_TYPE_3.typeId)
					return true;
				if (guard >= 1953023210)
					throw new IllegalStateException();
			}
			if (value != (911586461 * MapIconType.ICON_TYPE_9.typeId))
				return false;
			if (guard >= 1953023210)
				throw new IllegalStateException();
			return true;
		} catch (RuntimeException runtimeexception) {
			throw Cp1252Codec.wrapException(runtimeexception, ("mo.at(" + ')'));
		}
	}

	/**
	 * Always throws, so no instance can be created.
	 */
	OverlayState() throws Throwable {
		throw new Error();
	}
}
