package unnamed;

import net.runelite.rs.api.RSBuffer;

/**
 * A byte array with a read/write offset. Values are big-endian unless a method says otherwise;
 * strings are cp1252 and end with a 0 byte. The trailing int, byte or short argument of the
 * methods is a guard and is not used.
 */
public class Buffer implements RSBuffer {
	/** CRC-32 table (polynomial 0xEDB88320). */
	static int[] crcTable = new int[256];

	static {
		// Reflected CRC-32 table with one entry per byte value, computed once when the class
		// loads.
		for (int i = 0; i < 256; ++i) {
			int crc = i;
			for (int bit = 0; bit < 8; ++bit) {
				if ((crc & 1) == 1) {
					crc = crc >>> 1 ^ 0xEDB88320;
				} else {
					crc >>>= 1;
				}
			}
			crcTable[i] = crc;
		}
	}

	public byte[] data;

	/** Read as {@code 2108162897 * offset}, written as {@code value * 1542137265}. */
	public int offset;

	public Buffer(int size) {
		this.data = new byte[size];
		this.offset = 0;
	}

	public Buffer(byte[] data) {
		this.data = data;
		this.offset = 0;
	}

	final int pos() {
		// The field never holds the plain position; read it only through pos() and move it only in
		// steps of 1542137265.
		return 2108162897 * this.offset;
	}

	/**
	 * Returns the position, then advances one byte; every single-byte read and write goes through
	 * here.
	 */
	final int next() {
		int pos = 2108162897 * this.offset;
		this.offset += 1542137265;
		return pos;
	}

	final void skipRaw(int count) {
		this.offset += count * 1542137265;
	}

	// ---- writes ----

	public void writeByte(int value, int guard) {
		this.data[next()] = (byte) value;
	}

	public void writeShort(int value, int guard) {
		this.data[next()] = (byte) (value >> 8);
		this.data[next()] = (byte) value;
	}

	public void writeMedium(int value, byte guard) {
		this.data[next()] = (byte) (value >> 16);
		this.data[next()] = (byte) (value >> 8);
		this.data[next()] = (byte) value;
	}

	public void writeInt(int value, int guard) {
		this.data[next()] = (byte) (value >> 24);
		this.data[next()] = (byte) (value >> 16);
		this.data[next()] = (byte) (value >> 8);
		this.data[next()] = (byte) value;
	}

	public void writeLong(long value) {
		writeInt((int) (value >> 32), 0);
		writeInt((int) value, 0);
	}

	/** cp1252 text followed by a 0 byte. */
	public void writeString(String text, int guard) {
		// Writes through a local position and stores it back once, so a string too long for the
		// array throws before the offset moves.
		int pos = pos();
		for (int i = 0; i < text.length(); ++i) {
			this.data[pos++] = Cp1252Codec.toCp1252(text.charAt(i));
		}
		this.data[pos++] = 0;
		this.offset = pos * 1542137265;
	}

	/** Puts length in the byte before the last length bytes written (a var-byte size field). */
	public void writeLength(int length, int guard) {
		// The size byte must be reserved before the body is written, and the body must be under
		// 256 bytes. Example: byte reserved at 10, 5 bytes written, pos 16: 16 - 5 - 1 = 10.
		this.data[pos() - length - 1] = (byte) length;
	}

	/** Puts length as an int in the four bytes before the last length bytes written. */
	public void writeSmart(int length, int guard) {
		// Same rule with a four-byte size field reserved before the body.
		int at = pos() - length - 4;
		this.data[at] = (byte) (length >> 24);
		this.data[at + 1] = (byte) (length >> 16);
		this.data[at + 2] = (byte) (length >> 8);
		this.data[at + 3] = (byte) length;
	}

	/** A byte below 128, otherwise a short with its top bit set (the smart form). */
	public void ensureCapacity(int value, int guard) {
		// Values must be 0 to 32767. Example: 200 is written as 0x80 0xC8.
		if (value >= 0 && value < 128) {
			writeByte(value, 0);
		} else {
			writeShort(value + 32768, 0);
		}
	}

	/** Seven bits a byte, most significant group first, the top bit set on all but the last. */
	public void writeVarInt(int value, byte guard) {
		// Example: 300 is written as 0x82 0x2C; negative values take five bytes.
		if ((value & -128) != 0) {
			if ((value & -16384) != 0) {
				if ((value & -2097152) != 0) {
					if ((value & -268435456) != 0) {
						writeByte(value >>> 28 | 128, 0);
					}
					writeByte(value >>> 21 | 128, 0);
				}
				writeByte(value >>> 14 | 128, 0);
			}
			writeByte(value >>> 7 | 128, 0);
		}
		writeByte(value & 127, 0);
	}

