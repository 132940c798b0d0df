// Stand-in for the host client's API (not served by any registry): only what this project uses.
package net.runelite.api.coords;

/**
 * A tile of the world: x, y and plane.
 */
public class WorldPoint
{
	/**
	 * Unlike RuneLite's WorldPoint, this defines no equals or hashCode.
	 */
	private final int x;
	private final int y;
	private final int plane;

	public WorldPoint(int x, int y, int plane)
	{
		this.x = x;
		this.y = y;
		this.plane = plane;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getPlane()
	{
		return plane;
	}
}
