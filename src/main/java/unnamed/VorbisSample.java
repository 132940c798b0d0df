/*
 * Decodes compressed sounds, each stored as a header followed by a list of Vorbis-style audio
 * packets, into signed 8-bit PCM wrapped in a RawSound. The setup data is read once from group 0,
 * file 0 of an archive by ensureLoaded and readSetupHeader. It holds the block sizes, transform
 * tables, codebooks, floors, residues, mappings and modes, and lives in static fields that every
 * instance shares. Each instance parses only its own header and packet bytes. toRawSound then
 * decodes the packets in order through decodePacket, which runs an inverse MDCT, applies the
 * window and overlap-adds with the previous block kept in instance fields. The setup must be
 * loaded before any decoding, because decodePacket indexes the static tables directly.
 */
package unnamed;

import net.runelite.rs.api.RSVorbisSample;

/**
 * Instance fields hold one sound's header, its packets and its decode progress, while the static
 * fields hold the single shared setup that every instance decodes against.
 */
public class VorbisSample extends LinkedNode2 implements RSVorbisSample {
	int sampleRate;
	/**
	 * One entry per audio packet, exactly as laced in the header; decodePacket reads one entry at
	 * a time by index.
	 */
	byte[][] packets;
	/**
	 * packetIndex and bufferOffset are where toRawSound resumes after a call stops early because
	 * the caller's budget ran out.
	 */
	int packetIndex;
	/**
	 * Size of the last decoded block; 0 means no block has been decoded yet, so the next
	 * decodePacket only primes the overlap state and returns null.
	 */
	int previousBlockSize;
	/**
	 * Non-null only while a decode is in progress; toRawSound treats null as "start from the first
	 * packet".
	 */
	byte[] outputBytes;
	int bufferOffset;
	int channels;
	/**
	 * Used as the length of the output byte array, so any decoded samples past this count are
	 * dropped.
	 */
	int totalSamples;
	int bitRate;
	/**
	 * Set when the header's bit-rate field was negative, in which case bitRate holds its bitwise
	 * complement.
	 */
	boolean bitRateNegated;
	/**
	 * Both sizes are powers of two taken from 4-bit exponents in the setup data.
	 */
	static int shortBlockSize;
	static int longBlockSize;
	/**
	 * Indexed by mode number: true selects longBlockSize for packets in that mode, false selects
	 * shortBlockSize.
	 */
	static boolean[] blockFlags;
	/**
	 * The twiddle tables hold interleaved cos/sin pairs; the long and short sets are filled by
	 * readSetupHeader and picked per packet by block size.
	 */
	static float[] longTwiddle;
	static float[] shortTwiddle;
	/**
	 * Each bit-reverse table has blockSize/8 entries and drives the swap pass of the inverse
	 * transform.
	 */
	static int[] longBitReverse;
	static int[] shortBitReverse;
	static VorbisCodebook[] codebooks;
	static VorbisFloor[] floors;
	static VorbisResidueDecoder[] residues;
	static VorbisMapping[] mappings;
	/**
	 * Maps a mode number to an index in mappings.
	 */
	static int[] modeMappings;
	/**
	 * Shared reader that the setup header is loaded into; decodePacket creates its own reader for
	 * each packet instead.
	 */
	static BitBuffer bitReader = new BitBuffer();
	static float[] longTwiddleOdd;
	static float[] shortTwiddleOdd;
	static float[] longTwiddleRot;
	static float[] shortTwiddleRot;
	/**
	 * Number of samples from the previous block's second half that still have to be added into the
	 * next output.
	 */
	int overlapLength;
	/**
	 * previousWindow and currentWindow are two buffers that swap roles after every packet, so the
	 * last block stays available for overlap-add.
	 */
	float[] previousWindow;
	float[] currentWindow;
	/**
	 * True when the previous packet's floor was not in use; its samples are then left out of the
	 * next overlap.
	 */
	boolean previousBlockFlag;
	/**
	 * Set only after the setup data has been read successfully, so the setup is parsed at most
	 * once while this stays true.
	 */
	static boolean loaded = false;
	
	/**
	 * Only parses the header and keeps the packet bytes; no decoding happens here, so the shared
	 * setup is not needed yet.
	 */
	VorbisSample(byte[] data) {
		this.parseHeader(data);
	}
	
	/**
	 * Layout: five unsigned shorts (channels, total samples, sample rate, bit rate, packet count),
	 * then for each packet its laced length followed by that many bytes.
	 */
	void parseHeader(byte[] data) {
		Buffer buffer = new Buffer(data);
		this.channels = buffer.readUnsignedShort((short) -2512);
		this.totalSamples = buffer.readUnsignedShort((short) 5742);
		this.sampleRate = buffer.readUnsignedShort((short) 2901);
		this.bitRate = buffer.readUnsignedShort((short) -19992);
		// A negative value is stored as its complement and recorded in bitRateNegated; RawSound
		// receives both.
		if (this.bitRate < 0) {
			this.bitRate = ~this.bitRate;
			this.bitRateNegated = true;
		}
		
		int packetCount = buffer.readUnsignedShort((short) -17599);
		this.packets = new byte[packetCount][];
		
		for (int i = 0; i < packetCount; i++) {
			int length = 0;
			
			// packet length is stored as a run of lacing bytes
			int lace;
			// A lace byte of 255 means more bytes follow. For example, 255, 255, 10 gives 520, and
			// a length of exactly 255 is written as 255, 0.
			do {
				lace = buffer.readUnsignedByte(-1894116981);
				length += lace;
			}
			while (lace >= 255);
			
			byte[] packet = new byte[length];
			buffer.readBytes(packet, 0, length, (byte) 34);
			this.packets[i] = packet;
		}
	}
	
	/**
	 * The low 21 bits are the magnitude, bits 21 to 30 the exponent and bit 31 the sign. The value
	 * is magnitude × 2^(exponent − 788).
	 */
	static float unpackFloat(int packed) {
		int mantissa = packed & 0x1fffff;
		int sign = packed & 0x80000000;
		// The sign bit is masked off before the shift, so the exponent is always in 0..1023.
		int exponent = (packed & 0x7fe00000) >> 21;
		if (sign != 0) {
			mantissa = -mantissa;
		}
		
		// Example: exponent field 789 and magnitude 3 give 3 × 2^1 = 6.0; with the sign bit set,
		// the result is −6.0.
		return (float) ((double) mantissa * Math.pow(2.0D, exponent - 788));
	}
	
	/**
	 * Performs the same computation as unpackFloat, bit for bit.
	 */
	static float unpackFloatV2(int packed) {
		int mantissa = packed & 0x1fffff;
		int sign = packed & 0x80000000;
		int exponent = (packed & 0x7fe00000) >> 21;
		if (sign != 0) {
			mantissa = -mantissa;
		}
		
		return (float) ((double) mantissa * Math.pow(2.0D, exponent - 788));
	}
	
