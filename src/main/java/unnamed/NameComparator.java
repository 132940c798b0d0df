/*
 * Orders WorldInfo entries for a user-list comparator. When both entries are on the client's
 * current world, it orders them by worldFlags, ascending or descending as chosen at construction.
 * Any other pair is decided by the inherited compareFallback. Every public compare variant casts
 * its arguments to WorldInfo and goes through compareEntries, while compareByAge, compareByGroup
 * and compareByFlags repeat the same rule inline. The class also carries unrelated static helpers:
 * ping polling over client.packetWriter, a cached definition loader, an ASCII letter test, the
 * displayed username and a sweep of client.pendingSpawns.
 */
package unnamed;

import java.io.IOException;

import net.runelite.rs.api.RSUserComparator10;

public class NameComparator extends AbstractRankComparator implements RSUserComparator10
{
	static final int SORT_KEY_C = 19136776;
	/**
	 * When true, the result is left minus right; when false, it is right minus left, which
	 * reverses the order.
	 */
	final boolean ascending;
	static final int MAX_ROWS = 21;
	static int pendingCount;

	public int compareAlt(Object left, Object right)
	{
		return this.compareEntries((WorldInfo) left, (WorldInfo) right, (byte) -17);
	}

	@Override
	public int compare(Object left, Object right)
	{
		try
		{
			return this.compareEntries((WorldInfo) left, (WorldInfo) right, (byte) -7);
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("eq.compare(").append(')').toString());
		}
	}

	public static void resetGame(int guard)
	{
		try
		{
			ResetHelper.cache.clear();
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("eq.az(").append(')').toString());
		}
	}

	// sends a ping once the counter reaches 50, or at once when forced
	static final void pollNetwork(boolean forcePoll, byte guard)
	{
		try
		{
			PendingTasks.process(-1572086001);
			client.packetWriter.pingCounter += 160166151;
			if (client.packetWriter.pingCounter * -313873225 < 50)
			{
				// On this path the guard must be above 1, or the call throws instead of waiting.
				if (guard <= 1)
				{
					throw new IllegalStateException();
				}
				if (!forcePoll)
				{
					if (guard <= 1)
					{
						throw new IllegalStateException();
					}
					return;
				}
			}
			// The counter restarts here before any send, so the next forced or counted poll waits
			// its full interval again even if no ping goes out.
			client.packetWriter.pingCounter = 0;
			// No ping is sent after an earlier network error or while there is no socket.
			if (!client.networkError && client.packetWriter.getSocket(-801134544) != null)
			{
				if (guard <= 1)
				{
					throw new IllegalStateException();
				}
				OutgoingPacket packet = OutgoingPacket.create(PacketType2.PING, client.packetWriter.cipher);
				client.packetWriter.addPacket(packet, 681613294);

				try
				{
					client.packetWriter.flush(-2069961617);
				}
				catch (IOException exception)
				{
					client.networkError = true;
				}

			}
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("eq.jx(").append(')').toString());
		}
	}

	public int compareByLevel(Object left, Object right)
	{
		return this.compareEntries((WorldInfo) left, (WorldInfo) right, (byte) -119);
	}

	public int compareByScore(Object left, Object right)
	{
		return this.compareEntries((WorldInfo) left, (WorldInfo) right, (byte) 29);
	}

	public NameComparator(boolean ascending)
	{
		this.ascending = ascending;
	}

	int compareByAge(WorldInfo left, WorldInfo right)
	{
		return 667514601 * client.currentWorldId == 324544575 * left.worldId && client.currentWorldId * 667514601 == right.worldId * 324544575 ? (this.ascending ? 2012385153 * left.worldFlags - right.worldFlags * 2012385153 : 2012385153 * right.worldFlags - 2012385153 * left.worldFlags) : this.compareFallback(left, right, (byte) 26);
	}

	int compareByGroup(WorldInfo left, WorldInfo right)
	{
		return client.currentWorldId * 667514601 == 324544575 * left.worldId && client.currentWorldId * 667514601 == right.worldId * 324544575 ? (this.ascending ? left.worldFlags * 2012385153 - right.worldFlags * 2012385153 : right.worldFlags * 2012385153 - left.worldFlags * 2012385153) : this.compareFallback(left, right, (byte) 89);
	}

	int compareByFlags(WorldInfo left, WorldInfo right)
	{
		return client.currentWorldId * 667514601 == 324544575 * left.worldId && client.currentWorldId * 667514601 == right.worldId * 324544575 ? (this.ascending ? left.worldFlags * 2012385153 - right.worldFlags * 2012385153 : right.worldFlags * 2012385153 - left.worldFlags * 2012385153) : this.compareFallback(left, right, (byte) 62);
	}

	/**
	 * Every caller in this class passes a guard below 32, so these guard checks never fire from
	 * those paths.
	 */
	int compareEntries(WorldInfo left, WorldInfo right, byte guard)
	{
		try
		{
			// Both entries must be on the current world for the flag ordering to apply; if only
			// one is, compareFallback decides instead.
			if (667514601 * client.currentWorldId == 324544575 * left.worldId)
			{
				if (guard >= 32)
				{
					throw new IllegalStateException();
				}
				if (client.currentWorldId * 667514601 == right.worldId * 324544575)
				{
					if (guard >= 32)
					{
						throw new IllegalStateException();
					}
					int result;
					if (this.ascending)
					{
						if (guard >= 32)
						{
							throw new IllegalStateException();
						}
						result = left.worldFlags * 2012385153 - right.worldFlags * 2012385153;
					}
					else
					{
						result = right.worldFlags * 2012385153 - left.worldFlags * 2012385153;
					}
					return result;
				}
			}
			return this.compareFallback(left, right, (byte) 91);
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("eq.az(").append(')').toString());
		}
	}

	public static void setHandler(Archive archive, int guard)
	{
		try
		{
			FloorOverlayDefinition.archive = archive;
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("eq.az(").append(')').toString());
		}
	}

	public int compareByRank(Object left, Object right)
	{
		return this.compareEntries((WorldInfo) left, (WorldInfo) right, (byte) -89);
	}

	public static ByteStream loadDefinition(int id, int guard)
	{
		try
		{
			// On a cache hit the stored stream is returned. On a miss, file id is taken from
			// archive group 9, decoded only if present, post-decoded and cached, so a missing file
			// still yields and caches an undecoded definition.
			ByteStream cached = (ByteStream) ByteStream.cache.get(id);
			if (null != cached)
			{
				if (guard == 1374018276)
				{
					throw new IllegalStateException();
				}
				return cached;
			}
			else
			{
				byte[] data = ScriptInterpreter.interfaceHandle.takeFile(9, id, -96975488);
				ByteStream definition = new ByteStream();
				definition.id = -1493149933 * id;
				if (data != null)
				{
					if (guard == 1374018276)
					{
						throw new IllegalStateException();
					}
					definition.decode(new Buffer(data), 1708679572);
				}

				definition.postDecode(701718067);
				ByteStream.cache.put(definition, id);
				return definition;
			}
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("eq.az(").append(')').toString());
		}
	}

	public static boolean isLetter(char c, int guard)
	{
		try
		{
			// Accepts only ASCII A–Z and a–z. For example, '[' (91) is past 'Z' (90) but below 'a'
			// (97), so it returns false.
			if (c >= 'A')
			{
				if (c <= 'Z')
				{
					return true;
				}
				if (guard >= 553952895)
				{
					throw new IllegalStateException();
				}
			}
			if (c >= 'a')
			{
				if (guard >= 553952895)
				{
					throw new IllegalStateException();
				}
				if (c <= 'z')
				{
					if (guard >= 553952895)
					{
						throw new IllegalStateException();
					}
					return true;
				}
			}

			return false;
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("eq.aw(").append(')').toString());
		}
	}

	static String getLabel(int guard)
	{
		try
		{
			String label;
			// When the preference hides the username, the label is the copy returned by maskChars;
			// otherwise it is the raw username.
			if (ClientPreferences.current.isUsernameHidden(270456355))
			{
				if (guard >= -61989075)
				{
					throw new IllegalStateException();
				}
				label = ChecksumKind.maskChars(ChatState.username, (short) 15720);
			}
			else
			{
				label = ChatState.username;
			}
			return label;
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("eq.at(").append(')').toString());
		}
	}

	static final void expireEntries(byte guard)
	{
		try
		{
			// Walks pendingSpawns. Entries whose fieldCountL reads -1 get fieldCountK reset to 0
			// and their tile flags recomputed. All other entries unlink themselves from the list
			// during the walk.
			for (ReflectionLookup entry = (ReflectionLookup) client.pendingSpawns.first(); entry != null; entry = (ReflectionLookup) client.pendingSpawns.next())
			{
				if (guard >= 0)
				{
					throw new IllegalStateException();
				}
				if (-1 == entry.fieldCountL * 992878547)
				{
					if (guard >= 0)
					{
						return;
					}
					entry.fieldCountK = 0;
					WorldMapTileLoader.computeTileFlags(entry, 1552824540);
				}
				else
				{
					entry.unlinkSelf();
				}
			}
		}
		catch (RuntimeException e)
		{
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("eq.kf(").append(')').toString());
		}

	}
}
