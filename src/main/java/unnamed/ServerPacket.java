package unnamed;

/**
 * The kinds of packet the game server sends, in the client's own numbering (the code names
 * none): each has a number and a payload size (-1: the payload starts with a length byte, -2:
 * with a length short). The client reads them in client.readPackets; the game-server stand-in
 * uses this table too.
 */
public final class ServerPacket {
	static final ServerPacket[] byId = new ServerPacket[256];
	/** The region around the player: as MapRegionPacket.loadMapRegions reads it (static map). */
	public static final ServerPacket REBUILD_REGION = new ServerPacket(0, -2);
	/** The local player's position and every other slot's packed position (InterfaceParentNode.addPlayer). */
	public static final ServerPacket PLAYER_INIT = new ServerPacket(1, -2);
	/** The players' movement and update blocks (client.readPlayerInfo). */
	public static final ServerPacket PLAYER_INFO = new ServerPacket(2, -2);

	public final int id;
	public final int size;

	ServerPacket(int id, int size) {
		this.id = id;
		this.size = size;
		byId[id] = this;
	}
}