	/**
	 * Fills every static table from the setup data. The reads run in a fixed order: block sizes,
	 * then the per-size transform tables, then codebooks, time values, floors, residues, mappings
	 * and modes. Each section's count is read from the same bit position where the previous
	 * section ended, so this order has to be kept.
	 */
	static void readSetupHeader(byte[] data) {
		BitBuffer reader = bitReader;
		reader.load(data, 0, 640013743);
		// Each block size is 1 shifted by a 4-bit field. For example, a field of 8 gives 256 and a
		// field of 11 gives 2048.
		shortBlockSize = 1 << reader.readBits(4, (byte) 119);
		longBlockSize = 1 << reader.readBits(4, (byte) 23);
		
		// precompute the transform tables for the short and the long block size
		for (int pass = 0; pass < 2; pass++) {
			// Pass 0 builds the tables for the short size and pass 1 for the long size. The same
			// code serves both, with N = blockSize.
			int blockSize = pass != 0 ? longBlockSize : shortBlockSize;
			int half = blockSize >> 1;
			int quarter = blockSize >> 2;
			int eighth = blockSize >> 3;
			float[] twiddle = new float[half];
			
			// For k < N/4, the table holds pairs cos(4πk/N) and −sin(4πk/N). For example, with N =
			// 256 the pair at k = 1 is cos(π/64) and −sin(π/64).
			for (int k = 0; k < quarter; k++) {
				twiddle[k * 2] = (float) Math.cos((double) (k * 4) * 3.141592653589793D / (double) blockSize);
				twiddle[k * 2 + 1] = (float) (-Math.sin((double) (k * 4) * 3.141592653589793D / (double) blockSize));
			}
			
			float[] twiddleOdd = new float[half];
			
			// For k < N/4, the pairs are cos((2k+1)π/(2N)) and sin((2k+1)π/(2N)); these are used
			// in the final rotation of the inverse transform.
			for (int k = 0; k < quarter; k++) {
				twiddleOdd[2 * k] = (float) Math.cos((double) (k * 2 + 1) * 3.141592653589793D / (double) (blockSize * 2));
				twiddleOdd[k * 2 + 1] = (float) Math.sin((double) (k * 2 + 1) * 3.141592653589793D / (double) (2 * blockSize));
			}
			
			float[] twiddleRot = new float[quarter];
			
			// Only N/8 pairs are stored, at the odd angles (4k+2)π/N, for the post-rotation step.
			for (int k = 0; k < eighth; k++) {
				twiddleRot[k * 2] = (float) Math.cos((double) (k * 4 + 2) * 3.141592653589793D / (double) blockSize);
				twiddleRot[k * 2 + 1] = (float) (-Math.sin((double) (k * 4 + 2) * 3.141592653589793D / (double) blockSize));
			}
			
			int[] bitReverse = new int[eighth];
			// bits is the number of low bits of k that get reversed, as computed by GameUtils.log2
			// from N/8 − 1.
			int bits = GameUtils.log2(eighth - 1, -576906030);
			
			for (int k = 0; k < eighth; k++) {
				int value = k;
				int reversed = 0;
				
				// Reverses the low bits of k. For example, with bits = 3, 1 (001) becomes 4 (100)
				// and 3 (011) becomes 6 (110).
				for (int b = bits; b > 0; --b) {
					reversed = reversed << 1 | value & 1;
					value >>>= 1;
				}
				
				bitReverse[k] = reversed;
			}
			
			if (pass != 0) {
				longTwiddle = twiddle;
				longTwiddleOdd = twiddleOdd;
				longTwiddleRot = twiddleRot;
				longBitReverse = bitReverse;
			} else {
				shortTwiddle = twiddle;
				shortTwiddleOdd = twiddleOdd;
				shortTwiddleRot = twiddleRot;
				shortBitReverse = bitReverse;
			}
		}
		
		// An 8-bit count plus one, so there are between 1 and 256 codebooks; the floor, residue,
		// mapping and mode counts below are 6-bit plus one, giving 1 to 64.
		int codebookCount = reader.readBits(8, (byte) 94) + 1;
		codebooks = new VorbisCodebook[codebookCount];
		
		for (int i = 0; i < codebookCount; i++) {
			codebooks[i] = new VorbisCodebook();
		}
		
		// Each time entry is a 16-bit value that is read only to advance the reader.
		int timeCount = reader.readBits(6, (byte) 35) + 1;
		
		for (int i = 0; i < timeCount; i++) {
			reader.readBits(16, (byte) 119);
		}
		
		int floorCount = reader.readBits(6, (byte) 94) + 1;
		floors = new VorbisFloor[floorCount];
		
		for (int i = 0; i < floorCount; i++) {
			floors[i] = new VorbisFloor();
		}
		
		int residueCount = reader.readBits(6, (byte) 86) + 1;
		residues = new VorbisResidueDecoder[residueCount];
		
		for (int i = 0; i < residueCount; i++) {
			residues[i] = new VorbisResidueDecoder();
		}
		
		int mappingCount = reader.readBits(6, (byte) 108) + 1;
		mappings = new VorbisMapping[mappingCount];
		
		for (int i = 0; i < mappingCount; i++) {
			mappings[i] = new VorbisMapping();
		}
		
		int modeCount = reader.readBits(6, (byte) 76) + 1;
		blockFlags = new boolean[modeCount];
		modeMappings = new int[modeCount];
		
		// Each mode reads one block-size bit and two 16-bit fields that are skipped, then an 8-bit
		// mapping index.
		for (int i = 0; i < modeCount; i++) {
			blockFlags[i] = reader.readBit(404622475) != 0;
			reader.readBits(16, (byte) 114);
			reader.readBits(16, (byte) 9);
			modeMappings[i] = reader.readBits(8, (byte) 120);
		}
		
	}
	
