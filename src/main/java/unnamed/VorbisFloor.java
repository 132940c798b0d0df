package unnamed;

/**
 * A Vorbis floor (type 1) from the setup header, read from VorbisSample.bitReader at
 * construction. decodeFloor reads one packet's floor values and returns them as a ResampleFilter,
 * which turns them into the spectral curve through the helpers here.
 */
public class VorbisFloor {
	/**
	 * The value range for each multiplier 1 to 4.
	 */
	static final int[] RANGES = {256, 128, 86, 64};
	/**
	 * Amplitude for each curve level 0..255: 140 dB in 256 equal steps, ending at 1.0.
	 */
	static final float[] INVERSE_DB = new float[256];
	int[] partitionClasses;
	int[] classDimensions;
	int[] classSubclasses;
	int[] classMasterbooks;
	int[][] subclassBooks;
	int multiplier;
	/**
	 * X positions of the curve points in stream order; entries 0 and 1 are 0 and the block edge.
	 */
	int[] xList;

	static {
		for (int i = 0; i < 256; ++i) {
			// For example, i 255 gives 10^0 = 1.0, and i 0 gives 10^(-255 * 7 / 256), about
			// 1.07e-7. Each step multiplies by 10^(7/256).
			INVERSE_DB[i] = (float) Math.pow(10.0D, (double) (i - 255) * 7.0D / 256.0D);
		}
	}

	VorbisFloor() {
		BitBuffer reader = VorbisSample.bitReader;
		// The 16-bit floor type comes first; only type 1 is used.
		reader.readBits(16, (byte) 26);
		int partitions = reader.readBits(5, (byte) 26);
		int maxClass = -1;
		this.partitionClasses = new int[partitions];

		for (int i = 0; i < partitions; ++i) {
			int partitionClass = reader.readBits(4, (byte) 26);
			this.partitionClasses[i] = partitionClass;
			if (partitionClass > maxClass) {
				maxClass = partitionClass;
			}
		}

		// Class tables are sized by the largest class seen. With zero partitions, maxClass stays
		// -1 and the tables are empty.
		this.classDimensions = new int[maxClass + 1];
		this.classSubclasses = new int[maxClass + 1];
		this.classMasterbooks = new int[maxClass + 1];
		this.subclassBooks = new int[maxClass + 1][];

		for (int i = 0; i <= maxClass; ++i) {
			// Three bits plus one, so each class has 1 to 8 dimensions.
			this.classDimensions[i] = reader.readBits(3, (byte) 26) + 1;
			int subclasses = this.classSubclasses[i] = reader.readBits(2, (byte) 26);
			if (subclasses != 0) {
				this.classMasterbooks[i] = reader.readBits(8, (byte) 26);
			}

			// 1 << subclasses gives 1, 2, 4 or 8 books for 0 to 3 subclass bits.
			int[] books = this.subclassBooks[i] = new int[1 << subclasses];

			for (int j = 0; j < books.length; ++j) {
				// The stream stores book + 1, so a stored 0 becomes -1: no book, and decodeFloor
				// then yields 0 without reading bits.
				books[j] = reader.readBits(8, (byte) 26) - 1;
			}
		}

		// Two bits plus one gives 1 to 4, which indexes RANGES as multiplier - 1.
		this.multiplier = reader.readBits(2, (byte) 26) + 1;
		int rangeBits = reader.readBits(4, (byte) 26);
		int count = 2;

		for (int i = 0; i < partitions; ++i) {
			count += this.classDimensions[this.partitionClasses[i]];
		}

		this.xList = new int[count];
		this.xList[0] = 0;
		// The block edge is 1 << rangeBits; for example, rangeBits 7 gives 128. The later x
		// positions are read with rangeBits bits each.
		this.xList[1] = 1 << rangeBits;
		count = 2;

		for (int i = 0; i < partitions; ++i) {
			int dimensions = this.classDimensions[this.partitionClasses[i]];

			for (int j = 0; j < dimensions; ++j) {
				this.xList[count++] = reader.readBits(rangeBits, (byte) 26);
			}
		}
	}

