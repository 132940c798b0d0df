package unnamed;

import net.runelite.rs.api.RSBuddyRankComparator;

public class RankComparator2 extends AbstractRankComparator implements RSBuddyRankComparator
{
	public static final int TABLE_SIZE = 8;
	final boolean ascending;
	public static final int TABLE_MASK = 8;
	static final String typeName = "rw";

	int compareRank(WorldInfo left, WorldInfo right)
	{
		return left.rank * 1400572773 != 1400572773 * right.rank ? (this.ascending ? 1400572773 * left.rank - 1400572773 * right.rank : 1400572773 * right.rank - 1400572773 * left.rank) : this.compareFallback(left, right, (byte) 19);
	}

	public int compareByLevel(Object left, Object right)
	{
		return this.compareRankedEntries((WorldInfo) left, (WorldInfo) right, -2145098786);
	}

	@Override
	public int compare(Object left, Object right)
	{
		try
		{
			return this.compareRankedEntries((WorldInfo) left, (WorldInfo) right, -2144575347);
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("ep.compare(").append(')').toString());
		}
	}

	public int compareBySkill(Object left, Object right)
	{
		return this.compareRankedEntries((WorldInfo) left, (WorldInfo) right, -2143764428);
	}

	public int compareByTotal(Object left, Object right)
	{
		return this.compareRankedEntries((WorldInfo) left, (WorldInfo) right, -2142967956);
	}

	public int compareByRecent(Object left, Object right)
	{
		return this.compareRankedEntries((WorldInfo) left, (WorldInfo) right, -2140402423);
	}

	public static int getTableValue(int index, byte guard)
	{
		try
		{
			return Trig.SIN_TABLE[index & '\u3fff'];
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("ep.ah(").append(')').toString());
		}
	}

	int compareNames(WorldInfo left, WorldInfo right)
	{
		return 1400572773 * left.rank != 1400572773 * right.rank ? (this.ascending ? 1400572773 * left.rank - 1400572773 * right.rank : 1400572773 * right.rank - 1400572773 * left.rank) : this.compareFallback(left, right, (byte) '\u000e');
	}

	public RankComparator2(boolean ascending)
	{
		this.ascending = ascending;
	}

	int compareSecondary(WorldInfo left, WorldInfo right)
	{
		return left.rank * 1400572773 != 1400572773 * right.rank ? (this.ascending ? 1400572773 * left.rank - 1400572773 * right.rank : 1400572773 * right.rank - 1400572773 * left.rank) : this.compareFallback(left, right, (byte) 28);
	}

	int compareRankedEntries(WorldInfo left, WorldInfo right, int guard)
	{
		try
		{
			if (left.rank * 1400572773 != 1400572773 * right.rank)
			{
				if (guard >= -2138413797)
				{
					throw new IllegalStateException();
				}
				int result;
				if (this.ascending)
				{
					if (guard >= -2138413797)
					{
						throw new IllegalStateException();
					}
					result = 1400572773 * left.rank - 1400572773 * right.rank;
				}
				else
				{
					result = 1400572773 * right.rank - 1400572773 * left.rank;
				}
				return result;
			}
			return this.compareFallback(left, right, (byte) 109);
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("ep.az(").append(')').toString());
		}
	}
}