	/**
	 * Decodes packet index into the windowed block and returns the finished samples that overlap
	 * the previous block, or null for the first block after a reset. It must be called in packet
	 * order, because it reads and replaces previousWindow, previousBlockSize, overlapLength and
	 * previousBlockFlag.
	 */
	float[] decodePacket(int index) {
		BitBuffer reader = new BitBuffer();
		reader.load(this.packets[index], 0, 640013743);
		// A fresh zeroed buffer of the long size is allocated every time, so it is large enough
		// for either block size.
		this.currentWindow = new float[longBlockSize];
		// The first bit of the packet is read and its value ignored.
		reader.readBit(981865000);
		// The mode number's width comes from the mode count via GameUtils.log2; the mode then
		// fixes the block size.
		int mode = reader.readBits(GameUtils.log2(modeMappings.length - 1, 647305117), (byte) 116);
		boolean longBlock = blockFlags[mode];
		int blockSize = longBlock ? longBlockSize : shortBlockSize;
		int previousLong = 0;
		int nextLong = 0;
		
		// Only long blocks carry flags saying whether the neighbouring blocks are long. Short
		// blocks keep both flags at 0, and the window choice below does not look at them.
		if (longBlock) {
			previousLong = reader.readBit(-909876471) != 0 ? 1 : 0;
			nextLong = reader.readBit(769037084) != 0 ? 1 : 0;
		}
		
		int half = blockSize >> 1;
		int leftStart;
		int leftEnd;
		int leftLength;
		// When a long block follows a short one, the rising edge narrows to a short-sized slope
		// centred at N/4. For example, with short 256 and long 2048 it runs from 448 to 576 with a
		// length of 128. Otherwise it spans 0 to N/2.
		if (longBlock && previousLong == 0) {
			leftStart = (blockSize >> 2) - (shortBlockSize >> 2);
			leftEnd = (blockSize >> 2) + (shortBlockSize >> 2);
			leftLength = shortBlockSize >> 1;
		} else {
			leftStart = 0;
			leftEnd = half;
			leftLength = blockSize >> 1;
		}
		
		int rightStart;
		int rightEnd;
		int rightLength;
		// The falling edge mirrors this rule around 3N/4. For 2048/256 with a short next block it
		// runs from 1472 to 1600; otherwise it spans N/2 to N.
		if (longBlock && nextLong == 0) {
			rightStart = blockSize - (blockSize >> 2) - (shortBlockSize >> 2);
			rightEnd = blockSize - (blockSize >> 2) + (shortBlockSize >> 2);
			rightLength = shortBlockSize >> 1;
		} else {
			rightStart = half;
			rightEnd = blockSize;
			rightLength = blockSize >> 1;
		}
		
		VorbisMapping mapping = mappings[modeMappings[mode]];
		int step = mapping.couplingSteps;
		int floorIndex = mapping.submapFloors[step];
		// The floor chosen by the mapping decodes its part of the packet first. Whether it reports
		// itself in use decides how residues are decoded and whether the transform runs at all.
		ResampleFilter floor = floors[floorIndex].decodeFloor(reader);
		boolean floorUnused = !floor.checkReversed(139624089);
		
		// Each residue writes spectral values into the first N/2 entries of currentWindow, reading
		// on from the same packet reader.
		for (int i = 0; i < mapping.submapCount; ++i) {
			residues[mapping.couplingMagnitudes[i]].decode(this.currentWindow, blockSize >> 1, floorUnused, reader);
		}
		
		if (floor.checkReversed(139624089)) {
			int floorStep = mapping.couplingSteps;
			int submapFloor = mapping.submapFloors[floorStep];
			// Applies the decoded floor curve to the N/2 spectral values in place, before the
			// transform.
			floor.resampleFull(this.currentWindow, blockSize >> 1, -1600788598);
		}
		
		// If the floor is not in use, the transform is skipped and the upper half is zeroed. This
		// block then adds nothing to the output, and previousBlockFlag is set for the next call.
		if (!floor.checkReversed(139624089)) {
			for (int k = blockSize >> 1; k < blockSize; ++k) {
				this.currentWindow[k] = 0.0F;
			}
		} else {
			// inverse MDCT
			int n2 = blockSize >> 1;
			int n4 = blockSize >> 2;
			int n8 = blockSize >> 3;
			float[] pcm = this.currentWindow;
			
			// The N/2 spectral values are halved, and the next loop fills the upper half with
			// their negated mirror. For example, with N = 256, pcm[128] = −pcm[127].
			for (int k = 0; k < n2; ++k) {
				pcm[k] *= 0.5F;
			}
			
			for (int k = n2; k < blockSize; ++k) {
				pcm[k] = -pcm[blockSize - k - 1];
			}
			
			// The tables that match this block's size are selected, because their lengths depend
			// on N.
			float[] twiddle = longBlock ? longTwiddle : shortTwiddle;
			float[] twiddleOdd = longBlock ? longTwiddleOdd : shortTwiddleOdd;
			float[] twiddleRot = longBlock ? longTwiddleRot : shortTwiddleRot;
			int[] bitReverse = longBlock ? longBitReverse : shortBitReverse;
			
			// Pre-rotation: values from both ends of the array are combined, rotated by the (cos,
			// −sin) pair for index k, and written back at the high end.
			for (int k = 0; k < n4; ++k) {
				float re = pcm[4 * k] - pcm[blockSize - 4 * k - 1];
				float im = pcm[4 * k + 2] - pcm[blockSize - 4 * k - 3];
				float cos = twiddle[2 * k];
				float sin = twiddle[2 * k + 1];
				pcm[blockSize - 4 * k - 1] = re * cos - im * sin;
				pcm[blockSize - 4 * k - 3] = re * sin + im * cos;
			}
			
			// First butterfly: sums go into the upper half and differences are rotated by twiddle
			// entries read from the end of the table downward.
			for (int k = 0; k < n8; ++k) {
				float a = pcm[n2 + 3 + 4 * k];
				float b = pcm[n2 + 1 + 4 * k];
				float c = pcm[4 * k + 3];
				float d = pcm[4 * k + 1];
				pcm[n2 + 3 + 4 * k] = a + c;
				pcm[n2 + 1 + 4 * k] = b + d;
				float cos = twiddle[n2 - 4 - 4 * k];
				float sin = twiddle[n2 - 3 - 4 * k];
				pcm[4 * k + 3] = (a - c) * cos - (b - d) * sin;
				pcm[4 * k + 1] = (b - d) * cos + (a - c) * sin;
			}
			
			int log2n = GameUtils.log2(blockSize - 1, 1344868867);
			
			// Each later stage doubles the number of groups and halves their span, stepping
			// through the twiddle table with stride 8 << stage. For N = 256, stage 0 has span 64,
			// 2 groups and 16 butterflies per group.
			for (int stage = 0; stage < log2n - 3; ++stage) {
				int span = blockSize >> stage + 2;
				int stride = 8 << stage;
				
				for (int group = 0; group < 2 << stage; ++group) {
					int upper = blockSize - span * 2 * group;
					int lower = blockSize - span * (2 * group + 1);
					
					for (int j = 0; j < blockSize >> stage + 4; ++j) {
						int offset = 4 * j;
						float a = pcm[upper - 1 - offset];
						float b = pcm[upper - 3 - offset];
						float c = pcm[lower - 1 - offset];
						float d = pcm[lower - 3 - offset];
						pcm[upper - 1 - offset] = a + c;
						pcm[upper - 3 - offset] = b + d;
						float cos = twiddle[j * stride];
						float sin = twiddle[j * stride + 1];
						pcm[lower - 1 - offset] = (a - c) * cos - (b - d) * sin;
						pcm[lower - 3 - offset] = (b - d) * cos + (a - c) * sin;
					}
				}
			}
			
			// Bit-reverse permutation on the odd slots of each 8-value group. Swapping only when k
			// < reversed moves each pair exactly once, and index 0 always maps to itself.
			for (int k = 1; k < n8 - 1; ++k) {
				int reversed = bitReverse[k];
				if (k < reversed) {
					int from = 8 * k;
					int to = 8 * reversed;
					float tmp = pcm[from + 1];
					pcm[from + 1] = pcm[to + 1];
					pcm[to + 1] = tmp;
					tmp = pcm[from + 3];
					pcm[from + 3] = pcm[to + 3];
					pcm[to + 3] = tmp;
					tmp = pcm[from + 5];
					pcm[from + 5] = pcm[to + 5];
					pcm[to + 5] = tmp;
					tmp = pcm[from + 7];
					pcm[from + 7] = pcm[to + 7];
					pcm[to + 7] = tmp;
				}
			}
			
			// Moves the odd-indexed results down into the first half; the next loop then scatters
			// them into the upper half in reversed order.
			for (int k = 0; k < n2; ++k) {
				pcm[k] = pcm[2 * k + 1];
			}
			
			for (int k = 0; k < n8; ++k) {
				pcm[blockSize - 1 - 2 * k] = pcm[4 * k];
				pcm[blockSize - 2 - 2 * k] = pcm[4 * k + 1];
				pcm[blockSize - n4 - 1 - 2 * k] = pcm[4 * k + 2];
				pcm[blockSize - n4 - 2 - 2 * k] = pcm[4 * k + 3];
			}
			
			// Post-rotation by the odd-angle table. Each step works on a pair from the front of
			// the upper half and a pair from its back, and the results are halved.
			for (int k = 0; k < n8; ++k) {
				float cos = twiddleRot[2 * k];
				float sin = twiddleRot[2 * k + 1];
				float a = pcm[n2 + 2 * k];
				float b = pcm[n2 + 2 * k + 1];
				float c = pcm[blockSize - 2 - 2 * k];
				float d = pcm[blockSize - 1 - 2 * k];
				float t0 = sin * (a - c) + cos * (b + d);
				pcm[n2 + 2 * k] = (a + c + t0) * 0.5F;
				pcm[blockSize - 2 - 2 * k] = (a + c - t0) * 0.5F;
				float t1 = sin * (b + d) - cos * (a - c);
				pcm[n2 + 2 * k + 1] = (b - d + t1) * 0.5F;
				pcm[blockSize - 1 - 2 * k] = (-b + d + t1) * 0.5F;
			}
			
			// Final rotation into time order: quarter k goes to pcm[k], and its partner goes to
			// pcm[N/2 − 1 − k].
			for (int k = 0; k < n4; ++k) {
				pcm[k] = pcm[2 * k + n2] * twiddleOdd[2 * k] + pcm[2 * k + 1 + n2] * twiddleOdd[2 * k + 1];
				pcm[n2 - 1 - k] = pcm[2 * k + n2] * twiddleOdd[2 * k + 1] - pcm[2 * k + 1 + n2] * twiddleOdd[2 * k];
			}
			
			// These four loops unfold the quarter-length results into the full block using the
			// transform's sign symmetries. They must run in this order, because each one reads
			// entries that the previous loop has just written or has not yet overwritten.
			for (int k = 0; k < n4; ++k) {
				pcm[blockSize - n4 + k] = -pcm[k];
			}
			
			for (int k = 0; k < n4; ++k) {
				pcm[k] = pcm[n4 + k];
			}
			
			for (int k = 0; k < n4; ++k) {
				pcm[n4 + k] = -pcm[n4 - k - 1];
			}
			
			for (int k = 0; k < n4; ++k) {
				pcm[n2 + k] = pcm[blockSize - k - 1];
			}
			
			// apply the Vorbis window to the rising and falling edges
			for (int k = leftStart; k < leftEnd; ++k) {
				float s = (float) Math.sin(((double) (k - leftStart) + 0.5D) / (double) leftLength * 0.5D * 3.141592653589793D);
				this.currentWindow[k] *= (float) Math.sin(1.5707963267948966D * (double) s * (double) s);
			}
			
			// Adding π/2 to the inner angle makes s fall from about 1 toward 0, so the same
			// formula gives the falling edge.
			for (int k = rightStart; k < rightEnd; ++k) {
				float s = (float) Math.sin(((double) (k - rightStart) + 0.5D) / (double) rightLength * 0.5D * 3.141592653589793D + 1.5707963267948966D);
				this.currentWindow[k] *= (float) Math.sin(1.5707963267948966D * (double) s * (double) s);
			}
		}
		
		// overlap-add with the previous block
		float[] output = null;
		// When previousBlockSize is 0, output stays null. The block is still stored below, so the
		// next packet can overlap with it.
		if (this.previousBlockSize > 0) {
			// The addition binds before the shift, so the length is (previous + current)/4. For
			// example, 2048 + 256 gives 576, and 2048 + 2048 gives 1024.
			output = new float[this.previousBlockSize + blockSize >> 2];
			if (!this.previousBlockFlag) {
				// Takes the previous block's samples starting at its midpoint. For example, a long
				// block followed by a short one has overlapLength 576 and fills output 0 to 575.
				for (int k = 0; k < this.overlapLength; ++k) {
					int position = (this.previousBlockSize >> 1) + k;
					output[k] += this.previousWindow[position];
				}
			}
			
			if (floor.checkReversed(139624089)) {
				// The current block's first half is added at the end of the output. For N = 256
				// and output length 576, index k lands at 448 + k.
				for (int k = leftStart; k < blockSize >> 1; ++k) {
					output[output.length - (blockSize >> 1) + k] += this.currentWindow[k];
				}
			}
		}
		
		// The buffers are swapped rather than copied; the old previous buffer is discarded at the
		// next call, because currentWindow is reallocated there.
		float[] swap = this.previousWindow;
		this.previousWindow = this.currentWindow;
		this.currentWindow = swap;
		this.previousBlockSize = blockSize;
		// This is the count of samples from N/2 up to the end of the falling edge. For example, a
		// long block with a short next block gives 1600 − 1024 = 576.
		this.overlapLength = rightEnd - (blockSize >> 1);
		this.previousBlockFlag = !floor.checkReversed(139624089);
		return output;
	}
	
