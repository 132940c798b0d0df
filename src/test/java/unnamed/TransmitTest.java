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
 * The transmit counter in game: the placeholder screen's friend and chat transmit listeners
 * (scripts 20 and 21, each adding 1 to its varp) run once for each change stamped.
 */
class TransmitTest {

    @TempDir
    Path home;

    @Test
    void aFriendListChangeAndAChatMessageRunTheirTransmitScriptsOnce() throws Exception {
        System.setProperty("jagex.userhome", home.toString());
        // The client's world must match the world the server is started on below.
        System.setProperty("worlds", "84");
        Path accounts = home.resolve("accounts.txt");
        Files.writeString(accounts, "gina pw\n");
        Path packets = home.resolve("packets.txt");
        // An empty packets file, so no extra packets follow the login.
        Files.writeString(packets, "");
        System.setProperty("packets", packets.toString());
        GameServer.start(accounts.toString(), new int[] {84}, 3200, 3200);
        Host.start(UpdateServer.start(0).port());
        LoginTest.await(10);
        LoginTest.logIn("gina", "pw");
        LoginTest.await(30);
        // The friend and ignore lists after the login have run the friend transmit script.
        ChatTest.await(() -> VarpTable.varpValues[20] > 0);
        // Lets any further runs from the login settle before the baselines are read, so each later
        // count is exact.
        Thread.sleep(500);
        int friendRuns = VarpTable.varpValues[20];
        int chatRuns = VarpTable.varpValues[21];

        ChatTest.type("::addfriend hank");
        ChatTest.await(() -> ChatTest.friends().length == 1);
        ChatTest.type("hello");
        ChatTest.await(() -> VarpTable.varpValues[21] == chatRuns + 1);
        // Waits for any stray extra runs before asserting that each script ran exactly once.
        Thread.sleep(500);
        assertEquals(friendRuns + 1, VarpTable.varpValues[20]);
        assertEquals(chatRuns + 1, VarpTable.varpValues[21]);
    }
}
