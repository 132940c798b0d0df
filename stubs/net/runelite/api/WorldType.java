// Stand-in for the host client's API (not served by any registry): only what this project uses.
package net.runelite.api;

import java.util.Collection;
import java.util.EnumSet;

/**
 * World type flags, each one bit of a world's type mask. The project names no flag, so none is
 * listed here; fromMask and toMask convert between a mask and the listed flags.
 */
public enum WorldType
{
	;

	private final int mask;

	WorldType(int mask)
	{
		this.mask = mask;
	}

	public static EnumSet<WorldType> fromMask(int mask)
	{
		EnumSet<WorldType> types = EnumSet.noneOf(WorldType.class);
		for (WorldType type : values())
		{
			if ((mask & type.mask) != 0)
			{
				types.add(type);
			}
		}
		return types;
	}

	public static int toMask(Collection<WorldType> types)
	{
		int mask = 0;
		for (WorldType type : types)
		{
			mask |= type.mask;
		}
		return mask;
	}
}
