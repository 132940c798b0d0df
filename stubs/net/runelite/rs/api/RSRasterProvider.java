// Stand-in for the host client's API (not served by any registry): only what this project uses.
package net.runelite.rs.api;

import java.awt.Image;

public interface RSRasterProvider
{
	Image getImage();
	void draw(int x, int y, int generation);
	void drawArea(int x, int y, int width, int height, int generation);
	void drawAreaAt(int x, int y, int width, int height);
	void drawAt(int x, int y);
}
