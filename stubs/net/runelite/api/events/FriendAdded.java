// Stand-in for the host client's API (not served by any registry): only what this project uses.
package net.runelite.api.events;

/**
 * Posted when a friend is added, with the name that was added.
 */
public class FriendAdded
{
	private final String name;

	public FriendAdded(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
}
