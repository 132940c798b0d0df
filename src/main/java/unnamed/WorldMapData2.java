/*
 * Holds one world-map square's header and tile data. A header reader checks a leading identifier
 * and then fills scaled fields from a Buffer in a fixed order. A body decoder caps planes at four,
 * sizes the per-plane arrays, checks that the body repeats regionX, regionY, chunkX and chunkY,
 * and decodes an 8 by 8 block of tiles. Every field is stored multiplied by a constant and read
 * back through a paired constant, so the header must be read before any body decode. Equality and
 * the packed keys use only regionX, regionY, chunkX and chunkY.
 */
package unnamed;

import net.runelite.rs.api.RSWorldMapData_1;

public class WorldMapData2
extends AbstractMapSquare implements RSWorldMapData_1 {
	static final int DEFAULT_SIZE = 28;
	/**
	 * Like the other three fields below, these are kept in encoded form: each is written with one
	 * multiplier and read through the getters' paired multiplier.
	 */
	int height;
	int chunkX;
	int chunkY;
	int width;

	/**
	 * Returns decoded chunkX, the value the body's third integer must match. getBaseXIndexed,
	 * getBaseXCopy and getBaseXAlt return the same expression.
	 */
	int getBaseX() {
		return -178487181 * chunkX;
	}

	/**
	 * Reads the identifier, then minPlane, planes, baseX, baseY, width, height, regionX, regionY,
	 * chunkX, chunkY, groupId and fileId, in that order. If the identifier does not match and mode
	 * is nonzero, it returns before any field is touched; with mode 0 it throws.
	 */
	void readHeader(Buffer buffer, byte mode) {
		try {
			int id = buffer.readInt(124256167);
			if (WorldMapIdentifier.SECOND.id * -1244405373 != id) {
				if (mode != 0) {
					return;
				}
				throw new IllegalStateException((String)"");
			}
			// Each field is stored multiplied by a constant, and every plain read multiplies by
			// its paired constant (planes is written with -1048582135 and read with
			// -93051335). Changing one constant without the other changes every value read back.
			this.minPlane = buffer.readInt(-2136254035) * -1378243287;
			this.planes = buffer.readInt(140842765) * -1048582135;
			this.baseX = buffer.readUnsignedShort((byte)57) * 127454131;
			this.baseY = buffer.readUnsignedShort((byte)2) * 709347857;
			this.width = buffer.readInt(-1502348952) * 1838931559;
			this.height = buffer.readInt(-2022851748) * -486697711;
			this.regionX = buffer.readUnsignedShort((byte)68) * -346158139;
			this.regionY = buffer.readUnsignedShort((byte)-1) * 1723099411;
			this.chunkX = buffer.readInt(-69863910) * -307616581;
			this.chunkY = buffer.readInt(-161090718) * -1255371807;
			this.groupId = buffer.readUnsignedByte(-1552037417) * 1036142303;
			this.fileId = buffer.readUnsignedByte(-656373154) * 1859769355;
			return;
		}
		catch (RuntimeException var3) {
			// Any runtime failure, including a short buffer, is rethrown as whatever wrapException
			// returns, tagged so the failing method can be told apart.
			throw Cp1252Codec.wrapException((Throwable)var3, (String)("kg.az(" + ')'));
		}
	}

	@Override
	void decodeBody(Buffer buffer, byte mode) {
		try {
			// planes is capped at 4 before allocation, so a corrupt header cannot size the
			// per-plane arrays beyond four planes. The underlay array always has one plane.
			this.planes = Math.min(-93051335 * this.planes, 4) * -1048582135;
			this.underlayIds = new short[1][64][64];
			this.overlayIds = new short[this.planes * -93051335][64][64];
			this.shapes = new byte[this.planes * -93051335][64][64];
			this.rotations = new byte[this.planes * -93051335][64][64];
			this.locations = new MapDecoration[-93051335 * this.planes][64][64][];
			// The body must start with the expected identifier and repeat the header's
			// regionX, regionY, chunkX and chunkY. Any mismatch ends in an IllegalStateException.
			int id = buffer.readInt(-463501808);
			if (Flag.ON.value * 393112575 != id) {
				throw new IllegalStateException("");
			}
			// These four integers must equal regionX, regionY, chunkX and chunkY in that order;
			// the local names do not match what they are compared with.
			int plane1 = buffer.readInt(-1152161323);
			int sectorX1 = buffer.readInt(-2006838296);
			int baseX1 = buffer.readInt(-1036588435);
			int baseY1 = buffer.readInt(-231551864);
			// With mode 1 or less, this method throws once regionX matches, so only larger modes
			// reach the tile loop.
			if (this.regionX * 178731789 == plane1) {
				if (mode <= 1) {
					throw new IllegalStateException();
				}
				if (sectorX1 == this.regionY * -104609509) {
					if (mode <= 1) {
						throw new IllegalStateException();
					}
					if (baseX1 == -178487181 * this.chunkX) {
						if (901838881 * this.chunkY == baseY1) {
							// Decodes 64 tiles in column-major order, i outer and j inner. Each
							// tile is offset by the same scaled expressions that getBaseXScaled
							// and getBaseYScaled return, so the buffer must hold exactly this tile
							// order.
							for (int i = 0; i < 8; ++i) {
								if (mode <= 1) {
									throw new IllegalStateException();
								}
								for (int j = 0; j < 8; ++j) {
									if (mode <= 1) {
										throw new IllegalStateException();
									}
									this.decodeTileFlags(i + -1427897448 * this.chunkX, j + -1375223544 * this.chunkY, buffer, -543848514);
								}
							}
							return;
						}
						// When chunkX matches but chunkY does not, mode 1 or less returns quietly
						// with the arrays already allocated; larger modes fall through to the
						// throw below.
						if (mode <= 1) {
							return;
						}
					}
				}
			}
			throw new IllegalStateException("");
		}
		catch (RuntimeException var8) {
			throw Cp1252Codec.wrapException((Throwable)var8, (String)("kg.ah(" + ')'));
		}
	}

	@Override
	public boolean equals(Object obj) {
		try {
			if (!(obj instanceof WorldMapData2)) {
				return false;
			}
			WorldMapData2 other = (WorldMapData2)obj;
			// Only the four position fields are compared, so squares that differ in planes, width,
			// height or group still count as equal.
			if (other.regionX * 178731789 == 178731789 * this.regionX && this.regionY * -104609509 == other.regionY * -104609509) {
				return -178487181 * this.chunkX == other.chunkX * -178487181 && this.chunkY * 901838881 == other.chunkY * 901838881;
			}
			return false;
		}
		catch (RuntimeException var4) {
			throw Cp1252Codec.wrapException((Throwable)var4, (String)("kg.equals(" + ')'));
		}
	}

	@Override
	public int hashCode() {
		try {
			// The multiply binds before the shift and the shift before the OR, so each field lands
			// in its own byte lane at shifts 0, 8, 16 and 24. For regionX 1, regionY 2, chunkX 3 and
			// chunkY 4 the result is 0x04030201, or 67305985. Values above 255 spill into the next
			// lane, so different keys can collide; equals still tells them apart.
			return 178731789 * this.regionX | this.regionY * -104609509 << 8 | this.chunkX * -178487181 << 16 | 901838881 * this.chunkY << 24;
		}
		catch (RuntimeException var2) {
			throw Cp1252Codec.wrapException((Throwable)var2, (String)("kg.hashCode(" + ')'));
		}
	}

	int getBaseY() {
		return this.chunkY * 901838881;
	}

	int getHeightAt(int i) {
		try {
			return 1345321969 * this.height;
		}
		catch (RuntimeException var3) {
			throw Cp1252Codec.wrapException((Throwable)var3, (String)("kg.at(" + ')'));
		}
	}

	int getBaseXIndexed(int i) {
		try {
			return -178487181 * this.chunkX;
		}
		catch (RuntimeException var3) {
			throw Cp1252Codec.wrapException((Throwable)var3, (String)("kg.an(" + ')'));
		}
	}

	// Writes the delay in units of ten, clamped to the unsigned short range.
	static void writeCompactDelay(Buffer buffer, long delay) {
		try {
			// Integer division truncates. For example, 1234 gives 123, -5 gives 0, and 700000
			// gives 70000, which is clamped to 65535 so the value fits the unsigned short that is
			// written.
			long units = delay / 10L;
			if (units < 0L) {
				units = 0L;
			} else if (units > 65535L) {
				units = 65535L;
			}
			buffer.writeShort((int)units, -2034636722);
		}
		catch (RuntimeException var4) {
			throw Cp1252Codec.wrapException((Throwable)var4, (String)("kg.aw(" + ')'));
		}
	}

	/**
	 * Applies the same four-field test as equals, but without the exception wrapping.
	 */
	public boolean matches(Object obj) {
		if (!(obj instanceof WorldMapData2)) {
			return false;
		}
		WorldMapData2 worldMapData2 = (WorldMapData2)obj;
		if (worldMapData2.regionX * 178731789 == 178731789 * this.regionX && this.regionY * -104609509 == worldMapData2.regionY * -104609509) {
			return -178487181 * this.chunkX == worldMapData2.chunkX * -178487181 && this.chunkY * 901838881 == worldMapData2.chunkY * 901838881;
		}
		return false;
	}

	@Override
	void decodeExtra(Buffer buffer) {
		this.planes = Math.min(-93051335 * this.planes, 4) * -1048582135;
		this.underlayIds = new short[1][64][64];
		this.overlayIds = new short[this.planes * -93051335][64][64];
		this.shapes = new byte[this.planes * -93051335][64][64];
		this.rotations = new byte[this.planes * -93051335][64][64];
		this.locations = new MapDecoration[-93051335 * this.planes][64][64][];
		int id = buffer.readInt(-1080728545);
		if (Flag.ON.value * 393112575 != id) {
			throw new IllegalStateException("");
		}
		int plane1 = buffer.readInt(-1307997574);
		int sectorX1 = buffer.readInt(-1200821534);
		int baseX1 = buffer.readInt(-248879173);
		int baseY1 = buffer.readInt(-851865654);
		if (this.regionX * 178731789 == plane1) {
			if (sectorX1 == this.regionY * -104609509) {
				if (baseX1 == -178487181 * this.chunkX) {
					if (901838881 * this.chunkY == baseY1) {
						for (int i = 0; i < 8; ++i) {
							for (int j = 0; j < 8; ++j) {
								this.decodeTileFlags(i + -1427897448 * this.chunkX, j + -1375223544 * this.chunkY, buffer, -10647937);
							}
						}
						return;
					}
				}
			}
		}
		throw new IllegalStateException((String)"");
	}

	@Override
	void decodeHeader(Buffer buffer) {
		this.planes = Math.min(-93051335 * this.planes, 4) * -1048582135;
		this.underlayIds = new short[1][64][64];
		this.overlayIds = new short[this.planes * -93051335][64][64];
		this.shapes = new byte[this.planes * -93051335][64][64];
		this.rotations = new byte[this.planes * -93051335][64][64];
		this.locations = new MapDecoration[-93051335 * this.planes][64][64][];
		int id = buffer.readInt(-1795870417);
		if (Flag.ON.value * 393112575 != id) {
			throw new IllegalStateException((String)"");
		}
		int plane1 = buffer.readInt(-1433121025);
		int sectorX1 = buffer.readInt(-2035370511);
		int baseX1 = buffer.readInt(-1103785817);
		int baseY1 = buffer.readInt(-224620594);
		if (this.regionX * 178731789 == plane1) {
			if (sectorX1 == this.regionY * -104609509) {
				if (baseX1 == -178487181 * this.chunkX) {
					if (901838881 * this.chunkY == baseY1) {
						for (int i = 0; i < 8; ++i) {
							for (int j = 0; j < 8; ++j) {
								this.decodeTileFlags(i + -1427897448 * this.chunkX, j + -1375223544 * this.chunkY, buffer, -1834775882);
							}
						}
						return;
					}
				}
			}
		}
		throw new IllegalStateException("");
	}

	/**
	 * Uses the same byte-lane packing as hashCode, so keys from computeHash, computeKey, computeId
	 * and hashCode always agree for one object.
	 */
	public int computeHash() {
		return 178731789 * this.regionX | this.regionY * -104609509 << 8 | this.chunkX * -178487181 << 16 | 901838881 * this.chunkY << 24;
	}

	public int computeKey() {
		return this.regionX * 178731789 | this.regionY * -104609509 << 8 | this.chunkX * -178487181 << 16 | this.chunkY * 901838881 << 24;
	}

	int getBaseYScaled() {
		return this.chunkY * -1375223544;
	}

	/**
	 * Reads fields in the same order as readHeader, but always throws on an identifier mismatch
	 * and does not wrap exceptions. readHeaderV3 and readHeaderV4 are identical to it.
	 */
	void readHeaderV2(Buffer buffer) {
		int id = buffer.readInt(-1231092255);
		if (WorldMapIdentifier.SECOND.id * -1244405373 != id) {
			throw new IllegalStateException("");
		}
		this.minPlane = buffer.readInt(-2041444099) * -1378243287;
		this.planes = buffer.readInt(-1702742041) * -1048582135;
		this.baseX = buffer.readUnsignedShort((byte)88) * 127454131;
		this.baseY = buffer.readUnsignedShort((byte)118) * 709347857;
		this.width = buffer.readInt(207809607) * 1838931559;
		this.height = buffer.readInt(-1769380671) * -486697711;
		this.regionX = buffer.readUnsignedShort((byte)107) * -346158139;
		this.regionY = buffer.readUnsignedShort((byte)-58) * 1723099411;
		this.chunkX = buffer.readInt(-2054163923) * -307616581;
		this.chunkY = buffer.readInt(-1532025901) * -1255371807;
		this.groupId = buffer.readUnsignedByte(-428766794) * 1036142303;
		this.fileId = buffer.readUnsignedByte(-1852483672) * 1859769355;
	}

	/**
	 * Uses the multiplier that the tile loops apply to chunkX, so it equals the x offset given to
	 * decodeTileFlags for tile column 0.
	 */
	int getBaseXScaled() {
		return -1427897448 * this.chunkX;
	}

	void readHeaderV3(Buffer buffer) {
		int id = buffer.readInt(-264779269);
		if (WorldMapIdentifier.SECOND.id * -1244405373 != id) {
			throw new IllegalStateException("");
		}
		this.minPlane = buffer.readInt(-1779722032) * -1378243287;
		this.planes = buffer.readInt(-781104994) * -1048582135;
		this.baseX = buffer.readUnsignedShort((byte)50) * 127454131;
		this.baseY = buffer.readUnsignedShort((byte)88) * 709347857;
		this.width = buffer.readInt(-499118800) * 1838931559;
		this.height = buffer.readInt(-86726750) * -486697711;
		this.regionX = buffer.readUnsignedShort((byte)-26) * -346158139;
		this.regionY = buffer.readUnsignedShort((byte)38) * 1723099411;
		this.chunkX = buffer.readInt(182374712) * -307616581;
		this.chunkY = buffer.readInt(-1593387490) * -1255371807;
		this.groupId = buffer.readUnsignedByte(1320509592) * 1036142303;
		this.fileId = buffer.readUnsignedByte(617430188) * 1859769355;
	}

	/**
	 * getWidthCopy, getWidthSnapshot and getWidthAt return this same decoded width; getWidthAt
	 * ignores its argument.
	 */
	int getWidth() {
		return this.width * -1067164329;
	}

	int getWidthCopy() {
		return this.width * -1067164329;
	}

	int getWidthSnapshot() {
		return this.width * -1067164329;
	}

	public int computeId() {
		return this.regionX * 178731789 | this.regionY * -104609509 << 8 | this.chunkX * -178487181 << 16 | this.chunkY * 901838881 << 24;
	}

	int getBaseXCopy() {
		return this.chunkX * -178487181;
	}

	void readHeaderV4(Buffer buffer) {
		int id = buffer.readInt(-2012625367);
		if (WorldMapIdentifier.SECOND.id * -1244405373 != id) {
			throw new IllegalStateException("");
		}
		this.minPlane = buffer.readInt(-1200892053) * -1378243287;
		this.planes = buffer.readInt(-648946277) * -1048582135;
		this.baseX = buffer.readUnsignedShort((byte)108) * 127454131;
		this.baseY = buffer.readUnsignedShort((byte)82) * 709347857;
		this.width = buffer.readInt(91314105) * 1838931559;
		this.height = buffer.readInt(-443570771) * -486697711;
		this.regionX = buffer.readUnsignedShort((byte)47) * -346158139;
		this.regionY = buffer.readUnsignedShort((byte)104) * 1723099411;
		this.chunkX = buffer.readInt(-252039692) * -307616581;
		this.chunkY = buffer.readInt(-1517737251) * -1255371807;
		this.groupId = buffer.readUnsignedByte(-228559738) * 1036142303;
		this.fileId = buffer.readUnsignedByte(1318882594) * 1859769355;
	}

	/**
	 * Ignores its argument and returns decoded chunkY, as getBaseY does.
	 */
	int getBaseYAt(int i) {
		try {
			return this.chunkY * 901838881;
		}
		catch (RuntimeException var3) {
			throw Cp1252Codec.wrapException((Throwable)var3, (String)("kg.aw(" + ')'));
		}
	}

	int getWidthAt(int i) {
		try {
			return this.width * -1067164329;
		}
		catch (RuntimeException var3) {
			throw Cp1252Codec.wrapException((Throwable)var3, (String)("kg.af(" + ')'));
		}
	}

	/**
	 * Leaves every field zero until a header read fills it; a body decode on a fresh object
	 * allocates zero-plane arrays.
	 */
	WorldMapData2() {
	}

	int getBaseXAlt() {
		return -178487181 * this.chunkX;
	}
}