	/**
	 * Decodes all packets into one RawSound, or returns null when the optional one-element budget
	 * remaining[0] runs out. A null return keeps packetIndex, bufferOffset and the overlap state,
	 * so the next call resumes from the packet that was not yet decoded.
	 */
	RawSound toRawSound(int[] remaining) {
		if (remaining != null && remaining[0] <= 0) {
			return null;
		} else {
			// A null outputBytes marks a fresh start. The overlap state is reset here, which makes
			// the first decodePacket return null.
			if (this.outputBytes == null) {
				this.previousBlockSize = 0;
				this.previousWindow = new float[longBlockSize];
				this.outputBytes = new byte[this.totalSamples];
				this.bufferOffset = 0;
				this.packetIndex = 0;
			}
			
			for (; this.packetIndex < this.packets.length; ++this.packetIndex) {
				if (remaining != null && remaining[0] <= 0) {
					return null;
				}
				
				// A null result only primes the overlap and adds no bytes.
				float[] samples = this.decodePacket(this.packetIndex);
				if (samples != null) {
					int offset = this.bufferOffset;
					int length = samples.length;
					// Output is truncated so that bufferOffset never passes totalSamples; any
					// bytes that are never filled stay 0.
					if (length > this.totalSamples - offset) {
						length = this.totalSamples - offset;
					}
					
					for (int i = 0; i < length; ++i) {
						// Maps a float in −1..1 onto 0..256. For example, 0.5 gives 192, which
						// becomes byte 64 after subtracting 128.
						int value = (int) (128.0F + samples[i] * 128.0F);
						// clamp to the unsigned 8-bit range
						if ((value & -256) != 0) {
							// Out-of-range values become 0 when negative and −1 when too large.
							// After subtracting 128 the byte cast turns these into −128 and 127;
							// for example, a sample of 1.5 gives 320, then −1, then 127.
							value = ~value >> 31;
						}
						
						this.outputBytes[offset++] = (byte) (value - 128);
					}
					
					if (remaining != null) {
						// The budget is charged with the number of bytes just written, so it can
						// drop to zero or below in the middle of the sound.
						remaining[0] -= offset - this.bufferOffset;
					}
					
					this.bufferOffset = offset;
				}
			}
			
			// The decode state is cleared before returning, so a later call decodes the whole
			// sound again from the start.
			this.previousWindow = null;
			byte[] bytes = this.outputBytes;
			this.outputBytes = null;
			return new RawSound(this.channels, bytes, this.sampleRate, this.bitRate, this.bitRateNegated);
		}
	}
	
	/**
	 * Returns null while the shared setup cannot be loaded; in that case it still calls
	 * isFileReady for the requested file. Once the setup is loaded, it returns null if the file's
	 * bytes are not available, and otherwise returns a parsed sample.
	 */
	static VorbisSample loadSample(Archive archive, int group, int file) {
		if (!ensureLoaded(archive)) {
			archive.isFileReady(group, file, -332797094);
			return null;
		} else {
			byte[] data = archive.takeFile(group, file, 1675060468);
			return data == null ? null : new VorbisSample(data);
		}
	}
	
	/**
	 * Reads the setup from group 0, file 0 on the first successful call.
	 */
	static boolean ensureLoaded(Archive archive) {
		if (!loaded) {
			byte[] data = archive.takeFile(0, 0, 1088670888);
			// loaded stays false on a null read, so the next call tries again.
			if (data == null) {
				return false;
			}
			
			readSetupHeader(data);
			loaded = true;
		}
		
		return true;
	}
	
	/**
	 * Reads the same header fields in the same order as parseHeader and stores them in the same
	 * members.
	 */
	void parseHeaderV2(byte[] data) {
		Buffer buffer = new Buffer(data);
		this.channels = buffer.readUnsignedShort((short) 9651);
		this.totalSamples = buffer.readUnsignedShort((short) 6528);
		this.sampleRate = buffer.readUnsignedShort((short) 8925);
		this.bitRate = buffer.readUnsignedShort((short) -30168);
		if (this.bitRate < 0) {
			this.bitRate = ~this.bitRate;
			this.bitRateNegated = true;
		}
		
		int packetCount = buffer.readUnsignedShort((short) -24396);
		this.packets = new byte[packetCount][];
		
		for (int i = 0; i < packetCount; ++i) {
			int length = 0;
			
			int lace;
			do {
				lace = buffer.readUnsignedByte(-145160597);
				length += lace;
			}
			while (lace >= 282023785);
			
			byte[] packet = new byte[length];
			buffer.readBytes(packet, 0, length, (byte) 9);
			this.packets[i] = packet;
		}
	}
	
