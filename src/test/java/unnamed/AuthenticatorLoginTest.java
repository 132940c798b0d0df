package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import local.GameServer;
import local.Host;
import local.UpdateServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AuthenticatorLoginTest {

    @TempDir
    Path home;

    @Test
    void anAccountWithAnAuthenticatorShowsScreenFourAndItsCodeEntersTheGame() throws Exception {
        System.setProperty("jagex.userhome", home.toString());
        System.setProperty("worlds", "140");
        Path accounts = home.resolve("accounts.txt");
        Files.writeString(accounts, "carol secret authenticator=123456\n");
        GameServer game = GameServer.start(accounts.toString(), new int[] {140}, 3200, 3200);
        UpdateServer update = UpdateServer.start(0);
        Host.start(update.port());
        LoginTest.await(10);

        LoginTest.logIn("carol", "secret");
        LoginTest.await(10);
        // Screen 4 is the authenticator prompt: the password alone does not enter the game.
        assertEquals(4, ChatState.screenState * 1252493419);

        // The code typed into screen 4, then Enter (its submit).
        for (char c : "123456\n".toCharArray()) {
            // Only the newline maps to VK_ENTER; every other character goes as VK_UNDEFINED with
            // its char.
            client.keyHandler.keyPressed(new KeyEvent(client.canvas, KeyEvent.KEY_PRESSED, 0, 0, c == '\n' ? KeyEvent.VK_ENTER : KeyEvent.VK_UNDEFINED, c));
        }
        LoginTest.await(30);
        // One player on world 140 means the typed code matched the account's.
        assertEquals(1, game.players(140));
    }
}
