// Stand-in for the host client's API (not served by any registry): only what this project uses.
package net.runelite.rs.api;

import java.awt.Shape;

public interface RSModel
{
	Shape getConvexHull(int localX, int localY, int orientation, int tileHeight);
}