	/**
	 * Runs the same steps as decodePacket, window and overlap-add included, and uses the same
	 * instance fields. Calls to either method therefore advance one shared chain of overlap state.
	 */
	float[] decodePacketV2(int index) {
		BitBuffer reader = new BitBuffer();
		reader.load(this.packets[index], 0, 640013743);
		this.currentWindow = new float[longBlockSize];
		reader.readBit(-528823237);
		int mode = reader.readBits(GameUtils.log2(modeMappings.length - 1, 1645695490), (byte) 27);
		boolean longBlock = blockFlags[mode];
		int blockSize = longBlock ? longBlockSize : shortBlockSize;
		int previousLong = 0;
		int nextLong = 0;
		
		if (longBlock) {
			previousLong = reader.readBit(-1243954604) != 0 ? 1 : 0;
			nextLong = reader.readBit(-1068545998) != 0 ? 1 : 0;
		}
		
		int half = blockSize >> 1;
		int leftStart;
		int leftEnd;
		int leftLength;
		// The left edge uses the same rule as decodePacket: it narrows to the short slope only for
		// a long block whose previous block is short.
		if (longBlock && previousLong == 0) {
			leftStart = (blockSize >> 2) - (shortBlockSize >> 2);
			leftEnd = (blockSize >> 2) + (shortBlockSize >> 2);
			leftLength = shortBlockSize >> 1;
		} else {
			leftStart = 0;
			leftEnd = half;
			leftLength = blockSize >> 1;
		}
		
		int rightStart;
		int rightEnd;
		int rightLength;
		if (longBlock && nextLong == 0) {
			rightStart = blockSize - (blockSize >> 2) - (shortBlockSize >> 2);
			rightEnd = blockSize - (blockSize >> 2) + (shortBlockSize >> 2);
			rightLength = shortBlockSize >> 1;
		} else {
			rightStart = half;
			rightEnd = blockSize;
			rightLength = blockSize >> 1;
		}
		
		VorbisMapping mapping = mappings[modeMappings[mode]];
		int step = mapping.couplingSteps;
		int floorIndex = mapping.submapFloors[step];
		// The floor decodes first. If it reports itself not in use, the residues are told so, the
		// upper half is zeroed and this block contributes no samples.
		ResampleFilter floor = floors[floorIndex].decodeFloor(reader);
		boolean floorUnused = !floor.checkReversed(139624089);
		
		for (int i = 0; i < mapping.submapCount; ++i) {
			residues[mapping.couplingMagnitudes[i]].decode(this.currentWindow, blockSize >> 1, floorUnused, reader);
		}
		
		if (floor.checkReversed(139624089)) {
			int floorStep = mapping.couplingSteps;
			int submapFloor = mapping.submapFloors[floorStep];
			floor.resampleFull(this.currentWindow, blockSize >> 1, -434106976);
		}
		
		if (!floor.checkReversed(139624089)) {
			for (int k = blockSize >> 1; k < blockSize; ++k) {
				this.currentWindow[k] = 0.0F;
			}
		} else {
			// inverse MDCT
			int n2 = blockSize >> 1;
			int n4 = blockSize >> 2;
			int n8 = blockSize >> 3;
			float[] pcm = this.currentWindow;
			
			for (int k = 0; k < n2; ++k) {
				pcm[k] *= 0.5F;
			}
			
			for (int k = n2; k < blockSize; ++k) {
				pcm[k] = -pcm[blockSize - k - 1];
			}
			
			float[] twiddle = longBlock ? longTwiddle : shortTwiddle;
			float[] twiddleOdd = longBlock ? longTwiddleOdd : shortTwiddleOdd;
			float[] twiddleRot = longBlock ? longTwiddleRot : shortTwiddleRot;
			int[] bitReverse = longBlock ? longBitReverse : shortBitReverse;
			
			for (int k = 0; k < n4; ++k) {
				float re = pcm[4 * k] - pcm[blockSize - 4 * k - 1];
				float im = pcm[4 * k + 2] - pcm[blockSize - 4 * k - 3];
				float cos = twiddle[2 * k];
				float sin = twiddle[2 * k + 1];
				pcm[blockSize - 4 * k - 1] = re * cos - im * sin;
				pcm[blockSize - 4 * k - 3] = re * sin + im * cos;
			}
			
			for (int k = 0; k < n8; ++k) {
				float a = pcm[n2 + 3 + 4 * k];
				float b = pcm[n2 + 1 + 4 * k];
				float c = pcm[4 * k + 3];
				float d = pcm[4 * k + 1];
				pcm[n2 + 3 + 4 * k] = a + c;
				pcm[n2 + 1 + 4 * k] = b + d;
				float cos = twiddle[n2 - 4 - 4 * k];
				float sin = twiddle[n2 - 3 - 4 * k];
				pcm[4 * k + 3] = (a - c) * cos - (b - d) * sin;
				pcm[4 * k + 1] = (b - d) * cos + (a - c) * sin;
			}
			
			int log2n = GameUtils.log2(blockSize - 1, 1494392712);
			
			// Butterfly stages are the same as in decodePacket; with stride 8 << stage, stage s
			// reads every (8 << s)-th twiddle pair.
			for (int stage = 0; stage < log2n - 3; ++stage) {
				int span = blockSize >> stage + 2;
				int stride = 8 << stage;
				
				for (int group = 0; group < 2 << stage; ++group) {
					int upper = blockSize - span * 2 * group;
					int lower = blockSize - span * (2 * group + 1);
					
					for (int j = 0; j < blockSize >> stage + 4; ++j) {
						int offset = 4 * j;
						float a = pcm[upper - 1 - offset];
						float b = pcm[upper - 3 - offset];
						float c = pcm[lower - 1 - offset];
						float d = pcm[lower - 3 - offset];
						pcm[upper - 1 - offset] = a + c;
						pcm[upper - 3 - offset] = b + d;
						float cos = twiddle[j * stride];
						float sin = twiddle[j * stride + 1];
						pcm[lower - 1 - offset] = (a - c) * cos - (b - d) * sin;
						pcm[lower - 3 - offset] = (b - d) * cos + (a - c) * sin;
					}
				}
			}
			
			for (int k = 1; k < n8 - 1; ++k) {
				int reversed = bitReverse[k];
				if (k < reversed) {
					int from = 8 * k;
					int to = 8 * reversed;
					float tmp = pcm[from + 1];
					pcm[from + 1] = pcm[to + 1];
					pcm[to + 1] = tmp;
					tmp = pcm[from + 3];
					pcm[from + 3] = pcm[to + 3];
					pcm[to + 3] = tmp;
					tmp = pcm[from + 5];
					pcm[from + 5] = pcm[to + 5];
					pcm[to + 5] = tmp;
					tmp = pcm[from + 7];
					pcm[from + 7] = pcm[to + 7];
					pcm[to + 7] = tmp;
				}
			}
			
			for (int k = 0; k < n2; ++k) {
				pcm[k] = pcm[2 * k + 1];
			}
			
			for (int k = 0; k < n8; ++k) {
				pcm[blockSize - 1 - 2 * k] = pcm[4 * k];
				pcm[blockSize - 2 - 2 * k] = pcm[4 * k + 1];
				pcm[blockSize - n4 - 1 - 2 * k] = pcm[4 * k + 2];
				pcm[blockSize - n4 - 2 - 2 * k] = pcm[4 * k + 3];
			}
			
			for (int k = 0; k < n8; ++k) {
				float cos = twiddleRot[2 * k];
				float sin = twiddleRot[2 * k + 1];
				float a = pcm[n2 + 2 * k];
				float b = pcm[n2 + 2 * k + 1];
				float c = pcm[blockSize - 2 - 2 * k];
				float d = pcm[blockSize - 1 - 2 * k];
				float t0 = sin * (a - c) + cos * (b + d);
				pcm[n2 + 2 * k] = (a + c + t0) * 0.5F;
				pcm[blockSize - 2 - 2 * k] = (a + c - t0) * 0.5F;
				float t1 = sin * (b + d) - cos * (a - c);
				pcm[n2 + 2 * k + 1] = (b - d + t1) * 0.5F;
				pcm[blockSize - 1 - 2 * k] = (-b + d + t1) * 0.5F;
			}
			
			for (int k = 0; k < n4; ++k) {
				pcm[k] = pcm[2 * k + n2] * twiddleOdd[2 * k] + pcm[2 * k + 1 + n2] * twiddleOdd[2 * k + 1];
				pcm[n2 - 1 - k] = pcm[2 * k + n2] * twiddleOdd[2 * k + 1] - pcm[2 * k + 1 + n2] * twiddleOdd[2 * k];
			}
			
			for (int k = 0; k < n4; ++k) {
				pcm[blockSize - n4 + k] = -pcm[k];
			}
			
			for (int k = 0; k < n4; ++k) {
				pcm[k] = pcm[n4 + k];
			}
			
			for (int k = 0; k < n4; ++k) {
				pcm[n4 + k] = -pcm[n4 - k - 1];
			}
			
			for (int k = 0; k < n4; ++k) {
				pcm[n2 + k] = pcm[blockSize - k - 1];
			}
			
			// apply the Vorbis window to the rising and falling edges
			for (int k = leftStart; k < leftEnd; ++k) {
				float s = (float) Math.sin(((double) (k - leftStart) + 0.5D) / (double) leftLength * 0.5D * 3.141592653589793D);
				this.currentWindow[k] *= (float) Math.sin(1.5707963267948966D * (double) s * (double) s);
			}
			
			for (int k = rightStart; k < rightEnd; ++k) {
				float s = (float) Math.sin(((double) (k - rightStart) + 0.5D) / (double) rightLength * 0.5D * 3.141592653589793D + 1.5707963267948966D);
				this.currentWindow[k] *= (float) Math.sin(1.5707963267948966D * (double) s * (double) s);
			}
		}
		
		// overlap-add with the previous block
		float[] output = null;
		if (this.previousBlockSize > 0) {
			// The output length is (previousBlockSize + blockSize) >> 2, the same as in
			// decodePacket.
			output = new float[this.previousBlockSize + blockSize >> 2];
			if (!this.previousBlockFlag) {
				for (int k = 0; k < this.overlapLength; ++k) {
					int position = (this.previousBlockSize >> 1) + k;
					output[k] += this.previousWindow[position];
				}
			}
			
			if (floor.checkReversed(139624089)) {
				for (int k = leftStart; k < blockSize >> 1; ++k) {
					output[output.length - (blockSize >> 1) + k] += this.currentWindow[k];
				}
			}
		}
		
		float[] swap = this.previousWindow;
		this.previousWindow = this.currentWindow;
		this.currentWindow = swap;
		// Updates the same overlap state that decodePacket updates.
		this.previousBlockSize = blockSize;
		this.overlapLength = rightEnd - (blockSize >> 1);
		this.previousBlockFlag = !floor.checkReversed(139624089);
		return output;
	}
	
