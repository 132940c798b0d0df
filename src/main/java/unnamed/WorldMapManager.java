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
}
