package unnamed;

import java.util.Arrays;

public class MapRenderer {
	/**
	 * Redraws the minimap image (IntStack.minimapSprite, 4 pixels a tile) for the plane the player
	 * is on, once a map region is built: it is cleared, then the walls and map-scene icons of every
	 * tile are drawn by OwnWorldOfferComparator.drawLocTiles (walls in light grey; those the
	 * player cannot interact with in red).
	 */
	static void refresh(byte guard) {
		PixelBuffer sprite = IntStack.minimapSprite;
		if (sprite == null) {
			return;
		}
		// Cleared first so walls from the previous region do not linger.
		Arrays.fill(sprite.pixels, 0);
		int plane = TransferHelper.pendingCount * -228574189;
		// Only tiles 1 to 102 are drawn; the outer ring of the 104-tile region is skipped.
		for (int x = 1; x < 103; ++x) {
			for (int y = 1; y < 103; ++y) {
				OwnWorldOfferComparator.drawLocTiles(plane, x, y, 0xeeeeee, 0xee0000, 0);
			}
		}
	}
}
