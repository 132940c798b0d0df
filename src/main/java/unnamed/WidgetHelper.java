package unnamed;

public class WidgetHelper {
	/** The session id handed to the client in its environment (JX_SESSION_ID). */
	static String sessionId;

	/**
	 * Asks the server to kick member memberIndex of the clan channel in slot channelSlot
	 * (client.clanChannels). The channel changes when the server's update arrives. The last
	 * argument is a guard.
	 */
	static void kickUser(int channelSlot, int memberIndex, byte guard) {
		OutgoingPacket packet = OutgoingPacket.create(PacketType2.CLAN_KICK_USER, client.packetWriter.cipher);
		// The slot goes first as a byte, then the member index as a short; the server reads them
		// in that order.
		packet.buffer.writeByte(channelSlot, 0);
		packet.buffer.writeShort(memberIndex, 0);
		client.packetWriter.addPacket(packet, 0);
	}
}
