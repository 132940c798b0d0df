package unnamed;

/** The work the network poll (NameComparator.pollNetwork) does on every call. */
public class PendingTasks {
	/**
	 * Answers the oldest reflection check the server asked for (ReflectionCodec.slot), if one is
	 * waiting: one packet with a length byte, then the check's results as
	 * ReflectionStateWriter.writeReflectiveEntries writes them. The argument is a guard.
	 */
	static void process(int guard) {
		if (!ReflectionCodec.slot.isEmpty()) {
			OutgoingPacket packet = OutgoingPacket.create(PacketType2.REFLECTION_REPLY, client.packetWriter.cipher);
			// This is a placeholder length byte, which writeLength overwrites once the entries are
			// in.
			packet.buffer.writeByte(0, 0);
			// The start is taken just after the length byte, so the length counts only the
			// entries.
			int start = packet.buffer.offset * 2108162897;
			ReflectionStateWriter.writeReflectiveEntries(packet.buffer, 0);
			packet.buffer.writeLength(packet.buffer.offset * 2108162897 - start, 0);
			client.packetWriter.addPacket(packet, 0);
		}
	}
}
