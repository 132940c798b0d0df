/*
 * Keeps the local player's friend and ignore lists and turns typed add and remove requests into
 * queued outgoing packets. Each request wraps the text in a CacheName built with the shared
 * loginContext, stops if hasSanitized fails, then runs limit, own-name, friend and ignore checks
 * in a fixed order before queuing ADD_FRIEND, ADD_IGNORE, REMOVE_FRIEND or IGNORE_NOTIFY. Friend
 * removals and incoming friend data refresh every active player, every listener in
 * MessageManager.messageCache and the shared AmountValue handler. The int state is written by
 * setters and packet readers and read back only through isConnected. Static helpers post chat
 * lines, send FRIEND_INDEX packets, decode terrain tiles and build menu entries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import net.runelite.api.FriendContainer;
import net.runelite.api.events.FriendAdded;
import net.runelite.api.events.RemovedFriend;
import net.runelite.rs.api.RSClient;
import net.runelite.rs.api.RSFriendSystem;
import net.runelite.rs.api.RSIgnoreList;
import net.runelite.rs.api.RSUsername;

/**
 * Holds the friend and ignore containers, both built from the same loginContext used for every
 * CacheName made here. It checks list limits, sends add/remove packets and posts RuneLite friend
 * events.
 */
public class FriendSystem implements RSFriendSystem {

	/**
	 * Besides the friend entries, this container supplies pendingLogins to processLoginUpdates and
	 * the nodes array that drawLists reads by index up to size.
	 */
	public final FriendList friends;

	final Cache loginContext;

	final static int MAX_NAME_LENGTH = 33;

	final static int PROTOCOL_FLAG = 2;

	/**
	 * Starts at 0 and is only ever assigned constants. isConnected multiplies it back before
	 * comparing, so any new state has to be stored in the same multiplied form as the existing
	 * setters use.
	 */
	int state = 0;

	/*
	 * 
	 * constructor
	 * 
	 */

	FriendSystem(Cache loginContext) {
		this.loginContext = loginContext;
		// Both containers receive the same context object, so names created here and names held in
		// either list are compared under one context.
		this.friends = new FriendList(loginContext);
		this.ignores = new IgnoreList(loginContext);
	}

	static CacheRegion cachedEntries[];

	public final IgnoreList ignores;

	/*
	 * 
	 * state reset
	 * 
	 */

	final void resetFriendsState() {
		// Puts state back to 0 and has both containers reset their flagged entries with argument
		// 0; resetAll and reset(int) perform these same three steps.
		this.state = 0;
		this.friends.resetFlagged((byte) 0);
		this.ignores.resetFlagged((byte) 0);
	}

