package unnamed;

import java.util.HashMap;

import net.runelite.rs.api.RSWorldMap;

/** The world map: its archives, fonts and map scene sprites, and its zoom. */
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

	/** Keeps what the world map draws from. The last argument is a guard. */
	void load(Archive worldMapArchive, Archive geographyArchive, Archive groundArchive, BitmapFont font, HashMap fonts, CacheRegion[] mapSceneSprites, byte guard) {
		this.worldMapArchive = worldMapArchive;
		this.geographyArchive = geographyArchive;
		this.groundArchive = groundArchive;
		this.font = font;
		this.fonts = fonts;
		this.mapSceneSprites = mapSceneSprites;
	}

	/** Drops images drawn with the old brightness; the map keeps none yet. */
	void flushAll(byte guard) {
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
	/** The view centre in world tiles, moved to the player on flush while followPlayer is set. */
	int centerX;
	int centerY;
	/** The mouse over the map widget, in widget pixels, or -1 when it is outside. */
	int hoverX = -1;
	int hoverY = -1;
	/** Player markers (world tile x, y pairs) added since the last reset. */
	final java.util.ArrayList<int[]> markers = new java.util.ArrayList<>();

	/** Records the local player's position; jump moves the view at once. The last argument is a guard. */
	void sendUpdate(int plane, int x, int y, boolean jump, byte guard) {
		this.playerPlane = plane;
		this.playerX = x;
		this.playerY = y;
		if (jump) {
			this.centerX = x;
			this.centerY = y;
		}
	}

	/** Moves the view to the player while it follows the player. The argument is a guard. */
	void flush(byte guard) {
		if (this.followPlayer) {
			this.centerX = this.playerX;
			this.centerY = this.playerY;
		}
	}

	/** Records where the mouse is over the map widget at (x, y) of size width by height. The last argument is a guard. */
	void updateHover(int mouseX, int mouseY, boolean inside, int x, int y, int width, int height, int guard) {
		if (inside && mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height) {
			this.hoverX = mouseX - x;
			this.hoverY = mouseY - y;
		} else {
			this.hoverX = -1;
			this.hoverY = -1;
		}
	}

	/** The map adds no menu entries of its own: it holds no elements. The last argument is a guard. */
	void addMenuEntries(int x, int y, int width, int height, int pointerX, int pointerY, int guard) {
	}

	/** A drag with the button held stops following the player. The last argument is a guard. */
	void handleMouse(int pointerX, int pointerY, boolean held, boolean clicked, byte guard) {
		if (held) {
			this.followPlayer = false;
		}
	}

	/** Drops the player markers. The argument is a guard. */
	void reset(int guard) {
		this.markers.clear();
	}

	/** Adds a player marker at world tile (x, y). The last argument is a guard. */
	void addMarker(int x, int y, int guard) {
		this.markers.add(new int[] {x, y});
	}
}
