// Stand-in for the host client's API (not served by any registry): only what this project uses.
package net.runelite.api.events;

import net.runelite.api.Nameable;

/**
 * Posted when a friend is removed, with the entry that was removed.
 */
public class RemovedFriend
{
	private final Nameable nameable;

	public RemovedFriend(Nameable nameable)
	{
		this.nameable = nameable;
	}

	public Nameable getNameable()
	{
		return nameable;
	}
}