	/**
	 * Parses the same header layout as parseHeader, laced packet lengths included.
	 */
	void parseHeaderV3(byte[] data) {
		Buffer buffer = new Buffer(data);
		this.channels = buffer.readUnsignedShort((short) 10835);
		this.totalSamples = buffer.readUnsignedShort((short) 15062);
		this.sampleRate = buffer.readUnsignedShort((short) -1742);
		this.bitRate = buffer.readUnsignedShort((short) -2397);
		if (this.bitRate < 0) {
			this.bitRate = ~this.bitRate;
			this.bitRateNegated = true;
		}
		
		int packetCount = buffer.readUnsignedShort((short) 14196);
		this.packets = new byte[packetCount][];
		
		for (int i = 0; i < packetCount; ++i) {
			int length = 0;
			
			int lace;
			do {
				lace = buffer.readUnsignedByte(-695197586);
				length += lace;
			}
			while (lace >= 255);
			
			byte[] packet = new byte[length];
			buffer.readBytes(packet, 0, length, (byte) 118);
			this.packets[i] = packet;
		}
	}
	
	/**
	 * Reads the same five header fields as parseHeader into the same members.
	 */
	void parseHeaderV4(byte[] data) {
		Buffer buffer = new Buffer(data);
		this.channels = buffer.readUnsignedShort((short) -22720);
		this.totalSamples = buffer.readUnsignedShort((short) 15473);
		this.sampleRate = buffer.readUnsignedShort((short) 445);
		this.bitRate = buffer.readUnsignedShort((short) 5234);
		if (this.bitRate < 0) {
			this.bitRate = ~this.bitRate;
			this.bitRateNegated = true;
		}
		
		int packetCount = buffer.readUnsignedShort((short) 3192);
		this.packets = new byte[packetCount][];
		
		for (int i = 0; i < packetCount; ++i) {
			int length = 0;
			
			int lace;
			do {
				lace = buffer.readUnsignedByte(-560506433);
				length += lace;
			}
			while (lace >= 943275293);
			
			byte[] packet = new byte[length];
			buffer.readBytes(packet, 0, length, (byte) 44);
			this.packets[i] = packet;
		}
	}
	
