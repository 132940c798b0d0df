/*
 * Orders WorldInfo entries by their keys' compareSanitized result when both entries are on the
 * client's current world, in ascending or reversed order depending on the flag set at
 * construction. Any other pair goes to the inherited compareFallback. Every public compare variant
 * casts to WorldInfo and calls compareUsers with the one guard value it accepts, while
 * compareWithOrder repeats the same rule as a single expression.
 */
package unnamed;

import net.runelite.rs.api.RSUserComparator9;

public class ReverseRankComparator extends AbstractRankComparator implements RSUserComparator9
{
	public static RasterBase sharedHelper;
	static final int MAX_VALUE_LIMIT = 7680;
	static final int SORT_KEY_A = 91;
	static final int SORT_KEY_B = 19136824;
	static ArchiveCache sortState;
	/**
	 * Chosen at construction; descending order is produced by swapping which key calls
	 * compareSanitized, not by negating the result.
	 */
	final boolean ascending;

	int compareUsers(WorldInfo first, WorldInfo second, int guard)
	{
		try
		{
			if (client.currentWorldId * 667514601 == 324544575 * first.worldId)
			{
				// Any guard other than -501726256 throws; every caller in this class passes
				// exactly that value.
				if (guard != -501726256)
				{
					throw new IllegalStateException();
				}
				if (324544575 * second.worldId == 667514601 * client.currentWorldId)
				{
					if (guard != -501726256)
					{
						throw new IllegalStateException();
					}
					int result;
					if (this.ascending)
					{
						if (guard != -501726256)
						{
							throw new IllegalStateException();
						}
						// In the ascending branch the first entry's key is the receiver; in the
						// else branch the second entry's key is, which reverses the sign of the
						// comparison.
						result = first.getKey(-1286664832).compareSanitized(second.getKey(1468276516), -734248268);
					}
					else
					{
						result = second.getKey(-69186787).compareSanitized(first.getKey(753491911), -734248268);
					}
					return result;
				}
			}
			// Pairs where either entry is off the current world never compare by key, even if one
			// of them is on it.
			return this.compareFallback(first, second, (byte) '\u0017');
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("em.az(").append(')').toString());
		}
	}

	public int compareByRank(Object left, Object right)
	{
		return this.compareUsers((WorldInfo) left, (WorldInfo) right, -501726256);
	}

	@Override
	public int compare(Object left, Object right)
	{
		try
		{
			return this.compareUsers((WorldInfo) left, (WorldInfo) right, -501726256);
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("em.compare(").append(')').toString());
		}
	}

	public int compareByLevel(Object left, Object right)
	{
		return this.compareUsers((WorldInfo) left, (WorldInfo) right, -501726256);
	}

	public int compareByName(Object left, Object right)
	{
		return this.compareUsers((WorldInfo) left, (WorldInfo) right, -501726256);
	}

	public int compareByScore(Object left, Object right)
	{
		return this.compareUsers((WorldInfo) left, (WorldInfo) right, -501726256);
	}

	public ReverseRankComparator(boolean ascending)
	{
		this.ascending = ascending;
	}

	int compareWithOrder(WorldInfo first, WorldInfo second)
	{
		return client.currentWorldId * 667514601 == 324544575 * first.worldId && 324544575 * second.worldId == 667514601 * client.currentWorldId ? (this.ascending ? first.getKey(-245566901).compareSanitized(second.getKey(191441542), -734248268) : second.getKey(1546276383).compareSanitized(first.getKey(701225846), -734248268)) : this.compareFallback(first, second, (byte) 120);
	}
}
