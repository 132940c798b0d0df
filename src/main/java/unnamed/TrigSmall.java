/*
 * Builds fixed-point sine and cosine tables with FULL_TURN units per turn once, at class load; the
 * constructor throws an Error.
 */
package unnamed;

public class TrigSmall {
	static final int[] SIN_TABLE;

	public static final int EIGHTH_TURN = 256;

	public static final int QUARTER_TURN = 512;

	public static final int THREE_EIGHTHS_TURN = 768;

	static final int FULL_TURN = 2048;

	public static final int ANGLE_MASK = 2047;

	static final int[] COS_TABLE;

	/**
	 * FULL_TURN / (2π): π/2 radians × 325.95 ≈ 512, which is QUARTER_TURN.
	 */
	public static final double UNITS_PER_RADIAN = 325.94932345220167;

	TrigSmall() throws Throwable {
		throw new Error();
	}

	// Fixed-point lookup tables: FULL_TURN steps per full turn, values scaled by 65536.
	static {
		SIN_TABLE = new int[FULL_TURN];
		COS_TABLE = new int[FULL_TURN];
		// 2π / FULL_TURN radians per index; the int cast truncates, so index 512 holds about
		// 65536.
		double step = 0.0030679615757712823D;
		for (int index = 0; index < FULL_TURN; index++) {
			SIN_TABLE[index] = (int) (65536.0D * Math.sin(index * step));
			COS_TABLE[index] = (int) (65536.0D * Math.cos(index * step));
		}
	}
}
