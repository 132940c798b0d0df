/*
 * Delivers a chat message in one of two ways: as an outgoing text when the client is in testing
 * mode and the message is a private chat, or otherwise by storing it in the client's chat lines
 * and publishing a ChatMessage event through the client callbacks. It also rounds integers up to a
 * power of two and loads cached definitions from an archive by id.
 */
package unnamed;

import java.io.File;

import net.runelite.api.ChatMessageType;
import net.runelite.api.MessageNode;
import net.runelite.api.events.ChatMessage;
import net.runelite.rs.api.RSChatChannel;
import net.runelite.rs.api.RSClient;

import org.slf4j.Logger;

public class ChatHelper extends DualNode {
	static File cacheFile;
	static final int CHAT_LINE_COUNT = 24;
	static final int DEFAULT_CHANNEL = 0;
	static int pendingCount;
	public static LruCache definitionCache = new LruCache(64);

	ChatHelper() throws Throwable {
		throw new Error();
	}

	/**
	 * In the normal path the message is added first, and then element 0 of that type's channel
	 * lines is read back as the new node. The lookup depends on that add having run, and the
	 * node's timestamp becomes the event's timestamp.
	 */
	static void sendChatMessage(int messageType, String name, String message, String sender, int unused) {
		if (ChatMessageType.of(messageType) == ChatMessageType.PRIVATECHAT && ((RSClient) UrlRequest.clientInstance).isTesting()) {
			((RSClient) UrlRequest.clientInstance).send(String.format("%s got a PM [%s]: [%s]", ((RSClient) UrlRequest.clientInstance).getDiscordUsername(), sender, message));
		} else {
			client.copy$addChatMessage(messageType, name, message, sender, -1853820072);
			MessageNode node = ((RSChatChannel) ((RSClient) UrlRequest.clientInstance).getChatLineMap().get(messageType)).getLines()[0];
			ChatMessageType type = ChatMessageType.of(messageType);
			// A leading "|" on a clan chat or clan message switches the type to its GIM variant
			// and strips the pipe, so CLAN_CHAT "|hi" is posted as CLAN_GIM_CHAT "hi".
			if (type == ChatMessageType.CLAN_CHAT && message != null && message.startsWith("|")) {
				type = ChatMessageType.CLAN_GIM_CHAT;
				message = message.substring(1);
			}

			if (type == ChatMessageType.CLAN_MESSAGE && message != null && message.startsWith("|")) {
				type = ChatMessageType.CLAN_GIM_MESSAGE;
				message = message.substring(1);
			}

			Logger logger = ((RSClient) UrlRequest.clientInstance).getLogger();
			if (logger.isDebugEnabled()) {
				// When the raw type is UNKNOWN the numeric code is logged instead of an enum name.
				logger.debug("Chat message type {}: {}", ChatMessageType.of(messageType) == ChatMessageType.UNKNOWN ? String.valueOf(messageType) : type.name(), message);
			}

			ChatMessage chatMessage = new ChatMessage(node, type, name, message, sender, node.getTimestamp());
			((RSClient) UrlRequest.clientInstance).getCallbacks().post(chatMessage);
		}
	}

	/**
	 * Decrementing first and then OR-ing right-shifted copies sets every bit below the highest set
	 * bit, so adding 1 gives the next power of two. For example 5 becomes 4 (100b), smears to 7,
	 * and returns 8, while 8 stays 8. An input of 0 becomes -1, smears to all ones, and returns 0.
	 */
	public static int nextPowerOfTwo(int value, int ignored) {
		try {
			--value;
			int i = value | value >>> 1;
			int j = i | i >>> 2;
			int k = j | j >>> 4;
			int l = k | k >>> 8;
			int smeared = l | l >>> 16;
			return 1 + smeared;
		} catch (RuntimeException runtimeexception) {
			throw Cp1252Codec.wrapException(runtimeexception, "hh.ao(" + ')');
		}
	}

	/**
	 * On a cache hit the cached object is returned; otherwise file 32 is read from the archive,
	 * decoded when present, and cached. An id with no data is therefore cached as an undecoded
	 * default. Any variant other than 256 throws IllegalStateException.
	 */
	public static IoStreams loadDefinition(int id, short variant) {
		try {
			IoStreams definition = (IoStreams) IoStreams.firstCache.get(id);
			if (null != definition) {
				switch (variant) {
				case 256:
					return definition;
				default:
					throw new IllegalStateException();
				}
			} else {
				byte[] rawData = IoStreams.archive.takeFile(32, id, 590982518);
				definition = new IoStreams();
				if (rawData != null) {
					switch (variant) {
					case 256:
						definition.readFrom(new Buffer(rawData), (byte) -4);
						break;
					default:
						throw new IllegalStateException();
					}
				}

				IoStreams.firstCache.put(definition, id);
				return definition;
			}
		} catch (RuntimeException runtimeexception) {
			throw Cp1252Codec.wrapException(runtimeexception, "hh.az(" + ')');
		}
	}
}