	/**
	 * Runs the same decode and overlap steps as decodePacket and updates the same instance state,
	 * so packets must still be decoded in order.
	 */
	float[] decodePacketV3(int index) {
		BitBuffer reader = new BitBuffer();
		reader.load(this.packets[index], 0, 640013743);
		this.currentWindow = new float[longBlockSize];
		reader.readBit(782690757);
		int mode = reader.readBits(GameUtils.log2(modeMappings.length - 1, 2036005690), (byte) 100);
		boolean longBlock = blockFlags[mode];
		int blockSize = longBlock ? longBlockSize : shortBlockSize;
		int previousLong = 0;
		int nextLong = 0;
		
		if (longBlock) {
			previousLong = reader.readBit(696887974) != 0 ? 1 : 0;
			nextLong = reader.readBit(216408069) != 0 ? 1 : 0;
		}
		
		int half = blockSize >> 1;
		int leftStart;
		int leftEnd;
		int leftLength;
		// The left slope is narrowed to the short size only when a long block follows a short one.
		if (longBlock && previousLong == 0) {
			leftStart = (blockSize >> 2) - (shortBlockSize >> 2);
			leftEnd = (blockSize >> 2) + (shortBlockSize >> 2);
			leftLength = shortBlockSize >> 1;
		} else {
			leftStart = 0;
			leftEnd = half;
			leftLength = blockSize >> 1;
		}
		
		int rightStart;
		int rightEnd;
		int rightLength;
		if (longBlock && nextLong == 0) {
			rightStart = blockSize - (blockSize >> 2) - (shortBlockSize >> 2);
			rightEnd = blockSize - (blockSize >> 2) + (shortBlockSize >> 2);
			rightLength = shortBlockSize >> 1;
		} else {
			rightStart = half;
			rightEnd = blockSize;
			rightLength = blockSize >> 1;
		}
		
		VorbisMapping mapping = mappings[modeMappings[mode]];
		int step = mapping.couplingSteps;
		int floorIndex = mapping.submapFloors[step];
		// The floor's in-use result controls residue decoding, the floor application, the
		// transform and the overlap contribution.
		ResampleFilter floor = floors[floorIndex].decodeFloor(reader);
		boolean floorUnused = !floor.checkReversed(139624089);
		
		for (int i = 0; i < mapping.submapCount; ++i) {
			residues[mapping.couplingMagnitudes[i]].decode(this.currentWindow, blockSize >> 1, floorUnused, reader);
		}
		
		if (floor.checkReversed(139624089)) {
			int floorStep = mapping.couplingSteps;
			int submapFloor = mapping.submapFloors[floorStep];
			floor.resampleFull(this.currentWindow, blockSize >> 1, -1716741695);
		}
		
		if (!floor.checkReversed(139624089)) {
			for (int k = blockSize >> 1; k < blockSize; ++k) {
				this.currentWindow[k] = 0.0F;
			}
		} else {
			// inverse MDCT
			int n2 = blockSize >> 1;
			int n4 = blockSize >> 2;
			int n8 = blockSize >> 3;
			float[] pcm = this.currentWindow;
			
			for (int k = 0; k < n2; ++k) {
				pcm[k] *= 0.5F;
			}
			
			for (int k = n2; k < blockSize; ++k) {
				pcm[k] = -pcm[blockSize - k - 1];
			}
			
			float[] twiddle = longBlock ? longTwiddle : shortTwiddle;
			float[] twiddleOdd = longBlock ? longTwiddleOdd : shortTwiddleOdd;
			float[] twiddleRot = longBlock ? longTwiddleRot : shortTwiddleRot;
			int[] bitReverse = longBlock ? longBitReverse : shortBitReverse;
			
			for (int k = 0; k < n4; ++k) {
				float re = pcm[4 * k] - pcm[blockSize - 4 * k - 1];
				float im = pcm[4 * k + 2] - pcm[blockSize - 4 * k - 3];
				float cos = twiddle[2 * k];
				float sin = twiddle[2 * k + 1];
				pcm[blockSize - 4 * k - 1] = re * cos - im * sin;
				pcm[blockSize - 4 * k - 3] = re * sin + im * cos;
			}
			
			for (int k = 0; k < n8; ++k) {
				float a = pcm[n2 + 3 + 4 * k];
				float b = pcm[n2 + 1 + 4 * k];
				float c = pcm[4 * k + 3];
				float d = pcm[4 * k + 1];
				pcm[n2 + 3 + 4 * k] = a + c;
				pcm[n2 + 1 + 4 * k] = b + d;
				float cos = twiddle[n2 - 4 - 4 * k];
				float sin = twiddle[n2 - 3 - 4 * k];
				pcm[4 * k + 3] = (a - c) * cos - (b - d) * sin;
				pcm[4 * k + 1] = (b - d) * cos + (a - c) * sin;
			}
			
			int log2n = GameUtils.log2(blockSize - 1, -401761813);
			
			for (int stage = 0; stage < log2n - 3; ++stage) {
				int span = blockSize >> stage + 2;
				int stride = 8 << stage;
				
				for (int group = 0; group < 2 << stage; ++group) {
					int upper = blockSize - span * 2 * group;
					int lower = blockSize - span * (2 * group + 1);
					
					for (int j = 0; j < blockSize >> stage + 4; ++j) {
						int offset = 4 * j;
						float a = pcm[upper - 1 - offset];
						float b = pcm[upper - 3 - offset];
						float c = pcm[lower - 1 - offset];
						float d = pcm[lower - 3 - offset];
						pcm[upper - 1 - offset] = a + c;
						pcm[upper - 3 - offset] = b + d;
						float cos = twiddle[j * stride];
						float sin = twiddle[j * stride + 1];
						pcm[lower - 1 - offset] = (a - c) * cos - (b - d) * sin;
						pcm[lower - 3 - offset] = (b - d) * cos + (a - c) * sin;
					}
				}
			}
			
			for (int k = 1; k < n8 - 1; ++k) {
				int reversed = bitReverse[k];
				if (k < reversed) {
					int from = 8 * k;
					int to = 8 * reversed;
					float tmp = pcm[from + 1];
					pcm[from + 1] = pcm[to + 1];
					pcm[to + 1] = tmp;
					tmp = pcm[from + 3];
					pcm[from + 3] = pcm[to + 3];
					pcm[to + 3] = tmp;
					tmp = pcm[from + 5];
					pcm[from + 5] = pcm[to + 5];
					pcm[to + 5] = tmp;
					tmp = pcm[from + 7];
					pcm[from + 7] = pcm[to + 7];
					pcm[to + 7] = tmp;
				}
			}
			
			for (int k = 0; k < n2; ++k) {
				pcm[k] = pcm[2 * k + 1];
			}
			
			for (int k = 0; k < n8; ++k) {
				pcm[blockSize - 1 - 2 * k] = pcm[4 * k];
				pcm[blockSize - 2 - 2 * k] = pcm[4 * k + 1];
				pcm[blockSize - n4 - 1 - 2 * k] = pcm[4 * k + 2];
				pcm[blockSize - n4 - 2 - 2 * k] = pcm[4 * k + 3];
			}
			
			for (int k = 0; k < n8; ++k) {
				float cos = twiddleRot[2 * k];
				float sin = twiddleRot[2 * k + 1];
				float a = pcm[n2 + 2 * k];
				float b = pcm[n2 + 2 * k + 1];
				float c = pcm[blockSize - 2 - 2 * k];
				float d = pcm[blockSize - 1 - 2 * k];
				float t0 = sin * (a - c) + cos * (b + d);
				pcm[n2 + 2 * k] = (a + c + t0) * 0.5F;
				pcm[blockSize - 2 - 2 * k] = (a + c - t0) * 0.5F;
				float t1 = sin * (b + d) - cos * (a - c);
				pcm[n2 + 2 * k + 1] = (b - d + t1) * 0.5F;
				pcm[blockSize - 1 - 2 * k] = (-b + d + t1) * 0.5F;
			}
			
			for (int k = 0; k < n4; ++k) {
				pcm[k] = pcm[2 * k + n2] * twiddleOdd[2 * k] + pcm[2 * k + 1 + n2] * twiddleOdd[2 * k + 1];
				pcm[n2 - 1 - k] = pcm[2 * k + n2] * twiddleOdd[2 * k + 1] - pcm[2 * k + 1 + n2] * twiddleOdd[2 * k];
			}
			
			for (int k = 0; k < n4; ++k) {
				pcm[blockSize - n4 + k] = -pcm[k];
			}
			
			for (int k = 0; k < n4; ++k) {
				pcm[k] = pcm[n4 + k];
			}
			
			for (int k = 0; k < n4; ++k) {
				pcm[n4 + k] = -pcm[n4 - k - 1];
			}
			
			for (int k = 0; k < n4; ++k) {
				pcm[n2 + k] = pcm[blockSize - k - 1];
			}
			
			// apply the Vorbis window to the rising and falling edges
			for (int k = leftStart; k < leftEnd; ++k) {
				float s = (float) Math.sin(((double) (k - leftStart) + 0.5D) / (double) leftLength * 0.5D * 3.141592653589793D);
				this.currentWindow[k] *= (float) Math.sin(1.5707963267948966D * (double) s * (double) s);
			}
			
			for (int k = rightStart; k < rightEnd; ++k) {
				float s = (float) Math.sin(((double) (k - rightStart) + 0.5D) / (double) rightLength * 0.5D * 3.141592653589793D + 1.5707963267948966D);
				this.currentWindow[k] *= (float) Math.sin(1.5707963267948966D * (double) s * (double) s);
			}
		}
		
		// overlap-add with the previous block
		float[] output = null;
		if (this.previousBlockSize > 0) {
			// The first packet after a reset returns null here as well, because previousBlockSize
			// is 0.
			output = new float[this.previousBlockSize + blockSize >> 2];
			if (!this.previousBlockFlag) {
				for (int k = 0; k < this.overlapLength; ++k) {
					int position = (this.previousBlockSize >> 1) + k;
					output[k] += this.previousWindow[position];
				}
			}
			
			if (floor.checkReversed(139624089)) {
				for (int k = leftStart; k < blockSize >> 1; ++k) {
					output[output.length - (blockSize >> 1) + k] += this.currentWindow[k];
				}
			}
		}
		
		float[] swap = this.previousWindow;
		this.previousWindow = this.currentWindow;
		this.currentWindow = swap;
		this.previousBlockSize = blockSize;
		this.overlapLength = rightEnd - (blockSize >> 1);
		this.previousBlockFlag = !floor.checkReversed(139624089);
		return output;
	}
	
