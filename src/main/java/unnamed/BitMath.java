/*
 * Static integer bit utilities. A table of low-bit masks is built once when the class initializes,
 * and the getMask variants read it; clearBits, setBits and their copies use those masks to build
 * inclusive bit ranges. The other methods are self-contained: population count, bit length, next
 * power of two, Euclid's gcd and division that floors negative dividends. Several methods appear
 * in identical copies with the same bodies, so they give the same results. The constructor throws,
 * so only the static members can be used.
 */
package unnamed;

public class BitMath {

	 final static int BIT_SHIFT = 6;
	 /**
	  * MASKS[n] holds an int with its low n bits set, for every n from 0 to 32; it is filled once
	  * by the static initializer and is not written anywhere else in this class.
	  */
	 static int[] MASKS;
	 static {
	        new Object();
	        MASKS = new int[33];
	        MASKS[0] = 0;
	        int power = 2;
	        for (int bits = 1; bits < 33; bits++) {
	            // Worked overflow: when bits is 31, power has wrapped to Integer.MIN_VALUE, so
	            // power - 1 wraps to 0x7fffffff. Doubling then gives 0, so MASKS[32] is 0 - 1 =
	            // -1, with all 32 bits set.
	            MASKS[bits] = power - 1;
	            power += power;
	        }
	    }
	 /**
	  * digit must lie in 0..32; any other value makes the array access throw
	  * ArrayIndexOutOfBoundsException.
	  */
	 public static int getMask(int digit) {
	     return MASKS[digit];
	 }

	 /**
	  * Euclid's algorithm after swapping so i starts as the larger value. Example: gcd(12, 18)
	  * swaps to (18, 12), then 18 % 12 = 6 and 12 % 6 = 0, giving 6. gcd(n, 0) returns n, and
	  * gcd(0, 0) returns 0.
	  */
	 public static int gcd(int i, int j) {
	        if (j > i) {
	            int swap = i;
	            i = j;
	            j = swap;
	        }
	        int remainder;
	        for (; j != 0; j = remainder) {
	            remainder = i % j;
	            i = j;
	        }
	        return i;
	    }
	 
	 public static int gcdAlt(int i, int j) {
	        if (j > i) {
	            int swap = i;
	            i = j;
	            j = swap;
	        }
	        int remainder;
	        for (; j != 0; j = remainder) {
	            remainder = i % j;
	            i = j;
	        }
	        return i;
	    }

	 
	 
	 public static int getMaskAlt(int digit) {
	     return MASKS[digit];
	 }

	 	/**
	 	 * Parallel population count: pairs, then nibbles, then bytes hold partial bit counts, and
	 	 * the last two shifts add the byte sums into the low byte. Example: 0xFF returns 8, and -1
	 	 * returns 32.
	 	 */
	 	public static int bitCount(int value) {
        value = (value >>> 1 & 0x55555555) + (value & 0x55555555);
        value = (value >>> 2 & 0x33333333) + (value & 0x33333333);
        value = (value >>> 4) + value & 0xf0f0f0f;
        value += value >>> 8;
        value += value >>> 16;
        // The count is at most 32, so it fits in the low byte; the higher bytes still hold
        // leftover partial sums and must be masked off.
        return value & 0xff;
    }
    
	 public static int getMaskAlt2(int digit) {
	     return MASKS[digit];
	 }

	 public static int bitCountAlt(int value) {
	        // For each 2-bit pair with value 2a + b, subtracting a leaves a + b, which is the same
	        // pair count that bitCount's first step produces.
	        value -= value >>> 1 & 0x55555555;
	        value = (value & 0x33333333) + (value >>> 2 & 0x33333333);
	        value = value + (value >>> 4) & 0xf0f0f0f;
	        value += value >>> 8;
	        value += value >>> 16;
	        return value & 0xff;
	    }
	 
	 public static int bitCountAlt2(int value) {
	        value -= value >>> 1 & 0x55555555;
	        value = (value & 0x33333333) + (value >>> 2 & 0x33333333);
	        value = value + (value >>> 4) & 0xf0f0f0f;
	        value += value >>> 8;
	        value += value >>> 16;
	        return value & 0xff;
	    }
	 
	 /**
	  * The width passed to getMask is toBit - fromBit + 1, so both ends are included: 2 to 5
	  * covers 4 bits.
	  */
	 public static int clearBits(int number, int fromBit, int toBit) {
	        // From 0 to 31 gives width 32 and mask -1, which clears every bit. If toBit is less
	        // than fromBit - 1, the width is negative and getMask throws.
	        return number &= ~(BitMath.getMask(1 + (-fromBit + toBit)) << fromBit);
	    }

	 
	 
