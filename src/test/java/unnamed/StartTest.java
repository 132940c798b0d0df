package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import local.Host;
import local.UpdateServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

    @TempDir
    Path home;

    @Test
    void startsAsTheHostStartsItAndReachesTheTitleScreen() throws Exception {
        // Set before anything starts so the client's cache and preferences go under the temporary
        // home; the property stays set for later tests in the same JVM.
        System.setProperty("jagex.userhome", home.toString());
        UpdateServer server = UpdateServer.start(0);
        Host.start(server.port());
        // The title screen may take up to 60 s; the loop ends as soon as the state reaches 10.
        long end = System.currentTimeMillis() + 60000;
        while (client.gameState * 466501763 != 10 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        // The progress label is the failure message, so a timeout shows how far loading got.
        assertEquals(10, client.gameState * 466501763, ChatState.progressLabel);
        assertEquals(ScriptOps.pool5, client.currentSession);
        assertNotNull(ScriptOps2.activeState);
        assertTrue(home.resolve("jagexcache/unnamed/live/main_file_cache.dat2").toFile().length() > 0);
        server.close();
    }
}