	// ---- bytes ----

	public int readUnsignedByte(int guard) {
		return this.data[next()] & 255;
	}

	public byte readByte(int guard) {
		return this.data[next()];
	}

	// ---- shorts ----

	public int readUnsignedShort(int guard) {
		int pos = pos();
		this.offset += 2 * 1542137265;
		return (this.data[pos] & 255) << 8 | this.data[pos + 1] & 255;
	}

	/** Unsigned short in the order low byte, high byte. */
	public int readUnsignedShortLE(int guard) {
		int pos = pos();
		this.offset += 2 * 1542137265;
		return (this.data[pos + 1] & 255) << 8 | this.data[pos] & 255;
	}

	public int readShort(int guard) {
		int value = readUnsignedShort(guard);
		// Example: 0xFFFE reads as -2.
		if (value > 32767) {
			value -= 65536;
		}
		return value;
	}

	// ---- 24 and 32 bits ----

	public int readMedium(int guard) {
		int pos = pos();
		this.offset += 3 * 1542137265;
		return (this.data[pos] & 255) << 16 | (this.data[pos + 1] & 255) << 8 | this.data[pos + 2] & 255;
	}

	public int readInt(int guard) {
		int pos = pos();
		this.offset += 4 * 1542137265;
		return (this.data[pos] & 255) << 24 | (this.data[pos + 1] & 255) << 16 | (this.data[pos + 2] & 255) << 8 | this.data[pos + 3] & 255;
	}

	public long readLong(int guard) {
		// Masking keeps a negative low half from subtracting from the high half.
		long high = readInt(guard) & 0xFFFFFFFFL;
		long low = readInt(guard) & 0xFFFFFFFFL;
		return (high << 32) + low;
	}

	public float readFloat(int guard) {
		return Float.intBitsToFloat(readInt(guard));
	}

	// ---- smarts ----

	/** One byte below 128, otherwise a short less 32768: 0 to 32767. */
	public int readSmart(int guard) {
		// Peeks without consuming, so the chosen read starts at the same byte. Example: 0x80 0x05
		// reads as 5.
		int peek = this.data[pos()] & 255;
		return peek < 128 ? readUnsignedByte(guard) : readUnsignedShort(guard) - 32768;
	}

	/** Signed smart: one byte less 64, or a short less 49152: -16384 to 16383. */
	public int readShortSmart(int guard) {
		int peek = this.data[pos()] & 255;
		// Example: 0x3F reads as -1 and 0xC0 0x00 reads as 0.
		return peek < 128 ? readUnsignedByte(guard) - 64 : readUnsignedShort(guard) - 49152;
	}

	/** An unsigned short when the top bit is clear, otherwise an int without its top bit. */
	public int readCompactInt(int guard) {
		// A negative byte means its top bit is set; that bit is masked off the int.
		return this.data[pos()] < 0 ? readInt(guard) & Integer.MAX_VALUE : readUnsignedShort(guard);
	}

	/** Smarts are summed while each one is 32767, the last one ending the value. */
	public int readSmartDelta(int guard) {
		int value = 0;
		int part;
		// Example: 32767 then 5 reads as 32772; a value of exactly 32767 needs 32767 followed by
		// 0.
		for (part = readSmart(guard); part == 32767; part = readSmart(guard)) {
			value += 32767;
		}
		return value + part;
	}

	/** Seven bits a byte, most significant group first, the top bit set on all but the last. */
	public int readVarInt(int guard) {
		byte b = this.data[next()];
		int value = 0;
		// A negative byte has its top bit set, so another byte follows; this reads the form
		// writeVarInt writes.
		for (; b < 0; b = this.data[next()]) {
			value = (value | b & 127) << 7;
		}
		return value | b;
	}

	// ---- strings and blocks ----

	/** cp1252 text up to a 0 byte, which is consumed. */
	public String readString(int guard) {
		int start = pos();
		int end = start;
		// Text with no 0 byte runs off the end of the array and throws.
		while (this.data[end] != 0) {
			++end;
		}
		// The offset moves past the terminator, which the decoded text leaves out.
		this.offset = (end + 1) * 1542137265;
		return SceneTileData.decodeCp1252(this.data, start, end - start, -2000000000);
	}

	public void readBytes(byte[] dest, int start, int length, int guard) {
		int pos = pos();
		// An out-of-range copy throws before the offset moves.
		System.arraycopy(this.data, pos, dest, start, length);
		this.offset = (pos + length) * 1542137265;
	}

	// ---- skips ----

	public void skip(int guard) {
		skipRaw(1);
	}

	public void skipShort(int guard) {
		skipRaw(2);
	}

	public void skipBytes(int guard) {
		skipRaw(4);
	}
}