	final void resetState(byte dummy) {
		try {
			// Stores the same constant as setStateIdle and setStateIdleAgain.
			this.state = -1787932797;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "cs.ah(" + ')');
		}
	}

	final void resetAll() {
		this.state = 0;
		this.friends.resetFlagged((byte) 0);
		this.ignores.resetFlagged((byte) 0);
	}

	final void reset(int dummy) {
		try {
			// Any RuntimeException from either container is passed to Cp1252Codec.wrapException
			// with the label "cs.an()", and the result is thrown.
			this.state = 0;
			this.friends.resetFlagged((byte) 0);
			this.ignores.resetFlagged((byte) 0);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "cs.an(" + ')');
		}
	}

	/*
	 * 
	 * connection status
	 * 
	 */

	// the state field is stored multiplied by an encoding key
	boolean isConnected() {
		// A fresh or reset instance holds 0, and 0 times any multiplier is 0, so it reads as not
		// connected.
		return 2 == this.state * -1036601557;
	}

	boolean isConnectedChecked(int dummy) {
		try {
			return 2 == this.state * -1036601557;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "cs.az(" + ')');
		}
	}

	/*
	 * 
	 * friend list state management
	 * 
	 */

	final boolean isFriendListReady() {
		// True when the container reports full, or when it has at least 720703567 entries and
		// friendListMode times -1457765346 is not 1. Any other case returns false.
		if (!this.friends.isFull((short) -6933)
				&& (this.friends.size((byte) -85) < 720703567 || 1 == client.friendListMode * -1457765346)) {
			return false;
		}
		return true;
	}

	final boolean isFriendListAtLimit() {
		// With a non-full container holding 150 friends, 150 < 200 gives false. With 200 friends
		// and a friendListMode product other than 1, the result is true. A full container always
		// gives true.
		if (!this.friends.isFull((short) -1392)
				&& (this.friends.size((byte) -111) < 200 || 1 == client.friendListMode * -489391433)) {
			return false;
		}
		return true;
	}

	final boolean isFriendListUnavailable(int dummy) {
		try {
			// A full container answers true at once. Otherwise a dummy at or below -1574029582
			// throws IllegalStateException. The callers here pass -704704676, 1984330858 and
			// 1411136213, all above that bound.
			if (!this.friends.isFull((short) 2006)) {
				if (dummy <= -1574029582) {
					throw new IllegalStateException();
				} else {
					return this.friends.size((byte) -30) >= 200 && 117631011
							* client.friendListMode != 1;
				}
			} else {
				return true;
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "cs.ai(" + ')');
		}
	}

	final boolean canAddIgnore() {
		// A true result blocks an ignore add. It is returned when the container is full, or when
		// it holds at least 100 names and friendListMode times 117631011 is not 1. canSendIgnore
		// and canUpdateIgnore evaluate the same test.
		if (!this.ignores.isFull((short) 1914)
				&& (this.ignores.size((byte) -104) < 100 || client.friendListMode * 117631011 == 1)) {
			return false;
		}
		return true;
	}

	final boolean isIgnoreListFull(byte dummy) {
		try {
			// When the container is not full, dummy must be positive or this throws. Callers pass
			// 1, 6, 65, 68 and 82.
			if (!this.ignores.isFull((short) 15780)) {
				if (dummy <= 0) {
					throw new IllegalStateException();
				} else {
					return this.ignores.size((byte) -113) >= 100
							&& 1 != client.friendListMode * 117631011;
				}
			} else {
				return true;
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "cs.aj(" + ')');
		}
	}

	final boolean canSendIgnore() {
		if (!this.ignores.isFull((short) 14431)
				&& (this.ignores.size((byte) -61) < 100 || client.friendListMode * 117631011 == 1)) {
			return false;
		}
		return true;
	}

	final boolean canUpdateIgnore() {
		if (!this.ignores.isFull((short) -15939)
				&& (this.ignores.size((byte) -43) < 100 || client.friendListMode * 117631011 == 1)) {
			return false;
		}
		return true;
	}

	/*
	 * 
	 * ignore check
	 * 
	 */

	final boolean isIgnoredName(CacheName name, short dummy) {
		try {
			// Null yields false only when dummy is 2048, which every caller here passes. Any other
			// dummy throws IllegalStateException. Non-null names are looked up with the ignore
			// container's hasKey.
			if (name == null) {
				if (dummy != 2048) {
					throw new IllegalStateException();
				} else {
					return false;
				}
			} else {
				return this.ignores.hasKey(name, -397602677);
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "cs.ab(" + ')');
		}
	}

	/**
	 * A null-safe ignore lookup with no dummy check. containsIgnore and containsIgnoreUsernameAlt
	 * run the identical lookup.
	 */
	final boolean containsIgnoreUsername(CacheName username) {
		if (username == null) {
			return false;
		} else {
			return this.ignores.hasKey(username, -397602677) ? true : false;
		}
	}

	final boolean containsIgnore(CacheName username) {
		if (username == null) {
			return false;
		} else {
			return this.ignores.hasKey(username, -397602677) ? true : false;
		}
	}

	final boolean containsIgnoreUsernameAlt(CacheName username) {
		if (username == null) {
			return false;
		} else {
			return this.ignores.hasKey(username, -397602677) ? true : false;
		}
	}

	/**
	 * Each setter stores one fixed constant. Only isConnected decodes it, so these constants must
	 * not be changed independently of the multiplier there.
	 */
	final void setStateLoading() {
		this.state = -2094447932;
	}

	final void setStateWaiting() {
		this.state = 1679285929;
	}

	final void setStateSynced() {
		this.state = -1200936284;
	}

	final void setStateIdleAgain() {
		this.state = -1787932797;
	}

	final void setStateIdle() {
		this.state = -1787932797;
	}

	// announces and drops friend login updates older than five seconds
	final void processLoginUpdates() {
		// Walks pendingLogins from first through next. An update is unlinked only once it is old
		// enough, so recent updates stay queued for a later call.
		for (FriendLoginUpdate update = (FriendLoginUpdate) this.friends.pendingLogins.first(); null != update; update = (FriendLoginUpdate) this.friends.pendingLogins.next()) {
			// update.time times its multiplier is compared with the clock reading divided by 1000,
			// minus 5. For a reading of 100000 the cut-off is 95: a decoded time of 94 is
			// announced and removed, while 95 waits.
			if (update.time * -1711175003 < Clock2.monotonicNow() / 1000L - 5L) {
				// A positive world posts the online suffix and world 0 posts the offline suffix,
				// both as message type 5 with an empty sender. A negative world posts nothing but
				// is still unlinked.
				if (update.world > 0) {
					SecureRandomTask.sendMessage(5, "", update.username + ChatPrefixes.ONLINE_SUFFIX, 1760278461);
				}
				if (update.world == 0) {
					SecureRandomTask.sendMessage(5, "", update.username + ChatPrefixes.OFFLINE_SUFFIX, -1651091426);
				}
				update.unlink();
			}
		}
	}

	final void processLoginUpdatesChecked(byte dummy) {
		try {
			for (FriendLoginUpdate update = (FriendLoginUpdate) this.friends.pendingLogins.first(); null != update; update = (FriendLoginUpdate) this.friends.pendingLogins.next()) {
				// dummy must be 4. Any other value throws on the first pending update, and with an
				// empty list the method returns without reading anything.
				if (dummy != 4) {
					throw new IllegalStateException();
				}
				if (update.time * -1711175003 < Clock2.monotonicNow() / 1000L - 5L) {
					if (dummy != 4) {
						throw new IllegalStateException();
					}
					if (update.world > 0) {
						if (dummy != 4) {
							return;
						}
						SecureRandomTask.sendMessage(5, "", update.username + ChatPrefixes.ONLINE_SUFFIX, 1023481222);
					}
					if (update.world == 0) {
						SecureRandomTask.sendMessage(5, "", update.username + ChatPrefixes.OFFLINE_SUFFIX, -1250424593);
					}
					update.unlink();
				}
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "cs.at(" + ')');
		}
	}

	// reads one tile's terrain opcodes; tiles outside the 4x104x104 area are only skipped
	static final void loadTerrainTile(Buffer buffer, int plane, int x, int y, int offsetX, int offsetY, int rotation,
			byte dummy) {
		try {
			// inBounds requires 0 <= plane < 4 and 0 <= x, y < 104. A dummy other than 4 makes the
			// method throw or return before any byte is read.
			boolean inBounds = false;
			if (plane >= 0) {
				if (dummy != 4) {
					throw new IllegalStateException();
				}
				if (plane < 4) {
					if (dummy != 4) {
						throw new IllegalStateException();
					}
					if (x >= 0) {
						if (dummy != 4) {
							return;
						}
						if (x < 104 && y >= 0) {
							if (dummy != 4) {
								throw new IllegalStateException();
							}
							if (y < 104) {
								if (dummy != 4) {
									throw new IllegalStateException();
								}
								inBounds = true;
							}
						}
					}
				}
			}
			if (inBounds) {
				if (dummy != 4) {
					return;
				}
				// The flag is cleared before decoding, so a tile with no flag opcode ends up with
				// 0.
				SceneTileData.tileFlags[plane][x][y] = 0;
				while (true) {
					// Opcodes are unsigned shorts read in a loop. Both 0 and the height opcode 1
					// write a height and end the method, while other opcodes continue the loop.
					int opcode = buffer.readUnsignedShort((byte) 124);
					if (0 == opcode) {
						if (dummy != 4) {
							throw new IllegalStateException();
						}
						if (0 == plane) {
							if (dummy != 4) {
								throw new IllegalStateException();
							}
							// On plane 0 with no explicit height, three interpolateNoise octaves
							// at scales 4, 2 and 1 are each centered by subtracting 128. The
							// second is halved and the third quartered, then the sum is scaled by
							// 0.3 and offset by 35.
							int[] heights = SceneTileData.tileHeights[0][x];
							int heightIndex = y;
							int noiseX = offsetX + 932731;
							int noiseY = 556238 + offsetY;
							int height = 35 + (int) ((SceneTileData.interpolateNoise(noiseX + 45365, 91923 + noiseY, 4) - 128
									+ (SceneTileData.interpolateNoise(10294 + noiseX, noiseY + 37821, 2) - 128 >> 1)
									+ (SceneTileData.interpolateNoise(noiseX, noiseY, 1) - 128 >> 2)) * 0.3);
							// If all three noise samples are 128 the sum is 0, the height is 35
							// and -280 is stored. A computed 70 is clamped to 60 and stores -480.
							if (height < 10) {
								if (dummy != 4) {
									throw new IllegalStateException();
								}
								height = 10;
							} else if (height > 60) {
								if (dummy != 4) {
									throw new IllegalStateException();
								}
								height = 60;
							}
							heights[heightIndex] = -height * 8;
							return;
						}
						// Reads the height of plane - 1 at the same x and y, so lower planes must
						// already hold their heights. The result sits 240 below that plane.
						SceneTileData.tileHeights[plane][x][y] = SceneTileData.tileHeights[plane - 1][x][y] - 240;
						return;
					}
					if (opcode == 1) {
						if (dummy != 4) {
							throw new IllegalStateException();
						}
						int height = buffer.readUnsignedByte(-1126492534);
						// A stored byte of 1 counts as 0. A byte of 20 stores -160 on plane 0, and
						// on plane 2 it stores tileHeights[1][x][y] - 160.
						if (1 == height) {
							if (dummy != 4) {
								throw new IllegalStateException();
							}
							height = 0;
						}
						if (plane == 0) {
							if (dummy != 4) {
								throw new IllegalStateException();
							}
							SceneTileData.tileHeights[0][x][y] = -height * 8;
							return;
						}
						SceneTileData.tileHeights[plane][x][y] = SceneTileData.tileHeights[plane - 1][x][y] - 8 * height;
						return;
					}
					// Opcodes 2 to 49 read a short into cacheBlocks, set the path to (opcode - 2)
					// / 4 and set the orientation to (rotation + opcode - 2) & 3. For opcode 11
					// with rotation 3, the path is 2 and the orientation is 12 & 3 = 0.
					if (opcode <= 49) {
						if (dummy != 4) {
							throw new IllegalStateException();
						}
						CacheFile.cacheBlocks[plane][x][y] = (short) buffer.readShort((byte) 13);
						SceneTileData.overlayPaths[plane][x][y] = (byte) ((opcode - 2) / 4);
						SceneTileData.overlayIds[plane][x][y] = (byte) (rotation + (opcode - 2) & 3);
						continue;
					}
					if (opcode <= 81) {
						if (dummy != 4) {
							throw new IllegalStateException();
						}
						// Opcodes 50 to 81 set the tile flag to 1 through 32.
						SceneTileData.tileFlags[plane][x][y] = (byte) (opcode - 49);
						continue;
					}
					// Any opcode above 81 sets the underlay id to opcode - 81, and decoding
					// continues.
					SceneTileData.underlayIds[plane][x][y] = (short) (opcode - 81);
				}
			}
			// Out-of-bounds tiles still consume their bytes so the buffer stays aligned for the
			// next tile. Opcode 1 skips one byte and stops, opcodes 2 to 49 skip a short, and
			// larger opcodes carry no payload.
			while (true) {
				int opcode = buffer.readUnsignedShort((byte) 55);
				if (opcode == 0) {
					if (dummy != 4) {
						throw new IllegalStateException();
					}
					break;
				}
				if (opcode == 1) {
					if (dummy != 4) {
						return;
					}
					buffer.readUnsignedByte(-311239965);
					break;
				}
				if (opcode <= 49) {
					if (dummy != 4) {
						throw new IllegalStateException();
					}
					buffer.readShort((byte) 13);
				}
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "cs.ab(" + ')');
		}
	}

	final void readFriendsUpdate(Buffer buffer, int dummy0, int dummy1) {
		try {
			// dummy0 is passed on to readFriends in the size position. The state is set after the
			// container has read its data.
			friends.readFriends(buffer, dummy0, 651672522);
			state = 719101702;
			// dummy1 must stay below 252568445. At or above it, the first active player makes the
			// method return, and with no active players the first listener makes it throw.
			for (int i = 0; i < 1603190335 * PlayerSync.activeOffset; ++i) {
				if (dummy1 >= 252568445) {
					return;
				}
				client.players[PlayerSync.activeIndices[i]].resetPlayer(-326732208);
			}
			Iterator iter = MessageManager.messageCache.iterator();
			while (iter.hasNext()) {
				if (dummy1 >= 252568445) {
						throw new IllegalStateException();
				}
				MapListener listener = (MapListener) iter.next();
				listener.onUpdate(-1811233312);
			}
			if (null != AmountValue.sharedHandler) {
				AmountValue.sharedHandler.notifyChanged(-23993344);
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "cs.af(" + ')');
		}
	}
	
	
	
	/**
	 * Performs the same steps as readFriendsUpdate without dummy checks, passing size straight to
	 * readFriends.
	 */
	final void readFriendsPacket(Buffer buffer, int size) {
		friends.readFriends(buffer, size, 72342381);
		this.state = 719101702;
		for (int i = 0; i < 1603190335 * PlayerSync.activeOffset; ++i) {
				client.players[PlayerSync.activeIndices[i]].resetPlayer(685782926);
			}
		for (MapListener listener : (Iterable<MapListener>) MessageManager.messageCache) {
				listener.onUpdate(-2137364341);
			}
		if (null != AmountValue.sharedHandler) {
				AmountValue.sharedHandler.notifyChanged(1290968649);
			}
	}

	/**
	 * The ignore list packet (ServerPacket.IGNORE_LIST; the code has no reader of its own for it):
	 * names to the end offset, each added to the ignore list unless it is on it.
	 */
	final void readIgnores(Buffer buffer, int end) {
		// The loop tests pos only before each read, so a name that runs past end is still read in
		// full.
		while (buffer.pos() < end) {
			CacheName name = new CacheName(buffer.readString(0), this.loginContext);
			// Names that fail hasSanitized, or are already in the ignore list, are skipped, so
			// repeated names are added once.
			if (name.hasSanitized(1703093351) && !this.ignores.hasKey(name, -397602677)) {
				this.ignores.addNode(name, null, 0);
			}
		}
		// The refresh runs once after every name is read, including when no names were added.
		PacketType.refreshFriendsList(0);
	}

	/**
	 * The friend list in its order, each friend's world or "Offline", then the ignore list, from
	 * (x, y) down in the side panel.
	 */
	final void drawLists(BitmapFont font, int x, int y) {
		font.drawText("Friends", x, y, 0xffff00, 0);
		for (int i = 0; i < this.friends.size((byte) 0); ++i) {
			Friend friend = (Friend) this.friends.nodes[i];
			// Each row is drawn 14 pixels below the previous one. Active friends are drawn green
			// with their world id, and the others red with "Offline".
			font.drawText(friend.name.getOriginal(0) + (friend.isActive(0) ? "  World " + friend.getId() : "  Offline"), x, y += 14, friend.isActive(0) ? 0x00ff00 : 0xff0000, 0);
		}
		// Starting from y = 100 with two friends, the rows land at 114 and 128 and the Ignores
		// heading at 148, after a 20-pixel gap.
		font.drawText("Ignores", x, y += 20, 0xffff00, 0);
		for (int i = 0; i < this.ignores.size((byte) 0); ++i) {
			font.drawText(this.ignores.nodes[i].name.getOriginal(0), x, y += 14, 0xffffff, 0);
		}
	}

	final boolean isFriendVisible(CacheName displayName, int dummy0) {
		try {
			// findOrAltName matches the current or the alternate name. An unknown name gives
			// false, and a found one requires dummy0 to be -458167689 or the method throws.
			final Friend player = (Friend) this.friends.findOrAltName(displayName, -795463886);
			if (null != player) {
				if (-458167689 != dummy0) {
					throw new IllegalStateException();
				} else {
					return player.isActive(1754342271);
				}
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "cs.av(" + ')');
		}
	}

	public void rl$removeFriend(String friendName)
	{
		// Takes whatever findByName returns for the raw text from the client's friend container
		// and posts it in a RemovedFriend event.
		RemovedFriend removedFriend = new RemovedFriend(
				((RSClient) UrlRequest.clientInstance).getFriendManager().getFriendContainer().findByName(friendName));
		((RSClient) UrlRequest.clientInstance).getCallbacks().post(removedFriend);
	}

	public void rl$addFriend(String friendName)
	{
		// Posts the raw text in a FriendAdded event without sanitizing it or checking the list.
		FriendAdded friendAdded = new FriendAdded(friendName);
		((RSClient) UrlRequest.clientInstance).getCallbacks().post(friendAdded);
	}

	final void addFriendFromInput(String s) {
		if (s == null) {
			return;
		}
		CacheName name = new CacheName(s, this.loginContext);
		if (!name.hasSanitized(1559778385))
			return;
		// Checks run in this order: list limit, own name, already a friend, ignored. Only a name
		// that passes all four is sent, and each failure shows its own message.
		if (this.isFriendListUnavailable(-704704676)) {
			MapElement.showListUnavailable(-1676828019);
		} else if (SpriteType.decoderCache.localName.equals(name)) {
			StringUtil.showSelfError(-1443860523);
		} else if (this.isSelfOrFriend(name, false, -626395081)) {
			ChatOutput.addMessage(s + ChatPrefixes.ALREADY_FRIEND,
					(byte) 18);
		} else if (this.isIgnoredName(name, (short) 2048)) {
			client.showBlockedName(s, 805916740);
		} else {
			OutgoingPacket packet = OutgoingPacket.create(PacketType2.ADD_FRIEND, client.packetWriter.cipher);
			// The body is a length byte from encodedLength followed by the string as written by
			// writeString.
			packet.buffer.writeByte((StringUtil.encodedLength(s, 1919098684))
					, -1800519751);
			packet.buffer.writeString(s, (byte) 2);
			client.packetWriter.addPacket(packet, 821075378);
		}
	}

	final void removeFriendByName(String s) {
		if (null == s) {
			return;
		}

		CacheName name = new CacheName(s, this.loginContext);
		if (!name.hasSanitized(2033837902)) {
			return;
		}
		// The transmit-cycle stamp and the REMOVE_FRIEND packet happen only when the container
		// actually held the name. The refreshes below run for any sanitized name.
		if (this.friends.removeName(name, -510262234)) {
			// friendTransmitCycle is set from transmitCycle scaled by a fixed multiplier, the same
			// step every removal path here uses.
			client.friendTransmitCycle = 907032271 * client.transmitCycle;
			OutgoingPacket packet = OutgoingPacket.create(PacketType2.REMOVE_FRIEND, client.packetWriter.cipher);
			packet.buffer.writeByte((StringUtil.encodedLength(s, 2060118062)), -1800519751);
			packet.buffer.writeString(s, (byte) 2);
			client.packetWriter.addPacket(packet, 917817272);
		}

		// Resets each active player, then notifies each listener in messageCache and, if set, the
		// shared handler.
		for (int i = 0; i < 1603190335 * PlayerSync.activeOffset; ++i) {
			client.players[PlayerSync.activeIndices[i]].resetPlayer(-1531364951);
		}

		for (MapListener listener : (Iterable<MapListener>) MessageManager.messageCache) {
			listener.onUpdate(-1761864395);
		}

		if (AmountValue.sharedHandler != null) {
			AmountValue.sharedHandler.notifyChanged(-2002835660);
		}

	}

	final void removeFriendByText(String s) {
        if (null == s) {
            return;
        }

        CacheName name = new CacheName(s, this.loginContext);
        if (!name.hasSanitized(1797064879)) {
            return;
        }
        // Follows the same flow as removeFriendByName and removeFriendNamed, so a change to the
        // sequence belongs in all three.
        if (this.friends.removeName(name, 1980346388)) {
            client.friendTransmitCycle = 907032271 * client.transmitCycle;
            OutgoingPacket packet = OutgoingPacket.create(PacketType2.REMOVE_FRIEND, client.packetWriter.cipher);
            packet.buffer.writeByte(StringUtil.encodedLength(s, 2125082669), -1800519751);
            packet.buffer.writeString(s, (byte) 2);
            client.packetWriter.addPacket(packet, 885275946);
        }

        for (int i = 0; i < 1603190335 * PlayerSync.activeOffset; ++i) {
            client.players[PlayerSync.activeIndices[i]].resetPlayer(1304941544);
        }

        for (MapListener listener : (Iterable<MapListener>) MessageManager.messageCache) {
            listener.onUpdate(-2107089148);
        }

        if (AmountValue.sharedHandler != null) {
            AmountValue.sharedHandler.notifyChanged(1227804608);
        }

	}

	final void removeFriendNamed(String s) {
        if (null == s) {
            return;
        }

        CacheName name = new CacheName(s, this.loginContext);
        if (!name.hasSanitized(1826039665)) {
            return;
        }
        // Same flow as removeFriendByName.
        if (this.friends.removeName(name, 1387101787)) {
            client.friendTransmitCycle = 907032271 * client.transmitCycle;
            OutgoingPacket packet = OutgoingPacket.create(PacketType2.REMOVE_FRIEND, client.packetWriter.cipher);
            packet.buffer.writeByte((StringUtil.encodedLength(s, 1934942009)), -1800519751);
            packet.buffer.writeString(s, (byte) 2);
            client.packetWriter.addPacket(packet, 1170682839);
        }

        for (int i = 0; i < 1603190335 * PlayerSync.activeOffset; ++i) {
            client.players[PlayerSync.activeIndices[i]].resetPlayer(-2031431180);
        }

        for (MapListener listener : (Iterable<MapListener>) MessageManager.messageCache) {
            listener.onUpdate(-1717577858);
        }

        if (AmountValue.sharedHandler != null) {
            AmountValue.sharedHandler.notifyChanged(-663153663);
        }

	}

	final void removeFriendChecked(String s, int dummy) {
		// The RemovedFriend event is posted before the null and sanitize checks, so it fires even
		// when nothing is removed.
		rl$removeFriend(s);
		try {
			if (null == s) {
				// dummy must exceed 2095860893 or most branches throw. removeFriend passes
				// 2102552250.
				if (dummy <= 2095860893) {
					throw new IllegalStateException();
				}
			} else {
				CacheName name = new CacheName(s, this.loginContext);
				if (!name.hasSanitized(1639685939)) {
					if (dummy <= 2095860893) {
						throw new IllegalStateException();
					}
				} else {
					if (this.friends.removeName(name, 3458924)) {
						if (dummy <= 2095860893) {
							throw new IllegalStateException();
						}

						client.friendTransmitCycle = 907032271 * client.transmitCycle;
						OutgoingPacket packet = OutgoingPacket.create(PacketType2.REMOVE_FRIEND,
								client.packetWriter.cipher);
						packet.buffer.writeByte((StringUtil.encodedLength(s, 1912016997)), -1800519751);
						packet.buffer.writeString(s, (byte) 2);
						client.packetWriter.addPacket(packet, 1596875188);
					}

					for (int i = 0; i < 1603190335 * PlayerSync.activeOffset; ++i) {
						if (dummy <= 2095860893) {
							throw new IllegalStateException();
						}

						client.players[PlayerSync.activeIndices[i]].resetPlayer(655402130);
					}

					Iterator iter = MessageManager.messageCache.iterator();
					while (iter.hasNext()) {
						if (dummy <= 2095860893) {
							return;
						}

						MapListener listener = (MapListener) iter.next();
						listener.onUpdate(-1978212001);
					}

					if (AmountValue.sharedHandler != null) {
						if (dummy <= 2095860893) {
							throw new IllegalStateException();
						}

						AmountValue.sharedHandler.notifyChanged(-251347941);
					}
				}
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "cs.au(" + ')');
		}
	}

	public final void addIgnoreWithNotify(String s, boolean notify) {
		if (s == null) {
			return;
		}

		CacheName name = new CacheName(s, this.loginContext);
		if (!name.hasSanitized(1911252332)) {
			return;
		}
		// This removes the name from the ignore container. The stamp, and IGNORE_NOTIFY when
		// notify is set, follow only if the name was present, while the refresh runs for every
		// sanitized name.
		if (this.ignores.removeName(name, 1822934982)) {
			client.friendTransmitCycle = 907032271 * client.transmitCycle;
			if (notify) {
				OutgoingPacket packet = OutgoingPacket.create(PacketType2.IGNORE_NOTIFY, client.packetWriter.cipher);
				packet.buffer.writeByte((StringUtil.encodedLength(s, 2053541755)), -1800519751);
				packet.buffer.writeString(s, (byte) 2);
				client.packetWriter.addPacket(packet, 1600377625);
			}
		}

		PacketType.refreshFriendsList(-934428014);

	}

	public final void addIgnoreWithNameNotify(String s, boolean notify) {
		if (s == null) {
			return;
		}

		CacheName name = new CacheName(s, this.loginContext);
		if (!name.hasSanitized(1903438756)) {
			return;
		}
		// Same steps as addIgnoreWithNotify.
		if (this.ignores.removeName(name, 1928498504)) {
			client.friendTransmitCycle = 907032271 * client.transmitCycle;
			if (notify) {
				OutgoingPacket packet = OutgoingPacket.create(PacketType2.IGNORE_NOTIFY, client.packetWriter.cipher);
				packet.buffer.writeByte((StringUtil.encodedLength(s, 1898507768)), -1800519751);
				packet.buffer.writeString(s, (byte) 2);
				client.packetWriter.addPacket(packet, 2143268821);
			}
		}

		PacketType.refreshFriendsList(-1594039740);
	}

	final void addIgnoreFromText(String s) {
		if (null == s) {
			return;
		}

		CacheName name = new CacheName(s, this.loginContext);
		if (!name.hasSanitized(2023440461)) {
			return;
		}
		// Checks run in this order: list full, own name, already ignored, already a friend. The
		// ignore test comes before the friend test, the reverse of the friend-add paths.
		if (this.isIgnoreListFull((byte) 1)) {
			ChatOutput.addMessage(ChatPrefixes.IGNORE_LIST_FULL,
					(byte) 86);
		} else if (SpriteType.decoderCache.localName.equals(name)) {
			FriendNotices.showNotice(-282290018);
		} else if (this.isIgnoredName(name, (short) 2048)) {
			ChatOutput.addMessage(s + ChatPrefixes.ALREADY_IGNORED,
					(byte) 108);
		} else if (this.isSelfOrFriend(name, false, -626395081)) {
			ChatOutput.addMessage((ChatPrefixes.FRIEND_FIRST_PREFIX) + s + (ChatPrefixes.FRIEND_FIRST_SUFFIX),
					(byte) 118);
		} else {
			// The ADD_IGNORE body has the same layout as ADD_FRIEND: a length byte from
			// encodedLength followed by the string.
			OutgoingPacket packet = OutgoingPacket.create(PacketType2.ADD_IGNORE, client.packetWriter.cipher);
			packet.buffer.writeByte((StringUtil.encodedLength(s, 2053626960)), -1800519751);
			packet.buffer.writeString(s, (byte) 2);
			client.packetWriter.addPacket(packet, 2120079507);
		}
	}

	final void addFriendByName(String addFriend) {
		if (null == addFriend) {
			return;
		}

		CacheName name = new CacheName(addFriend, this.loginContext);
		if (!name.hasSanitized(1996639470)) {
			return;
		}
		// Same order of checks and the same packet as addFriendFromInput.
		if (this.isFriendListUnavailable(1984330858)) {
			MapElement.showListUnavailable(-1496350903);
		} else if (SpriteType.decoderCache.localName.equals(name)) {
			StringUtil.showSelfError(-1197355316);
		} else if (this.isSelfOrFriend(name,  false, -626395081)) {
			ChatOutput.addMessage((addFriend
					+ (ChatPrefixes.ALREADY_FRIEND)), (byte) 53);
		} else if (this.isIgnoredName(name, (short) 2048)) {
			client.showBlockedName(addFriend, 873350925);
		} else {

			OutgoingPacket pkt = OutgoingPacket.create(PacketType2.ADD_FRIEND, client.packetWriter.cipher);
			pkt.buffer.writeByte((StringUtil.encodedLength(addFriend, 1985093872)),
					-1800519751);
			pkt.buffer.writeString(addFriend, (byte) 2);
			client.packetWriter.addPacket(pkt, 1738820035);
		}
	}

	
	
	final void addFriendChecked(String textToAdd, int dummy0) {
		// FriendAdded is posted before any check, so it fires for null, unsanitized and rejected
		// names too.
		rl$addFriend(textToAdd);
		try {
			if (textToAdd == null) {
				// dummy0 must exceed 2002997831, or the branches throw or return before their
				// message or packet. addFriend passes 2076717120.
				if (dummy0 <= 2002997831) {
					throw new IllegalStateException();
				}
			} else {
				CacheName username = new CacheName(textToAdd, this.loginContext);
				if (!username.hasSanitized(1537662478)) {
					if (dummy0 <= 2002997831) {
						throw new IllegalStateException();
					}
				} else if (this.isFriendListUnavailable(1411136213)) {
					if (dummy0 <= 2002997831) {
						throw new IllegalStateException();
					}

					MapElement.showListUnavailable(-1735548780);
				} else if (SpriteType.decoderCache.localName.equals(username)) {
					if (dummy0 <= 2002997831) {
						return;
					}

					StringUtil.showSelfError(-1639567067);
				} else if (this.isSelfOrFriend(username, false, -626395081)) {
					if (dummy0 <= 2002997831) {
						return;
					}

					ChatOutput.addMessage((textToAdd + (ChatPrefixes.ALREADY_FRIEND)), (byte) 49);
				} else if (this.isIgnoredName(username, (short) 2048)) {
					if (dummy0 <= 2002997831) {
						throw new IllegalStateException();
					}

					client.showBlockedName(textToAdd, 732674071);
				} else {
					OutgoingPacket pkt = OutgoingPacket.create(PacketType2.ADD_FRIEND, client.packetWriter.cipher);
					pkt.buffer.writeByte((StringUtil.encodedLength(textToAdd, 2036314810)), -1800519751);
					pkt.buffer.writeString(textToAdd, (byte) 2);
					client.packetWriter.addPacket(pkt, 325833472);
				}
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "cs.aw(" + ')');
		}
	}

	final void addIgnoreByName(String s) {
        if (null == s) {
            return;
        }

        CacheName name = new CacheName(s, this.loginContext);
        if (!name.hasSanitized(1825631335)) {
            return;
        }
        // Same checks and packet as addIgnoreFromText.
        if (this.isIgnoreListFull((byte) 82)) {
            ChatOutput.addMessage(ChatPrefixes.IGNORE_LIST_FULL,
					(byte) 81);
        } else if (SpriteType.decoderCache.localName.equals(name)) {
            FriendNotices.showNotice(-65479256);
        } else if (this.isIgnoredName(name, (short) 2048)) {
            ChatOutput.addMessage(s + ChatPrefixes.ALREADY_IGNORED, (byte) 111);
        } else if (this.isSelfOrFriend(name, false, -626395081)) {
            ChatOutput.addMessage((ChatPrefixes.FRIEND_FIRST_PREFIX) + s + (ChatPrefixes.FRIEND_FIRST_SUFFIX), (byte) 75);
        } else {
            OutgoingPacket packet = OutgoingPacket.create(PacketType2.ADD_IGNORE, client.packetWriter.cipher);
            packet.buffer.writeByte((StringUtil.encodedLength(s, 2138154398)), -1800519751);
            packet.buffer.writeString(s, (byte) 2);
            client.packetWriter.addPacket(packet, 532037382);
        }

    }

	final void addIgnoreFromInput(String s) {
        if (null == s) {
            return;
        }

		CacheName name = new CacheName(s, this.loginContext);
		if (!name.hasSanitized(1838975098)) {
			return;
		}
		// Same checks and packet as addIgnoreFromText.
		if (this.isIgnoreListFull((byte) 6)) {
			ChatOutput.addMessage(ChatPrefixes.IGNORE_LIST_FULL,
					(byte) 111);
		} else if (SpriteType.decoderCache.localName.equals(name)) {
			FriendNotices.showNotice(662798372);
		} else if (this.isIgnoredName(name, (short) 2048)) {
			ChatOutput.addMessage(s + ChatPrefixes.ALREADY_IGNORED, (byte) 41);
		} else if (this.isSelfOrFriend(name, false, -626395081)) {
			ChatOutput.addMessage((ChatPrefixes.FRIEND_FIRST_PREFIX) + s + (ChatPrefixes.FRIEND_FIRST_SUFFIX),
						(byte) 67);
		} else {
	            OutgoingPacket packet = OutgoingPacket.create(PacketType2.ADD_IGNORE, client.packetWriter.cipher);
	            packet.buffer.writeByte((StringUtil.encodedLength(s, 2134270821)), -1800519751);
	            packet.buffer.writeString(s, (byte) 2);
	            client.packetWriter.addPacket(packet, 385318427);
	        }
    }

	final void addIgnoreFromChat(String s) {
        if (null == s) {
            return;
        }

		CacheName name = new CacheName(s, this.loginContext);
		if (!name.hasSanitized(1555263415)) {
			return;
		}
		// Same checks and packet as addIgnoreFromText.
		if (this.isIgnoreListFull((byte) 68)) {
			ChatOutput.addMessage(ChatPrefixes.IGNORE_LIST_FULL,
					(byte) 127);
		} else if (SpriteType.decoderCache.localName.equals(name)) {
			FriendNotices.showNotice(488771288);
		} else if (this.isIgnoredName(name, (short) 2048)) {
			ChatOutput.addMessage(s + ChatPrefixes.ALREADY_IGNORED, (byte) 9);
		} else if (this.isSelfOrFriend(name, false, -626395081)) {
			ChatOutput.addMessage((ChatPrefixes.FRIEND_FIRST_PREFIX) + s + (ChatPrefixes.FRIEND_FIRST_SUFFIX),
						(byte) 15);
		} else {
	            OutgoingPacket packet = OutgoingPacket.create(PacketType2.ADD_IGNORE, client.packetWriter.cipher);
	            packet.buffer.writeByte((StringUtil.encodedLength(s, 1947196537)), -1800519751);
	            packet.buffer.writeString(s, (byte) 2);
	            client.packetWriter.addPacket(packet, 1077188899);
	        }
    }
	
	
	public final void removeIgnoreChecked(String s, boolean notify, byte dummy) {
		try {
			if (s == null) {
				// A dummy of 20 makes null throw, and makes an unsanitized or removed name return
				// before stamping, sending or refreshing. removeIgnore passes -64, so the full
				// path runs.
				if (dummy == 20) {
					throw new IllegalStateException();
				}
			} else {
				CacheName name = new CacheName(s, this.loginContext);
				if (!name.hasSanitized(1931512134)) {
					if (dummy == 20) {
						return;
					}
				} else {
					if (this.ignores.removeName(name, 412351466)) {
						if (dummy == 20) {
							return;
						}

						client.friendTransmitCycle = 907032271 * client.transmitCycle;
						if (notify) {
							OutgoingPacket packet = OutgoingPacket.create(PacketType2.IGNORE_NOTIFY,
									client.packetWriter.cipher);
							packet.buffer.writeByte((StringUtil.encodedLength(s, 2033287981)), -1800519751);
							packet.buffer.writeString(s, (byte) 2);
							client.packetWriter.addPacket(packet, 407662918);
						}
					}

					PacketType.refreshFriendsList(-709189884);
				}
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "cs.ay(" + ')');
		}
	}

	@Override
	public boolean isFriended(RSUsername otherName, boolean friendServerStatus) {
		// otherName must be a CacheName or the cast throws. friendServerStatus is forwarded as
		// displayTextOnly.
		return this.isSelfOrFriend((CacheName) otherName, friendServerStatus, -626395081);
	}

	final boolean isSelfOrFriend(CacheName displayName, boolean displayTextOnly, int dummy0) {
		try {
			// Null gives false, and the local player's own name gives true without looking at the
			// container. Otherwise the friend container decides, with displayTextOnly. dummy0 must
			// be -626395081, which every caller here passes.
			if (displayName == null) {
				if (dummy0 != -626395081) {
					throw new IllegalStateException();
				} else {
					return false;
				}
			} else if (displayName.equals(SpriteType.decoderCache.localName)) {
				if (dummy0 != -626395081) {
					throw new IllegalStateException();
				} else {
					return true;
				}
			} else {
				return this.friends.containsFriend(displayName, displayTextOnly, (byte) -47);
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "cs.ao(" + ')');
		}
	}

	/**
	 * Same lookup as isFriendVisible without the dummy check: false for an unknown name, otherwise
	 * the friend's isActive result.
	 */
	final boolean isFriendOnlineUsername(CacheName username) {
        final Friend player = (Friend) this.friends.findOrAltName(username, -795463886);

        return null != player && player.isActive(-1795503567);
    }

	/**
	 * Same as isFriendOnlineUsername.
	 */
	final boolean isFriendOnlineNamed(CacheName name) {
        final Friend player = (Friend) this.friends.findOrAltName(name, -795463886);

        return null != player && player.isActive(700935258);
    }

	@Override
	public void removeIgnore(String name, boolean addSession) {
        // addSession becomes notify, so it decides whether IGNORE_NOTIFY is sent.
        this.removeIgnoreChecked(name, addSession, (byte) -64);
    }

	@Override
	public void addIgnore(String name) {
		// 1957948062 is below 2013966532, so none of the early exits in addIgnoreChecked are
		// taken.
		this.addIgnoreChecked(name, 1957948062);
	}

	final void addIgnoreChecked(String s, int dummy) {
		try {
			if (null == s) {
				// A dummy at or above 2013966532 makes every branch except the own-name notice
				// exit or throw before acting.
				if (dummy >= 2013966532) {
					return;
				}
			} else {
				CacheName name = new CacheName(s, this.loginContext);
				if (!name.hasSanitized(1443633072)) {
					if (dummy >= 2013966532) {
						throw new IllegalStateException();
					}
				} else if (this.isIgnoreListFull((byte) 65)) {
					if (dummy >= 2013966532) {
						throw new IllegalStateException();
					}

					ChatOutput.addMessage(ChatPrefixes.IGNORE_LIST_FULL,
							(byte) 55);
				} else if (SpriteType.decoderCache.localName.equals(name)) {
					FriendNotices.showNotice(250126113);
				} else if (this.isIgnoredName(name, (short) 2048)) {
					if (dummy >= 2013966532) {
						throw new IllegalStateException();
					}

					ChatOutput.addMessage(s + ChatPrefixes.ALREADY_IGNORED, (byte) 89);
				} else if (this.isSelfOrFriend(name, false, -626395081)) {
					if (dummy >= 2013966532) {
						throw new IllegalStateException();
					}

					ChatOutput.addMessage((ChatPrefixes.FRIEND_FIRST_PREFIX) + s + (ChatPrefixes.FRIEND_FIRST_SUFFIX),
							(byte) 103);
				} else {
					final OutgoingPacket pkt = OutgoingPacket.create(PacketType2.ADD_IGNORE, client.packetWriter.cipher);
					pkt.buffer.writeByte((StringUtil.encodedLength(s, 2143710473)), -1800519751);
					pkt.buffer.writeString(s, (byte) 2);
					client.packetWriter.addPacket(pkt, 967910666);
				}
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "cs.ax(" + ')');
		}
	}
	
	
	
	@Override
	public void removeFriend(String username) {
		this.removeFriendChecked(username, 2102552250);
	}

	@Override
	public void addFriend(String username) {
		this.addFriendChecked(username, 2076717120);
	}

	@Override
	public RSIgnoreList getIgnoreContainer() {
		// Returns the field itself, not a copy.
		return this.ignores;
	}

	@Override
	public FriendContainer getFriendContainer() {
		return this.friends;
	}

	public boolean isIgnored(RSUsername otherName) {
        // otherName must be a CacheName or the cast throws; null yields false.
        return this.isIgnoredName((CacheName) otherName, (short) 2048);
    }

	static void updateFriendMenuEntries(ArrayList entries, int xPos, int yPos, int width, int height, byte dummy0) {
		try {
			// An empty list does nothing. Every element must be an Integer or the casts throw
			// ClassCastException.
			if (entries.isEmpty()) {
				return;
			}

			// A first entry of -1 with soundsDirty false starts a drag at (0, 0) and returns. With
			// soundsDirty true it falls through and nothing more happens. dummy0 must be nonzero.
			int highlight = (Integer) entries.get(0);
			if (-1 == highlight) {
				if (dummy0 == 0) {
					throw new IllegalStateException();
				}

				if (!client.soundsDirty) {
					if (dummy0 == 0) {
						throw new IllegalStateException();
					}

					WidgetManager.beginDragAt(0, 0);
					return;
				}
			}

			boolean primary = false;
			if (-1 != highlight) {
				if (dummy0 == 0) {
					throw new IllegalStateException();
				}

				if (!WidgetManager.selectedEntities.isEmpty()) {
					WidgetEntity active = (WidgetEntity) WidgetManager.selectedEntities.get(0);
					if (null != active) {
						if (dummy0 == 0) {
							throw new IllegalStateException();
						}

						// If the first selected entity's posX, times its multiplier, equals the
						// first entry, no list is rebuilt.
						if (active.posX * 2141247955 == highlight) {
							if (dummy0 == 0) {
								throw new IllegalStateException();
							}

							primary = true;
						}
					}
				}

				if (!primary) {
					if (dummy0 == 0) {
						throw new IllegalStateException();
					}

					// A music volume of 0 also skips the rebuild. Otherwise every entry becomes a
					// WidgetEntity carrying that volume, and soundsDirty chooses the flag passed
					// to buildRenderList.
					if (ClientPreferences.current.getMusicVolume(-1723333194) != 0) {
						if (dummy0 == 0) {
							throw new IllegalStateException();
						}

						ArrayList menuEntries = new ArrayList();

						for (int i = 0; i < entries.size(); ++i) {
							if (dummy0 == 0) {
								throw new IllegalStateException();
							}

							menuEntries.add(new WidgetEntity(RankComparator.sharedFrame, ((Integer) entries.get(i)), 0,
									ClientPreferences.current.getMusicVolume(-1723333194), false));
						}

						if (client.soundsDirty) {
							if (dummy0 == 0) {
								throw new IllegalStateException();
							}

							Renderable.buildRenderList(menuEntries, xPos, yPos, width, height, true, 401668443);
						} else {
							Renderable.buildRenderList(menuEntries, xPos, yPos, width, height, false, 401668443);
						}
					}
				}
			}

		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "cs.ib(" + ')');
		}
	}

	static final void sendBlockedMessage(String arg) {
		// Wraps arg in MESSAGE_PREFIX and MESSAGE_SUFFIX. sendFriendMessage and
		// sendFriendMessageAlt differ only in the byte given to addMessage.
		ChatOutput.addMessage((ChatPrefixes.MESSAGE_PREFIX) + arg + (ChatPrefixes.MESSAGE_SUFFIX),
				(byte) 6);
	}

	static final void sendInfoMessage(String arg) {
            // Posts arg as message type 30 with an empty sender. sendFriendsHelpUnused,
            // sendSystemMessage, sendNoticeMessage and sendDebugMessage post the same way.
            SecureRandomTask.sendMessage(30, "", arg, 57197172);
	}

	static final void sendFriendMessage(String arg) {
		ChatOutput.addMessage((ChatPrefixes.MESSAGE_PREFIX) + arg + (ChatPrefixes.MESSAGE_SUFFIX),
				(byte) 29);
	}

	static final void sendFriendMessageAlt(String arg) {
		ChatOutput.addMessage((ChatPrefixes.MESSAGE_PREFIX) + arg + (ChatPrefixes.MESSAGE_SUFFIX),
				(byte) 86);
	}

	static final void sendEmptyFriendMessage() {
		// Posts EMPTY_LIST as sendFriendsHelp does, with a different byte argument.
		ChatOutput.addMessage(ChatPrefixes.EMPTY_LIST,
				(byte) 89);
	}

	static final void sendFriendAddPacket(String displayName, int dummy) {
		final OutgoingPacket pkt = OutgoingPacket.create(PacketType2.FRIEND_INDEX, client.packetWriter.cipher);
		// The length byte is encodedLength + 1 to include the byte written after the string. If
		// encodedLength returns 6, the length byte is 7. sendFriendIndexPacket and
		// sendFriendRemovePacket build this same FRIEND_INDEX packet.
		pkt.buffer.writeByte((StringUtil.encodedLength(displayName, 1911223311) + 1),
				-1800519751);
		pkt.buffer.writeString(displayName, (byte) 2);
		pkt.buffer.writeByte(dummy, (byte) 0);
		client.packetWriter.addPacket(pkt, 1846593507);
	}

	static final void sendFriendsHelp() {
		ChatOutput.addMessage(ChatPrefixes.EMPTY_LIST,
				(byte) 119);
	}

	static final void sendFriendsHelpUnused(String text) {
                SecureRandomTask.sendMessage(30, "", text, 726077360);
	}

	static final void sendHelpMessage() { 
		// Posts HINT with the same byte 26 as sendNoFriendsMessage.
		ChatOutput.addMessage(ChatPrefixes.HINT,
				(byte) 26);		
	}

	static final void sendNoFriendsMessage() {
		ChatOutput.addMessage(ChatPrefixes.HINT,
				(byte) 26);
	}

	static final void sendSystemMessage(String text) { 
			SecureRandomTask.sendMessage(30, "", text, -512125876);
	}

	static final void sendNoticeMessage(String arg) { 
                SecureRandomTask.sendMessage(30, "", arg, 1057457078);
	}

	static final void sendFriendIndexPacket(String name, int target) {
		OutgoingPacket pkt = OutgoingPacket.create(PacketType2.FRIEND_INDEX, client.packetWriter.cipher);
		pkt.buffer.writeByte((StringUtil.encodedLength(name, 2122546023) + 1),
				-1800519751);
		pkt.buffer.writeString(name, (byte) 2);
		pkt.buffer.writeByte(target, (byte) 0);
		client.packetWriter.addPacket(pkt, 2141699882);
	}

	static final void sendFriendRemovePacket(String name, int target) {
		OutgoingPacket pkt = OutgoingPacket.create(PacketType2.FRIEND_INDEX, client.packetWriter.cipher);
		pkt.buffer.writeByte((StringUtil.encodedLength(name, 1980065757) + 1),
				-1800519751);
		pkt.buffer.writeString(name, (byte) 2);
		pkt.buffer.writeByte(target, (byte) 0);
		client.packetWriter.addPacket(pkt, 762609542);
	}

	static final void sendFriendListFullMessage() {
		// Posts FRIEND_LIST_FULL with byte 83.
		ChatOutput.addMessage(ChatPrefixes.FRIEND_LIST_FULL, (byte) 83);
	}

	static final void sendDebugMessage(String arg) { 
                SecureRandomTask.sendMessage(30, "", arg, -1605088775);
	}

}
