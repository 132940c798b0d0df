package unnamed;

/**
 * Map section of one 8x8 tile chunk: the chunk at (srcRegionX, srcChunkX), (srcRegionY,
 * srcChunkY) of the game world, on the planes from plane up to but not including plane + planes,
 * is shown at the chunk (dstRegionX, dstChunkX), (dstRegionY, dstChunkY) of the map. Tile tests
 * take world tiles, region tests and coordinate conversions take map tiles.
 */
public class WorldMapChunkSection implements WorldMapSectionApi {

	/**
	 * The affiliate id put into the web addresses the client builds (0 when none).
	 */
	static int affiliateId;

	int plane;
	int planes;
	int srcRegionX;
	int srcChunkX;
	int srcRegionY;
	int srcChunkY;
	int dstRegionX;
	int dstChunkX;
	int dstRegionY;
	int dstChunkY;

	@Override
	public void readFrom(Buffer buffer, int guard) {
		// Ten fields in this fixed order: regions are two bytes each; plane, plane count and
		// chunks are one byte each.
		this.plane = buffer.readUnsignedByte(-1094133031);
		this.planes = buffer.readUnsignedByte(-1094133031);
		this.srcRegionX = buffer.readUnsignedShort((byte) 28);
		this.srcChunkX = buffer.readUnsignedByte(-1094133031);
		this.srcRegionY = buffer.readUnsignedShort((byte) 28);
		this.srcChunkY = buffer.readUnsignedByte(-1094133031);
		this.dstRegionX = buffer.readUnsignedShort((byte) 28);
		this.dstChunkX = buffer.readUnsignedByte(-1094133031);
		this.dstRegionY = buffer.readUnsignedShort((byte) 28);
		this.dstChunkY = buffer.readUnsignedByte(-1094133031);
	}

	@Override
	public void readFull(Buffer buffer) {
		// All three record formats share the same layout for this section.
		this.readFrom(buffer, 0);
	}

	@Override
	public void readCompact(Buffer buffer) {
		this.readFrom(buffer, 0);
	}

	@Override
	public void readLegacy(Buffer buffer) {
		this.readFrom(buffer, 0);
	}

	@Override
	public void applyBounds(WorldMapArea area, int guard) {
		this.clampBounds(area);
	}

	@Override
	public void clampBounds(WorldMapArea area) {
		// Only the map-side region widens the area's region bounds, since those bounds are in map
		// regions.
		if (area.regionLowX * -662263473 > this.dstRegionX) {
			area.regionLowX = this.dstRegionX * -2143105617;
		}

		if (area.regionHighX * -133587621 < this.dstRegionX) {
			area.regionHighX = this.dstRegionX * -92976429;
		}

		if (area.regionLowY * 996897801 > this.dstRegionY) {
			area.regionLowY = this.dstRegionY * -301442503;
		}

		if (area.regionHighY * -1365352597 < this.dstRegionY) {
			area.regionHighY = this.dstRegionY * 2092684611;
		}
	}

	@Override
	public boolean containsTile(int plane, int x, int y, int guard) {
		// x >> 6 is the region and (x >> 3) & 7 the chunk within it, so x 3210 gives region 50,
		// chunk 1. With planes 0, no plane matches.
		return plane >= this.plane && plane < this.plane + this.planes
				&& x >> 6 == this.srcRegionX && (x >> 3 & 7) == this.srcChunkX
				&& y >> 6 == this.srcRegionY && (y >> 3 & 7) == this.srcChunkY;
	}

	@Override
	public boolean isTileInside(int plane, int x, int y) {
		return this.containsTile(plane, x, y, 0);
	}

	@Override
	public boolean isTileInRange(int plane, int x, int y) {
		return this.containsTile(plane, x, y, 0);
	}

	@Override
	public boolean isTileInBounds(int plane, int x, int y) {
		return this.containsTile(plane, x, y, 0);
	}

	@Override
	public boolean isTileWithin(int plane, int x, int y) {
		return this.containsTile(plane, x, y, 0);
	}

	@Override
	public boolean isInRegion(int x, int y, int guard) {
		return x >> 6 == this.dstRegionX && (x >> 3 & 7) == this.dstChunkX
				&& y >> 6 == this.dstRegionY && (y >> 3 & 7) == this.dstChunkY;
	}

	@Override
	public boolean isInsideRectA(int x, int y) {
		return this.isInRegion(x, y, 0);
	}

	@Override
	public boolean isInsideRectB(int x, int y) {
		return this.isInRegion(x, y, 0);
	}

	/**
	 * Map tile to world tile; null outside the map chunk.
	 */
	@Override
	public WorldCoord toCoord(int x, int y) {
		// Tests the map-side chunk; a tile outside it has no world position here.
		if (!this.isInRegion(x, y, 0)) {
			return null;
		}
		// Keeps the tile's offset inside its chunk and moves only the chunk. For example,
		// srcRegionX 50 and srcChunkX 2 give 3216 + (x & 7).
		int worldX = (this.srcRegionX << 6) + (this.srcChunkX << 3) + (x & 7);
		int worldY = (this.srcRegionY << 6) + (this.srcChunkY << 3) + (y & 7);
		// The result always lies on the section's lowest plane, plane, whatever the plane count.
		return new WorldCoord(this.plane, worldX, worldY);
	}

	@Override
	public WorldCoord getCoordChecked(int x, int y, byte guard) {
		return this.toCoord(x, y);
	}

	@Override
	public WorldCoord toCoordRot(int x, int y) {
		return this.toCoord(x, y);
	}

	@Override
	public WorldCoord toCoordPlain(int x, int y) {
		return this.toCoord(x, y);
	}

	@Override
	public WorldCoord toCoordScaled(int x, int y) {
		return this.toCoord(x, y);
	}

	/**
	 * World tile to map tile; null outside the world chunk or its planes.
	 */
	@Override
	public int[] toLocalPair(int plane, int x, int y, int guard) {
		// The plane is tested here but is not part of the result.
		if (!this.containsTile(plane, x, y, 0)) {
			return null;
		}
		// The reverse of toCoord: the offset within the chunk is kept, and the base is now the
		// map-side chunk.
		return new int[]{(this.dstRegionX << 6) + (this.dstChunkX << 3) + (x & 7),
				(this.dstRegionY << 6) + (this.dstChunkY << 3) + (y & 7)};
	}

	@Override
	public int[] toOffsetsA(int plane, int x, int y) {
		return this.toLocalPair(plane, x, y, 0);
	}

	@Override
	public int[] toOffsetsB(int plane, int x, int y) {
		return this.toLocalPair(plane, x, y, 0);
	}

	@Override
	public int[] toOffsetsC(int plane, int x, int y) {
		return this.toLocalPair(plane, x, y, 0);
	}

	@Override
	public int[] toOffsetsD(int plane, int x, int y) {
		return this.toLocalPair(plane, x, y, 0);
	}
}
