package unnamed;

/**
 * Static helpers that turn a typed chat line into a chat packet, taking an optional color prefix
 * and then an optional effect prefix off the front of the text.
 */
public class ChatEncoder {

	static final int[] colors;
	public static final int defaultColor = 13;

	/**
	 * Always throws, so the class is never instantiated.
	 */
	ChatEncoder() throws Throwable {
			throw new Error();
	}

	// Reads the digits and letters after the hex prefix up to ':' as one value each.
	static byte[] decodeHexPrefix(String text) {
			int prefixLength = MenuOption.HEX_PREFIX.length();
			int count = 0;
			byte[] values = new byte[8];

			// The value array holds 8 entries. A ninth character before ':' gives null. So does
			// reaching the end of text without a ':', or finding ':' right after the prefix.
			while (true) {
					int index = count + prefixLength;
					if (index >= text.length()) {
							return null;
					}

					char ch = text.charAt(index);
					if (':' == ch) {
							if (count == 0) {
									return null;
							}

							byte[] result = new byte[count];
							System.arraycopy(values, 0, result, 0, count);
							return result;
					}

					if (count == values.length) {
							return null;
					}

					byte value;
					// Digits map to 0-9 and lowercase letters to 10-35, e.g. '7' gives 7 and 'c'
					// gives 12. Any other character, uppercase included, gives null.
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

	public static OutgoingPacket encodeChatMessage(int stageCode, String message, CharSet reflectionContext, int extraByte) {
			OutgoingPacket packet = OutgoingPacket.create(PacketType2.CHAT_MESSAGE, client.packetWriter.cipher);
			// A zero byte goes first and start is taken after it. The length is measured from
			// start only at the end, once the whole body is written.
			packet.buffer.writeByte(0, -1800519751);
			int start = 2108162897 * packet.buffer.offset;
			packet.buffer.writeByte(stageCode, -1800519751);
			// Prefixes are matched on a lowercased copy but cut from the original, so the rest of
			// the message keeps its case. Only the first matching prefix in this order is used;
			// with none, color stays 0.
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
					// The hex form sets color to 12 plus the value count, e.g. three values give
					// 15. It cuts the prefix, one character per value and the ':'. If parsing
					// yields null, color stays 0 and the text is left as is.
					colorBytes = ChatEncoder.decodeHexPrefix(lowerMessage);
					if (null != colorBytes) {
							color = 12 + colorBytes.length;
							message = message.substring(MenuOption.HEX_PREFIX.length() + colorBytes.length + 1);
					}
			}

			// Effect prefixes are looked for only after any color prefix is removed, so a color
			// prefix must come first. Effect is 0 when none matches.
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
			// The raw values follow color and effect only for the hex form, and their count is
			// color minus 12.
			if (colorBytes != null) {
					for (int index = 0; index < colorBytes.length; ++index) {
							packet.buffer.writeByte(colorBytes[index], -1800519751);
					}
			}

			TextCodec.writeCp1252Ranges(packet.buffer, message);
			// extraByte is written only for Stage.THREE and ignored otherwise.
			if (stageCode == Stage.THREE.getId(-1644933059)) {
					packet.buffer.writeByte(extraByte, -1800519751);
			}

			packet.buffer.writeLength(packet.buffer.offset * 2108162897 - start, -1001276495);
			return packet;
	}

static {
		colors = new int[]{16777215, 14942979, 16747520, 16772352, 32806, 2375822, 7547266, 16720268, 11884176, 5261772, 10724259, 13970688, 15693351, 16577588, 494960, 2208255, 10178454, 16756679, 13722276, 8105443, 16751190, 2543274, 7591918, 10246609, 10021057, 11894492, 2894892, 9699842, 6371605, 13680896, 4882723, 14504, 8388736, 14025328, 10682978, 4004472};
}
}
