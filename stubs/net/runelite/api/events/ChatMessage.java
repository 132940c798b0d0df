// Stand-in for the host client's API (not served by any registry): only what this project uses.
package net.runelite.api.events;

import net.runelite.api.ChatMessageType;
import net.runelite.api.MessageNode;

/**
 * Posted when a chat line is added.
 */
public class ChatMessage
{
	/**
	 * Final fields here; RuneLite's ChatMessage also has setters.
	 */
	private final MessageNode messageNode;
	private final ChatMessageType type;
	private final String name;
	private final String message;
	private final String sender;
	private final int timestamp;

	public ChatMessage(MessageNode messageNode, ChatMessageType type, String name, String message, String sender, int timestamp)
	{
		this.messageNode = messageNode;
		this.type = type;
		this.name = name;
		this.message = message;
		this.sender = sender;
		this.timestamp = timestamp;
	}

	public MessageNode getMessageNode()
	{
		return messageNode;
	}

	public ChatMessageType getType()
	{
		return type;
	}

	public String getName()
	{
		return name;
	}

	public String getMessage()
	{
		return message;
	}

	public String getSender()
	{
		return sender;
	}

	public int getTimestamp()
	{
		return timestamp;
	}
}
