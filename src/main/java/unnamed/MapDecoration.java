/*
 * Holds a map decoration's level and world coordinates, each stored multiplied by a fixed
 * constant; count and MAX_DECORATIONS are shared statics.
 */
package unnamed;

import net.runelite.rs.api.RSWorldMapDecoration;

public class MapDecoration implements RSWorldMapDecoration{
	
	public static final int MAX_DECORATIONS = 10000;

	public static int count;

	final int level;
	final int worldX;
	final int worldY;

	MapDecoration(int worldX, int worldY, int level) {
		this.worldX = worldX * -1511480653;
		this.worldY = worldY * -647980855;
		this.level = level * 86929989;
	}
}
