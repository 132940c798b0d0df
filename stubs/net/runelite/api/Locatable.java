// Stand-in for the host client's API (not served by any registry): only what this project uses.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public interface Locatable
{
	LocalPoint getLocalLocation();

	WorldPoint getWorldLocation();
}
