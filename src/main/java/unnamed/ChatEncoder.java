/*
 * Turns the player's typed chat into outgoing packets. readChatKeys gathers key presses into the
 * static typed line each cycle and, on Enter, hands it to sendChatLine. sendChatLine routes the
 * line to one of four places: friend and ignore commands, other "::" commands, "/name:text"
 * private messages, or public chat. Public chat goes through encodeChatMessage, which strips an
 * optional colour prefix (a fixed one, or hex values read by decodeHexPrefix) and an optional
 * effect prefix, and writes them as bytes ahead of the text. Both packet builders write a
 * placeholder byte first and finish with writeLength over what followed it.
 */
package unnamed;

public class ChatEncoder {

	/**
	 * Filled once by the static initializer with 36 entries, so valid indices run from 0 to 35.
	 */
	static final int[] colors;
	public static final int defaultColor = 13;

	/**
	 * Always throws, so no instance is ever made; every member here is static.
	 */
	ChatEncoder() throws Throwable {
			throw new Error();
	}

	// Reads the digits and letters after the hex prefix up to ':' as one value each.
	static byte[] decodeHexPrefix(String text) {
			int prefixLength = MenuOption.HEX_PREFIX.length();
			int count = 0;
			byte[] values = new byte[8];

			while (true) {
					// Values start right after the prefix, which is not checked here; the caller
					// has already matched it with startsWith.
					int index = count + prefixLength;
					// Reaching the end of the text without a ':' means there is no hex colour, so
					// the result is null.
					if (index >= text.length()) {
							return null;
					}

					char ch = text.charAt(index);
					if (':' == ch) {
							// A ':' directly after the prefix gives no values, which also yields
							// null.
							if (count == 0) {
									return null;
							}

							byte[] result = new byte[count];
							System.arraycopy(values, 0, result, 0, count);
							return result;
					}

					// Checked only after the ':' test, so exactly eight values followed by ':'
					// still pass, while a ninth character returns null.
					if (count == values.length) {
							return null;
					}

					byte value;
					// Digits map to 0–9 and lowercase letters to 10–35: '1' gives 1 and 'a' gives
					// 97 - 87 = 10. An uppercase letter returns null, which is why the caller
					// passes lowercased text.
					if (ch >= '0' && ch <= '9') {
							value = (byte)(ch - 48);
					} else {
							if (ch < 'a' || ch > 'z') {
									return null;
							}

							value = (byte)(ch - 87);
					}

					values[count++] = value;
			}
	}

