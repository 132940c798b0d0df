/*
 * Keeps chat entries built per message type by a Definition held in groups. addEntry creates each
 * entry, stores it in messageCache by its id and appends it to messageList. Lookups go by type and
 * position through the group, or by id through the cache, and the cache id gives access to list
 * neighbours. drawChatBox renders messageList plus the input line.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import net.runelite.rs.api.RSMessages;

public class MessageManager implements RSMessages {
	/**
	 * Maps message type to its Definition. A group exists only after addEntry ran for that type.
	 * getEntry, findEntry and lookupEntry need it to exist, while getCount returns 0 without it.
	 */
	static final Map groups;
	static final NodeHashTable messageCache;
	static final DualNodeQueue messageList;
	static int counter;
   static final int defaultCapacity = 29;
   public static final String INCOMPLETE_WARNING = "Please ensure all characters are populated.";


	static {
		groups = new HashMap();
		messageCache = new NodeHashTable(1024);
		messageList = new DualNodeQueue();
		counter = 0;
	}

   static IconSize[] getTypes(int flag) {
      try {
         return new IconSize[]{IconSize.SMALL_ICON, IconSize.LARGE_ICON};
      } catch (RuntimeException e) {
         throw Cp1252Codec.wrapException(e, "et.az(" + ')');
      }
   }

	/**
	 * Each call adds a fixed step to counter, wrapping on int overflow, then scales it and
	 * subtracts one.
	 */
	static int nextId() {
		return -165356607 * (counter += 2025429551) - 1;
	}

	/**
	 * Forwards to ChatHelper.sendChatMessage with no fourth argument. postMessage does the same
	 * with a different trailing int.
	 */
	static void sendMessage(int type, String sender, String text) {
      ChatHelper.sendChatMessage(type, sender, text,null, -1598621636);
	}

	/**
	 * A private message (ServerPacket.PRIVATE_MESSAGE): the sender's name and the text, shown as
	 * chat type 3 unless the sender is on the ignore list.
	 */
	static void readPrivateMessage(Buffer buffer) {
      String sender = buffer.readString(0);
      String text = BitmapGlyphBase.toDisplayText(VertexNormal.toSentenceCase(TextCodec.readString(buffer), (byte) 0));
      // The ignore check uses the sender name together with client.loginType.
      if (!VisibilityFlags.sharedCache.isIgnoredName(new CacheName(sender, client.loginType), (short) 2048)) {
         sendMessage(3, sender, text);
      }
	}

	/**
	 * The chat box under the viewport (x 4 to 516, y 345 to 500): the newest messages at the
	 * bottom, private ones (types 3 received, 6 sent) in cyan, then the line being typed after the
	 * player's name.
	 */
	static void drawChatBox(BitmapFont font) {
      // Lines step 14 pixels up from y 476 while y stays above 350, so at most 9 entries are drawn
      // (476 down to 364).
      int y = 476;
      for (DualNode node = messageList.head.dualNext; node != messageList.head && y > 350; node = node.dualNext, y -= 14) {
         MapListener line = (MapListener) node;
         // Senders that are null or empty get no prefix.
         String name = line.sender == null || line.sender.isEmpty() ? "" : (line.type == 3 ? "From " : line.type == 6 ? "To " : "") + line.sender + ": ";
         font.drawText(name + line.text, 8, y, line.type == 3 || line.type == 6 ? 0x00ffff : 0xffffff, 0);
      }
      Rasterizer2D.drawHorizontalLine(4, 482, 512, 0x808080);
      // The typed text follows the username and ends with an asterisk.
      font.drawText(ChatState.username + ": " + BitmapGlyphBase.toDisplayText(ChatEncoder.typed) + "*", 8, 496, 0xffffff, 0);
      VisibilityFlags.sharedCache.drawLists(font, 530, 340);
	}

	MessageManager() throws Throwable {
		throw new Error();
	}

	static void addEntry(int type, String sender, String postedTo, String text) {
		Definition group = (Definition)groups.get(type);
		if (group == null) {
			group = new Definition();
			groups.put(type, group);
		}

		MapListener listener = group.createEntry(type, sender, postedTo, text, (short)236);
		// Each entry goes into both the id cache and the ordered list, and the transmit cycle is
		// recorded.
		messageCache.storeNode(listener, listener.index * -2131922271);
		messageList.addLast(listener);
		client.chatTransmitCycle = client.transmitCycle * 522991627;
	}

	static void expireAll() {
		// Calls expire on every cached entry. resetAll and flushAll do the same with different
		// byte arguments.
		for (MapListener listener : (Iterable<MapListener>) messageCache) {
			listener.expire((byte) -43);
		}

	}
	
   static MapListener getEntry(int type, int index) {
      return ((Definition) groups.get(type)).getEntryAt(index, 1945328614);
	}

   static MapListener findEntry(int type, int index) {
      return ((Definition) groups.get(type)).getEntryAt(index, 1767518121);
	}

   static int getCount(int type) {
      Definition group = (Definition) groups.get(type);
      if (null == group) {
         return 0;
      }
      return group.size((short) 26327);
	}

	static void postMessage(int type, String sender, String text) {
      ChatHelper.sendChatMessage(type, sender, text, null, 605344041);
	}

	static MapListener lookupEntry(int type, int index) {
      return ((Definition) groups.get(type)).getEntryAt(index, 1552992183);
	}

   static MapListener getEntryById(int id) {
		return (MapListener)messageCache.findNode(id);
	}

	static void resetAll() {
		for (MapListener listener : (Iterable<MapListener>) messageCache) {
			listener.expire((byte) -14);
		}

	}

	static int getPreviousIndex(int index) {
      MapListener listener = (MapListener) messageCache.findNode(index);
      if (null == listener) {
         return -1;
      } else {
         // Returns -1 for an unknown id or when the neighbour is the list head. getNextIndex
         // mirrors this using dualPrevious.
         return messageList.head == listener.dualNext ? -1 : -2131922271 * ((MapListener) listener.dualNext).index;
      }
	}

	static int getNextIndex(int index) {
      MapListener listener = (MapListener) messageCache.findNode(index);
      if (null == listener) {
         return -1;
      } else {
         return messageList.head == listener.dualPrevious ? -1 : -2131922271 * ((MapListener) listener.dualPrevious).index;
      }
	}

   static final void drawWidgets(int interfaceId, int xStart, int yStart, int xEnd, int yEnd, int xOffset, int yOffset, int parentIndex, int flag) {
      // Drawing is skipped entirely in low-CPU mode.
      if (!client.lowCpu) {
         client.copy$drawWidgets(interfaceId, xStart, yStart, xEnd, yEnd, xOffset, yOffset, parentIndex, -1807441736);
      }

   }

	static void flushAll() {
		for (MapListener listener : (Iterable<MapListener>) messageCache) {
			listener.expire((byte) -80);
		}

	}
}
