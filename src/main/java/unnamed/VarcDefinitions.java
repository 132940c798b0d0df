package unnamed;

public class VarcDefinitions {
	/** A new byte array of that size, for reading blocks of a stream into; the flag changes nothing. */
	static byte[] readBytes(int size, boolean flag, int guard) {
		// size must be 0 or more; a negative size throws NegativeArraySizeException.
		return new byte[size];
	}
}
