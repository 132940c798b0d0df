// Stand-in for the host client's API (not served by any registry): only what this project uses.
package net.runelite.api.hooks;

import java.awt.Graphics;
import java.awt.event.MouseWheelEvent;
import net.runelite.rs.api.RSRasterProvider;

/**
 * The host's hooks, handed to the client.
 */
public interface Callbacks
{
	void post(Object event);

	boolean draw(Object renderable, boolean drawingUI);

	void draw(RSRasterProvider rasterProvider, Graphics graphics, int x, int y);

	MouseWheelEvent mouseWheelMoved(MouseWheelEvent event);
}
