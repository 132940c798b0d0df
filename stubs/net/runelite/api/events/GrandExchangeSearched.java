// Stand-in for the host client's API (not served by any registry): only what this project uses.
package net.runelite.api.events;

/**
 * Posted before an exchange item search; a subscriber that consumes it replaces the built-in
 * search.
 */
public class GrandExchangeSearched
{
	private boolean consumed;

	public void consume()
	{
		consumed = true;
	}

	public boolean isConsumed()
	{
		return consumed;
	}
}
