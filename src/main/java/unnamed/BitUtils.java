/*
 * Static helpers that pull fixed bit fields out of an int, plus one that builds a Date in the year
 * 1900.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

public class BitUtils {
	static final int BIT_11 = 11;
	static final int BIT_8 = 8;
	static final char CHAR_MASK = 192;
	/**
	 * Kept multiplied; the methods multiply it by a second constant before using it as a mask.
	 */
	static final int MASK_255 = (int) (Math.pow(2.0D, 8.0D) - 1.0D) * -1698031585;
	static final int MASK_15 = (int) (Math.pow(2.0D, 4.0D) - 1.0D) * -938000557;
	static final int BIT_4 = 4;
	static final int BIT_5 = 5;

	public static int maskMinusOne(int value) {
		return (value & MASK_15 * -2066129701) - 1;
	}

	public static int getHighBits(int value) {
		// The unsigned shift fills with zeros, so the result is never negative; 0x12345 gives
		// 0x12.
		return value >>> 12;
	}

	public static int getHighNibble(int value) {
		return value >>> 12;
	}

	public static int getTopBits(int value) {
		return value >>> 12;
	}

	public static int getMidBits(int value) {
		// Shift binds tighter than &, so the value is shifted first and the mask applies to the
		// shifted bits.
		return value >>> 4 & -1925225505 * MASK_255;
	}

	public static int getMidBitsAlt(int value) {
		return value >>> 4 & -1925225505 * MASK_255;
	}

	BitUtils() throws Throwable {
		throw new Error();
	}

	public static int getMidBitsMasked(int value) {
		return value >>> 4 & -1925225505 * MASK_255;
	}

	public static int getMidBitsShifted(int value) {
		return value >>> 4 & -1925225505 * MASK_255;
	}

	static Date getEpochDate(int dummy) {
		try {
			Calendar calendar = Calendar.getInstance();
			// Fields 2, 5 and 1 are Calendar.MONTH, DAY_OF_MONTH and YEAR, so the result falls on
			// the first day of the first month of 1900, with the time of day kept from
			// getInstance.
			calendar.set(2, 0);
			calendar.set(5, 1);
			calendar.set(1, 1900);
			return calendar.getTime();
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "uu.ag(" + ')');
		}
	}
}
