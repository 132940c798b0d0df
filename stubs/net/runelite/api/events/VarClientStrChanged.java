// Stand-in for the host client's API (not served by any registry): only what this project uses.
package net.runelite.api.events;

/**
 * Posted when a client string variable changes, with its index.
 */
public class VarClientStrChanged
{
	private final int index;

	public VarClientStrChanged(int index)
	{
		this.index = index;
	}

	public int getIndex()
	{
		return index;
	}
}
