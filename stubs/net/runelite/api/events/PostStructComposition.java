// Stand-in for the host client's API (not served by any registry): only what this project uses.
package net.runelite.api.events;

import net.runelite.rs.api.RSStructComposition;

/**
 * Posted after a struct definition is loaded.
 */
public class PostStructComposition
{
	private RSStructComposition structComposition;

	public RSStructComposition getStructComposition()
	{
		return structComposition;
	}

	public void setStructComposition(RSStructComposition structComposition)
	{
		this.structComposition = structComposition;
	}
}