	/**
	 * Writes a placeholder byte, then stageCode, colour, effect, any hex colour bytes, the text,
	 * and one extraByte for Stage.THREE only. Finally it writes the length of everything after the
	 * placeholder.
	 */
	public static OutgoingPacket encodeChatMessage(int stageCode, String message, CharSet reflectionContext, int extraByte) {
			OutgoingPacket packet = OutgoingPacket.create(PacketType2.CHAT_MESSAGE, client.packetWriter.cipher);
			packet.buffer.writeByte(0, -1800519751);
			// start and the end value in writeLength are both taken as offset times 2108162897, so
			// their difference spans the bytes written after the placeholder.
			int start = 2108162897 * packet.buffer.offset;
			packet.buffer.writeByte(stageCode, -1800519751);
			// Prefixes are matched on a lowercased copy, so matching ignores case. substring cuts
			// the original message, so the text keeps its case. Only the first prefix that
			// matches, in this order, counts.
			String lowerMessage = message.toLowerCase();
			int color = 0;
			byte[] colorBytes = null;
			if (lowerMessage.startsWith(MenuOption.PREFIX_0)) {
					color = 0;
					message = message.substring(MenuOption.PREFIX_0.length());
			} else if (lowerMessage.startsWith(MenuOption.PREFIX_1)) {
					color = 1;
					message = message.substring(MenuOption.PREFIX_1.length());
			} else if (lowerMessage.startsWith(MenuOption.PREFIX_2)) {
					color = 2;
					message = message.substring(MenuOption.PREFIX_2.length());
			} else if (lowerMessage.startsWith(MenuOption.PREFIX_3)) {
					color = 3;
					message = message.substring(MenuOption.PREFIX_3.length());
			} else if (lowerMessage.startsWith(MenuOption.PREFIX_4)) {
					color = 4;
					message = message.substring(MenuOption.PREFIX_4.length());
			} else if (lowerMessage.startsWith(MenuOption.PREFIX_5)) {
					color = 5;
					message = message.substring(MenuOption.PREFIX_5.length());
			} else if (lowerMessage.startsWith(MenuOption.PREFIX_6)) {
					color = 6;
					message = message.substring(MenuOption.PREFIX_6.length());
			} else if (lowerMessage.startsWith(MenuOption.PREFIX_7)) {
					color = 7;
					message = message.substring(MenuOption.PREFIX_7.length());
			} else if (lowerMessage.startsWith(MenuOption.PREFIX_8)) {
					color = 8;
					message = message.substring(MenuOption.PREFIX_8.length());
			} else if (lowerMessage.startsWith(MenuOption.PREFIX_9)) {
					color = 9;
					message = message.substring(MenuOption.PREFIX_9.length());
			} else if (lowerMessage.startsWith(MenuOption.PREFIX_10)) {
					color = 10;
					message = message.substring(MenuOption.PREFIX_10.length());
			} else if (lowerMessage.startsWith(MenuOption.PREFIX_11)) {
					color = 11;
					message = message.substring(MenuOption.PREFIX_11.length());
			} else if (lowerMessage.startsWith(MenuOption.PREFIX_12)) {
					color = 12;
					message = message.substring(MenuOption.PREFIX_12.length());
			} else if (lowerMessage.startsWith(MenuOption.HEX_PREFIX)) {
					colorBytes = ChatEncoder.decodeHexPrefix(lowerMessage);
					if (null != colorBytes) {
							color = 12 + colorBytes.length;
							message = message.substring(MenuOption.HEX_PREFIX.length() + colorBytes.length + 1);
					}
			}

			// The effect prefix is sought only after any colour prefix is removed, so it must come
			// second; at most one effect is taken.
			String lowerRest = message.toLowerCase();
			int effect = 0;
			if (lowerRest.startsWith(MenuOption.STYLE_1)) {
					effect = 1;
					message = message.substring(MenuOption.STYLE_1.length());
			} else if (lowerRest.startsWith(MenuOption.STYLE_2)) {
					effect = 2;
					message = message.substring(MenuOption.STYLE_2.length());
			} else if (lowerRest.startsWith(MenuOption.STYLE_3)) {
					effect = 3;
					message = message.substring(MenuOption.STYLE_3.length());
			} else if (lowerRest.startsWith(MenuOption.STYLE_4)) {
					effect = 4;
					message = message.substring(MenuOption.STYLE_4.length());
			} else if (lowerRest.startsWith(MenuOption.STYLE_5)) {
					effect = 5;
					message = message.substring(MenuOption.STYLE_5.length());
			}

			packet.buffer.writeByte(color, -1800519751);
			packet.buffer.writeByte(effect, -1800519751);
			// One byte per decoded value; their number always equals color minus 12.
			if (colorBytes != null) {
					for (int index = 0; index < colorBytes.length; ++index) {
							packet.buffer.writeByte(colorBytes[index], -1800519751);
					}
			}

			TextCodec.writeCp1252Ranges(packet.buffer, message);
			// Only Stage.THREE writes the trailing byte; for other stages extraByte is ignored.
			if (stageCode == Stage.THREE.getId(-1644933059)) {
					packet.buffer.writeByte(extraByte, -1800519751);
			}

			packet.buffer.writeLength(packet.buffer.offset * 2108162897 - start, -1001276495);
			return packet;
	}

	/** The chat line being typed in game (drawn by MessageManager.drawChatBox). */
	static String typed = "";

	/**
	 * The chat line in game: the typed keys build it (printable characters, at most 80, an own
	 * bound that keeps a packet's length in its byte), Backspace takes the last one off, Enter
	 * sends it (sendChatLine).
	 */
	static void readChatKeys() {
			// Reset on each call, so typedKeyCodes and typedKeyChars hold only the keys polled in
			// this call.
			client.typedKeyCount = 0;
			while (client.keyHandler.pollKey(0)) {
					char c = client.keyHandler.keyChar;
					int code = client.keyHandler.keyCode * 1730330137;
					// The keys typed this cycle, for the components' key events.
					if (client.typedKeyCount * -2088147641 < 128) {
							client.typedKeyCodes[client.typedKeyCount * -2088147641] = code;
							client.typedKeyChars[client.typedKeyCount * -2088147641] = c;
							// The count is only read as typedKeyCount * -2088147641 and advances
							// by adding -1498106761, so keep these constants paired. Keys beyond
							// 128 still edit the line but are not recorded.
							client.typedKeyCount += -1498106761;
					}
					// Backspace on an empty line is not consumed here and falls through to the
					// later branches.
					if (code == KeyHandler.BACKSPACE && !typed.isEmpty()) {
							typed = typed.substring(0, typed.length() - 1);
					} else if (code == KeyHandler.ENTER) {
							// Enter sends even an empty line, for which sendChatLine does nothing,
							// then clears the line.
							sendChatLine(typed);
							typed = "";
					} else if (Cp1252Codec.isPrintable(c) && typed.length() < 80) {
							typed += c;
					}
			}
	}

