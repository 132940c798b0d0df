package unnamed;

public class BitMasks {
	/** The largest value that fits in that many low bits (Integer.MAX_VALUE from 31 bits on). */
	static int maxValue(int bits, byte guard) {
		// Example: 8 bits gives 255. The cap matters from 32 bits, where Java masks the shift
		// count and 1 << 32 is 1.
		return bits >= 31 ? Integer.MAX_VALUE : (1 << bits) - 1;
	}
}
