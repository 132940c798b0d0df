package unnamed;

/**
 * A location (map object) that is drawn through its definition each frame instead of being built
 * once when the region loads: used for animated locations and for locations whose definition
 * depends on a varbit (transforms).
 */
public class TileLocation extends Renderable {

	/**
	 * These fields are final and fixed at construction; only the definition is looked up again in
	 * each getChild call.
	 */
	final int id;
	final int type;
	final int orientation;
	final int plane;
	final int x;
	final int y;
	final int animationId;
	final boolean animationOption;
	final Renderable parent;

	TileLocation(int id, int type, int orientation, int plane, int x, int y, int animationId, boolean animationOption, Renderable parent) {
		this.id = id;
		this.type = type;
		this.orientation = orientation;
		this.plane = plane;
		this.x = x;
		this.y = y;
		this.animationId = animationId;
		this.animationOption = animationOption;
		this.parent = parent;
	}

	@Override
	protected ModelRender getChild(int check) {
		ModelHolder def = MouseRecorder.loadDefinition(this.id, -1126485821);
		if (def.transforms != null) {
			def = def.transform(629651101);
		}
		// loadDefinition's result is dereferenced above, so only the transform can leave def null
		// here; then nothing is drawn.
		if (def == null) {
			return null;
		}
		int sizeX;
		int sizeY;
		// Orientations 1 and 3 swap the footprint's x and y sizes.
		if (this.orientation != 1 && this.orientation != 3) {
			sizeX = 1982522955 * def.sizeX;
			sizeY = def.sizeY * 1688733667;
		} else {
			sizeX = 1688733667 * def.sizeY;
			sizeY = def.sizeX * 1982522955;
		}
		int x0 = this.x;
		int x1 = this.x + 1;
		// The centre corners are used only when the footprint stays within 104. For example, x 10
		// and sizeX 3 give x0 11 and x1 12, while sizeX 2 gives 11 and 11.
		if (this.x + sizeX <= 104) {
			x0 = this.x + (sizeX >> 1);
			x1 = this.x + (sizeX + 1 >> 1);
		}
		int y0 = this.y;
		int y1 = this.y + 1;
		if (this.y + sizeY <= 104) {
			y0 = this.y + (sizeY >> 1);
			y1 = this.y + (sizeY + 1 >> 1);
		}
		int[][] tileHeight = SceneTileData.tileHeights[this.plane];
		// This is the sum of the four corner heights shifted right by 2, which is their average.
		int height = tileHeight[x0][y0] + tileHeight[x1][y0] + tileHeight[x0][y1] + tileHeight[x1][y1] >> 2;
		// A tile is 128 units wide, so the centre is x * 128 + sizeX * 64. For example, x 10 and
		// sizeX 3 give 1472.
		int centerX = (this.x << 7) + (sizeX << 6);
		int centerY = (this.y << 7) + (sizeY << 6);
		return (ModelRender) def.buildModel(this.type, this.orientation, tileHeight, centerX, height, centerY, 108075600);
	}

	/**
	 * Sorts the world list by column, ascending when order is 1: the column becomes the first sort
	 * key and the earlier keys follow it in their old order.
	 */
	static void sortWorlds(int column, int order, byte guard) {
		int[] columns = new int[4];
		int[] ascending = new int[4];
		columns[0] = column;
		ascending[0] = order;
		int next = 1;
		// Exactly one of the four entries must equal column, so that three are copied into slots 1
		// to 3 in their old order.
		for (int i = 0; i < 4; i++) {
			if (WorldEntry.sortColumns[i] != column) {
				columns[next] = WorldEntry.sortColumns[i];
				ascending[next] = WorldEntry.sortAscending[i];
				next++;
			}
		}
		WorldEntry.sortColumns = columns;
		WorldEntry.sortAscending = ascending;
		WorldEntry.sortWorlds(WorldEntry.worlds, 0, WorldEntry.worlds.length - 1, columns, ascending);
	}
}
