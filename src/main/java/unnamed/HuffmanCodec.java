/*
 * Builds a prefix code from a table of per-symbol bit lengths and uses it to pack bytes into a bit
 * stream and unpack them again. The same class also holds a static method that returns a fixed
 * array of Cache constants, and a large handler for clicks and keys on a screen with a world list
 * and username, password and code entry. The constructor gives each symbol with a nonzero length
 * the next free code of that length, in symbol order, and threads that code into an int-array
 * tree. The encoders then read only codes and codeLengths, and the decoders walk only tree.
 * Encoding writes codes most significant bit first from dst[dstPos] and counts a final partly
 * filled byte. Decoding must be told how many symbols to produce, because trailing pad bits are
 * not marked. handleLoginScreenClick reads and changes shared input and login state in several
 * static holders; it handles the world list or the music toggle first, then dispatches on the
 * screen state.
 */
package unnamed;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;

import net.runelite.rs.api.RSHuffman;

/**
 * codes and tree are built here. codeLengths is the caller's own array, kept by reference, so
 * later changes to that array change which symbols the encoders accept and how many bits they
 * write.
 */
public class HuffmanCodec implements RSHuffman {

	// Left-aligned Huffman code of each symbol.
	int[] codes;

	// Decoding tree: non-negative entries point to the child node, negative entries hold ~symbol.
	int[] tree;

	static final int BUFFER_SIZE = 128;

	// Code length in bits of each symbol; 0 means the symbol cannot be encoded.
	byte[] codeLengths;

	public static final int FLAG_SHIFT = 4;

	/**
	 * Sizes the next-code table so that lengths 1 to 32 index it directly. Index 0 is only ever
	 * read, as the level above length 1, and stays 0 for valid input.
	 */
	public static final int MAX_CODE_BITS = 33;

	/**
	 * Precondition: every entry of codeLengths is 0 to 32, because any other value indexes
	 * nextCodes out of range. Codes go to symbols in increasing symbol order, not sorted by
	 * length, so the same lengths in another order give each symbol a different code. Example with
	 * lengths {1, 2, 2}: symbol 0 gets 0, symbol 1 gets 10 and symbol 2 gets 11, each stored
	 * left-aligned, so codes[1] is 0x80000000 and codes[2] is 0xC0000000.
	 */
	public HuffmanCodec(byte[] codeLengths) {
		int length = codeLengths.length;
		this.codes = new int[length];
		this.codeLengths = codeLengths;
		// nextCodes[n] holds the next unused left-aligned code of length n. All entries start at
		// 0, so the first symbol of any length gets the all-zero code until a shorter code has
		// claimed that prefix.
		int[] nextCodes = new int[MAX_CODE_BITS];
		// Starts with eight slots and doubles on demand during insertion below. Slot 0 is the root
		// of every decode walk.
		this.tree = new int[8];
		// One past the highest slot used so far. A newly created 1-child is placed here, so every
		// 1-child sits after its parent and never overwrites a used slot.
		int nextNode = 0;
		for (int symbol = 0; symbol < length; symbol++) {
			byte bitLength = codeLengths[symbol];
			if (0 != bitLength) {
				// The lowest bit of a bitLength-bit code in left-aligned form: for length 1 it is
				// 0x80000000, and for length 32 it is 1.
				int bit = 1 << 32 - bitLength;
				int code = nextCodes[bitLength];
				this.codes[symbol] = code;
				int next;
				// A code whose last bit is 0 has a sibling with the same prefix and last bit 1,
				// and that sibling becomes the next code of this length.
				if ((code & bit) == 0) {
					next = code | bit;
					// Any shorter length whose next code equals this code now has that prefix
					// partly used, so it moves on. If its own last bit is 0 it moves to its
					// sibling and the walk continues upward; if that bit is 1 it falls back to the
					// next code one level up and the walk stops. In the {1, 2, 2} example, after
					// symbol 1 takes 10, nextCodes[1] also holds 0x80000000, the code 1; its bit
					// is set, so it becomes nextCodes[0], which is 0.
					for (int shorter = bitLength - 1; shorter >= 1; shorter--) {
						int shorterCode = nextCodes[shorter];
						if (code != shorterCode) {
							break;
						}
						int shorterBit = 1 << 32 - shorter;
						if (0 != (shorterCode & shorterBit)) {
							nextCodes[shorter] = nextCodes[shorter - 1];
							break;
						}
						nextCodes[shorter] = shorterCode | shorterBit;
					}
				} else {
					// A code ending in 1 uses up its parent's pair, so this length continues from
					// the next free code one level shorter. For symbol 2 in the example, 11 is
					// followed by nextCodes[1], which is 0 by then.
					next = nextCodes[bitLength - 1];
				}
				nextCodes[bitLength] = next;
				// Longer lengths still pointing at the code just taken would hand out codes that
				// have it as a prefix, so they move to next as well. This keeps every code
				// assigned so far prefix-free.
				for (int longer = 1 + bitLength; longer <= 32; longer++) {
					if (nextCodes[longer] == code) {
						nextCodes[longer] = next;
					}
				}
				// Inserts the code into the tree from the root. A 0 bit moves to the next slot,
				// and a 1 bit follows the child index stored in the slot. So an internal slot
				// holds the index of its 1-child, and its 0-child sits directly after it. In the
				// example this gives tree[0]=2, tree[1]=-1, tree[2]=4, tree[3]=-2, tree[4]=-3.
				int node = 0;
				for (int bitIndex = 0; bitIndex < bitLength; bitIndex++) {
					int mask = Integer.MIN_VALUE >>> bitIndex;
					if (0 != (code & mask)) {
						// Zero means no 1-child has been made yet, and the child is created at
						// nextNode on first use. By this point nextNode is at least 1, because the
						// first symbol inserted always has the all-zero code and only moves along
						// 0 bits.
						if (0 == this.tree[node]) {
							this.tree[node] = nextNode;
						}
						node = this.tree[node];
					} else {
						node++;
					}
					// Doubles the array before the slot is read or written. node only steps one
					// slot on, or jumps to an index no higher than nextNode, which is at most the
					// current length, so one doubling always makes room.
					if (node >= this.tree.length) {
						int[] grown = new int[2 * this.tree.length];
						for (int k = 0; k < this.tree.length; k++) {
							grown[k] = this.tree[k];
						}
						this.tree = grown;
					}
					int nextMask = mask >>> 1;
				}
				// A leaf stores the bitwise complement of the symbol, so symbol 0 becomes -1 and
				// every leaf is negative. This is how the decoders tell leaves from child indexes,
				// which are never negative.
				this.tree[node] = ~symbol;
				// Keeps nextNode past every slot touched, including leaves reached by 0 bits, so
				// later 1-children land in fresh slots.
				if (node >= nextNode) {
					nextNode = 1 + node;
				}
			}
		}
	}

	/**
	 * Packs srcLen bytes starting at src[srcPos] into dst starting at dst[dstPos], and returns the
	 * number of dst bytes touched. encodeRange and encode run exactly the same steps. srcLen 0
	 * writes nothing and returns 0. dst must have room for the returned count, or
	 * ArrayIndexOutOfBoundsException is thrown partway through. Bytes from dstPos on are
	 * overwritten, not merged with what dst held before.
	 */
	int encodeSegment(byte[] src, int srcPos, int srcLen, byte[] dst, int dstPos) {
		int pending = 0;
		// Write position in bits. It starts byte-aligned at dstPos, so the first symbol never
		// merges with older contents of dst.
		int bitPos = dstPos << 3;
		int srcEnd = srcLen + srcPos;
		for (; srcPos < srcEnd; srcPos++) {
			// Masking to 0..255 makes bytes above 127 index codes as 128 to 255 instead of going
			// negative, so codeLengths needs 256 entries to cover every byte.
			int symbol = src[srcPos] & 0xff;
			int code = this.codes[symbol];
			byte length = this.codeLengths[symbol];
			// The exception message is the symbol's decimal value, such as 200 for byte 0xC8.
			// Codes for the bytes before it have already been written to dst by then.
			if (0 == length) {
				throw new RuntimeException("" + symbol);
			}
			// Splits the bit position into the target byte and the bit offset inside it. An offset
			// of 0 means the code starts a fresh byte.
			int byteIndex = bitPos >> 3;
			int bitOffset = bitPos & 7;
			// keep the bits already written to a partially filled byte
			int carry = pending & -bitOffset >> 31;
			// Index of the last byte this code reaches. For 13 bits at offset 6, (13 + 6 - 1) >> 3
			// is 2, so three bytes are written.
			int lastByte = byteIndex + (length + bitOffset - 1 >> 3);
			// Shifting the left-aligned code right by offset + 24 drops its top 8 - offset bits
			// into the low byte, just after the bits already used. With offset 3, code >>> 27 puts
			// the top 5 code bits in bits 4..0.
			bitOffset += 24;
			// pending keeps the whole int just written so the next code can OR into the same byte.
			// The cast to byte keeps only its low 8 bits.
			dst[byteIndex] = (byte) (pending = carry | code >>> bitOffset);
			if (byteIndex < lastByte) {
				byteIndex++;
				// Each further byte takes the next 8 code bits, which sit 8 positions further
				// down.
				bitOffset -= 8;
				dst[byteIndex] = (byte) (pending = code >>> bitOffset);
				if (byteIndex < lastByte) {
					byteIndex++;
					bitOffset -= 8;
					dst[byteIndex] = (byte) (pending = code >>> bitOffset);
					if (byteIndex < lastByte) {
						byteIndex++;
						bitOffset -= 8;
						dst[byteIndex] = (byte) (pending = code >>> bitOffset);
						// A fifth byte is reached only when length plus offset is at least 33, for
						// example 32 bits at offset 3. The shift count is then negative, so the
						// last code bits are shifted left into the top of the byte: with offset 3
						// that is code << 5.
						if (byteIndex < lastByte) {
							byteIndex++;
							bitOffset -= 8;
							dst[byteIndex] = (byte) (pending = code << -bitOffset);
						}
					}
				}
			}
			// Bits after the code inside its last byte stay zero, ready for the next code to be
			// ORed in.
			bitPos += length;
		}
		// Rounds up to whole bytes, so 13 bits written from dstPos 0 give (13 + 7) >> 3 = 2.
		return (bitPos + 7 >> 3) - dstPos;
	}

	/**
	 * Performs the same steps as encodeSegment, with the same bit layout, return value and
	 * exception for a symbol of length 0.
	 */
	int encodeRange(byte[] src, int srcPos, int srcLen, byte[] dst, int dstPos) {
		int pending = 0;
		int bitPos = dstPos << 3;
		int srcEnd = srcLen + srcPos;
		for (; srcPos < srcEnd; srcPos++) {
			int symbol = src[srcPos] & 0xff;
			int code = this.codes[symbol];
			byte length = this.codeLengths[symbol];
			if (0 == length) {
				throw new RuntimeException("" + symbol);
			}
			int byteIndex = bitPos >> 3;
			int bitOffset = bitPos & 7;
			int carry = pending & -bitOffset >> 31;
			int lastByte = byteIndex + (length + bitOffset - 1 >> 3);
			bitOffset += 24;
			dst[byteIndex] = (byte) (pending = carry | code >>> bitOffset);
			if (byteIndex < lastByte) {
				byteIndex++;
				bitOffset -= 8;
				dst[byteIndex] = (byte) (pending = code >>> bitOffset);
				if (byteIndex < lastByte) {
					byteIndex++;
					bitOffset -= 8;
					dst[byteIndex] = (byte) (pending = code >>> bitOffset);
					if (byteIndex < lastByte) {
						byteIndex++;
						bitOffset -= 8;
						dst[byteIndex] = (byte) (pending = code >>> bitOffset);
						if (byteIndex < lastByte) {
							byteIndex++;
							bitOffset -= 8;
							dst[byteIndex] = (byte) (pending = code << -bitOffset);
						}
					}
				}
			}
			bitPos += length;
		}
		return (bitPos + 7 >> 3) - dstPos;
	}

