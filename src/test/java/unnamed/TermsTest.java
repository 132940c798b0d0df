package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import local.Host;
import local.UpdateServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The terms screen: the host hands the client a terms version (parameter 7) to accept. */
class TermsTest {

    @TempDir
    Path home;

    /**
     * Polls for at most 200 × 50 ms = 10 s, then asserts, so a timeout fails showing the screen
     * actually reached.
     */
    static void awaitScreen(int screen) throws InterruptedException {
        for (int i = 0; i < 200 && ChatState.screenState * 1252493419 != screen; i++) {
            Thread.sleep(50);
        }
        assertEquals(screen, ChatState.screenState * 1252493419);
    }

    @Test
    void existingUserShowsTheTermsUntilTheyAreAccepted() throws Exception {
        System.setProperty("jagex.userhome", home.toString());
        // Read when the host starts, so it must be set before Host.start.
        System.setProperty("terms.version", "1");
        Host.start(UpdateServer.start(0).port());
        LoginTest.await(10);

        InterfaceTest.click(462, 291);
        awaitScreen(12);
        InterfaceTest.click(302, 311);
        awaitScreen(0);
        // Accepting stores version 1, so the same click that opened the terms now goes on to
        // screen 2.
        assertEquals(1, ClientPreferences.current.getAcceptedVersion());
        InterfaceTest.click(462, 291);
        awaitScreen(2);
    }
}
