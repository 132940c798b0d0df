// Stand-in for the host client's API (not served by any registry): only what this project uses.
package net.runelite.api.events;

/**
 * Posted when a client int variable changes, with its index.
 */
public class VarClientIntChanged
{
	private final int index;

	public VarClientIntChanged(int index)
	{
		this.index = index;
	}

	public int getIndex()
	{
		return index;
	}
}