	/**
	 * Performs the same steps as encodeSegment. Example with the {1, 2, 2} codes: encoding bytes
	 * 1, 2, 0 writes 10, 11 and 0 into dst[dstPos], which gives 0xB0 (1011 0000) with 5 bits used,
	 * and returns 1.
	 */
	int encode(byte[] src, int srcPos, int srcLen, byte[] dst, int dstPos) {
		int pending = 0;
		int bitPos = dstPos << 3;
		int srcEnd = srcLen + srcPos;
		for (; srcPos < srcEnd; srcPos++) {
			int symbol = src[srcPos] & 0xff;
			int code = this.codes[symbol];
			byte length = this.codeLengths[symbol];
			if (0 == length) {
				throw new RuntimeException("" + symbol);
			}
			int byteIndex = bitPos >> 3;
			int bitOffset = bitPos & 7;
			int carry = pending & -bitOffset >> 31;
			int lastByte = byteIndex + (length + bitOffset - 1 >> 3);
			bitOffset += 24;
			dst[byteIndex] = (byte) (pending = carry | code >>> bitOffset);
			if (byteIndex < lastByte) {
				byteIndex++;
				bitOffset -= 8;
				dst[byteIndex] = (byte) (pending = code >>> bitOffset);
				if (byteIndex < lastByte) {
					byteIndex++;
					bitOffset -= 8;
					dst[byteIndex] = (byte) (pending = code >>> bitOffset);
					if (byteIndex < lastByte) {
						byteIndex++;
						bitOffset -= 8;
						dst[byteIndex] = (byte) (pending = code >>> bitOffset);
						if (byteIndex < lastByte) {
							byteIndex++;
							bitOffset -= 8;
							dst[byteIndex] = (byte) (pending = code << -bitOffset);
						}
					}
				}
			}
			bitPos += length;
		}
		return (bitPos + 7 >> 3) - dstPos;
	}