	/**
	 * Reads this packet's floor values. The result is unused (checkReversed false) when the
	 * packet's nonzero bit is clear; then nothing more is read.
	 */
	ResampleFilter decodeFloor(BitBuffer reader) {
		if (reader.readBit(0) == 0) {
			// Only the flag bit has been consumed here; the caller must not expect values.
			return new ResampleFilter(this, false, null, null, null);
		}

		int count = this.xList.length;
		int[] values = new int[count];
		int bits = GameUtils.log2(RANGES[this.multiplier - 1] - 1, 0);
		values[0] = reader.readBits(bits, (byte) 26);
		values[1] = reader.readBits(bits, (byte) 26);
		int offset = 2;

		for (int i = 0; i < this.partitionClasses.length; ++i) {
			int partitionClass = this.partitionClasses[i];
			int dimensions = this.classDimensions[partitionClass];
			int subclassBits = this.classSubclasses[partitionClass];
			// The low subclassBits of classValue pick this dimension's book, and the shift below
			// moves on to the next. With 2 bits, each dimension picks one of 4 books.
			int subclassMask = (1 << subclassBits) - 1;
			int classValue = 0;
			if (subclassBits > 0) {
				classValue = VorbisSample.codebooks[this.classMasterbooks[partitionClass]].decodeEntry(reader);
			}

			for (int j = 0; j < dimensions; ++j) {
				int book = this.subclassBooks[partitionClass][classValue & subclassMask];
				classValue >>>= subclassBits;
				values[offset + j] = book >= 0 ? VorbisSample.codebooks[book].decodeEntry(reader) : 0;
			}

			offset += dimensions;
		}

		// The filter sorts its keys in place, so it gets its own copy of the x positions.
		return new ResampleFilter(this, true, this.xList.clone(), values, new boolean[count]);
	}

	/**
	 * Index of the point before index whose x is the largest one below keys[index].
	 */
	int lowNeighbor(int[] keys, int index) {
		int key = keys[index];
		int found = -1;
		int best = Integer.MIN_VALUE;

		// Only points before index are searched; -1 means none of them lies below key.
		for (int i = 0; i < index; ++i) {
			int value = keys[i];
			if (value < key && value > best) {
				found = i;
				best = value;
			}
		}

		return found;
	}

	/**
	 * Index of the point before index whose x is the smallest one above keys[index].
	 */
	int highNeighbor(int[] keys, int index) {
		int key = keys[index];
		int found = -1;
		int best = Integer.MAX_VALUE;

		for (int i = 0; i < index; ++i) {
			int value = keys[i];
			if (value > key && value < best) {
				found = i;
				best = value;
			}
		}

		return found;
	}

	/**
	 * The y at x on the line from (x0, y0) to (x1, y1), rounded toward y0.
	 */
	int renderPoint(int x0, int y0, int x1, int y1, int x) {
		int dy = y1 - y0;
		// Integer division truncates the magnitude, so the result rounds toward y0. For example,
		// (0, 10) to (4, 3) at x 1 gives 10 - 7 * 1 / 4 = 9. x1 must differ from x0.
		int offset = (dy < 0 ? -dy : dy) * (x - x0) / (x1 - x0);
		return dy < 0 ? y0 - offset : y0 + offset;
	}

	/**
	 * Multiplies target[x0..x1) by the amplitude of the line from (x0, y0) to (x1, y1), stepping
	 * the level in integers; x stops at samples.
	 */
	void renderLine(int x0, int y0, int x1, int y1, float[] target, int samples) {
		int dy = y1 - y0;
		int dx = x1 - x0;
		// base is dy / dx truncated, ady is the leftover magnitude, and error adds one extra step
		// each time it reaches dx. For example, dy 7 and dx 4 give base 1, ady 3 and step 2. dx
		// must be above 0, and y must stay in 0 to 255 for INVERSE_DB.
		int base = dy / dx;
		int step = dy < 0 ? base - 1 : base + 1;
		int ady = (dy < 0 ? -dy : dy) - (base < 0 ? -base : base) * dx;
		int y = y0;
		int error = 0;
		// Clamping comes after the slope is worked out, so the clipped part still follows the
		// original line.
		if (x1 > samples) {
			x1 = samples;
		}

		// The first sample is scaled only when the clamped range is not empty.
		if (x0 < x1) {
			target[x0] *= INVERSE_DB[y];
		}

		for (int x = x0 + 1; x < x1; ++x) {
			error += ady;
			if (error >= dx) {
				error -= dx;
				y += step;
			} else {
				y += base;
			}

			target[x] *= INVERSE_DB[y];
		}
	}
}
