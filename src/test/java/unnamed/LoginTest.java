package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import local.GameServer;
import local.Host;
import local.UpdateServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Logs in through a local game server holding one account, watching the client's game state move
 * through each step.
 */
class LoginTest {

    @TempDir
    Path home;

    static void await(int state) throws InterruptedException {
        // Polls every 50 ms for at most 1200 tries, about a minute; on failure the login box's
        // second line is the message.
        for (int i = 0; i < 1200 && client.gameState * 466501763 != state; i++) {
            Thread.sleep(50);
        }
        assertEquals(state, client.gameState * 466501763, ChatState.lineTwo);
    }

    // As the login box's Login button does: the name and password typed, then game state 20.
    static void logIn(String name, String password) {
        ChatState.username = name;
        ChatState.password = password;
        GameState.setGameState(20, (byte) 4);
    }

    @Test
    void aWrongPasswordIsRefusedAndTheRightOneEntersTheGame() throws Exception {
        System.setProperty("jagex.userhome", home.toString());
        // The world list names only 77, the world the server below runs.
        System.setProperty("worlds", "77");
        Path accounts = home.resolve("accounts.txt");
        Files.writeString(accounts, "alice secret\n");
        GameServer game = GameServer.start(accounts.toString(), new int[] {77}, 3200, 3200);
        UpdateServer update = UpdateServer.start(0);
        Host.start(update.port());
        await(10);

        logIn("alice", "wrong");
        await(10);
        assertEquals(3, ChatState.screenState * 1252493419);

        logIn("alice", "secret");
        await(30);
        assertEquals(1, game.players(77));
        Actor2 player = client.players[client.localPlayerIndex * 513998151];
        // Path tiles are relative to the region base, so adding the base gives the absolute start
        // tile 3200 the server set.
        assertEquals(3200, player.pathX[0] + OwnWorldOfferComparator.regionBaseX * 1754165711);
        assertEquals(3200, player.pathY[0] + MinimapOffsets.baseY * -181082999);

        game.close();
        // Closing the server drops the connection: the client passes through state 40 before it
        // returns to 10.
        await(40);
        await(10);
    }
}
