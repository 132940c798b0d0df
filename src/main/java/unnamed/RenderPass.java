package unnamed;

/**
 * Starts the songs of WidgetManager.entities: each player gets its song's track and plays it.
 * Finished after one pass.
 */
public class RenderPass extends ScheduledTask {

	/**
	 * Asks the server to ban member memberIndex of the clan whose settings are in slot clanSlot
	 * (client.clanSettings). The settings change when the server's update arrives. The last
	 * argument is a guard.
	 */
	static void banMember(int clanSlot, int memberIndex, byte guard) {
		OutgoingPacket packet = OutgoingPacket.create(PacketType2.CLAN_BAN_MEMBER, client.packetWriter.cipher);
		// The slot is written as one byte, then the member index as a short. This order is the
		// packet's layout.
		packet.buffer.writeByte(clanSlot, 0);
		packet.buffer.writeShort(memberIndex, 0);
		client.packetWriter.addPacket(packet, 0);
	}

	public RenderPass(ScheduledTask next) {
		super(next);
		this.name = "RenderPass";
	}

	boolean start() {
		for (int i = 0; i < WidgetManager.entities.size(); ++i) {
			WidgetEntity entity = (WidgetEntity) WidgetManager.entities.get(i);
			// Only a player whose track differs is changed. A later pass therefore never restarts
			// a song that is already playing.
			if (entity != null && entity.animator != null && entity.handler != null && entity.animator.track != entity.handler) {
				entity.animator.track = entity.handler;
				entity.animator.playing = true;
			}
		}
		// Always true. Songs whose track is still missing are left as they are.
		return true;
	}

	@Override
	public boolean isDone() {
		return start();
	}

	@Override
	public boolean tryComplete() {
		return start();
	}

	@Override
	public boolean step(int guard) {
		return start();
	}
}