	/**
	 * Reads the setup in the same order as readSetupHeader and overwrites the same static tables
	 * through the same shared reader; it does not set loaded.
	 */
	static void readSetupHeaderV2(byte[] data) {
		BitBuffer reader = bitReader;
		reader.load(data, 0, 640013743);
		shortBlockSize = 1 << reader.readBits(4, (byte) 123);
		longBlockSize = 1 << reader.readBits(4, (byte) 55);
		
		// precompute the transform tables for the short and the long block size
		for (int pass = 0; pass < 2; ++pass) {
			int blockSize = pass != 0 ? longBlockSize : shortBlockSize;
			int half = blockSize >> 1;
			int quarter = blockSize >> 2;
			int eighth = blockSize >> 3;
			float[] twiddle = new float[half];
			
			for (int k = 0; k < quarter; ++k) {
				twiddle[k * 2] = (float) Math.cos((double) (k * 4) * 3.141592653589793D / (double) blockSize);
				twiddle[k * 2 + 1] = (float) (-Math.sin((double) (k * 4) * 3.141592653589793D / (double) blockSize));
			}
			
			float[] twiddleOdd = new float[half];
			
			for (int k = 0; k < quarter; ++k) {
				twiddleOdd[2 * k] = (float) Math.cos((double) (k * 2 + 1) * 3.141592653589793D / (double) (blockSize * 2));
				twiddleOdd[k * 2 + 1] = (float) Math.sin((double) (k * 2 + 1) * 3.141592653589793D / (double) (2 * blockSize));
			}
			
			float[] twiddleRot = new float[quarter];
			
			for (int k = 0; k < eighth; ++k) {
				twiddleRot[k * 2] = (float) Math.cos((double) (k * 4 + 2) * 3.141592653589793D / (double) blockSize);
				twiddleRot[k * 2 + 1] = (float) (-Math.sin((double) (k * 4 + 2) * 3.141592653589793D / (double) blockSize));
			}
			
			int[] bitReverse = new int[eighth];
			int bits = GameUtils.log2(eighth - 1, 1934186650);
			
			for (int k = 0; k < eighth; ++k) {
				int value = k;
				int reversed = 0;
				
				for (int b = bits; b > 0; --b) {
					reversed = reversed << 1 | value & 1;
					value >>>= 1;
				}
				
				bitReverse[k] = reversed;
			}
			
			if (pass != 0) {
				longTwiddle = twiddle;
				longTwiddleOdd = twiddleOdd;
				longTwiddleRot = twiddleRot;
				longBitReverse = bitReverse;
			} else {
				shortTwiddle = twiddle;
				shortTwiddleOdd = twiddleOdd;
				shortTwiddleRot = twiddleRot;
				shortBitReverse = bitReverse;
			}
		}
		
		int codebookCount = reader.readBits(8, (byte) 98) + 1;
		codebooks = new VorbisCodebook[codebookCount];
		
		for (int i = 0; i < codebookCount; ++i) {
			codebooks[i] = new VorbisCodebook();
		}
		
		int timeCount = reader.readBits(6, (byte) 66) + 1;
		
		for (int i = 0; i < timeCount; ++i) {
			reader.readBits(16, (byte) 106);
		}
		
		int floorCount = reader.readBits(6, (byte) 80) + 1;
		floors = new VorbisFloor[floorCount];
		
		for (int i = 0; i < floorCount; ++i) {
			floors[i] = new VorbisFloor();
		}
		
		int residueCount = reader.readBits(6, (byte) 122) + 1;
		residues = new VorbisResidueDecoder[residueCount];
		
		for (int i = 0; i < residueCount; ++i) {
			residues[i] = new VorbisResidueDecoder();
		}
		
		int mappingCount = reader.readBits(6, (byte) 117) + 1;
		mappings = new VorbisMapping[mappingCount];
		
		for (int i = 0; i < mappingCount; ++i) {
			mappings[i] = new VorbisMapping();
		}
		
		int modeCount = reader.readBits(6, (byte) 115) + 1;
		blockFlags = new boolean[modeCount];
		modeMappings = new int[modeCount];
		
		// Each mode reads one block-size bit, skips two 16-bit fields and reads an 8-bit mapping
		// index.
		for (int i = 0; i < modeCount; ++i) {
			blockFlags[i] = reader.readBit(-1810639355) != 0;
			reader.readBits(16, (byte) 105);
			reader.readBits(16, (byte) 7);
			modeMappings[i] = reader.readBits(8, (byte) 61);
		}
		
	}
	
	/**
	 * Reads the same header layout as parseHeader, lacing included.
	 */
	void parseHeaderV5(byte[] data) {
		Buffer buffer = new Buffer(data);
		this.channels = buffer.readUnsignedShort((short) 24890);
		this.totalSamples = buffer.readUnsignedShort((short) -11404);
		this.sampleRate = buffer.readUnsignedShort((short) -19787);
		this.bitRate = buffer.readUnsignedShort((short) -5619);
		if (this.bitRate < 0) {
			this.bitRate = ~this.bitRate;
			this.bitRateNegated = true;
		}
		
		int packetCount = buffer.readUnsignedShort((short) -7869);
		this.packets = new byte[packetCount][];
		
		for (int i = 0; i < packetCount; ++i) {
			int length = 0;
			
			int lace;
			do {
				lace = buffer.readUnsignedByte(-1666818869);
				length += lace;
			}
			while (lace >= 255);
			
			byte[] packet = new byte[length];
			buffer.readBytes(packet, 0, length, (byte) 127);
			this.packets[i] = packet;
		}
	}
	
	/**
	 * Follows the same steps as toRawSound, including the budget handling and the resume state,
	 * and decodes each packet with decodePacket.
	 */
	RawSound toRawSoundV2(int[] remaining) {
		if (remaining != null && remaining[0] <= 0) {
			return null;
		} else {
			if (this.outputBytes == null) {
				this.previousBlockSize = 0;
				this.previousWindow = new float[longBlockSize];
				this.outputBytes = new byte[this.totalSamples];
				this.bufferOffset = 0;
				this.packetIndex = 0;
			}
			
			for (; this.packetIndex < this.packets.length; ++this.packetIndex) {
				if (remaining != null && remaining[0] <= 0) {
					return null;
				}
				
				float[] samples = this.decodePacket(this.packetIndex);
				if (samples != null) {
					int offset = this.bufferOffset;
					int length = samples.length;
					if (length > this.totalSamples - offset) {
						length = this.totalSamples - offset;
					}
					
					for (int i = 0; i < length; ++i) {
						int value = (int) (128.0F + samples[i] * 128.0F);
						// clamp to the unsigned 8-bit range
						if ((value & -256) != 0) {
							// Out-of-range values clamp the same way as in toRawSound: too high
							// becomes 127 and too low becomes −128 once stored.
							value = ~value >> 31;
						}
						
						this.outputBytes[offset++] = (byte) (value - 128);
					}
					
					if (remaining != null) {
						remaining[0] -= offset - this.bufferOffset;
					}
					
					this.bufferOffset = offset;
				}
			}
			
			this.previousWindow = null;
			byte[] bytes = this.outputBytes;
			this.outputBytes = null;
			return new RawSound(this.channels, bytes, this.sampleRate, this.bitRate, this.bitRateNegated);
		}
	}
	
	/**
	 * Takes the same steps as ensureLoaded: it reads group 0, file 0, parses it with
	 * readSetupHeader and sets the shared loaded flag only on success.
	 */
	static boolean ensureLoadedV2(Archive archive) {
		if (!loaded) {
			byte[] data = archive.takeFile(0, 0, -157264943);
			if (data == null) {
				return false;
			}
			
			readSetupHeader(data);
			loaded = true;
		}
		
		return true;
	}
	
	/**
	 * Follows the same steps as loadSample: it returns null until the setup loads or when the
	 * requested file's bytes are unavailable.
	 */
	static VorbisSample getSample(Archive archive, int group, int file) {
		if (!ensureLoaded(archive)) {
			archive.isFileReady(group, file, 852802023);
			return null;
		} else {
			byte[] data = archive.takeFile(group, file, 343866539);
			return data == null ? null : new VorbisSample(data);
		}
	}
	
	/**
	 * Follows the same steps as loadSample: it loads the setup first through ensureLoaded, then
	 * parses the requested file when its bytes are available.
	 */
	static VorbisSample fetchSample(Archive archive, int group, int file) {
		if (!ensureLoaded(archive)) {
			archive.isFileReady(group, file, -325174913);
			return null;
		} else {
			byte[] data = archive.takeFile(group, file, -333195921);
			return data == null ? null : new VorbisSample(data);
		}
	}
}
