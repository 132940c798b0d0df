package unnamed;

import net.runelite.rs.api.RSPacketBuffer;

/**
 * A Buffer for game packets: bit access, the byte transforms of the packet fields ("add" is
 * value + 128, "neg" is 0 - value, "sub" is 128 - value, "LE" low byte first, "ME" middle-endian)
 * and the cipher that masks packet opcodes.
 */
public class PacketBuffer extends Buffer implements RSPacketBuffer {
	static final int[] BIT_MASKS = new int[33];

	static {
		for (int i = 0; i < 32; ++i) {
			// BIT_MASKS[n] has the low n bits set: BIT_MASKS[3] is 7.
			BIT_MASKS[i] = (1 << i) - 1;
		}
		// Entry 32 is set directly because Java's 1 << 32 wraps to 1 and would give a mask of 0.
		BIT_MASKS[32] = -1;
	}

	IsaacCipher cipher;

	int bitIndex;

	public PacketBuffer(int size) {
		super(size);
	}

	public void setCipher(IsaacCipher cipher, byte guard) {
		this.cipher = cipher;
	}

	/** Writes the packet's opcode, masked by the cipher. */
	public void setLimit(int opcode, int guard) {
		// The opcode byte is masked with the next cipher value. The reader must take cipher values
		// in the same order, so opcodes must be written in send order.
		this.data[next()] = (byte) (opcode + this.cipher.nextInt());
	}

	public void startBitAccess(byte guard) {
		// Bit reading starts at the current byte's first bit, as pos() * 8.
		this.bitIndex = pos() * 8;
	}

	/** Bits are taken most significant first, starting at the top of each byte. */
	public int readBits(int count, byte guard) {
		int byteIndex = this.bitIndex >> 3;
		// bitOffset is the number of bits left in the current byte: 8 at a byte start, 3 at bit
		// index 5.
		int bitOffset = 8 - (this.bitIndex & 7);
		int value = 0;
		this.bitIndex += count;
		for (; count > bitOffset; bitOffset = 8) {
			// For example, bitIndex 5 and count 6 take the low 3 bits of byte 0, shifted left by
			// 3, then the top 3 bits of byte 1.
			value += (this.data[byteIndex++] & BIT_MASKS[bitOffset]) << count - bitOffset;
			count -= bitOffset;
		}
		if (count == bitOffset) {
			value += this.data[byteIndex] & BIT_MASKS[bitOffset];
		} else {
			// The mask clears the bits that sign extension of a negative byte brings in.
			value += this.data[byteIndex] >> bitOffset - count & BIT_MASKS[count];
		}
		return value;
	}

	/** The bits left to read in a packet of that many bytes. */
	public int bitsRemaining(int length, byte guard) {
		// This goes negative once more bits were read than the packet holds.
		return length * 8 - this.bitIndex;
	}

	public void endBitAccess(byte guard) {
		// Rounds up to a whole byte, so bit index 13 continues byte reads at byte 2. The offset is
		// stored scaled.
		this.offset = (this.bitIndex + 7) / 8 * 1542137265;
	}

	/** Writes the CRC-32 of the bytes from start to the offset, as an int. */
	public void finishBlock(int start, int guard) {
		// The CRC starts at all ones and is inverted when written, as in standard CRC-32.
		int crc = -1;
		for (int i = start; i < pos(); ++i) {
			crc = crc >>> 8 ^ crcTable[(crc ^ this.data[i]) & 255];
		}
		writeInt(~crc, guard);
	}

	// ---- writes ----

	/** A short with its low byte first. */
	public void writeShortAlt(int value, int guard) {
		this.data[next()] = (byte) value;
		this.data[next()] = (byte) (value >> 8);
	}

	// ---- transformed bytes ----

	public byte readByteAdd(int guard) {
		// The byte was sent as value + 128, so a stored 133 reads as 5.
		return (byte) (this.data[next()] - 128);
	}

	public byte readByteNeg(int guard) {
		return (byte) -this.data[next()];
	}

	public byte readByteSub(int guard) {
		return (byte) (128 - this.data[next()]);
	}

	public int readUnsignedByteAdd(int guard) {
		return this.data[next()] - 128 & 255;
	}

	public int readUnsignedByteNeg(int guard) {
		// The byte was sent as 0 - value, so a stored 251 reads as 5.
		return 0 - this.data[next()] & 255;
	}

	public int readUnsignedByteSub(int guard) {
		return 128 - this.data[next()] & 255;
	}

	public void readBytesAdd(byte[] dest, int start, int length, int guard) {
		for (int i = start; i < start + length; ++i) {
			dest[i] = (byte) (this.data[next()] - 128);
		}
	}

	/** Fills dest from its last byte back to start. */
	public void readBytesReversed(byte[] dest, int start, int length, byte guard) {
		// The first byte read goes to the highest index.
		for (int i = start + length - 1; i >= start; --i) {
			dest[i] = this.data[next()];
		}
	}

	// ---- transformed shorts ----

	public int readUnsignedShortAdd(int guard) {
		int high = (this.data[next()] & 255) << 8;
		// Only the low byte carries the + 128.
		return high + (this.data[next()] - 128 & 255);
	}

	public int readUnsignedShortAddLE(int guard) {
		int low = this.data[next()] - 128 & 255;
		return low + ((this.data[next()] & 255) << 8);
	}

	// ---- transformed ints ----

	/** Middle-endian: the bytes in the order 16-23, 24-31, 0-7, 8-15. */
	public int readIntME(int guard) {
		int b2 = this.data[next()] & 255;
		int b3 = this.data[next()] & 255;
		int b0 = this.data[next()] & 255;
		int b1 = this.data[next()] & 255;
		// For example, the bytes 01 02 03 04 read as 0x02010403.
		return b3 << 24 | b2 << 16 | b1 << 8 | b0;
	}
}
