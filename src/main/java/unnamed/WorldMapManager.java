package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import net.runelite.rs.api.RSWorldMap;

/**
 * The world map: its archives, fonts and map scene sprites, its areas, the open area's regions
 * and the view on them. A component of content type 1400 shows it: the input pass hands it the
 * mouse (updateHover, handleMouse) and client.drawWidgetLayer draws it (draw).
 */
public class WorldMapManager implements RSWorldMap {
	Archive worldMapArchive;
	Archive geographyArchive;
	Archive groundArchive;
	BitmapFont font;
	HashMap fonts;
	CacheRegion[] mapSceneSprites;
	/** Pixels per tile. */
	float zoom = 4.0F;
	/** Whether the map shows the coordinates under the mouse (the "showcoord" command). */
	boolean showCoord;
	/** The areas, one a file of the map data group, read at load. */
	final ArrayList<WorldMapArea> areas = new ArrayList<>();
	/** The open area and its regions, drawn by renderer; null until the map is first drawn. */
	WorldMapArea area;
	WorldMapRegionManager renderer;
	/** The label fonts by WorldMapLabelSize. */
	final HashMap labelFonts = new HashMap();

	/**
	 * Keeps what the world map draws from and reads the areas: each file of the map data group is
	 * one area's record (WorldMapArea.decode), its id the area's. The last argument is a guard.
	 */
	void load(Archive worldMapArchive, Archive geographyArchive, Archive groundArchive, BitmapFont font, HashMap fonts, CacheRegion[] mapSceneSprites, byte guard) {
		this.worldMapArchive = worldMapArchive;
		this.geographyArchive = geographyArchive;
		this.groundArchive = groundArchive;
		this.font = font;
		this.fonts = fonts;
		this.mapSceneSprites = mapSceneSprites;
		// An own choice (the code names none): the small, regular and bold fonts for the three sizes.
		this.labelFonts.put(WorldMapLabelSize.SMALL, fonts.get(FontType.SMALL));
		this.labelFonts.put(WorldMapLabelSize.MEDIUM, fonts.get(FontType.REGULAR));
		this.labelFonts.put(WorldMapLabelSize.LARGE, fonts.get(FontType.BOLD));
		// A negative group id means there is no map data group; then no areas are read and open()
		// keeps returning false.
		int group = worldMapArchive.getGroupId(ArchiveType.MAP_DATA.id, (short) 0);
		for (int file : group < 0 ? new int[0] : worldMapArchive.getFileIds(group, (byte) 0)) {
			WorldMapArea area = new WorldMapArea();
			// The file id becomes the area's id.
			area.decode(new Buffer(worldMapArchive.takeFile(group, file, 0)), file, 0);
			this.areas.add(area);
		}
	}

	/** Drops the region images, drawn with the old brightness. The argument is a guard. */
	void flushAll(byte guard) {
		WorldMapRegion.spriteCache.clearEntries();
	}

	@Override
	public float getWorldMapZoom() {
		return zoom;
	}

	/** Where the local player is: plane and world tile x, y; followPlayer keeps the view on it. */
	int playerPlane;
	int playerX;
	int playerY;
	boolean followPlayer = true;
	/** The view centre in map tiles of the open area. */
	int centerX;
	int centerY;
	/** Where a drag started: the pointer and the view centre then. */
	int dragX;
	int dragY;
	int dragCenterX;
	int dragCenterY;
	/** The mouse over the map widget, in widget pixels, or -1 when it is outside. */
	int hoverX = -1;
	int hoverY = -1;
	/** Player markers (world tile x, y pairs) added since the last reset. */
	final java.util.ArrayList<int[]> markers = new java.util.ArrayList<>();

	/** Records the local player's position; jump moves the view there at once. The last argument is a guard. */
	void sendUpdate(int plane, int x, int y, boolean jump, byte guard) {
		// Stored even while no area is open, so open() can later pick the area that holds the
		// player.
		this.playerPlane = plane;
		this.playerX = x;
		this.playerY = y;
		if (jump) {
			// Without jump, the view moves only on flush, and only while followPlayer is set.
			this.centre(x, y);
		}
	}

	/** Moves the view to the player while it follows the player. The argument is a guard. */
	void flush(byte guard) {
		if (this.followPlayer) {
			this.centre(this.playerX, this.playerY);
		}
	}

	/** Centres the view on world tile (x, y) of the player's plane, when the open area shows it. */
	void centre(int x, int y) {
		// Until an area is open, or when the tile lies outside it, the view stays where it was.
		int[] tile = this.area == null ? null : this.area.getShapeData(this.playerPlane, x, y);
		if (tile != null) {
			this.centerX = tile[0];
			this.centerY = tile[1];
		}
	}

	/**
	 * Opens the area that shows the player's tile (else the first area) once its map data and
	 * index can be read: its regions load (the map's files are named by the record's first
	 * string) and the view goes to the player. True once the regions are ready.
	 */
	boolean open() {
		if (this.renderer == null) {
			// The last area that contains the player's tile wins; if none does, the first area, or
			// one chosen by an earlier failed call, stays.
			for (WorldMapArea each : this.areas) {
				if (this.area == null || each.containsCoord(this.playerPlane, this.playerX, this.playerY)) {
					this.area = each;
				}
			}
			String name = this.area == null ? null : this.area.getDescription(0);
			// No renderer is made until both the data entry and the index entry exist, so every
			// draw retries.
			if (name == null || !this.worldMapArchive.checkEntry(ArchiveType.MAP_DATA.id, name, (byte) 0)
					|| !this.worldMapArchive.checkEntry(ArchiveType.MAP_INDEX.id, name, (byte) 0)) {
				return false;
			}
			this.renderer = new WorldMapRegionManager(this.mapSceneSprites, this.labelFonts, this.geographyArchive, this.groundArchive);
			this.renderer.loadMap(this.worldMapArchive, name, false, 1542137265);
			// Centres only once the renderer exists, on the area chosen above.
			this.centre(this.playerX, this.playerY);
		}
		// The regions may still be loading; until then draw leaves the box black.
		return this.renderer.isReady();
	}

