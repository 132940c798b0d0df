/*
 * Converts loosely typed values into byte arrays and writes strings into a Buffer as Windows-1252
 * bytes passed through a shared static HuffmanCodec. toBytes accepts null, a byte array
 * (optionally copied) or a ByteArrayHolder. Both write methods map each char to one byte, reserve
 * buffer space, then let the codec write into the buffer's data and advance its offset, so a codec
 * must be stored through one of the setters first. The two readers delegate to
 * StateRecord.readBoundedString.
 */
package unnamed;

public class TextCodec {

	/**
	 * Read by both write methods. It stays null until one of the three setters runs, and since
	 * they all do the same store, the last call decides the codec.
	 */
	static HuffmanCodec codec;

	public static byte[] toBytes(Object val, boolean safe, byte pad) {
		try {
			// Null passes through as null. pad must be 0: any other value throws on the null,
			// byte[] and holder paths.
			if (null == val) {
				if (pad != 0) throw new IllegalStateException();
				return null;
			}
			else if (val instanceof byte[]) {
				if (pad != 0) throw new IllegalStateException();
				byte[] bs = (byte[]) ((byte[]) val);
				// With safe set, the caller gets a fresh copy, so later writes to either array
				// don't reach the other; otherwise the very same array is returned.
				if (safe) {
					if (pad != 0) throw new IllegalStateException();
					int len = bs.length;
					byte[] copy = new byte[len];
					System.arraycopy(bs, 0, copy, 0, len);
					return copy;
				}
				else {
					return bs;
				}
			}
			else if (val instanceof ByteArrayHolder) {
				if (pad != 0) throw new IllegalStateException();
				return ((ByteArrayHolder) val).getData((byte) -126);
			}
			else {
				// Any other type is rejected, and like every runtime failure in this method it
				// leaves wrapped by wrapException.
				throw new IllegalArgumentException();
			}
		}
		catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "nl.az(" + ')');
		}
	}

	public static void setCodec(HuffmanCodec huff) {
		codec = huff;
	}

	public static void setCodecDefault(HuffmanCodec huff) {
		codec = huff;
	}

	public static void setCodecFallback(HuffmanCodec huff) {
		codec = huff;
	}

	/**
	 * Both readers delegate to readBoundedString and differ only in the second argument they pass.
	 */
	public static String readString(Buffer buffer) {
		return StateRecord.readBoundedString(buffer, 32767, -63712727);
	}

	public static String readLatinString(Buffer buffer) {
		return StateRecord.readBoundedString(buffer, 1838610707, -931823367);
	}

	public static int writeCp1252(Buffer buffer, String text) {
		// start captures the same expression the return value compares against, taken before
		// anything is written.
		int start = 2108162897 * buffer.offset;
		int length = text.length();
		byte[] bytes = new byte[length];
		for (int index = 0; index < length; ++index) {
			char c = text.charAt(index);
			// Chars 1–127 and 160–255 pass straight through as their own byte value. Char 0 and
			// every other char go through the table below; for example, U+20AC gives -128 (0x80),
			// and U+4E2D matches nothing and gives 63.
			if ((c <= 0 || c >= '\u0080') && (c < '\u00a0' || c > '\u00ff')) {
				if ('\u20ac' == c) {
					bytes[index] = -128;
				}
				else if ('\u201a' == c) {
					bytes[index] = -126;
				}
				else if ('\u0192' == c) {
					bytes[index] = -125;
				}
				else if ('\u201e' == c) {
					bytes[index] = -124;
				}
				else if ('\u2026' == c) {
					bytes[index] = -123;
				}
				else if ('\u2020' == c) {
					bytes[index] = -122;
				}
				else if ('\u2021' == c) {
					bytes[index] = -121;
				}
				else if ('\u02c6' == c) {
					bytes[index] = -120;
				}
				else if ('\u2030' == c) {
					bytes[index] = -119;
				}
				else if ('\u0160' == c) {
					bytes[index] = -118;
				}
				else if ('\u2039' == c) {
					bytes[index] = -117;
				}
				else if ('\u0152' == c) {
					bytes[index] = -116;
				}
				else if ('\u017d' == c) {
					bytes[index] = -114;
				}
				else if ('\u2018' == c) {
					bytes[index] = -111;
				}
				else if ('\u2019' == c) {
					bytes[index] = -110;
				}
				else if ('\u201c' == c) {
					bytes[index] = -109;
				}
				else if ('\u201d' == c) {
					bytes[index] = -108;
				}
				else if ('\u2022' == c) {
					bytes[index] = -107;
				}
				else if ('\u2013' == c) {
					bytes[index] = -106;
				}
				else if ('\u2014' == c) {
					bytes[index] = -105;
				}
				else if ('\u02dc' == c) {
					bytes[index] = -104;
				}
				else if ('\u2122' == c) {
					bytes[index] = -103;
				}
				else if ('\u0161' == c) {
					bytes[index] = -102;
				}
				else if ('\u203a' == c) {
					bytes[index] = -101;
				}
				else if ('\u0153' == c) {
					bytes[index] = -100;
				}
				else if ('\u017e' == c) {
					bytes[index] = -98;
				}
				else if ('\u0178' == c) {
					bytes[index] = -97;
				}
				else {
					bytes[index] = 63;
				}
			}
			else {
				// The cast keeps the low 8 bits; for example, U+00E9 gives byte -23 (0xE9).
				bytes[index] = (byte) c;
			}
		}
		byte[] encoded = bytes;
		// Room for one byte per char is reserved before encodeChecked writes into buffer.data at
		// the current offset.
		buffer.ensureCapacity(encoded.length, 779846303);
		// codec must already be set, or this dereference throws NullPointerException, which this
		// method does not wrap.
		buffer.offset += 1542137265 * codec.encodeChecked(encoded, 0, encoded.length, buffer.data, 2108162897 * buffer.offset, -2135209044);
		// Returns the change in 2108162897 * buffer.offset across the encode, that is, how far
		// encodeChecked advanced it.
		return 2108162897 * buffer.offset - start;
	}

	// Maps characters to Windows-1252 bytes, '?' for unmappable ones
	public static int writeCp1252Ranges(Buffer buffer, String text) {
		// Same mapping, capacity and write steps as writeCp1252; only the last argument passed to
		// encodeChecked differs.
		int start = 2108162897 * buffer.offset;
		int length = text.length();
		byte[] bytes = new byte[length];
		for (int index = 0; index < length; ++index) {
			char c = text.charAt(index);
			if ((c <= 0 || c >= '\u0080') && (c < '\u00a0' || c > '\u00ff')) {
				if ('\u20ac' == c) {
					bytes[index] = -128;
				}
				else if ('\u201a' == c) {
					bytes[index] = -126;
				}
				else if ('\u0192' == c) {
					bytes[index] = -125;
				}
				else if ('\u201e' == c) {
					bytes[index] = -124;
				}
				else if ('\u2026' == c) {
					bytes[index] = -123;
				}
				else if ('\u2020' == c) {
					bytes[index] = -122;
				}
				else if ('\u2021' == c) {
					bytes[index] = -121;
				}
				else if ('\u02c6' == c) {
					bytes[index] = -120;
				}
				else if ('\u2030' == c) {
					bytes[index] = -119;
				}
				else if ('\u0160' == c) {
					bytes[index] = -118;
				}
				else if ('\u2039' == c) {
					bytes[index] = -117;
				}
				else if ('\u0152' == c) {
					bytes[index] = -116;
				}
				else if ('\u017d' == c) {
					bytes[index] = -114;
				}
				else if ('\u2018' == c) {
					bytes[index] = -111;
				}
				else if ('\u2019' == c) {
					bytes[index] = -110;
				}
				else if ('\u201c' == c) {
					bytes[index] = -109;
				}
				else if ('\u201d' == c) {
					bytes[index] = -108;
				}
				else if ('\u2022' == c) {
					bytes[index] = -107;
				}
				else if ('\u2013' == c) {
					bytes[index] = -106;
				}
				else if ('\u2014' == c) {
					bytes[index] = -105;
				}
				else if ('\u02dc' == c) {
					bytes[index] = -104;
				}
				else if ('\u2122' == c) {
					bytes[index] = -103;
				}
				else if ('\u0161' == c) {
					bytes[index] = -102;
				}
				else if ('\u203a' == c) {
					bytes[index] = -101;
				}
				else if ('\u0153' == c) {
					bytes[index] = -100;
				}
				else if ('\u017e' == c) {
					bytes[index] = -98;
				}
				else if ('\u0178' == c) {
					bytes[index] = -97;
				}
				else {
					bytes[index] = 63;
				}
			}
			else {
				bytes[index] = (byte) c;
			}
		}
		byte[] encoded = bytes;
		buffer.ensureCapacity(encoded.length, 779846303);
		buffer.offset += 1542137265 * codec.encodeChecked(encoded, 0, encoded.length, buffer.data, 2108162897 * buffer.offset, -1070440066);
		return 2108162897 * buffer.offset - start;
	}

	static final String AUTH_HEADER = "Authorization";

	static int codecVersion;

	/**
	 * Always throws, so no instance of this static-only class can be made.
	 */
	TextCodec() throws Throwable {
		throw new Error();
	}
}