	/**
	 * A chat line entered: "::addfriend", "::delfriend", "::addignore" or "::delignore" and a name
	 * go to the friend system (the code has no other way for the player to reach it), other "::"
	 * lines are commands (IntHashTable.handleCommand), "/name:text" is a private message and the
	 * rest public chat.
	 */
	static void sendChatLine(String line) {
			FriendSystem friends = VisibilityFlags.sharedCache;
			// Splits at the first space only, so "::addfriend Bob Smith" gives the name "Bob
			// Smith"; with no space the name is empty.
			String[] words = line.split(" ", 2);
			String name = words.length > 1 ? words[1].trim() : "";
			// This is the first ':' anywhere in the line, so a private-message name cannot contain
			// ':'.
			int colon = line.indexOf(':');
			// The first word must match exactly, so "::addfriendbob" is not a friend command and
			// reaches handleCommand as "addfriendbob".
			if (words[0].equals("::addfriend")) {
					friends.addFriend(name);
			} else if (words[0].equals("::delfriend")) {
					friends.removeFriend(name);
			} else if (words[0].equals("::addignore")) {
					friends.addIgnore(name);
			} else if (words[0].equals("::delignore")) {
					friends.removeIgnore(name, true);
			} else if (line.startsWith("::")) {
					IntHashTable.handleCommand(line.substring(2), (byte) 8);
			} else if (line.startsWith("/") && colon > 1) {
					sendPrivateMessage(line.substring(1, colon).trim(), line.substring(colon + 1).trim());
			} else if (!line.isEmpty()) {
					// Public chat uses Stage.ZERO, so encodeChatMessage writes no trailing extra
					// byte.
					client.packetWriter.addPacket(encodeChatMessage(Stage.ZERO.getId(0), line, CharSet.mode, 0), 0);
			}
	}

	/**
	 * A private message to a friend who is online (PacketType2.PRIVATE_MESSAGE), shown in the chat
	 * box as sent (type 6); to anyone else the code's "unable to send" message instead.
	 */
	static void sendPrivateMessage(String name, String text) {
			// The online check uses a CacheName built with the client's login type. The offline
			// path returns before any packet is built.
			if (!VisibilityFlags.sharedCache.isFriendOnlineUsername(new CacheName(name, client.loginType))) {
					FriendSystem.sendFriendMessage(name);
					return;
			}
			OutgoingPacket packet = OutgoingPacket.create(PacketType2.PRIVATE_MESSAGE, client.packetWriter.cipher);
			packet.buffer.writeByte(0, 0);
			// The length is measured with pos() from after the placeholder to after the text, so
			// it covers both the name and the text.
			int start = packet.buffer.pos();
			packet.buffer.writeString(name, 0);
			TextCodec.writeCp1252Ranges(packet.buffer, text);
			packet.buffer.writeLength(packet.buffer.pos() - start, 0);
			client.packetWriter.addPacket(packet, 0);
			// The message is echoed into the chat box only after the packet is queued, with the
			// text passed through toDisplayText.
			MessageManager.sendMessage(6, name, BitmapGlyphBase.toDisplayText(text));
	}

static {
		colors = new int[]{16777215, 14942979, 16747520, 16772352, 32806, 2375822, 7547266, 16720268, 11884176, 5261772, 10724259, 13970688, 15693351, 16577588, 494960, 2208255, 10178454, 16756679, 13722276, 8105443, 16751190, 2543274, 7591918, 10246609, 10021057, 11894492, 2894892, 9699842, 6371605, 13680896, 4882723, 14504, 8388736, 14025328, 10682978, 4004472};
}
}
