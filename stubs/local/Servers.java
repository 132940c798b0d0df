// Starts the stand-in servers of stubs/local on this machine's loopback, at the ports of Settings.
package local;

public final class Servers {

	public static void main(String[] args) throws Exception {
		UpdateServer.start(Settings.UPDATE_PORT);
		GameServer game = GameServer.start(Settings.ACCOUNTS, Settings.WORLDS, Settings.SPAWN_X, Settings.SPAWN_Y);
		WorldListServer.start(Settings.WORLD_LIST_PORT, Settings.WORLDS, game::players);
		System.out.println("stand-ins on " + Settings.HOST + ": update server " + Settings.UPDATE_PORT + ", world list " + Settings.WORLD_LIST_PORT + ", game servers 40000 + world");
		Thread.currentThread().join();
	}
}