	/**
	 * Packs bytes the same way as encode. Any RuntimeException, including the error for an
	 * unencodable symbol, is rethrown through Cp1252Codec.wrapException with a fixed method label.
	 * Callers must pass erasers below -927795799. Otherwise an unencodable symbol raises
	 * IllegalStateException, and so does any code whose last byte is the second, third or fourth
	 * byte it touches; the catch then wraps that exception too.
	 */
	int encodeChecked(byte[] src, int srcPos, int srcLen, byte[] dst, int dstPos, int erasers) {
		try {
			int pending = 0;
			int bitPos = dstPos << 3;
			int srcEnd = srcLen + srcPos;
			for (; srcPos < srcEnd; srcPos++) {
				int symbol = src[srcPos] & 0xff;
				int code = this.codes[symbol];
				byte length = this.codeLengths[symbol];
				if (0 == length) {
					if (erasers >= -927795799) {
						throw new IllegalStateException();
					}
					throw new RuntimeException("" + symbol);
				}
				int byteIndex = bitPos >> 3;
				int bitOffset = bitPos & 7;
				int carry = pending & -bitOffset >> 31;
				int lastByte = byteIndex + (length + bitOffset - 1 >> 3);
				bitOffset += 24;
				dst[byteIndex] = (byte) (pending = carry | code >>> bitOffset);
				if (byteIndex < lastByte) {
					byteIndex++;
					bitOffset -= 8;
					dst[byteIndex] = (byte) (pending = code >>> bitOffset);
					if (byteIndex >= lastByte) {
						if (erasers >= -927795799) {
							throw new IllegalStateException();
						}
					} else {
						byteIndex++;
						bitOffset -= 8;
						dst[byteIndex] = (byte) (pending = code >>> bitOffset);
						if (byteIndex >= lastByte) {
							if (erasers >= -927795799) {
								throw new IllegalStateException();
							}
						} else {
							byteIndex++;
							bitOffset -= 8;
							dst[byteIndex] = (byte) (pending = code >>> bitOffset);
							if (byteIndex >= lastByte) {
								if (erasers >= -927795799) {
									throw new IllegalStateException();
								}
							} else {
								byteIndex++;
								bitOffset -= 8;
								dst[byteIndex] = (byte) (pending = code << -bitOffset);
							}
						}
					}
				}
				bitPos += length;
			}
			return (bitPos + 7 >> 3) - dstPos;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "nk.az(" + ')');
		}
	}

	/**
	 * Walks the tree the same way as decode and wraps exceptions the same way as encodeChecked.
	 * erasers must equal -1825869816: with any other value, most tree steps and leaf outputs throw
	 * IllegalStateException before writing.
	 */
	int decodeChecked(byte[] src, int srcPos, byte[] dst, int dstPos, int count, int erasers) {
		try {
			if (count == 0) {
				return 0;
			}
			// Tree slot reached so far in the current code; 0 is the root.
			int node = 0;
			int dstEnd = count + dstPos;
			int srcIndex = srcPos;
			// walk the tree one bit at a time, most significant bit first
			while (true) {
				// Each pass of the loop consumes the eight bits of one src byte, bit 7 first, as
				// in decode.
				byte packed = src[srcIndex];
				if (packed < 0) {
					node = this.tree[node];
				} else {
					node++;
				}
				int bit7Leaf;
				if ((bit7Leaf = this.tree[node]) < 0) {
					if (erasers != -1825869816) {
						throw new IllegalStateException();
					}
					dst[dstPos++] = (byte) ~bit7Leaf;
					if (dstPos >= dstEnd) {
						if (erasers != -1825869816) {
							throw new IllegalStateException();
						}
						break;
					}
					node = 0;
				}
				if ((packed & 0x40) != 0) {
					if (erasers != -1825869816) {
						throw new IllegalStateException();
					}
					node = this.tree[node];
				} else {
					node++;
				}
				int bit6Leaf;
				if ((bit6Leaf = this.tree[node]) < 0) {
					if (erasers != -1825869816) {
						throw new IllegalStateException();
					}
					dst[dstPos++] = (byte) ~bit6Leaf;
					if (dstPos >= dstEnd) {
						break;
					}
					node = 0;
				}
				if (0 != (packed & 0x20)) {
					if (erasers != -1825869816) {
						throw new IllegalStateException();
					}
					node = this.tree[node];
				} else {
					node++;
				}
				int bit5Leaf;
				if ((bit5Leaf = this.tree[node]) < 0) {
					dst[dstPos++] = (byte) ~bit5Leaf;
					if (dstPos >= dstEnd) {
						break;
					}
					node = 0;
				}
				if ((packed & 0x10) != 0) {
					if (erasers != -1825869816) {
						throw new IllegalStateException();
					}
					node = this.tree[node];
				} else {
					node++;
				}
				int bit4Leaf;
				if ((bit4Leaf = this.tree[node]) < 0) {
					if (erasers != -1825869816) {
						throw new IllegalStateException();
					}
					dst[dstPos++] = (byte) ~bit4Leaf;
					if (dstPos >= dstEnd) {
						if (erasers != -1825869816) {
							throw new IllegalStateException();
						}
						break;
					}
					node = 0;
				}
				if (0 != (packed & 8)) {
					if (erasers != -1825869816) {
						throw new IllegalStateException();
					}
					node = this.tree[node];
				} else {
					node++;
				}
				int bit3Leaf;
				if ((bit3Leaf = this.tree[node]) < 0) {
					if (erasers != -1825869816) {
						throw new IllegalStateException();
					}
					dst[dstPos++] = (byte) ~bit3Leaf;
					if (dstPos >= dstEnd) {
						if (erasers != -1825869816) {
							throw new IllegalStateException();
						}
						break;
					}
					node = 0;
				}
				if ((packed & 4) != 0) {
					if (erasers != -1825869816) {
						throw new IllegalStateException();
					}
					node = this.tree[node];
				} else {
					node++;
				}
				int bit2Leaf;
				if ((bit2Leaf = this.tree[node]) < 0) {
					dst[dstPos++] = (byte) ~bit2Leaf;
					if (dstPos >= dstEnd) {
						break;
					}
					node = 0;
				}
				if ((packed & 2) != 0) {
					if (erasers != -1825869816) {
						throw new IllegalStateException();
					}
					node = this.tree[node];
				} else {
					node++;
				}
				int bit1Leaf;
				if ((bit1Leaf = this.tree[node]) < 0) {
					if (erasers != -1825869816) {
						throw new IllegalStateException();
					}
					dst[dstPos++] = (byte) ~bit1Leaf;
					if (dstPos >= dstEnd) {
						break;
					}
					node = 0;
				}
				if ((packed & 1) != 0) {
					if (erasers != -1825869816) {
						throw new IllegalStateException();
					}
					node = this.tree[node];
				} else {
					node++;
				}
				int bit0Leaf;
				if ((bit0Leaf = this.tree[node]) < 0) {
					if (erasers != -1825869816) {
						throw new IllegalStateException();
					}
					dst[dstPos++] = (byte) ~bit0Leaf;
					if (dstPos >= dstEnd) {
						if (erasers != -1825869816) {
							throw new IllegalStateException();
						}
						break;
					}
					node = 0;
				}
				srcIndex++;
			}
			// Counts the byte that held the last code bit, as decode does.
			return srcIndex + 1 - srcPos;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "nk.ah(" + ')');
		}
	}

	/**
	 * Reads bits from src[srcPos], most significant first, and walks the tree built by the
	 * constructor. Each time it reaches a leaf it writes one symbol to dst and starts again at the
	 * root. It stops as soon as count symbols are out, even mid-byte, so pad bits after the last
	 * code are never read. It returns the number of src bytes touched, counting a partly used last
	 * byte. count 0 returns 0 without reading src. If src ends before count symbols,
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	int decode(byte[] src, int srcPos, byte[] dst, int dstPos, int count) {
		if (count == 0) {
			return 0;
		}
		// Each bit moves node to its 0-child, node + 1, or to its 1-child, tree[node].
		int node = 0;
		int dstEnd = count + dstPos;
		int srcIndex = srcPos;
		while (true) {
			// The loop body is unrolled over the eight bits of this byte, from bit 7 down to bit
			// 0.
			byte packed = src[srcIndex];
			// A negative byte has bit 7 set, so this sign test is the check for a leading 1.
			if (packed < 0) {
				// A 1 follows the slot's stored child index, and a 0 moves to the adjacent slot,
				// matching the layout the constructor built.
				node = this.tree[node];
			} else {
				node++;
			}
			int bit7Leaf;
			// A negative slot is a leaf holding ~symbol, so -3 gives symbol 2.
			if ((bit7Leaf = this.tree[node]) < 0) {
				dst[dstPos++] = (byte) ~bit7Leaf;
				// This check runs after every symbol, so decoding can stop in the middle of a
				// byte.
				if (dstPos >= dstEnd) {
					break;
				}
				// The next code starts again from the root.
				node = 0;
			}
			if ((packed & 0x40) != 0) {
				node = this.tree[node];
			} else {
				node++;
			}
			int bit6Leaf;
			if ((bit6Leaf = this.tree[node]) < 0) {
				dst[dstPos++] = (byte) ~bit6Leaf;
				if (dstPos >= dstEnd) {
					break;
				}
				node = 0;
			}
			if (0 != (packed & 0x20)) {
				node = this.tree[node];
			} else {
				node++;
			}
			int bit5Leaf;
			if ((bit5Leaf = this.tree[node]) < 0) {
				dst[dstPos++] = (byte) ~bit5Leaf;
				if (dstPos >= dstEnd) {
					break;
				}
				node = 0;
			}
			if ((packed & 0x10) != 0) {
				node = this.tree[node];
			} else {
				node++;
			}
			int bit4Leaf;
			if ((bit4Leaf = this.tree[node]) < 0) {
				dst[dstPos++] = (byte) ~bit4Leaf;
				if (dstPos >= dstEnd) {
					break;
				}
				node = 0;
			}
			if (0 != (packed & 8)) {
				node = this.tree[node];
			} else {
				node++;
			}
			int bit3Leaf;
			if ((bit3Leaf = this.tree[node]) < 0) {
				dst[dstPos++] = (byte) ~bit3Leaf;
				if (dstPos >= dstEnd) {
					break;
				}
				node = 0;
			}
			if ((packed & 4) != 0) {
				node = this.tree[node];
			} else {
				node++;
			}
			int bit2Leaf;
			if ((bit2Leaf = this.tree[node]) < 0) {
				dst[dstPos++] = (byte) ~bit2Leaf;
				if (dstPos >= dstEnd) {
					break;
				}
				node = 0;
			}
			if ((packed & 2) != 0) {
				node = this.tree[node];
			} else {
				node++;
			}
			int bit1Leaf;
			if ((bit1Leaf = this.tree[node]) < 0) {
				dst[dstPos++] = (byte) ~bit1Leaf;
				if (dstPos >= dstEnd) {
					break;
				}
				node = 0;
			}
			if ((packed & 1) != 0) {
				node = this.tree[node];
			} else {
				node++;
			}
			int bit0Leaf;
			if ((bit0Leaf = this.tree[node]) < 0) {
				dst[dstPos++] = (byte) ~bit0Leaf;
				if (dstPos >= dstEnd) {
					break;
				}
				node = 0;
			}
			// srcIndex advances only after all eight bits are used. A break therefore leaves it on
			// the byte that holds the last code bit, which is why the result adds 1.
			srcIndex++;
		}
		// Example with the {1, 2, 2} tree: byte 0xB0 with count 3 yields 1 at bit 6, 2 at bit 4
		// and 0 at bit 3, then returns 1.
		return srcIndex + 1 - srcPos;
	}

	/**
	 * Returns a newly allocated array of 17 Cache constants in this fixed order on every call, so
	 * a caller may reorder or overwrite it without affecting other callers.
	 */
	public static Cache[] getPlayerTypes(int erasers) {
		try {
			return new Cache[] {
					Cache.TYPE_15,
					Cache.TYPE_14,
					Cache.TYPE_10,
					Cache.TYPE_3,
					Cache.TYPE_2,
					Cache.TYPE_4,
					Cache.TYPE_11,
					Cache.TYPE_8,
					Cache.TYPE_9,
					Cache.TYPE_16,
					Cache.TYPE_5,
					Cache.TYPE_0,
					Cache.TYPE_12,
					Cache.TYPE_7,
					Cache.TYPE_13,
					Cache.TYPE_6,
					Cache.TYPE_1
			};
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "nk.at(" + ')');
		}
	}

	/**
	 * Handles one pass of clicks and keys on this screen, mainly by changing static state in
	 * ChatState, ClientPreferences, ByteStreamWriter and other holders rather than by returning a
	 * result. erasers must not equal -1931970857; that value makes most branches return early or
	 * throw IllegalStateException. Mouse data comes from InputHandler and keys from
	 * client.keyHandler.
	 */
	static void handleLoginScreenClick(client boxRenderer, BitmapFont fontBold12, BitmapFont fontPlain12, int erasers) {
		// Runs before the try, so exceptions from this call reach the caller unwrapped, while
		// anything thrown later goes through the catch at the end.
		client.loginScreenClick(boxRenderer, fontBold12, fontPlain12);
		try {
			// While the world list is open, only the list is handled, and the method returns
			// before the music toggle, the timers and the screen states.
			if (ChatState.worldSelectionOpen) {
				if (erasers == -1931970857) {
					throw new IllegalStateException();
				}
				KeyHandler keys = client.keyHandler;
				// Queued keys are consumed first. Mouse handling runs only once pollKey reports no
				// key left. Key code 13 leaves the loop at once, which skips the click handling
				// and any keys after it for this call.
				while (true) {
					if (!keys.pollKey(1399664256)) {
						// Accepts button 1, or button 4 when middleMouseCamera is off. Any other
						// button, or button 4 with middleMouseCamera on, returns without touching
						// the list.
						if (1 != InputHandler.lastButton * 587975755) {
							if (PlayerState.middleMouseCamera) {
								return;
							}
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (587975755 * InputHandler.lastButton != 4) {
								return;
							}
						}
						// column sort arrows in the world list header
						int firstColumnX = ChatState.panelX * -1629550627 + 280;
						if (-490779059 * InputHandler.lastPressedX >= firstColumnX && -490779059 * InputHandler.lastPressedX <= firstColumnX + 14) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (859258345 * InputHandler.lastPressedY >= 4) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								if (859258345 * InputHandler.lastPressedY <= 18) {
									TileLocation.sortWorlds(0, 0, (byte) 28);
									return;
								}
							}
						}
						if (InputHandler.lastPressedX * -490779059 >= 15 + firstColumnX && InputHandler.lastPressedX * -490779059 <= 80 + firstColumnX && InputHandler.lastPressedY * 859258345 >= 4) {
							if (erasers == -1931970857) {
								return;
							}
							if (859258345 * InputHandler.lastPressedY <= 18) {
								if (erasers == -1931970857) {
									return;
								}
								TileLocation.sortWorlds(0, 1, (byte) 115);
								return;
							}
						}
						int secondColumnX = 390 + -1629550627 * ChatState.panelX;
						if (-490779059 * InputHandler.lastPressedX >= secondColumnX) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (InputHandler.lastPressedX * -490779059 <= secondColumnX + 14) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								if (InputHandler.lastPressedY * 859258345 >= 4) {
									if (erasers == -1931970857) {
										throw new IllegalStateException();
									}
									if (InputHandler.lastPressedY * 859258345 <= 18) {
										TileLocation.sortWorlds(1, 0, (byte) 127);
										return;
									}
								}
							}
						}
						if (InputHandler.lastPressedX * -490779059 >= secondColumnX + 15 && -490779059 * InputHandler.lastPressedX <= secondColumnX + 80) {
							if (erasers == -1931970857) {
								return;
							}
							if (InputHandler.lastPressedY * 859258345 >= 4) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								if (InputHandler.lastPressedY * 859258345 <= 18) {
									if (erasers == -1931970857) {
										throw new IllegalStateException();
									}
									TileLocation.sortWorlds(1, 1, (byte) 88);
									return;
								}
							}
						}
						int thirdColumnX = -1629550627 * ChatState.panelX + 500;
						if (InputHandler.lastPressedX * -490779059 >= thirdColumnX) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (InputHandler.lastPressedX * -490779059 <= thirdColumnX + 14 && InputHandler.lastPressedY * 859258345 >= 4) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								if (859258345 * InputHandler.lastPressedY <= 18) {
									if (erasers == -1931970857) {
										throw new IllegalStateException();
									}
									TileLocation.sortWorlds(2, 0, (byte) 12);
									return;
								}
							}
						}
						if (-490779059 * InputHandler.lastPressedX >= thirdColumnX + 15 && InputHandler.lastPressedX * -490779059 <= thirdColumnX + 80 && 859258345 * InputHandler.lastPressedY >= 4) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (859258345 * InputHandler.lastPressedY <= 18) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								TileLocation.sortWorlds(2, 1, (byte) 116);
								return;
							}
						}
						int fourthColumnX = -1629550627 * ChatState.panelX + 610;
						if (InputHandler.lastPressedX * -490779059 >= fourthColumnX) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (InputHandler.lastPressedX * -490779059 <= 14 + fourthColumnX && InputHandler.lastPressedY * 859258345 >= 4) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								if (859258345 * InputHandler.lastPressedY <= 18) {
									if (erasers == -1931970857) {
										return;
									}
									TileLocation.sortWorlds(3, 0, (byte) 72);
									return;
								}
							}
						}
						if (-490779059 * InputHandler.lastPressedX >= 15 + fourthColumnX) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (-490779059 * InputHandler.lastPressedX <= fourthColumnX + 80) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								if (859258345 * InputHandler.lastPressedY >= 4) {
									if (erasers == -1931970857) {
										throw new IllegalStateException();
									}
									if (859258345 * InputHandler.lastPressedY <= 18) {
										if (erasers == -1931970857) {
											throw new IllegalStateException();
										}
										TileLocation.sortWorlds(3, 1, (byte) 48);
										return;
									}
								}
							}
						}
						// A 50-pixel target starting at panelX + 708, for y 4 to 20, calls
						// resetWorldSelection without choosing a world.
						if (InputHandler.lastPressedX * -490779059 >= ChatState.panelX * -1629550627 + 708 && 859258345 * InputHandler.lastPressedY >= 4) {
							if (erasers == -1931970857) {
								return;
							}
							if (-490779059 * InputHandler.lastPressedX <= 50 + (ChatState.panelX * -1629550627 + 708) && 859258345 * InputHandler.lastPressedY <= 20) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								VarpTable.resetWorldSelection(1761060607);
								return;
							}
						}
						// A hoverIndex of -1 means no row is under the pointer. Otherwise the
						// click chooses the entry of WorldEntry.worlds at that index.
						if (-1 != ChatState.hoverIndex * -425448161) {
							WorldEntry world = WorldEntry.worlds[ChatState.hoverIndex * -425448161];
							// Reads whether the current world properties carry FLAG_65536 before
							// the change, so it can be compared with the chosen world below.
							boolean hadFlag = (client.worldProperties * -260383041 & BitFlag.FLAG_65536.getId(-1070046553)) != 0;
							boolean temporary = world.isTemporary(-2027521092);
							// loggingEnabled follows the chosen world's temporary flag, and a
							// temporary world's activity text is replaced with a fixed label
							// before applyWorldChange is called.
							ScriptFrame.loggingEnabled = temporary;
							String name;
							if (temporary) {
								if (erasers == -1931970857) {
									return;
								}
								name = "beta";
							} else {
								name = world.activity;
							}
							world.activity = name;
							ResourceLoader.applyWorldChange(world, (byte) -90);
							VarpTable.resetWorldSelection(1586780107);
							// resetState runs only when the old flag and the new world's temporary
							// flag disagree, for example when moving from a world with FLAG_65536
							// set to one that is not temporary.
							if (hadFlag != temporary) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								GameUtils.resetState(-927795799);
							}
						} else {
							// page arrows on the left and right edges of the world list
							if (660618563 * ChatState.scrollOffset > 0) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								if (null != RowComparator.sortKeys) {
									if (erasers == -1931970857) {
										throw new IllegalStateException();
									}
									if (-490779059 * InputHandler.lastPressedX >= 0) {
										if (erasers == -1931970857) {
											throw new IllegalStateException();
										}
										if (-490779059 * InputHandler.lastPressedX <= RowComparator.sortKeys.width
												&& 859258345 * InputHandler.lastPressedY >= TileOrientation.lastTileIndex * 876070529 / 2 - 50) {
											if (erasers == -1931970857) {
												throw new IllegalStateException();
											}
											if (InputHandler.lastPressedY * 859258345 <= TileOrientation.lastTileIndex * 876070529 / 2 + 50) {
												if (erasers == -1931970857) {
													return;
												}
												ChatState.scrollOffset -= 1537161067;
											}
										}
									}
								}
							}
							// Paging forward mirrors this at the right edge: x from sharedCounter
							// minus typeCache.width minus 5 up to sharedCounter, and only while
							// scrollOffset is below maxScroll.
							if (ChatState.scrollOffset * 660618563 < 440579911 * ChatState.maxScroll) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								if (null != DirectByteArray.typeCache) {
									if (erasers == -1931970857) {
										throw new IllegalStateException();
									}
									if (InputHandler.lastPressedX * -490779059 >= 1478693243 * CounterPacket.sharedCounter - DirectByteArray.typeCache.width - 5) {
										if (erasers == -1931970857) {
											throw new IllegalStateException();
										}
										if (-490779059 * InputHandler.lastPressedX <= 1478693243 * CounterPacket.sharedCounter) {
											if (erasers == -1931970857) {
												throw new IllegalStateException();
											}
											if (859258345 * InputHandler.lastPressedY >= TileOrientation.lastTileIndex * 876070529 / 2 - 50) {
												if (erasers == -1931970857) {
													return;
												}
												if (InputHandler.lastPressedY * 859258345 <= 50 + 876070529 * TileOrientation.lastTileIndex / 2) {
													if (erasers == -1931970857) {
														throw new IllegalStateException();
													}
													ChatState.scrollOffset += 1537161067;
												}
											}
										}
									}
								}
							}
						}
						// After a click, handled or not, the call ends; nothing else on the screen
						// is processed while the list is open.
						return;
					}
					if (erasers == -1931970857) {
						return;
					}
					// Key code 13 leaves the loop and reaches the resetWorldSelection call below.
					if (keys.keyCode * 1730330137 == 13) {
						break;
					}
					// Key codes 96 and 97 page the list back and forward under the same null and
					// range checks as the edge clicks, and then the loop polls the next key.
					if (96 == keys.keyCode * 1730330137) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (660618563 * ChatState.scrollOffset > 0 && RowComparator.sortKeys != null) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							ChatState.scrollOffset -= 1537161067;
						}
						continue;
					}
					if (97 == 1730330137 * keys.keyCode && 660618563 * ChatState.scrollOffset < 440579911 * ChatState.maxScroll) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (null != DirectByteArray.typeCache) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							ChatState.scrollOffset += 1537161067;
						}
					}
				}
				if (erasers == -1931970857) {
					return;
				}
				VarpTable.resetWorldSelection(2018770684);
				return;
			}
			// music toggle in the bottom right corner
			musicToggle: {
				// Uses the same button filter as the world list. A button that does not pass only
				// skips this block; the rest of the method still runs.
				if (1 != InputHandler.lastButton * 587975755) {
					if (erasers == -1931970857) {
						return;
					}
					if (PlayerState.middleMouseCamera) {
						break musicToggle;
					}
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (587975755 * InputHandler.lastButton != 4) {
						break musicToggle;
					}
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
				}
				// The target is the bottom-right corner: x at least 715 past panelX (765 - 50) and
				// y at least 453.
				if (InputHandler.lastPressedX * -490779059 >= 765 + -1629550627 * ChatState.panelX - 50) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (InputHandler.lastPressedY * 859258345 >= 453) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						ClientPreferences preferences = ClientPreferences.current;
						boolean newValue;
						// newValue is the opposite of the current muted state, so each hit flips
						// the preference.
						if (!ClientPreferences.current.isMuted(-396566311)) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							newValue = true;
						} else {
							newValue = false;
						}
						preferences.setMuted(newValue, (byte) 104);
						// After unmuting, a single WidgetEntity built from sharedFrame is passed
						// to buildRenderList; after muting, beginDragAt(0, 0) runs instead.
						// cacheResource(73) follows in both cases.
						if (!ClientPreferences.current.isMuted(806640881)) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							ArrayList tracks = new ArrayList<>();
							tracks.add(new WidgetEntity(RankComparator.sharedFrame, "scape main", "", 255, false));
							Renderable.buildRenderList(tracks, 0, 0, 0, 100, false, -1122381163);
						} else {
							WidgetManager.beginDragAt(0, 0);
						}
						ColorUtil.cacheResource(73);
					}
				}
			}
			// Game state 5 stops here, after the music toggle but before the timers and screen
			// handling.
			if (5 == client.gameState * 466501763) {
				return;
			}
			// -1 marks titleFadeTime as unset. The first call that sees it unset sets it to 1000
			// clock units past monotonicNow.
			if (-1L == ChatState.titleFadeTime * -4310875596448659801L) {
				if (erasers == -1931970857) {
					return;
				}
				ChatState.titleFadeTime = (Clock2.monotonicNow() + 1000L) * 7775820114747867415L;
			}
			// Read once so that loadCompleteTime below uses the same instant for this call.
			long now = Clock2.monotonicNow();
			int loaded;
			loadingCheck: {
				// loaded is 1 when there is no task list, when loadingTaskIndex is already past
				// its end, or when every task from that index reports isAllLoaded. It becomes 0 at
				// the first task still loading, and the index is not moved past that task, so the
				// next call checks it again.
				if (client.loadingTasks != null) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (client.loadingTaskIndex * 305828621 < client.loadingTasks.size()) {
						while (client.loadingTaskIndex * 305828621 < client.loadingTasks.size()) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (!((ArchiveLoadChecker) client.loadingTasks.get(305828621 * client.loadingTaskIndex)).isAllLoaded((byte) 27)) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								loaded = 0;
								break loadingCheck;
							}
							client.loadingTaskIndex -= 1395231803;
						}
						loaded = 1;
					} else {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						loaded = 1;
					}
				} else {
					loaded = 1;
				}
			}
			// The first call that finds everything loaded records loadCompleteTime. If that time
			// is later than titleFadeTime, titleFadeTime is moved out to it, so titleFadeTime ends
			// up no earlier than loadCompleteTime.
			if (loaded != 0) {
				if (erasers == -1931970857) {
					throw new IllegalStateException();
				}
				if (-1L == -1733690883729819501L * ChatState.loadCompleteTime) {
					ChatState.loadCompleteTime = 1919611870980629915L * now;
					if (ChatState.loadCompleteTime * -1733690883729819501L > -4310875596448659801L * ChatState.titleFadeTime) {
						ChatState.titleFadeTime = -8673459882579253195L * ChatState.loadCompleteTime;
					}
				}
			}
			// Only game states 10 and 11 go on to the buttons and screen states.
			if (466501763 * client.gameState != 10) {
				if (erasers == -1931970857) {
					throw new IllegalStateException();
				}
				if (client.gameState * 466501763 != 11) {
					return;
				}
			}
			// With the ENGLISH char set, a 100 by 35 button at panelX + 5, y 463, under the same
			// button filter, calls CurveEvaluator.resetWorldSelection and returns.
			if (CharSet.mode == CharSet.ENGLISH) {
				if (erasers == -1931970857) {
					throw new IllegalStateException();
				}
				launcherButton: {
					if (1 != 587975755 * InputHandler.lastButton) {
						if (erasers == -1931970857) {
							return;
						}
						if (PlayerState.middleMouseCamera) {
							break launcherButton;
						}
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (4 != InputHandler.lastButton * 587975755) {
							break launcherButton;
						}
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
					}
					int buttonX = -1629550627 * ChatState.panelX + 5;
					int buttonY = 463;
					int buttonWidth = 100;
					int buttonHeight = 35;
					if (InputHandler.lastPressedX * -490779059 >= buttonX) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (-490779059 * InputHandler.lastPressedX <= buttonWidth + buttonX) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (InputHandler.lastPressedY * 859258345 >= buttonY) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								if (InputHandler.lastPressedY * 859258345 <= buttonHeight + buttonY) {
									if (erasers == -1931970857) {
										throw new IllegalStateException();
									}
									CurveEvaluator.resetWorldSelection(910049428);
									return;
								}
							}
						}
					}
				}
				// The same call also runs, without returning, whenever ArraySorter2.cache is set,
				// even when there was no click.
				if (null != ArraySorter2.cache) {
					CurveEvaluator.resetWorldSelection(910049428);
				}
			}
			// By default the hit tests use the place of the last press.
			int clickType = 587975755 * InputHandler.lastButton;
			int mouseX = -490779059 * InputHandler.lastPressedX;
			int mouseY = InputHandler.lastPressedY * 859258345;
			// With click type 0, the position comes from mouseX/mouseY rather than lastPressedX/lastPressedY. Hover
			// checks below then use that position.
			if (0 == clickType) {
				if (erasers == -1931970857) {
					throw new IllegalStateException();
				}
				mouseX = -1117338649 * InputHandler.mouseX;
				mouseY = InputHandler.mouseY * -1799863503;
			}
			// Without middleMouseCamera, button 4 counts as click type 1, so every test below
			// checks only for 1.
			if (!PlayerState.middleMouseCamera) {
				if (erasers == -1931970857) {
					return;
				}
				if (clickType == 4) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					clickType = 1;
				}
			}
			KeyHandler keys = client.keyHandler;
			// Buttons on every screen below are hit-tested as a 150 by 40 box: x within 75 of the
			// centre and y within 20, both bounds inclusive. Example: a button centred at (300,
			// 321) accepts x 225 to 375 and y 301 to 341.
			if (1252493419 * ChatState.screenState == 0) {
				if (erasers == -1931970857) {
					throw new IllegalStateException();
				}
				int enterPressed = 0;
				// Drains every queued key and keeps only whether any of them had key code 84.
				while (keys.pollKey(1106493925)) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (1730330137 * keys.keyCode == 84) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						enterPressed = 1;
					}
				}
				// Screen state 0 places its two buttons 80 pixels either side of activeCount, at y
				// 291. The left button opens an account page through prefetchFile, and handling
				// then goes on to the right button.
				int newUserX = ActivityCounter.activeCount * -1102759223 - 80;
				int buttonY = 291;
				if (clickType == 1) {
					if (erasers == -1931970857) {
						return;
					}
					if (mouseX >= newUserX - 75) {
						if (erasers == -1931970857) {
							return;
						}
						if (mouseX <= newUserX + 75 && mouseY >= buttonY - 20) {
							if (erasers == -1931970857) {
								return;
							}
							if (mouseY <= 20 + buttonY) {
								StorageType.prefetchFile(WorldMapData.buildUrl("secure", true, (byte) 126)
										+ "m=account-creation/g=oldscape/create_account_funnel.ws", true, false,
										-1483527835);
							}
						}
					}
				}
				int existingUserX = 80 + ActivityCounter.activeCount * -1102759223;
				// resetPanel is reached either by a click on the right button or, when the click
				// missed it, by a key 84 seen above; otherwise the method returns.
				existingUser: {
					if (1 == clickType) {
						if (erasers == -1931970857) {
							return;
						}
						if (mouseX >= existingUserX - 75) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (mouseX <= existingUserX + 75 && mouseY >= buttonY - 20) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								if (mouseY <= buttonY + 20) {
									break existingUser;
								}
							}
						}
					}
					if (enterPressed == 0) {
						return;
					}
					if (erasers == -1931970857) {
						return;
					}
				}
				Interpolator.resetPanel(-1327677232);
			} else if (1252493419 * ChatState.screenState == 1) {
				if (erasers == -1931970857) {
					throw new IllegalStateException();
				}
				// Screen state 1: each queued key 84 calls resetLoginState(false, 0) and each key
				// 13 calls ResetHelper.reset(0). The two buttons at y 321, 80 pixels either side
				// of activeCount, do the same in that order.
				while (keys.pollKey(1787250540)) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (1730330137 * keys.keyCode == 84) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						TransferHelper.resetLoginState(false, (byte) 0);
						continue;
					}
					if (1730330137 * keys.keyCode == 13) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						ResetHelper.reset(0, 139624089);
					}
				}
				int leftX = ActivityCounter.activeCount * -1102759223 - 80;
				int buttonY = 321;
				if (1 == clickType) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (mouseX >= leftX - 75) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (mouseX <= leftX + 75) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (mouseY >= buttonY - 20) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								if (mouseY <= buttonY + 20) {
									if (erasers == -1931970857) {
										return;
									}
									TransferHelper.resetLoginState(false, (byte) 0);
								}
							}
						}
					}
				}
				int rightX = 80 + ActivityCounter.activeCount * -1102759223;
				if (clickType == 1) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (mouseX >= rightX - 75) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (mouseX <= rightX + 75) {
							if (erasers == -1931970857) {
								return;
							}
							if (mouseY >= buttonY - 20) {
								if (erasers == -1931970857) {
									return;
								}
								if (mouseY <= buttonY + 20) {
									ResetHelper.reset(0, 139624089);
								}
							}
						}
					}
				}
			} else if (ChatState.screenState * 1252493419 == 2) {
				if (erasers == -1931970857) {
					throw new IllegalStateException();
				}
				// username and password input rows
				int rowY = 201;
				// First row baseline is 253. A click with y from 241 up to, but not including, 255
				// sets focusField to 0.
				rowY += 52;
				if (1 == clickType && mouseY >= rowY - 12) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (mouseY < 2 + rowY) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						ChatState.focusField = 0;
					}
				}
				// Second row baseline is 268. y from 256 to 269 sets focusField to 2140859631, the
				// same value the username keys switch to.
				rowY += 15;
				if (clickType == 1) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (mouseY >= rowY - 12 && mouseY < rowY + 2) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						ChatState.focusField = 2140859631;
					}
				}
				rowY += 15;
				int linkY = 361;
				// The help link is centred on updateBuffer.originX with half its width either
				// side, for y 346 to 360. helpLink 1 opens helpUrl and returns, 2 opens a support
				// page and carries on, and any other value does nothing.
				if (null != PlayerSync.updateBuffer) {
					int halfWidth = 506836117 * PlayerSync.updateBuffer.width / 2;
					if (1 == clickType) {
						if (erasers == -1931970857) {
							return;
						}
						if (mouseX >= -357322935 * PlayerSync.updateBuffer.originX - halfWidth && mouseX <= halfWidth + -357322935 * PlayerSync.updateBuffer.originX) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (mouseY >= linkY - 15) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								if (mouseY < linkY) {
									switch (ChatState.helpLink * 1228226987) {
										case 1:
											StorageType.prefetchFile(MenuOption.helpUrl, true, false, -1138575384);
											return;
										case 2:
											StorageType.prefetchFile("https://support.game.example/hc/en-gb", true, false, -1619420074);
											break;
										default:
											break;
									}
								}
							}
						}
					}
				}
				// The login button trims the username, reports the change, then shows one of three
				// message sets: empty username, empty password or connecting. Only the last one
				// calls setPending(false) and moves to game state 20. The method returns in all
				// three cases.
				int loginX = ActivityCounter.activeCount * -1102759223 - 80;
				int buttonY = 321;
				if (1 == clickType) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (mouseX >= loginX - 75) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (mouseX <= 75 + loginX && mouseY >= buttonY - 20 && mouseY <= buttonY + 20) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							ChatState.username = ChatState.username.trim();
							client.onUsernameChanged(-1);
							if (ChatState.username.length() == 0) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								ResampleFilter.setSessionTokens(MenuOption.emptyUsernameLine1, MenuOption.emptyUsernameLine2, MenuOption.emptyUsernameLine3, -785248472);
							} else if (ChatState.password.length() == 0) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								ResampleFilter.setSessionTokens(MenuOption.emptyPasswordLine1, MenuOption.emptyPasswordLine2, MenuOption.emptyPasswordLine3, -1392540111);
							} else {
								ResampleFilter.setSessionTokens(MenuOption.connectingLine1, MenuOption.connectingLine2, MenuOption.connectingLine3, -2097711001);
								ByteStreamWriter.setPending(false, 596339197);
								GameState.setGameState(20, (byte) 4);
							}
							return;
						}
					}
				}
				// Cancel sits at centerX + 260. It calls ResetHelper.reset(0), clears the
				// username, password, authenticator value and PIN, and sets trustComputer back to
				// true.
				int cancelX = 80 + (180 + ChatState.centerX * 577739393);
				if (clickType == 1) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (mouseX >= cancelX - 75) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (mouseX <= 75 + cancelX) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (mouseY >= buttonY - 20) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								if (mouseY <= buttonY + 20) {
									if (erasers == -1931970857) {
										return;
									}
									ResetHelper.reset(0, 139624089);
									ChatState.username = "";
									client.onUsernameChanged(-1);
									ChatState.password = "";
									AuthenticatorCode.value = 0;
									ByteStreamWriter.pinInput = "";
									ChatState.trustComputer = true;
								}
							}
						}
					}
				}
				// Hover is computed on every call from mouseX and mouseY, which follow the live
				// pointer for click type 0, so hoverLeftCheckbox changes even without a click. The
				// box is dragRange wide and drawCount high from (activeCount - 117, 277).
				int leftBoxX = -117 + ActivityCounter.activeCount * -1102759223;
				int leftBoxY = 277;
				boolean leftHovered;
				if (mouseX >= leftBoxX && mouseX < -958372155 * InputHandler.dragRange + leftBoxX) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (mouseY >= leftBoxY) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (mouseY < RasterSpec.drawCount * 2074625389 + leftBoxY) {
							if (erasers == -1931970857) {
								return;
							}
							leftHovered = true;
						} else {
							leftHovered = false;
						}
					} else {
						leftHovered = false;
					}
				} else {
					leftHovered = false;
				}
				ChatState.hoverLeftCheckbox = leftHovered;
				if (clickType == 1) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (ChatState.hoverLeftCheckbox) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						boolean toggled;
						// Flips rememberUsername. Turning it off also drops any stored username
						// and calls cacheResource(0); turning it on changes nothing else.
						if (!client.rememberUsername) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							toggled = true;
						} else {
							toggled = false;
						}
						client.rememberUsername = toggled;
						if (!client.rememberUsername) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (ClientPreferences.current.getRememberedUsername((short) 359) != null) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								ClientPreferences.current.setRememberedUsername(null, -601327993);
								ColorUtil.cacheResource(0);
							}
						}
					}
				}
				// The right checkbox has the same size at activeCount + 24. Clicking it flips the
				// hidden-username preference. When the preference ends up off, the username is
				// cleared in memory and in preferences, and cacheResource(0) and updateChatFlags
				// run.
				int rightBoxX = 24 + -1102759223 * ActivityCounter.activeCount;
				int rightBoxY = 277;
				boolean rightHovered;
				if (mouseX >= rightBoxX) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (mouseX < InputHandler.dragRange * -958372155 + rightBoxX && mouseY >= rightBoxY && mouseY < RasterSpec.drawCount * 2074625389 + rightBoxY) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						rightHovered = true;
					} else {
						rightHovered = false;
					}
				} else {
					rightHovered = false;
				}
				ChatState.hoverRightCheckbox = rightHovered;
				if (1 == clickType) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (ChatState.hoverRightCheckbox) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						ClientPreferences.current.setUsernameHidden(!ClientPreferences.current.isUsernameHidden(-584781019), -1138321849);
						if (!ClientPreferences.current.isUsernameHidden(1424886225)) {
							if (erasers == -1931970857) {
								return;
							}
							ChatState.username = "";
							client.onUsernameChanged(-1);
							ClientPreferences.current.setRememberedUsername(null, 1084188002);
							ColorUtil.cacheResource(0);
							Friend.updateChatFlags(277588749);
						}
					}
				}
				// Keys are handled in queue order. Key 13 clears the form the way Cancel does and
				// moves on to the next key; every other key goes to the field that focusField
				// selects.
				while (keys.pollKey(1440773685)) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (1730330137 * keys.keyCode == 13) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						ResetHelper.reset(0, 139624089);
						ChatState.username = "";
						client.onUsernameChanged(-1);
						ChatState.password = "";
						AuthenticatorCode.value = 0;
						ByteStreamWriter.pinInput = "";
						ChatState.trustComputer = true;
						continue;
					}
					if (ChatState.focusField * -980303345 == 0) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						char keyChar = keys.keyChar;
						for (int index = 0; index < ChatState.allowedChars.length(); index++) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (keyChar == ChatState.allowedChars.charAt(index)) {
								break;
							}
						}
						// In the username field, key 85 drops the last character, and keys 84 and
						// 80 move focus to the second field. The append check then runs for every
						// key, 84 and 80 included: the character is added when it is in
						// allowedChars and the username is under 320 characters.
						if (keys.keyCode * 1730330137 == 85) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (ChatState.username.length() > 0) {
								ChatState.username = ChatState.username.substring(0, ChatState.username.length() - 1);
								client.onUsernameChanged(-1);
							}
						}
						if (keys.keyCode * 1730330137 != 84) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (1730330137 * keys.keyCode == 80) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								ChatState.focusField = 2140859631;
							}
						} else {
							ChatState.focusField = 2140859631;
						}
						char typedChar = keys.keyChar;
						int allowedFlag;
						if (ChatState.allowedChars.indexOf(typedChar) != -1) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							allowedFlag = 1;
						} else {
							allowedFlag = 0;
						}
						int allowed = allowedFlag;
						if (allowed != 0) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (ChatState.username.length() < 320) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								ChatState.username = ChatState.username + keys.keyChar;
								client.onUsernameChanged(-1);
							}
						}
						continue;
					}
					if (1 == -980303345 * ChatState.focusField) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						// In the second field, key 85 drops the last password character. Keys 84
						// and 80 set focus back to 0, and 84 also runs the same login checks as
						// the button and returns.
						passwordEdit: {
							if (1730330137 * keys.keyCode == 85) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								if (ChatState.password.length() > 0) {
									if (erasers == -1931970857) {
										throw new IllegalStateException();
									}
									ChatState.password = ChatState.password.substring(0, ChatState.password.length() - 1);
									break passwordEdit;
								}
							}
							if (keys.keyCode * 1730330137 != 84) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								if (80 != 1730330137 * keys.keyCode) {
									break passwordEdit;
								}
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
							}
							ChatState.focusField = 0;
							if (keys.keyCode * 1730330137 == 84) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								ChatState.username = ChatState.username.trim();
								client.onUsernameChanged(-1);
								if (ChatState.username.length() == 0) {
									if (erasers == -1931970857) {
										return;
									}
									ResampleFilter.setSessionTokens(MenuOption.emptyUsernameLine1, MenuOption.emptyUsernameLine2, MenuOption.emptyUsernameLine3, -2130324526);
								} else if (ChatState.password.length() == 0) {
									if (erasers == -1931970857) {
										throw new IllegalStateException();
									}
									ResampleFilter.setSessionTokens(MenuOption.emptyPasswordLine1, MenuOption.emptyPasswordLine2, MenuOption.emptyPasswordLine3, -965767688);
								} else {
									ResampleFilter.setSessionTokens(MenuOption.connectingLine1, MenuOption.connectingLine2, MenuOption.connectingLine3, -813099736);
									ByteStreamWriter.setPending(false, 774762967);
									GameState.setGameState(20, (byte) 4);
								}
								return;
							}
						}
						// paste from the clipboard when a modifier key is held with key code 67
						paste: {
							// Either key 82 or key 87 must be held down; otherwise the paste step
							// is skipped and the key is handled as typed text.
							if (!keys.isKeyDown(82, (short) 16384)) {
								if (erasers == -1931970857) {
									return;
								}
								if (!keys.isKeyDown(87, (short) 16384)) {
									break paste;
								}
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
							}
							if (keys.keyCode * 1730330137 == 67) {
								if (erasers == -1931970857) {
									return;
								}
								Transferable contents = Toolkit.getDefaultToolkit().getSystemClipboard()
										.getContents(UrlRequest.clientInstance);
								// Paste fills at most the room left under the 20-character
								// password limit. With 17 characters typed and a 10-character
								// clipboard string, only the first 3 are checked and added.
								int room = 20 - ChatState.password.length();
								if (room > 0) {
									if (erasers == -1931970857) {
										throw new IllegalStateException();
									}
									try {
										String transferData = (String) contents.getTransferData(DataFlavor.stringFlavor);
										int min = Math.min(room, transferData.length());
										int index = 0;
										// Every character taken must be printable and in
										// allowedChars. The first one that is not calls
										// ResetHelper.reset(3) and returns, and nothing is added.
										while (index < min) {
											if (erasers == -1931970857) {
												throw new IllegalStateException();
											}
											if (Cp1252Codec.isPrintable(transferData.charAt(index))) {
												if (erasers == -1931970857) {
													throw new IllegalStateException();
												}
												char charAt = transferData.charAt(index);
												if ((ChatState.allowedChars.indexOf(charAt) != -1 ? 1 : 0) != 0) {
													if (erasers == -1931970857) {
														return;
													}
													index++;
													continue;
												}
											}
											ResetHelper.reset(3, 139624089);
											return;
										}
										// Characters are appended only after all of them pass.
										// Clipboard contents without a string flavour, or a failed
										// read, leave the password unchanged because the catch
										// swallows exactly those two exceptions.
										ChatState.password = ChatState.password + transferData.substring(0, min);
									} catch (UnsupportedFlavorException | IOException e) {}
								}
								// A paste key is consumed here even when there was no room, so it
								// is never also typed as a character.
								continue;
							}
						}
						// A typed character is added when it is printable, is in allowedChars and
						// the password is under 20 characters.
						if (Cp1252Codec.isPrintable(keys.keyChar)) {
							char keyChar = keys.keyChar;
							int allowedFlag;
							if (ChatState.allowedChars.indexOf(keyChar) != -1) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								allowedFlag = 1;
							} else {
								allowedFlag = 0;
							}
							int allowed = allowedFlag;
							if (allowed != 0 && ChatState.password.length() < 20) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								ChatState.password = ChatState.password + keys.keyChar;
							}
						}
					}
				}
			} else if (1252493419 * ChatState.screenState == 3) {
				if (erasers == -1931970857) {
					throw new IllegalStateException();
				}
				// Screen state 3: the link is a Bounds2 that buildBounds builds over
				// accountLinkText in the bold font at (centerX + 180, 241), and a click inside it
				// opens accountUrl.
				int textX = ChatState.centerX * 577739393 + 180;
				Bounds2 linkBounds = fontBold12.buildBounds(25, MenuOption.accountLinkText.length() - 34, MenuOption.accountLinkText, textX, 241);
				if (clickType == 1) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (linkBounds.containsChecked(mouseX, mouseY, -777041401)) {
						StorageType.prefetchFile(MenuOption.accountUrl, true, false, -910811303);
					}
				}
				// Two stacked buttons at centerX + 180: the one at y 276 calls
				// resetLoginState(false, 64), and the one at y 326 opens helpUrl and returns.
				int firstButtonX = 577739393 * ChatState.centerX + 180;
				int firstButtonY = 276;
				if (1 == clickType) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (mouseX >= firstButtonX - 75) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (mouseX <= 75 + firstButtonX) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (mouseY >= firstButtonY - 20) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								if (mouseY <= firstButtonY + 20) {
									if (erasers == -1931970857) {
										return;
									}
									TransferHelper.resetLoginState(false, (byte) 64);
								}
							}
						}
					}
				}
				int secondButtonX = 180 + ChatState.centerX * 577739393;
				int secondButtonY = 326;
				if (clickType == 1) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (mouseX >= secondButtonX - 75) {
						if (erasers == -1931970857) {
							return;
						}
						if (mouseX <= secondButtonX + 75) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (mouseY >= secondButtonY - 20) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								if (mouseY <= 20 + secondButtonY) {
									if (erasers == -1931970857) {
										throw new IllegalStateException();
									}
									StorageType.prefetchFile(MenuOption.helpUrl, true, false, -1325995585);
									return;
								}
							}
						}
					}
				}
			} else if (4 == ChatState.screenState * 1252493419) {
				if (erasers == -1931970857) {
					return;
				}
				// Screen state 4: the left button submits pinInput, which must be exactly 6
				// characters. It is parsed with Integer.parseInt, so a non-numeric code throws
				// NumberFormatException, which the outer catch wraps. A valid code is stored in
				// AuthenticatorCode.value, pinInput is cleared, and the client moves to game state
				// 20 after setPending(true).
				int continueX = ChatState.centerX * 577739393 + 180 - 80;
				int buttonY = 321;
				if (clickType == 1) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (mouseX >= continueX - 75) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (mouseX <= continueX + 75) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (mouseY >= buttonY - 20 && mouseY <= buttonY + 20) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								ByteStreamWriter.pinInput.trim();
								if (ByteStreamWriter.pinInput.length() != 6) {
									ResampleFilter.setSessionTokens(MenuOption.invalidCodeLine1, MenuOption.invalidCodeLine2, MenuOption.invalidCodeLine3, -1151448208);
								} else {
									AuthenticatorCode.value = Integer.parseInt(ByteStreamWriter.pinInput) * -1019880649;
									ByteStreamWriter.pinInput = "";
									ByteStreamWriter.setPending(true, 1293452629);
									ResampleFilter.setSessionTokens(MenuOption.connectingLine1, MenuOption.connectingLine2, MenuOption.connectingLine3, -883011631);
									GameState.setGameState(20, (byte) 4);
								}
								return;
							}
						}
					}
				}
				// The trust toggle area, x from centerX + 171 to centerX + 310 and y 263 to 296,
				// flips trustComputer on each click.
				if (1 == clickType) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (mouseX >= 180 + ChatState.centerX * 577739393 - 9) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (mouseX <= 577739393 * ChatState.centerX + 180 + 130) {
							if (erasers == -1931970857) {
								return;
							}
							if (mouseY >= 263) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								if (mouseY <= 296) {
									boolean trust;
									if (!ChatState.trustComputer) {
										if (erasers == -1931970857) {
											throw new IllegalStateException();
										}
										trust = true;
									} else {
										trust = false;
									}
									ChatState.trustComputer = trust;
								}
							}
						}
					}
				}
				// The help link, 34 pixels either side of centerX + 180 and y 351 to 363, opens
				// helpUrl without returning.
				if (1 == clickType && mouseX >= 180 + ChatState.centerX * 577739393 - 34) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (mouseX <= ChatState.centerX * 577739393 + 180 + 34) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (mouseY >= 351) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (mouseY <= 363) {
								if (erasers == -1931970857) {
									return;
								}
								StorageType.prefetchFile(MenuOption.helpUrl, true, false, -1647648994);
							}
						}
					}
				}
				// Cancel clears the same fields as on screen state 2 but leaves trustComputer as
				// it is.
				int cancelX = 577739393 * ChatState.centerX + 180 + 80;
				if (clickType == 1) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (mouseX >= cancelX - 75 && mouseX <= 75 + cancelX) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (mouseY >= buttonY - 20) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (mouseY <= 20 + buttonY) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								ResetHelper.reset(0, 139624089);
								ChatState.username = "";
								client.onUsernameChanged(-1);
								ChatState.password = "";
								AuthenticatorCode.value = 0;
								ByteStreamWriter.pinInput = "";
							}
						}
					}
				}
				while (keys.pollKey(1591089880)) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					// validChar is 1 when keyChar occurs in pinChars. Key 13 cancels, 85 deletes,
					// 84 submits like the button, and other valid characters are appended while
					// pinInput is shorter than 6.
					int validChar = 0;
					int index = 0;
					while (index < ChatState.pinChars.length()) {
						if (keys.keyChar != ChatState.pinChars.charAt(index)) {
							index++;
							continue;
						}
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						validChar = 1;
						break;
					}
					if (1730330137 * keys.keyCode == 13) {
						if (erasers == -1931970857) {
							return;
						}
						ResetHelper.reset(0, 139624089);
						ChatState.username = "";
						client.onUsernameChanged(-1);
						ChatState.password = "";
						AuthenticatorCode.value = 0;
						ByteStreamWriter.pinInput = "";
					} else {
						if (1730330137 * keys.keyCode == 85) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (ByteStreamWriter.pinInput.length() > 0) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								ByteStreamWriter.pinInput = ByteStreamWriter.pinInput.substring(0, ByteStreamWriter.pinInput.length() - 1);
							}
						}
						if (84 == 1730330137 * keys.keyCode) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							ByteStreamWriter.pinInput.trim();
							if (ByteStreamWriter.pinInput.length() != 6) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								ResampleFilter.setSessionTokens(MenuOption.invalidCodeLine1, MenuOption.invalidCodeLine2, MenuOption.invalidCodeLine3, -1228583402);
							} else {
								AuthenticatorCode.value = Integer.parseInt(ByteStreamWriter.pinInput) * -1019880649;
								ByteStreamWriter.pinInput = "";
								ByteStreamWriter.setPending(true, 1996209016);
								ResampleFilter.setSessionTokens(MenuOption.connectingLine1, MenuOption.connectingLine2, MenuOption.connectingLine3, -1206495141);
								GameState.setGameState(20, (byte) 4);
							}
							return;
						}
						if (validChar != 0) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (ByteStreamWriter.pinInput.length() < 6) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								ByteStreamWriter.pinInput = ByteStreamWriter.pinInput + keys.keyChar;
							}
						}
					}
				}
			} else if (5 == ChatState.screenState * 1252493419) {
				if (erasers == -1931970857) {
					throw new IllegalStateException();
				}
				// Screen state 5 edits only the username. The left button and key 84 call
				// MenuOptionSink.submit and return; the right button and key 13 call
				// resetLoginState(true, 0).
				int submitX = 180 + 577739393 * ChatState.centerX - 80;
				int buttonY = 321;
				if (1 == clickType && mouseX >= submitX - 75) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (mouseX <= 75 + submitX) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (mouseY >= buttonY - 20) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (mouseY <= buttonY + 20) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								MenuOptionSink.submit(1754662671);
								return;
							}
						}
					}
				}
				int backX = 80 + (577739393 * ChatState.centerX + 180);
				if (1 == clickType) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (mouseX >= backX - 75 && mouseX <= backX + 75 && mouseY >= buttonY - 20) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (mouseY <= 20 + buttonY) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							TransferHelper.resetLoginState(true, (byte) 0);
						}
					}
				}
				// The link under the buttons is centred on resourceLoader.originX, for y 346 to
				// 360, and opens a page through prefetchFile without leaving the screen.
				int linkY = 361;
				if (null != StructLoader.resourceLoader) {
					if (erasers == -1931970857) {
						return;
					}
					int halfWidth = StructLoader.resourceLoader.width * 506836117 / 2;
					if (clickType == 1) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (mouseX >= StructLoader.resourceLoader.originX * -357322935 - halfWidth) {
							if (erasers == -1931970857) {
								return;
							}
							if (mouseX <= -357322935 * StructLoader.resourceLoader.originX + halfWidth) {
								if (erasers == -1931970857) {
									return;
								}
								if (mouseY >= linkY - 15) {
									if (erasers == -1931970857) {
										throw new IllegalStateException();
									}
									if (mouseY < linkY) {
										if (erasers == -1931970857) {
											return;
										}
										StorageType.prefetchFile(WorldMapData.buildUrl("secure", true, (byte) 17) + "m=weblogin/g=oldscape/cant_log_in",
												true, false, -2084382269);
									}
								}
							}
						}
					}
				}
				while (keys.pollKey(1203993071)) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					// validChar is 1 when keyChar occurs in allowedChars. Key 85 deletes, and
					// valid characters are appended while the username is under 320 characters.
					int validChar = 0;
					int index = 0;
					while (index < ChatState.allowedChars.length()) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (keys.keyChar != ChatState.allowedChars.charAt(index)) {
							index++;
							continue;
						}
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						validChar = 1;
						break;
					}
					if (13 == keys.keyCode * 1730330137) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						TransferHelper.resetLoginState(true, (byte) 0);
					} else {
						if (85 == 1730330137 * keys.keyCode) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (ChatState.username.length() > 0) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								ChatState.username = ChatState.username.substring(0, ChatState.username.length() - 1);
								client.onUsernameChanged(-1);
							}
						}
						if (84 == keys.keyCode * 1730330137) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							MenuOptionSink.submit(-552444556);
							return;
						}
						if (validChar != 0 && ChatState.username.length() < 320) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							ChatState.username = ChatState.username + keys.keyChar;
							client.onUsernameChanged(-1);
						}
					}
				}
			} else if (6 == 1252493419 * ChatState.screenState) {
				if (erasers == -1931970857) {
					return;
				}
				// Screen state 6: each queued key 84 or 13, and any click with y from 301 to 341
				// at any x, calls resetLoginState(true, 0).
				while (keys.pollKey(1189279673)) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (84 != keys.keyCode * 1730330137) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (keys.keyCode * 1730330137 != 13) {
							continue;
						}
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
					}
					TransferHelper.resetLoginState(true, (byte) 0);
				}
				int buttonY = 321;
				if (1 == clickType) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (mouseY >= buttonY - 20) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (mouseY <= buttonY + 20) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							TransferHelper.resetLoginState(true, (byte) 0);
						}
					}
				}
			} else if (1252493419 * ChatState.screenState == 7) {
				// Screen state 7 with DateInputConfig.enabled on and hideSubmit off shows eight
				// digit boxes and always returns after draining keys. Otherwise it shows an
				// open-page button and a back button.
				if (DateInputConfig.enabled) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (!client.hideSubmit) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						// eight digit boxes for the date of birth
						int boxesLeft = -1102759223 * ActivityCounter.activeCount - 150;
						// Boxes are 30 pixels wide, with gaps of 20 after boxes 1 and 3 and 5
						// after the others, so the row spans 240 + 25 + 40 = 305 pixels from
						// activeCount - 150.
						int boxesRight = boxesLeft + 240 + 25 + 40;
						int boxesTop = 231;
						int boxesBottom = 40 + boxesTop;
						if (clickType == 1) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (mouseX >= boxesLeft && mouseX <= boxesRight) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								if (mouseY >= boxesTop && mouseY <= boxesBottom) {
									if (erasers == -1931970857) {
										return;
									}
									// Walks right while the click lies beyond the current box's
									// right edge, so a click in a gap selects the box to its
									// right. Example: a click 100 pixels in passes box 0 (0..30)
									// and box 1 (35..65), then stops at box 2 (85..115).
									int boxX = boxesLeft;
									int box = 0;
									while (true) {
										int selected;
										if (box < 8) {
											if (mouseX > boxX + 30) {
												boxX += 30;
												int previousX = boxX;
												int gap;
												if (box != 1) {
													if (box != 3) {
														gap = 5;
													} else {
														if (erasers == -1931970857) {
															throw new IllegalStateException();
														}
														gap = 20;
													}
												} else {
													gap = 20;
												}
												boxX = previousX + gap;
												box++;
												continue;
											}
											if (erasers == -1931970857) {
												throw new IllegalStateException();
											}
											selected = box;
										} else {
											// Past the last box the selection falls back to box 0.
											selected = 0;
										}
										ChatState.cursorIndex = selected * 1010128955;
										break;
									}
								}
							}
						}
						int submitX = 180 + 577739393 * ChatState.centerX - 80;
						int buttonY = 321;
						if (clickType == 1 && mouseX >= submitX - 75) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (mouseX <= submitX + 75) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								if (mouseY >= buttonY - 20) {
									if (erasers == -1931970857) {
										throw new IllegalStateException();
									}
									if (mouseY <= 20 + buttonY) {
										if (erasers == -1931970857) {
											throw new IllegalStateException();
										}
										// Submit moves to game state 50 only when
										// ArrayUtil.canSubmit returns true; otherwise the click
										// does nothing.
										if (ArrayUtil.canSubmit(-1009669422)) {
											GameState.setGameState(50, (byte) 4);
											return;
										}
									}
								}
							}
						}
						int cancelX = ChatState.centerX * 577739393 + 180 + 80;
						if (clickType == 1) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (mouseX >= cancelX - 75) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								if (mouseX <= 75 + cancelX) {
									if (erasers == -1931970857) {
										throw new IllegalStateException();
									}
									if (mouseY >= buttonY - 20) {
										if (erasers == -1931970857) {
											throw new IllegalStateException();
										}
										if (mouseY <= buttonY + 20) {
											if (erasers == -1931970857) {
												throw new IllegalStateException();
											}
											// Cancel discards every entered digit by replacing the
											// array before resetLoginState runs.
											ChatState.digits = new String[8];
											TransferHelper.resetLoginState(true, (byte) 0);
										}
									}
								}
							}
						}
						while (keys.pollKey(1209601952)) {
							// Key 101 clears the current box. Key 85 clears it too, but first
							// steps back one box when the current box is already empty and it is
							// not box 0.
							if (keys.keyCode * 1730330137 == 101) {
								ChatState.digits[ChatState.cursorIndex * 58966259] = null;
							}
							if (85 == keys.keyCode * 1730330137) {
								if (null == ChatState.digits[ChatState.cursorIndex * 58966259]) {
									if (erasers == -1931970857) {
										throw new IllegalStateException();
									}
									if (58966259 * ChatState.cursorIndex > 0) {
										if (erasers == -1931970857) {
											throw new IllegalStateException();
										}
										ChatState.cursorIndex -= 1010128955;
									}
								}
								ChatState.digits[58966259 * ChatState.cursorIndex] = null;
							}
							// A digit fills the current box and advances, stopping at box 7, so
							// cursorIndex stays in the range 0 to 7 that the array allows.
							if (keys.keyChar >= '0' && keys.keyChar <= '9') {
								ChatState.digits[58966259 * ChatState.cursorIndex] = "" + keys.keyChar;
								if (ChatState.cursorIndex * 58966259 < 7) {
									if (erasers == -1931970857) {
										throw new IllegalStateException();
									}
									ChatState.cursorIndex += 1010128955;
								}
							}
							// Key 84 submits like the button and ends the call whether or not
							// canSubmit returned true.
							if (1730330137 * keys.keyCode == 84) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								if (ArrayUtil.canSubmit(761946516)) {
									if (erasers == -1931970857) {
										return;
									}
									GameState.setGameState(50, (byte) 4);
								}
								return;
							}
						}
						return;
					}
				}
				// Without the digit boxes, the left button opens a page, shows the page-opened
				// message and calls ResetHelper.reset(6); the right button calls
				// resetLoginState(true, 0).
				int openPageX = 180 + ChatState.centerX * 577739393 - 80;
				int buttonY = 321;
				if (1 == clickType) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (mouseX >= openPageX - 75) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (mouseX <= 75 + openPageX) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (mouseY >= buttonY - 20 && mouseY <= 20 + buttonY) {
								if (erasers == -1931970857) {
									return;
								}
								StorageType.prefetchFile(WorldMapData.buildUrl("secure", true, (byte) 16) + "m=dob/set_dob.ws", true, false, -1560826531);
								ResampleFilter.setSessionTokens(MenuOption.pageOpenedLine1, MenuOption.pageOpenedLine2, MenuOption.pageOpenedLine3, -347015956);
								ResetHelper.reset(6, 139624089);
								return;
							}
						}
					}
				}
				int backX = 80 + (180 + ChatState.centerX * 577739393);
				if (clickType == 1) {
					if (erasers == -1931970857) {
						return;
					}
					if (mouseX >= backX - 75) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (mouseX <= 75 + backX) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (mouseY >= buttonY - 20) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								if (mouseY <= 20 + buttonY) {
									if (erasers == -1931970857) {
										throw new IllegalStateException();
									}
									TransferHelper.resetLoginState(true, (byte) 0);
								}
							}
						}
					}
				}
			} else if (1252493419 * ChatState.screenState == 8) {
				// Screen state 8 has the same two buttons, with the left one opening a different
				// page.
				int openPageX = 180 + 577739393 * ChatState.centerX - 80;
				int buttonY = 321;
				if (clickType == 1 && mouseX >= openPageX - 75) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (mouseX <= openPageX + 75) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (mouseY >= buttonY - 20) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (mouseY <= 20 + buttonY) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								StorageType.prefetchFile("https://www.studio.example/terms/privacy", true, false, -1231481217);
								ResampleFilter.setSessionTokens(MenuOption.pageOpenedLine1, MenuOption.pageOpenedLine2, MenuOption.pageOpenedLine3, -1428918120);
								ResetHelper.reset(6, 139624089);
								return;
							}
						}
					}
				}
				int backX = 577739393 * ChatState.centerX + 180 + 80;
				if (clickType == 1) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (mouseX >= backX - 75) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (mouseX <= 75 + backX) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (mouseY >= buttonY - 20) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								if (mouseY <= buttonY + 20) {
									if (erasers == -1931970857) {
										return;
									}
									TransferHelper.resetLoginState(true, (byte) 0);
								}
							}
						}
					}
				}
			} else if (9 == 1252493419 * ChatState.screenState) {
				if (erasers == -1931970857) {
					throw new IllegalStateException();
				}
				int buttonX = 577739393 * ChatState.centerX + 180;
				int buttonY = 311;
				// Screen state 9 reads keyCode as it stands, without calling pollKey. Code 84 or
				// 13, or a click on the button at (centerX + 180, 311), calls
				// resetLoginState(false, 33).
				if (84 != 1730330137 * keys.keyCode) {
					if (erasers == -1931970857) {
						return;
					}
					if (13 != 1730330137 * keys.keyCode) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (1 != clickType || mouseX < buttonX - 75) {
							return;
						}
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (mouseX > 75 + buttonX) {
							return;
						}
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (mouseY < buttonY - 20) {
							return;
						}
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (mouseY > 20 + buttonY) {
							return;
						}
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
					}
				}
				TransferHelper.resetLoginState(false, (byte) 33);
			} else if (10 == 1252493419 * ChatState.screenState) {
				// Screen state 10 reacts to keyCode 84 or to a click in a 218 by 68 box starting
				// at (centerX + 71, 209). Either one starts connecting: the message is shown,
				// uiState becomes DEFAULT, setPending(false) is called and the game state becomes
				// 20.
				int buttonX = 577739393 * ChatState.centerX + 180;
				int buttonY = 209;
				if (84 != 1730330137 * keys.keyCode) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (clickType != 1) {
						return;
					}
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (mouseX < buttonX - 109) {
						return;
					}
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (mouseX > buttonX + 109) {
						return;
					}
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (mouseY < buttonY) {
						return;
					}
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (mouseY > 68 + buttonY) {
						return;
					}
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
				}
				ResampleFilter.setSessionTokens(MenuOption.connectingLine1, MenuOption.connectingLine2, MenuOption.connectingLine3, -704262173);
				client.uiState = UiState.DEFAULT;
				ByteStreamWriter.setPending(false, 1661928780);
				GameState.setGameState(20, (byte) 4);
			} else if (1252493419 * ChatState.screenState == 12) {
				if (erasers == -1931970857) {
					throw new IllegalStateException();
				}
				// links inside the terms text
				int textX = ActivityCounter.activeCount * -1102759223;
				int textY = 233;
				Bounds2 termsBounds = fontPlain12.buildBounds(0, 30, MenuOption.termsLine1, textX, textY);
				Bounds2 privacyBounds = fontPlain12.buildBounds(32, 32, MenuOption.termsLine1, textX, textY);
				Bounds2 eulaBounds = fontPlain12.buildBounds(70, 34, MenuOption.termsLine1, textX, textY);
				textY += 17;
				Bounds2 eulaContinuedBounds = fontPlain12.buildBounds(0, 34, MenuOption.termsLine2, textX, textY);
				if (1 == clickType) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (termsBounds.containsChecked(mouseX, mouseY, -777041401)) {
						StorageType.prefetchFile("https://www.studio.example/terms", true, false, -1582573143);
					} else if (privacyBounds.containsChecked(mouseX, mouseY, -777041401)) {
						StorageType.prefetchFile("https://www.studio.example/terms/privacy", true, false, -1482422290);
					} else if (!eulaBounds.containsChecked(mouseX, mouseY, -777041401)) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (eulaContinuedBounds.containsChecked(mouseX, mouseY, -777041401)) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							StorageType.prefetchFile("https://www.studio.example/en-GB/legal/eula-game-oldschool", true, false,
									-1855845650);
						}
					} else {
						StorageType.prefetchFile("https://www.studio.example/en-GB/legal/eula-game-oldschool", true, false, -1855845650);
					}
				}
				// Accept stores termsVersion through setAcceptedVersion before calling
				// resetLoginState(true, -8).
				int acceptX = ActivityCounter.activeCount * -1102759223 - 80;
				int buttonY = 311;
				if (clickType == 1) {
					if (erasers == -1931970857) {
						return;
					}
					if (mouseX >= acceptX - 75) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (mouseX <= 75 + acceptX && mouseY >= buttonY - 20) {
							if (erasers == -1931970857) {
								return;
							}
							if (mouseY <= 20 + buttonY) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								ClientPreferences.current.setAcceptedVersion(client.termsVersion * -455589887, -1155748080);
								TransferHelper.resetLoginState(true, (byte) -8);
							}
						}
					}
				}
				// Decline sets screenState directly, without resetLoginState, and then calls
				// client.loginIndex(-1).
				int declineX = 80 + ActivityCounter.activeCount * -1102759223;
				if (1 == clickType) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (mouseX >= declineX - 75 && mouseX <= 75 + declineX) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (mouseY >= buttonY - 20) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (mouseY <= 20 + buttonY) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								ChatState.screenState = 463705959;
								client.loginIndex(-1);
							}
						}
					}
				}
			} else if (13 == 1252493419 * ChatState.screenState) {
				if (erasers == -1931970857) {
					throw new IllegalStateException();
				}
				// Screen state 13 has a single button centred on activeCount at y 321, which calls
				// resetLoginState(true, 3).
				int buttonX = -1102759223 * ActivityCounter.activeCount;
				int buttonY = 321;
				if (1 == clickType) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (mouseX >= buttonX - 75) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (mouseX <= 75 + buttonX) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (mouseY >= buttonY - 20) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								if (mouseY <= buttonY + 20) {
									TransferHelper.resetLoginState(true, (byte) 3);
								}
							}
						}
					}
				}
			} else if (14 == ChatState.screenState * 1252493419) {
				if (erasers == -1931970857) {
					throw new IllegalStateException();
				}
				// appealUrl depends on menuMode 0 to 2. Any other mode calls
				// resetLoginState(false, 0) at once and leaves appealUrl as the empty string,
				// which the open button below then passes on.
				String appealUrl = "";
				switch (-175464077 * ChatState.menuMode) {
					case 0:
						appealUrl = "https://secure.game.example/m=offence-appeal/account-history";
						break;
					case 1:
						appealUrl = "https://secure.game.example/m=accountappeal/passwordrecovery";
						break;
					case 2:
						appealUrl = "https://support.game.example/hc/en-gb/articles/207256855-Settle-an-Unpaid-Balance";
						break;
					default:
						TransferHelper.resetLoginState(false, (byte) 0);
						break;
				}
				// The open button at (centerX + 180, 276) opens appealUrl, shows the page-opened
				// message, calls reset(6) and returns. The back button at y 326 calls
				// resetLoginState(false, 0).
				int openPageX = 180 + ChatState.centerX * 577739393;
				int openPageY = 276;
				if (1 == clickType) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (mouseX >= openPageX - 75) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (mouseX <= openPageX + 75) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (mouseY >= openPageY - 20 && mouseY <= openPageY + 20) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								StorageType.prefetchFile(appealUrl, true, false, -799963548);
								ResampleFilter.setSessionTokens(MenuOption.pageOpenedLine1, MenuOption.pageOpenedLine2, MenuOption.pageOpenedLine3, -2132612576);
								ResetHelper.reset(6, 139624089);
								return;
							}
						}
					}
				}
				int backX = 180 + ChatState.centerX * 577739393;
				int backY = 326;
				if (clickType == 1 && mouseX >= backX - 75) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (mouseX <= backX + 75) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (mouseY >= backY - 20) {
							if (erasers == -1931970857) {
								throw new IllegalStateException();
							}
							if (mouseY <= backY + 20) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								TransferHelper.resetLoginState(false, (byte) 0);
							}
						}
					}
				}
			} else if (24 == ChatState.screenState * 1252493419) {
				// Screen state 24 has one button at (centerX + 180, 301), which calls
				// resetLoginState(false, -57).
				int buttonX = 180 + 577739393 * ChatState.centerX;
				int buttonY = 301;
				if (clickType == 1) {
					if (erasers == -1931970857) {
						return;
					}
					if (mouseX >= buttonX - 75) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (mouseX <= 75 + buttonX) {
							if (erasers == -1931970857) {
								return;
							}
							if (mouseY >= buttonY - 20) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								if (mouseY <= buttonY + 20) {
									TransferHelper.resetLoginState(false, (byte) -57);
								}
							}
						}
					}
				}
			} else if (32 == 1252493419 * ChatState.screenState) {
				// Screen state 32 has the same layout, page and back action as the fallback
				// buttons of screen state 7.
				int openPageX = 180 + ChatState.centerX * 577739393 - 80;
				int buttonY = 321;
				if (1 == clickType) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (mouseX >= openPageX - 75) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (mouseX <= 75 + openPageX && mouseY >= buttonY - 20) {
							if (erasers == -1931970857) {
								return;
							}
							if (mouseY <= 20 + buttonY) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								StorageType.prefetchFile(WorldMapData.buildUrl("secure", true, (byte) 38) + "m=dob/set_dob.ws", true, false, -1064784816);
								ResampleFilter.setSessionTokens(MenuOption.pageOpenedLine1, MenuOption.pageOpenedLine2, MenuOption.pageOpenedLine3, -1138360467);
								ResetHelper.reset(6, 139624089);
								return;
							}
						}
					}
				}
				int backX = 577739393 * ChatState.centerX + 180 + 80;
				if (1 == clickType) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (mouseX >= backX - 75) {
						if (erasers == -1931970857) {
							return;
						}
						if (mouseX <= 75 + backX) {
							if (erasers == -1931970857) {
								return;
							}
							if (mouseY >= buttonY - 20) {
								if (erasers == -1931970857) {
									return;
								}
								if (mouseY <= 20 + buttonY) {
									TransferHelper.resetLoginState(true, (byte) 0);
								}
							}
						}
					}
				}
			} else if (1252493419 * ChatState.screenState == 33) {
				if (erasers == -1931970857) {
					throw new IllegalStateException();
				}
				// The upper button opens accountUrl and stays on the screen; the lower one, at y
				// 326, calls resetLoginState(true, 0).
				int openPageX = 577739393 * ChatState.centerX + 180;
				int openPageY = 276;
				if (1 == clickType) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (mouseX >= openPageX - 75) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (mouseX <= openPageX + 75) {
							if (erasers == -1931970857) {
								return;
							}
							if (mouseY >= openPageY - 20) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								if (mouseY <= 20 + openPageY) {
									if (erasers == -1931970857) {
										throw new IllegalStateException();
									}
									StorageType.prefetchFile(MenuOption.accountUrl, true, false, -570457134);
								}
							}
						}
					}
				}
				int backX = 577739393 * ChatState.centerX + 180;
				int backY = 326;
				if (clickType == 1) {
					if (erasers == -1931970857) {
						throw new IllegalStateException();
					}
					if (mouseX >= backX - 75) {
						if (erasers == -1931970857) {
							throw new IllegalStateException();
						}
						if (mouseX <= backX + 75) {
							if (erasers == -1931970857) {
								return;
							}
							if (mouseY >= backY - 20) {
								if (erasers == -1931970857) {
									throw new IllegalStateException();
								}
								if (mouseY <= 20 + backY) {
									if (erasers == -1931970857) {
										throw new IllegalStateException();
									}
									TransferHelper.resetLoginState(true, (byte) 0);
								}
							}
						}
					}
				}
			}
			// Screen states not listed above reach this point with nothing done.
			return;
		} catch (RuntimeException e) {
			// Receives RuntimeExceptions from every step after loginScreenClick, such as a
			// NumberFormatException from a PIN, and rethrows them with a fixed method label.
			throw Cp1252Codec.wrapException(e, "nk.aw(" + ')');
		}
	}

}
