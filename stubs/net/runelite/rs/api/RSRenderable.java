// Stand-in for the host client's API (not served by any registry): only what this project uses.
package net.runelite.rs.api;

import java.awt.Rectangle;

public interface RSRenderable
{
	boolean isHidden();
	Rectangle getCachedBounds();
	RSModel getModel();
	void draw(int startX, int startY, int startZ, int endX, int endY, int endZ, int stepX, int stepY, long timestamp);
}
