/*
 * Defines thirteen WhereMode constants, each an index plus a set of Sentinel flags, built once in
 * the static initializer and returned in one fixed order by three array factories. The index is
 * kept multiplied by a constant and read back only through getters that multiply by another.
 * Static helpers also store an Archive in DbTable.store, fill a widget's slot arrays lazily, and
 * set the client's sound-source actor around a sequence update.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

import net.runelite.rs.api.RSModeWhere;

public class WhereMode implements Identified, RSModeWhere
{

	static final WhereMode BOTH_MODES;
	static final WhereMode PLAYER_MODE;
	static final WhereMode WORLD_MODE;
	static final WhereMode SPLIT_MODE;
	static final WhereMode NONE_MODE;
	static final WhereMode MIXED_MODE;
	final int index;
	static final WhereMode ALT_MODE;
	/**
	 * Filled from the constructor's Sentinel array; as a HashSet it drops duplicates and keeps no
	 * order, and NONE_MODE's stays empty.
	 */
	final Set flags;
	static final WhereMode LOCAL_MODE;
	static final WhereMode SHORT_MODE;
	static final WhereMode DEFAULT_MODE;
	static final WhereMode REMOTE_MODE;
	static final WhereMode GUEST_MODE;
	static final WhereMode ADMIN_MODE;
	final static byte DEFAULT_FLAG = 0;

	final static int FLAG_ONE = 1;

	static
	{
		DEFAULT_MODE = new WhereMode("", 0, new Sentinel[]{Sentinel.TERTIARY, Sentinel.EMPTY});
		PLAYER_MODE = new WhereMode("", 1, new Sentinel[]{Sentinel.SECONDARY, Sentinel.TERTIARY, Sentinel.EMPTY});
		SPLIT_MODE = new WhereMode("", 2, new Sentinel[]{Sentinel.SECONDARY, Sentinel.PRIMARY, Sentinel.TERTIARY});
		WORLD_MODE = new WhereMode("", 3, new Sentinel[]{Sentinel.SECONDARY});
		// Indexes run from 0 to 13, and no mode takes index 7.
		NONE_MODE = new WhereMode("", 4);
		MIXED_MODE = new WhereMode("", 5, new Sentinel[]{Sentinel.SECONDARY, Sentinel.TERTIARY});
		SHORT_MODE = new WhereMode("", 6, new Sentinel[]{Sentinel.TERTIARY});
		ALT_MODE = new WhereMode("", 8, new Sentinel[]{Sentinel.SECONDARY, Sentinel.TERTIARY});
		GUEST_MODE = new WhereMode("", 9, new Sentinel[]{Sentinel.SECONDARY, Sentinel.PRIMARY});
		LOCAL_MODE = new WhereMode("", 10, new Sentinel[]{Sentinel.SECONDARY});
		ADMIN_MODE = new WhereMode("", 11, new Sentinel[]{Sentinel.SECONDARY});
		BOTH_MODES = new WhereMode("", 12, new Sentinel[]{Sentinel.SECONDARY, Sentinel.TERTIARY});
		REMOTE_MODE = new WhereMode("", 13, new Sentinel[]{Sentinel.SECONDARY});
		allModes(1915834439);
	}

	/**
	 * This writes DbTable.store.
	 */
	public static void setCacheStorage(Archive archive, byte dummy)
	{
		try
		{
			DbTable.store = archive;
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, "pm.az(" + ')');
		}
	}

	static WhereMode[] values()
	{
		// Returns a new array on each call in this fixed order, which is not index order; allModes
		// and modeList give the same order.
		return new WhereMode[]{WORLD_MODE, MIXED_MODE, PLAYER_MODE, ALT_MODE, GUEST_MODE, LOCAL_MODE, BOTH_MODES, SPLIT_MODE, NONE_MODE, REMOTE_MODE, ADMIN_MODE, SHORT_MODE, DEFAULT_MODE};
	}

	@Override
	public int getIndex()
	{
		return this.index * -1960789161;
	}

	WhereMode(String name, int index, Sentinel[] sentinels)
	{
		// Read back only through the getters, which multiply by a different constant, so the two
		// factors must change together.
		this.index = index * -1802739609;
		this.flags = new HashSet();
		Sentinel[] sentinelArray = sentinels;

		for (int i = 0; i < sentinelArray.length; ++i)
		{
			Sentinel sentinel = sentinelArray[i];
			this.flags.add(sentinel);
		}
	}

	WhereMode(String name, int index)
	{
		this.flags = new HashSet();
		this.index = index * -1802739609;
	}

	static WhereMode[] allModes(int dummy)
	{
		try
		{
			return new WhereMode[]{WORLD_MODE, MIXED_MODE, PLAYER_MODE, ALT_MODE, GUEST_MODE, LOCAL_MODE, BOTH_MODES, SPLIT_MODE, NONE_MODE, REMOTE_MODE, ADMIN_MODE, SHORT_MODE, DEFAULT_MODE};
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, "pm.at(" + ')');
		}
	}

	@Override
	public int getIndexAlt()
	{
		return this.index * -1960789161;
	}

	static WhereMode[] modeList()
	{
		return new WhereMode[]{WORLD_MODE, MIXED_MODE, PLAYER_MODE, ALT_MODE, GUEST_MODE, LOCAL_MODE, BOTH_MODES, SPLIT_MODE, NONE_MODE, REMOTE_MODE, ADMIN_MODE, SHORT_MODE, DEFAULT_MODE};
	}

	static final void setSpriteData(Widget2 widget, int slot, byte[] data, byte[] extraData, byte guard)
	{
		try
		{
			// Arrays are created lazily: the first call with non-null data allocates eleven-entry
			// data, extra-data, offset and length arrays, while a null first call returns with
			// nothing changed. A non-negative guard throws IllegalStateException here and when a
			// slot is cleared.
			if (widget.slotData == null)
			{
				if (guard >= 0)
				{
					throw new IllegalStateException();
				}

				if (data == null)
				{
					return;
				}

				if (guard >= 0)
				{
					return;
				}

				widget.slotData = new byte[11][];
				widget.slotExtraData = new byte[11][];
				widget.slotOffsets = new int[11];
				widget.slotLengths = new int[11];
			}

			// slot must lie in 0 to 10; outside that the store throws and the error is wrapped
			// below.
			widget.slotData[slot] = data;
			if (data == null)
			{
				// clearing a slot: hasData stays set only while another slot still holds data
				widget.hasData = false;

				// For example, with slots 2 and 5 filled, clearing 5 finds slot 2 and keeps
				// hasData true; clearing the last filled slot leaves it false.
				for (int i = 0; i < widget.slotData.length; ++i)
				{
					if (guard >= 0)
					{
						throw new IllegalStateException();
					}

					if (widget.slotData[i] != null)
					{
						if (guard >= 0)
						{
							return;
						}

						widget.hasData = true;
						break;
					}
				}
			}
			else
			{
				widget.hasData = true;
			}

			// Extra data is stored even when data is null, so a cleared slot can still hold extra
			// data.
			widget.slotExtraData[slot] = extraData;
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, "pm.al(" + ')');
		}
	}

	public int getId(int guard) {
		return getIndexAt(guard);
	}

	@Override
	public int getIndexAt(int dummy)
	{
		try
		{
			return this.index * -1960789161;
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, "pm.az(" + ')');
		}
	}

	final static void setLastSoundActor(Actor actor, int value, int ignored)
	{
		// The actor is set only for the duration of copy$updateActorSequence and is cleared to
		// null once that call returns.
		client.lastSoundEffectSourceActor = actor;
		client.copy$updateActorSequence(actor, value, -1486010157);
		client.lastSoundEffectSourceActor = null;
	}
}
