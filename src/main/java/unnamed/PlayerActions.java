package unnamed;

public class PlayerActions {
	/**
	 * Script opcode 3107: player option `option` (1 to 8, as the menu's client.playerOptions) on
	 * the player called name, when that player is in view.
	 */
	static void opPlayer(int option, String name, byte guard) {
		CacheName wanted = new CacheName(name, client.loginType);
		for (int i = 0; i < PlayerSync.activeOffset * 1603190335; ++i) {
			Actor2 player = client.players[PlayerSync.activeIndices[i]];
			// Names are compared as CacheName under the login type, not as raw strings, and the
			// first player that matches wins.
			if (player != null && wanted.equals(player.identity)) {
				// option - 1 turns the script's 1-based option into the 0-based index.
				SceneState.sendOption(PacketType2.PLAYER_OPTION, option - 1, PlayerSync.activeIndices[i]);
				return;
			}
		}
	}
}
