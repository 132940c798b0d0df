// Stand-in for the host client's API (not served by any registry): only what this project uses.
package net.runelite.rs.api;

import java.util.EnumSet;
import net.runelite.api.World;

public interface RSWorld extends World
{
	void setTypes(EnumSet types);
	void setId(int id);
	void setMask(int mask);
	void setPlayerCount(int playerCount);
	void setAddress(String address);
	void setActivity(String activity);
	void setLocation(int location);
	void setIndex(int index);
}
