package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import local.GameServer;
import local.Host;
import local.UpdateServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Chat, friends, ignores, game messages and clan settings in game against the game-server
 * stand-in: carol plays in the client, dave is logged in by a plain socket in the same world.
 */
class ChatTest {

    @TempDir
    Path home;

    /**
     * Polls every 50 ms for up to about 10 seconds, then asserts once more, so a timeout fails on
     * the condition's last value.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    // Types the line into the game screen and presses Enter.
    static void type(String line) {
        for (char c : (line + "\n").toCharArray()) {
            client.keyHandler.keyPressed(new KeyEvent(client.canvas, KeyEvent.KEY_PRESSED, 0, 0, c == '\n' ? KeyEvent.VK_ENTER : KeyEvent.VK_UNDEFINED, c));
        }
    }

    static boolean said(int type, String sender, String text) {
        // Only the newest message, the one right after the head, is checked.
        DualNode newest = MessageManager.messageList.head.dualNext;
        return newest instanceof MapListener && ((MapListener) newest).type == type && sender.equals(((MapListener) newest).sender)
                && text.equals(((MapListener) newest).text);
    }

    static boolean posted(String text) {
        // Walks from newest to oldest and stops at the first node that is not a MapListener.
        for (DualNode node = MessageManager.messageList.head.dualNext; node instanceof MapListener; node = node.dualNext) {
            if (text.equals(((MapListener) node).text)) {
                return true;
            }
        }
        return false;
    }

    static String[] friends() {
        FriendList list = VisibilityFlags.sharedCache.friends;
        // Names come back in the list's own order, which the assertions on order rely on.
        String[] names = new String[list.size((byte) 0)];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.nodes[i].name.getOriginal(0);
        }
        return names;
    }

    // A packet from dave's socket: the kind masked with its ISAAC, the length byte, the payload.
    static void send(DataOutputStream out, IsaacCipher cipher, PacketType2 kind, byte[] payload) throws Exception {
        // Each packet uses up one cipher value, so packets must go out in the order the server
        // decodes them. The length is a single byte, so a payload must stay under 256 bytes.
        out.write(kind.opcode() + cipher.nextInt());
        out.write(payload.length);
        out.write(payload);
        out.flush();
    }

    static byte[] coded(String prefix, String text) {
        // Prefix and coded text must fit in these 100 bytes; each prefix char is written as one
        // byte.
        Buffer buffer = new Buffer(100);
        for (char c : prefix.toCharArray()) {
            buffer.writeByte(c, 0);
        }
        TextCodec.writeCp1252Ranges(buffer, text);
        return java.util.Arrays.copyOf(buffer.data, buffer.pos());
    }

    @Test
    void chatPrivateMessagesFriendsAndIgnores() throws Exception {
        System.setProperty("jagex.userhome", home.toString());
        System.setProperty("worlds", "79");
        // A game message, and the settings of clan 0 changed: member carol added (op 13, no stamp).
        Path packets = home.resolve("packets.txt");
        Files.writeString(packets, "GAME_MESSAGE t:Welcome\nCLAN_SETTINGS b:0 i:0 i:0 i:0 b:13 b:255 t:carol s:0 b:0\n");
        System.setProperty("packets", packets.toString());
        Path accounts = home.resolve("accounts.txt");
        Files.writeString(accounts, "carol pw friends=erin,dave\ndave pw\n");
        GameServer.start(accounts.toString(), new int[] {79}, 3200, 3200);

        // Dave logs in: the login block (seed, name, password), then reply 2, staff level, index,
        // player-mod and friend list mode.
        Socket dave = new Socket(InetAddress.getLoopbackAddress(), 40079);
        DataOutputStream daveOut = new DataOutputStream(dave.getOutputStream());
        // 16 bytes of seed from the four ints, plus 9 bytes for "dave\0pw\0\0".
        daveOut.writeShort(16 + 9);
        for (int i = 0; i < 4; i++) {
            daveOut.writeInt(7);
        }
        daveOut.write("dave\0pw\0\0".getBytes("windows-1252")); // no authenticator code
        InputStream daveIn = dave.getInputStream();
        assertEquals(2, daveIn.read());
        daveIn.read();
        // The player index is two bytes, high byte first.
        int daveIndex = daveIn.read() << 8 | daveIn.read();
        daveIn.read();
        daveIn.read();
        // Seeded with the same four 7s sent above, so it matches the server's cipher for dave's
        // packets.
        IsaacCipher daveCipher = new IsaacCipher(new int[] {7, 7, 7, 7});

        Host.start(UpdateServer.start(0).port());
        LoginTest.await(10);
        LoginTest.logIn("carol", "pw");
        LoginTest.await(30);

        // The friend list packet after the login: dave, on this world, before erin, offline.
        await(() -> friends().length == 2);
        // The welcome, and the clan channel text's script telling channel 0's name and member count.
        await(() -> posted("Welcome") && posted("Clan channel World 79, members: 2"));
        assertEquals("carol", client.clanSettings[0].memberNames[0]);
        assertArrayEquals(new String[] {"dave", "erin"}, friends());
        // A name already listed gives the code's message and sends nothing (the file is unchanged).
        type("::addfriend erin");
        await(() -> said(0, "", "erin is already on your friend list"));
        type("::addfriend frank");
        await(() -> friends().length == 3);
        assertEquals("dave", friends()[0]);
        // Frank is appended after dave, and the rewritten line gains an empty ignores field.
        assertEquals("carol pw friends=erin,dave,frank ignores=", Files.readAllLines(accounts).get(0));

        // Public chat goes to the stand-in and comes back over carol's head and into the chat box.
        type("hello dave");
        // The text comes back with its first letter capitalised.
        await(() -> said(2, "carol", "Hello dave"));
        assertEquals("Hello dave", SpriteType.decoderCache.overheadText);

        // Dave is in view: his chat shows over his head, his private message in the chat box.
        await(() -> client.players[daveIndex] != null);
        // Three zero bytes lead public chat; a private message leads instead with the recipient's
        // name and a zero.
        send(daveOut, daveCipher, PacketType2.CHAT_MESSAGE, coded("\0\0\0", "hi carol"));
        await(() -> said(2, "dave", "Hi carol"));
        assertEquals("Hi carol", client.players[daveIndex].overheadText);
        send(daveOut, daveCipher, PacketType2.PRIVATE_MESSAGE, coded("carol\0", "psst"));
        await(() -> said(3, "dave", "Psst"));

        // Ignored, dave is not shown any more.
        type("::delfriend dave");
        type("::addignore dave");
        await(() -> VisibilityFlags.sharedCache.ignores.size((byte) 0) == 1);
        send(daveOut, daveCipher, PacketType2.CHAT_MESSAGE, coded("\0\0\0", "still there?"));
        send(daveOut, daveCipher, PacketType2.PRIVATE_MESSAGE, coded("carol\0", "hello?"));
        // Gives the two ignored messages time to arrive; "bye" then shows chat still flows.
        Thread.sleep(1300);
        type("bye");
        await(() -> said(2, "carol", "Bye"));
        // The entry just before "Bye" is still "Psst", so neither ignored message was posted.
        assertEquals("Psst", ((MapListener) MessageManager.messageList.head.dualNext.dualNext).text);
        dave.close();
    }
}
