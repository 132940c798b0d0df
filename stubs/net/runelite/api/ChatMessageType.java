// Stand-in for the host client's API (not served by any registry): only what this project uses.
package net.runelite.api;

import java.util.HashMap;
import java.util.Map;

/**
 * The message types this project names. Their ids follow declaration order (the true type ids are
 * not evident from the project); of() maps any other id to UNKNOWN.
 */
public enum ChatMessageType
{
	PRIVATECHAT(0),
	CLAN_CHAT(1),
	CLAN_MESSAGE(2),
	CLAN_GIM_CHAT(3),
	CLAN_GIM_MESSAGE(4),
	/**
	 * RuneLite's UNKNOWN has id -1, not 5.
	 */
	UNKNOWN(5);

	private static final Map<Integer, ChatMessageType> BY_TYPE = new HashMap<>();

	static
	{
		for (ChatMessageType type : values())
		{
			BY_TYPE.put(type.type, type);
		}
	}

	private final int type;

	ChatMessageType(int type)
	{
		this.type = type;
	}

	public static ChatMessageType of(int type)
	{
		return BY_TYPE.getOrDefault(type, UNKNOWN);
	}
}
