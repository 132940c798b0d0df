package unnamed;

public class GameState {
	/**
	 * Moves the client to another game state (5 loading, 10 login screen, 20 logging in, 25 and 40
	 * reconnecting, 30 logged in, 50 the login response). The last argument is a guard.
	 */
	static void setGameState(int state, byte guard) {
		if (state != 466501763 * client.gameState) {
			client.gameState = state * -1080291797;
		}
	}
}
