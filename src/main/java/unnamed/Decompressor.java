package unnamed;

/**
 * bzip2 decompression of cache files stored with compression type 1. The stored data is a bzip2
 * stream without its 4-byte "BZh" + level header: it starts right at the first block.
 */
public class Decompressor {
	static final int MAX_BLOCK_SIZE = 900000;
	static final int MAX_CODE_LENGTH = 23;
	static final int GROUP_SIZE = 50;

	/** Block work space, kept between calls. */
	static int[] tt;

	byte[] input;
	int position;
	int bitBuffer;
	int bitCount;

	Decompressor(byte[] input, int offset) {
		this.input = input;
		this.position = offset;
	}

	/**
	 * Reads count bits, most significant first. A count of up to 24 fits: at most 31 bits are
	 * pending. Reading past the end of input throws.
	 */
	int readBits(int count) {
		while (this.bitCount < count) {
			this.bitBuffer = this.bitBuffer << 8 | this.input[this.position++] & 255;
			this.bitCount += 8;
		}
		this.bitCount -= count;
		return this.bitBuffer >> this.bitCount & (1 << count) - 1;
	}

	/**
	 * Decompresses the stream at compressed[offset...] into output, up to outputLength bytes, and
	 * returns the number of bytes written. compressedLength is the stored size.
	 */
	static synchronized int decompressBlock(byte[] output, int outputLength, byte[] compressed, int compressedLength, int offset) {
		// tt is static and reused across calls, which is why the method is synchronized.
		if (tt == null) {
			tt = new int[MAX_BLOCK_SIZE];
		}
		Decompressor in = new Decompressor(compressed, offset);
		int written = 0;
		byte[] seqToUnseq = new byte[256];
		byte[] selectors = new byte[18002];
		int[] unzftab = new int[256];
		int[] cftab = new int[257];
		byte[][] lengths = new byte[6][258];
		int[][] limit = new int[6][MAX_CODE_LENGTH + 1];
		int[][] base = new int[6][MAX_CODE_LENGTH + 2];
		int[][] perm = new int[6][258];
		int[] minLengths = new int[6];
		while (written < outputLength) {
			int magic1 = in.readBits(24);
			int magic2 = in.readBits(24);
			// bzip2's end-of-stream and block markers are 48 bits each, read here as two 24-bit
			// halves.
			if (magic1 == 0x177245 && magic2 == 0x385090) {
				break;
			}
			if (magic1 != 0x314159 || magic2 != 0x265359) {
				throw new RuntimeException("bad bzip2 block");
			}
			// These reads skip the 32-bit block CRC and the randomised flag; neither is acted on.
			in.readBits(16);
			in.readBits(16);
			in.readBits(1);
			// The row of the sorted block where the original data starts; the inverse transform
			// begins there.
			int origPtr = in.readBits(24);

			int inUseCount = 0;
			// A two-level bitmap of the byte values in use; seqToUnseq lists them in ascending
			// order.
			int inUse16 = in.readBits(16);
			for (int i = 0; i < 16; i++) {
				if ((inUse16 & 0x8000 >> i) != 0) {
					int bits = in.readBits(16);
					for (int j = 0; j < 16; j++) {
						if ((bits & 0x8000 >> j) != 0) {
							seqToUnseq[inUseCount++] = (byte) (i * 16 + j);
						}
					}
				}
			}
			// Symbols 0 and 1 code runs, 2 to inUseCount are move-to-front positions from 1 up,
			// and inUseCount + 1 ends the block.
			int alphaSize = inUseCount + 2;

			int groupCount = in.readBits(3);
			int selectorCount = in.readBits(15);
			byte[] order = new byte[6];
			for (int i = 0; i < groupCount; i++) {
				order[i] = (byte) i;
			}
			// Selectors are move-to-front coded in unary; a count above 18002 throws.
			for (int i = 0; i < selectorCount; i++) {
				int index = 0;
				while (in.readBits(1) != 0) {
					index++;
				}
				byte value = order[index];
				for (; index > 0; index--) {
					order[index] = order[index - 1];
				}
				order[0] = value;
				selectors[i] = value;
			}

			for (int t = 0; t < groupCount; t++) {
				// Lengths are delta coded per symbol: bits 1 then 0 add one, 1 then 1 subtract
				// one, and a 0 ends the symbol.
				int length = in.readBits(5);
				for (int i = 0; i < alphaSize; i++) {
					while (in.readBits(1) != 0) {
						length += in.readBits(1) == 0 ? 1 : -1;
					}
					lengths[t][i] = (byte) length;
				}
			}

			for (int t = 0; t < groupCount; t++) {
				int min = 32;
				int max = 0;
				for (int i = 0; i < alphaSize; i++) {
					min = Math.min(min, lengths[t][i]);
					max = Math.max(max, lengths[t][i]);
				}
				// perm lists symbols by code length, then by symbol index.
				int next = 0;
				for (int length = min; length <= max; length++) {
					for (int i = 0; i < alphaSize; i++) {
						if (lengths[t][i] == length) {
							perm[t][next++] = i;
						}
					}
				}
				int[] b = base[t];
				int[] l = limit[t];
				java.util.Arrays.fill(b, 0);
				java.util.Arrays.fill(l, 0);
				// After the prefix sums, b[n] counts the symbols shorter than n.
				for (int i = 0; i < alphaSize; i++) {
					b[lengths[t][i] + 1]++;
				}
				for (int i = 1; i < b.length; i++) {
					b[i] += b[i - 1];
				}
				// limit holds the last code of each length, and code - base[length] indexes perm.
				// Lengths 2, 1, 3, 3 give perm 1, 0, 2, 3, limits 0, 2, 7 and bases 0, 1, 4, so
				// code 110 (6) is perm[2], symbol 2.
				int code = 0;
				for (int length = min; length <= max; length++) {
					code += b[length + 1] - b[length];
					l[length] = code - 1;
					code <<= 1;
				}
				for (int length = min + 1; length <= max; length++) {
					b[length] = (l[length - 1] + 1 << 1) - b[length];
				}
				minLengths[t] = min;
			}

			int endOfBlock = inUseCount + 1;
			int[] mtf = new int[256];
			for (int i = 0; i < 256; i++) {
				mtf[i] = i;
			}
			java.util.Arrays.fill(unzftab, 0);
			int blockLength = 0;
			int selectorIndex = -1;
			int groupLeft = 0;
			int group = 0;
			int runLength = 0;
			int runWeight = 1;
			while (true) {
				// The table changes every 50 symbols, following the selectors in order.
				if (groupLeft == 0) {
					group = selectors[++selectorIndex];
					groupLeft = GROUP_SIZE;
				}
				groupLeft--;
				int length = minLengths[group];
				int code = in.readBits(length);
				while (code > limit[group][length]) {
					length++;
					code = code << 1 | in.readBits(1);
				}
				int symbol = perm[group][code - base[group][length]];

				if (symbol == 0 || symbol == 1) {
					// Runs are bijective base 2: symbol 0 adds the weight, symbol 1 adds twice it,
					// and the weight doubles. So 0 then 1 gives 1 + 4 = 5 copies of the front
					// byte.
					runLength += (symbol + 1) * runWeight;
					runWeight <<= 1;
					continue;
				}
				// A pending run is written before the end-of-block check, so a run at the end of
				// the block is kept.
				if (runLength > 0) {
					int value = seqToUnseq[mtf[0]] & 255;
					unzftab[value] += runLength;
					for (; runLength > 0; runLength--) {
						tt[blockLength++] = value;
					}
					runWeight = 1;
				}
				if (symbol == endOfBlock) {
					break;
				}
				int index = symbol - 1;
				int front = mtf[index];
				for (; index > 0; index--) {
					mtf[index] = mtf[index - 1];
				}
				mtf[0] = front;
				int value = seqToUnseq[front] & 255;
				unzftab[value]++;
				tt[blockLength++] = value;
			}

			cftab[0] = 0;
			for (int i = 0; i < 256; i++) {
				cftab[i + 1] = cftab[i] + unzftab[i];
			}
			for (int i = 0; i < blockLength; i++) {
				int value = tt[i] & 255;
				// The low 8 bits keep the byte; the upper bits get the index of the next byte in
				// original order.
				tt[cftab[value]++] |= i << 8;
			}

			int pos = tt[origPtr] >> 8;
			int last = -1;
			int run = 0;
			// Undoes the first run-length stage: after four equal bytes the next value counts
			// extra copies, so x x x x 3 gives seven x. Output stops at outputLength even inside a
			// block.
			for (int i = 0; i < blockLength && written < outputLength; i++) {
				pos = tt[pos];
				int value = pos & 255;
				pos >>= 8;
				if (run == 4) {
					for (int n = 0; n < value && written < outputLength; n++) {
						output[written++] = (byte) last;
					}
					run = 0;
					continue;
				}
				if (value == last) {
					run++;
				} else {
					run = 1;
					last = value;
				}
				output[written++] = (byte) value;
			}
		}
		return written;
	}
}