	/**
	 * Draws the map into the box at (x, y), width by height: black, then, once the area is open,
	 * its regions around the view centre at zoom pixels a tile (map y up the screen) with their
	 * icons and labels, the player markers as white dots, and with showCoord the world tile under
	 * the mouse.
	 */
	void draw(int x, int y, int width, int height) {
		// Filled first, so the box is black while the map is not ready.
		Rasterizer2D.fillRectangle(x, y, width, height, 0);
		if (!this.open()) {
			return;
		}
		// The view size in tiles: a 512-pixel box at zoom 4 covers 128 tiles, and halving centres
		// it.
		int spanX = (int) (width / this.zoom);
		int spanY = (int) (height / this.zoom);
		int originX = this.centerX - spanX / 2;
		int originY = this.centerY - spanY / 2;
		// The renderer takes the tiles from the map's low corner.
		int left = originX - this.renderer.offsetX * -1616537803;
		int bottom = originY - this.renderer.offsetY * 218630049;
		this.renderer.drawMap(left, bottom, left + spanX, bottom + spanY, x, y, x + width, y + height, 536779833);
		this.renderer.drawRegionsFiltered(left, bottom, left + spanX, bottom + spanY, x, y, x + width, y + height, null, null, 0, 0, false, 0);
		for (int[] marker : this.markers) {
			int[] tile = this.area.getShapeData(this.playerPlane, marker[0], marker[1]);
			if (tile != null) {
				// Map y grows upwards, so screen y is measured from the box's bottom, and +0.5
				// centres the 3x3 dot on the tile. Example: a tile 10 above the origin at zoom 4
				// is 42 pixels up, and the dot starts at y + height - 43.
				Rasterizer2D.fillRectangle(x + (int) ((tile[0] - originX + 0.5F) * this.zoom) - 1, y + height - (int) ((tile[1] - originY + 0.5F) * this.zoom) - 1, 3, 3, 0xffffff);
			}
		}
		if (this.showCoord && this.hoverX >= 0) {
			// Inverts the drawing: hoverY counts from the top, so height - hoverY is the distance
			// from the bottom.
			WorldCoord tile = this.area.getCoordAt(originX + (int) (this.hoverX / this.zoom), originY + (int) ((height - this.hoverY) / this.zoom), -1391344468);
			if (tile != null) {
				this.font.drawText(tile.getPlane() + ", " + tile.getX() + ", " + tile.getY(), x + 4, y + 14, 0xffffff, 0);
			}
		}
	}

	/**
	 * Records where the mouse is over the map widget at (x, y) of size width by height; the
	 * mouse wheel over it zooms, one pixel a tile a notch, from 1 to 8. The last argument is a
	 * guard.
	 */
	void updateHover(int mouseX, int mouseY, boolean inside, int x, int y, int width, int height, int guard) {
		// inside alone is not enough; the mouse must also fall within the box.
		if (inside && mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height) {
			this.hoverX = mouseX - x;
			this.hoverY = mouseY - y;
			// Zoom changes only while the mouse is over the map, and the clamp holds it between 1
			// and 8 however far the wheel turns.
			this.zoom = Math.max(1.0F, Math.min(8.0F, this.zoom - client.mouseWheelRotation * -196122999));
		} else {
			// -1 marks the mouse as outside, so draw shows no coordinate.
			this.hoverX = -1;
			this.hoverY = -1;
		}
	}

	/** The map adds no menu entries of its own. The last argument is a guard. */
	void addMenuEntries(int x, int y, int width, int height, int pointerX, int pointerY, int guard) {
	}

	/**
	 * A press on the map starts a drag and stops following the player; while the button is held
	 * the view moves with the pointer. The last argument is a guard.
	 */
	void handleMouse(int pointerX, int pointerY, boolean held, boolean clicked, byte guard) {
		if (clicked) {
			// Dragging stops the follow, so flush no longer pulls the view back to the player.
			this.followPlayer = false;
			this.dragX = pointerX;
			this.dragY = pointerY;
			// The drag is measured from the press, not frame by frame, so rounding errors do not
			// add up.
			this.dragCenterX = this.centerX;
			this.dragCenterY = this.centerY;
		} else if (held) {
			// Moving the pointer left moves the centre right; screen y runs down and map y up, so
			// y takes the opposite sign. Example: 40 pixels left at zoom 4 moves the centre 10
			// tiles right.
			this.centerX = this.dragCenterX + (int) ((this.dragX - pointerX) / this.zoom);
			this.centerY = this.dragCenterY + (int) ((pointerY - this.dragY) / this.zoom);
		}
	}

	/** Drops the player markers. The argument is a guard. */
	void reset(int guard) {
		// Leaves followPlayer as it is.
		this.markers.clear();
	}

	/** Adds a player marker at world tile (x, y). The last argument is a guard. */
	void addMarker(int x, int y, int guard) {
		// Stored in world tiles and converted on each draw; duplicates are kept.
		this.markers.add(new int[] {x, y});
	}
}
