/*
 * Holds a static float polynomial evaluator; the constructor always throws an Error, so no
 * instance is made.
 */
package unnamed;

public class MathUtil3 {
	public static final int SIZE_LIMIT = 82;

	MathUtil3() throws Throwable {
		throw new Error();
	}

	public static final int MODE_FIVE = 5;
	public static final int FLAG_SET = 1;
	public static final int MODE_SIX = 6;
	public static final int MODE_FORTY_THREE = 43;
	public static final int MODE_NONE = 0;

	// Horner evaluation from the given degree down to the constant term.
	static float evaluatePolynomial(float[] coefficients, int degree, float x, int guard) {
		try {
			// coefficients[i] multiplies x to the power i. With coefficients {1, 2, 3}, degree 2
			// and x = 2: start at 3, then 2*3+2 = 8, then 2*8+1 = 17. Degree 0 returns
			// coefficients[0] without checking the guard; otherwise a guard of 32768 or less
			// throws.
			float result = coefficients[degree];

			for (int index = degree - 1; index >= 0; --index) {
				if (guard <= 32768) {
					throw new IllegalStateException();
				}

				result = x * result + coefficients[index];
			}

			return result;
		} catch (RuntimeException exception) {
			throw Cp1252Codec.wrapException(exception, "ob.ah(" + ')');
		}
	}

	static int cachedIndex;
}
