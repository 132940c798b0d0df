// Stand-in for the host client's API (not served by any registry): only what this project uses.
package net.runelite.api.events;

import net.runelite.api.World;

/**
 * Posted when the world list has been loaded or updated.
 */
public class WorldListLoad
{
	private final World[] worlds;

	public WorldListLoad(World[] worlds)
	{
		this.worlds = worlds;
	}

	public World[] getWorlds()
	{
		return worlds;
	}
}
