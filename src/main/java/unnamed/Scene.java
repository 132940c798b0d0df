package unnamed;

/**
 * The objects placed on the map's tiles, by plane, x and y: one floor decoration, one boundary
 * (a wall of up to two pieces), one wall decoration and up to five game objects per tile. Each
 * object keeps its tag (see LabelledValue.packKey) and its config ((orientation << 6) + type).
 * The camera angles of the last drawn frame are kept as 16.16 sines and cosines.
 */
public class Scene {

	static int sinYaw;
	static int cosYaw;
	static int sinPitch;
	static int cosPitch;
	static final int MAX_OBJECTS = 5;

	final int planes;
	final int width;
	final int height;
	final int[][][] heights;
	final Tile[][][] tiles;

	static final class Tile {
		Renderable floor;
		long floorTag;
		int floorConfig;
		int floorHeight;
		Renderable wall;
		Renderable wall2;
		int wallOrientation;
		int wallOrientation2;
		long wallTag;
		int wallConfig;
		int wallHeight;
		Renderable decor;
		Renderable decor2;
		int decorOrientation;
		int decorOrientation2;
		int decorOffsetX;
		int decorOffsetY;
		long decorTag;
		int decorConfig;
		int decorHeight;
		int decorOffset = 16;
		final Renderable[] objects = new Renderable[MAX_OBJECTS];
		final long[] objectTags = new long[MAX_OBJECTS];
		final int[] objectConfigs = new int[MAX_OBJECTS];
		final int[] objectHeights = new int[MAX_OBJECTS];
		final int[] objectSizeX = new int[MAX_OBJECTS];
		final int[] objectSizeY = new int[MAX_OBJECTS];
		final int[] objectOrientations = new int[MAX_OBJECTS];
		int objectCount;
	}

	public Scene(int planes, int width, int height, int[][][] heights) {
		this.planes = planes;
		this.width = width;
		this.height = height;
		this.heights = heights;
		this.tiles = new Tile[planes][width][height];
	}

	Tile tile(int plane, int x, int y) {
		Tile tile = this.tiles[plane][x][y];
		if (tile == null) {
			tile = new Tile();
			this.tiles[plane][x][y] = tile;
		}
		return tile;
	}

	/** A floor decoration (type 22). */
	void addWall(int plane, int x, int y, int height, Renderable renderable, long tag, int config) {
		if (renderable != null) {
			Tile tile = this.tile(plane, x, y);
			tile.floor = renderable;
			tile.floorTag = tag;
			tile.floorConfig = config;
			tile.floorHeight = height;
		}
	}

	/** A boundary of up to two pieces, each with its direction flags. */
	void addLocationPair(int plane, int x, int y, int height, Renderable first, Renderable second, int orientation, int orientation2, long tag, int config) {
		if (first != null || second != null) {
			Tile tile = this.tile(plane, x, y);
			tile.wall = first;
			tile.wall2 = second;
			tile.wallOrientation = orientation;
			tile.wallOrientation2 = orientation2;
			tile.wallTag = tag;
			tile.wallConfig = config;
			tile.wallHeight = height;
		}
	}

	/** A wall decoration of up to two pieces, moved by offsetX and offsetY. */
	void addLocationDual(int plane, int x, int y, int height, Renderable first, Renderable second, int orientation, int orientation2, int offsetX, int offsetY, long tag, int config) {
		if (first != null) {
			Tile tile = this.tile(plane, x, y);
			tile.decor = first;
			tile.decor2 = second;
			tile.decorOrientation = orientation;
			tile.decorOrientation2 = orientation2;
			tile.decorOffsetX = offsetX;
			tile.decorOffsetY = offsetY;
			tile.decorTag = tag;
			tile.decorConfig = config;
			tile.decorHeight = height;
		}
	}

	/**
	 * A game object covering sizeX by sizeY tiles from (x, y). Returns false when it leaves the
	 * map or a covered tile already holds MAX_OBJECTS objects.
	 */
	boolean addLocationSized(int plane, int x, int y, int height, int sizeX, int sizeY, Renderable renderable, int orientation, long tag, int config) {
		if (renderable == null) {
			return true;
		}
		if (x < 0 || y < 0 || x + sizeX > this.width || y + sizeY > this.height) {
			return false;
		}
		for (int tx = x; tx < x + sizeX; tx++) {
			for (int ty = y; ty < y + sizeY; ty++) {
				Tile tile = this.tiles[plane][tx][ty];
				if (tile != null && tile.objectCount >= MAX_OBJECTS) {
					return false;
				}
			}
		}
		for (int tx = x; tx < x + sizeX; tx++) {
			for (int ty = y; ty < y + sizeY; ty++) {
				Tile tile = this.tile(plane, tx, ty);
				int slot = tile.objectCount++;
				tile.objects[slot] = renderable;
				tile.objectTags[slot] = tag;
				tile.objectConfigs[slot] = config;
				tile.objectHeights[slot] = height;
				tile.objectSizeX[slot] = sizeX;
				tile.objectSizeY[slot] = sizeY;
				tile.objectOrientations[slot] = orientation;
			}
		}
		return true;
	}

	/** Sets how far the wall decoration on the tile stands out from its wall. */
	void setLocationOffset(int plane, int x, int y, int offset) {
		this.tile(plane, x, y).decorOffset = offset;
	}

	/** The tag of the boundary on the tile, or 0 when there is none. */
	long getLocationKey(int plane, int x, int y) {
		Tile tile = this.tiles[plane][x][y];
		return tile == null || (tile.wall == null && tile.wall2 == null) ? 0L : tile.wallTag;
	}
}
