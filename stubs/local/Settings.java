// Stand-in settings: where the stand-in servers of stubs/local listen on this machine, and what
// the host example hands the client. Each can be changed with a Java system property of its name.
package local;

import java.util.Arrays;

final class Settings {
	static final String HOST = System.getProperty("host", "127.0.0.1");
	static final int UPDATE_PORT = Integer.getInteger("update.port", 43595);
	static final int WORLD_LIST_PORT = Integer.getInteger("worldlist.port", 43596);
	/** The worlds; world n's game server listens at 40000 + n, where the client looks for it. */
	static final int[] WORLDS = Arrays.stream(System.getProperty("worlds", "1,2").split(",")).mapToInt(Integer::parseInt).toArray();
	/** The world the client starts on. */
	static final int WORLD = WORLDS[0];
	/** The accounts of the game-server stand-in: a line each, name and password, then friends=a,b and ignores=c. */
	static final String ACCOUNTS = System.getProperty("accounts", "stubs/local/accounts.txt");
	/** Where a player enters the game: tile x, tile y. */
	static final int SPAWN_X = Integer.getInteger("spawn.x", 3200);
	static final int SPAWN_Y = Integer.getInteger("spawn.y", 3200);
	/** The terms version the host hands the client; above the accepted one, the login box asks to accept it. */
	static final int TERMS_VERSION = Integer.getInteger("terms.version", 0);
	/** The file of more packets the game-server stand-in sends after a login (GameServer.extraPackets). */
	static final String PACKETS = System.getProperty("packets", "stubs/local/packets.txt");
}