	 /**
	  * Returns the number of significant bits, treating negative input as unsigned. Traces: 0
	  * gives 0, 1 gives 1, 8 gives 4 (shift by 2 with r = 2, then shift by 1 with r = 3, plus the
	  * remaining 1), and -1 gives 32.
	  */
	 public static int log2(int value) {
	        int r = 0;
	        if (value < 0 || value >= 65536) {
	            value >>>= 16;
	            r += 16;
	        }
	        if (value >= 256) {
	            value >>>= 8;
	            r += 8;
	        }
	        if (value >= 16) {
	            value >>>= 4;
	            r += 4;
	        }
	        if (value >= 4) {
	            value >>>= 2;
	            r += 2;
	        }
	        if (value >= 1) {
	            value >>>= 1;
	            r++;
	        }
	        // At this point value is 0 or 1, so the top bit that is left is counted here.
	        return r + value;
	    }
	 
 
		 /**
		  * Smears the highest set bit of value - 1 into every lower bit, then adds 1. Examples: 5
		  * becomes 8, 8 stays 8, 0 gives 0, and anything above 2^30 wraps to Integer.MIN_VALUE.
		  */
		 public static int nextPowerOfTwo(int value) {
		        value--;
		        value |= value >>> 1;
		        value |= value >>> 2;
		        value |= value >>> 4;
		        value |= value >>> 8;
		        value |= value >>> 16;
		        value++;
		        return value;
		    }
		 


	    public static int log2Alt(int value) {
	        int r = 0;
	        if (value < 0 || value >= 65536) {
	            value >>>= 16;
	            r += 16;
	        }
	        if (value >= 256) {
	            value >>>= 8;
	            r += 8;
	        }
	        if (value >= 16) {
	            value >>>= 4;
	            r += 4;
	        }
	        if (value >= 4) {
	            value >>>= 2;
	            r += 2;
	        }
	        if (value >= 1) {
	            value >>>= 1;
	            r++;
	        }
	        return r + value;
	    }
	
	 
	 
	 public static int clearBitsAlt(int value, int from, int to) {
	        return value &= ~(BitMath.getMask(1 + (-from + to)) << from);
	    }
	 
	public static int bitCountOther(int value) {
        value = (value >>> 1 & 0x55555555) + (value & 0x55555555);
        value = (value >>> 2 & 0x33333333) + (value & 0x33333333);
        value = (value >>> 4) + value & 0xf0f0f0f;
        value += value >>> 8;
        value += value >>> 16;
        int result = value & 0xff;
        return result;
    }
	 
	 public static int nextPowerOfTwoAlt(int value) {
	        value--;
	        value |= value >>> 1;
	        value |= value >>> 2;
	        value |= value >>> 4;
	        value |= value >>> 8;
	        value |= value >>> 16;
	        value++;
	        return value;
	    }
	 
	 public static int nextPowerOfTwoAlt2(int value) {
	        value--;
	        value |= value >>> 1;
	        value |= value >>> 2;
	        value |= value >>> 4;
	        value |= value >>> 8;
	        value |= value >>> 16;
	        value++;
	        return value;
	    }

	    /**
	     * Divides, rounding a negative dividend down rather than toward zero when the divisor is positive.
	     */
	    public static int divideSigned(int dividend, int divisor) {
	        // Example: -7 / 2 computes -6 / 2 - 1 = -4, and -6 / 2 computes -5 / 2 - 1 = -3; both
	        // equal the floor of the exact quotient.
	        int offset = dividend < 0 ? 1 : 0;
	        return (dividend + offset) / divisor - offset;
	    }
	 
	 
	 public static int nextPowerOfTwoAlt3(int value) {
	        value--;
	        value |= value >>> 1;
	        value |= value >>> 2;
	        value |= value >>> 4;
	        value |= value >>> 8;
	        value |= value >>> 16;
	        value++;
	        return value;
	    }
	 
	 public static int bitCountOther2(int value) {
	        value = (value >>> 1 & 0x55555555) + (value & 0x55555555);
	        value = (value >>> 2 & 0x33333333) + (value & 0x33333333);
	        value = (value >>> 4) + value & 0xf0f0f0f;
	        value += value >>> 8;
	        value += value >>> 16;
	        int result = value & 0xff;
	        return result;
	    }
	 
	 public static int setBits(int value, int from, int to) {
		// Sets bits from..to, both ends included. Example: value 0 with the range 2 to 5 gives 15
		// << 2 = 0x3C.
		return value |= BitMath.getMask(1 + (-from + to)) << from;
	}


	public static int log2Other(int value) {
		int r = 0;
		if (value < 0 || value >= 65536) {
			value >>>= 16;
			r += 16;
		}
		if (value >= 256) {
			value >>>= 8;
			r += 8;
		}
		if (value >= 16) {
			value >>>= 4;
			r += 4;
		}
		if (value >= 4) {
			value >>>= 2;
			r += 2;
		}
		if (value >= 1) {
			value >>>= 1;
			r++;
		}
		return r + value;
	}

	/**
	 * Always throws, so this class cannot be instantiated.
	 */
	BitMath() throws Throwable{
		throw new Error();
	}
	
	 public static int divideSignedAlt(int dividend, int divisor) {
	       int offset = dividend < 0 ? 1 : 0;
	        return (dividend + offset) / divisor - offset;
	    }
}
