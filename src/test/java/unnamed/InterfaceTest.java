package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import local.GameServer;
import local.Host;
import local.UpdateServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The placeholder interfaces and scripts in game: the stand-in opens the dialog and sets varp 7
 * after login, clicks run the components' scripts, and the stand-in's log shows their packets.
 */
class InterfaceTest {

    @TempDir
    Path home;

    static void click(int x, int y) {
        InputHandler.instance.mousePressed(new MouseEvent(client.canvas, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
        InputHandler.instance.mouseReleased(new MouseEvent(client.canvas, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
    }

    static void awaitLine(ByteArrayOutputStream log, String line) throws InterruptedException {
        for (int i = 0; i < 100 && !log.toString().contains(line); i++) {
            Thread.sleep(50);
        }
        assertTrue(log.toString().contains(line), line);
    }

    @Test
    void theDialogOpensTheVarpShowsAndClicksSendTheirPackets() throws Exception {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        System.setProperty("jagex.userhome", home.toString());
        System.setProperty("worlds", "80");
        Path accounts = home.resolve("accounts.txt");
        Files.writeString(accounts, "dave pw\n");
        Path packets = home.resolve("packets.txt");
        Files.writeString(packets, "IF_OPEN_SUB i:65536 s:2 b:1\nIF_SET_TEXT i:131073 t:Welcome!\nVARP s:7 i:3\n");
        System.setProperty("packets", packets.toString());
        GameServer.start(accounts.toString(), new int[] {80}, 3200, 3200);
        Host.start(UpdateServer.start(0).port());
        LoginTest.await(10);
        LoginTest.logIn("dave", "pw");
        LoginTest.await(30);
        // Varp 7's var transmit listener (component 8) runs script 4 from the script archive, which
        // shows component 11 (core ops and op 2003).
        Widget2[] screen = EntryTable.sharedCache.widgets[1];
        for (int i = 0; i < 100 && screen[11].hidden; i++) {
            Thread.sleep(50);
        }
        assertFalse(screen[11].hidden);
        assertEquals("Count: 3", StringOp.substituteArgs(screen[8].text, screen[8], 324544575));
        assertEquals(2, ((InterfaceParentNode) client.interfaceParents.get(1 << 16)).id * -325947393);
        assertEquals("Welcome!", EntryTable.sharedCache.widgets[2][1].text);
        // The screen's load script (1) sends a REQUEST (op 3114).
        awaitLine(log, "REQUEST (1 bytes)");
        // The Report button runs script 2 (a bug report), the dialog's continue text script 3.
        click(610, 274);
        awaitLine(log, "BUG_REPORT (25 bytes)");
        click(260, 450);
        awaitLine(log, "RESUME_DIALOG (6 bytes)");
        // The Struct text runs script 7: struct 0's name (config group 19, op 4200) as a game
        // message, its param 1 into varp 10, which the text shows.
        click(600, 366);
        for (int i = 0; i < 100 && VarpTable.varpValues[10] == 0; i++) {
            Thread.sleep(50);
        }
        assertEquals("Struct 0: 12", StringOp.substituteArgs(screen[16].text, screen[16], 324544575));
        assertEquals("Guard post", ((MapListener) MessageManager.messageList.head.dualNext).text);
    }
}
