package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

/**
 * The interface, varp and client script packets read by client.readPackets (InGamePacketsTest's
 * socket), a component's action as its menu entry carries it out, a script's close and the
 * server's (IF_CLOSE_SUB).
 */
class InterfacePacketsTest {

    // Script id (no switches): its locals and arguments, then each instruction's opcode and operand
    // (a String for op 1).
    static void script(int id, int ints, int strings, Object... code) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (int count : new int[] {ints, strings, ints, strings, code.length / 2}) {
            out.writeShort(count);
        }
        for (int i = 0; i < code.length; i += 2) {
            out.writeShort((Integer) code[i]);
            if (code[i + 1] instanceof String) {
                out.write((code[i + 1] + "\0").getBytes("windows-1252"));
            } else {
                out.writeInt((Integer) code[i + 1]);
            }
        }
        out.write(0);
        ScriptContext.cache.put(ModelDecoder.decode(bytes.toByteArray(), 0), id);
    }

    // An archive that requests nothing; its groups are put in its caches by hand.
    static Archive blankArchive() {
        return new Archive(false, false) {
            void requestEntry(int i) {}
            void requestFile(int i) {}
            void requestGroup(int i) {}
            void requestRefresh(int i, int guard) {}
            void fetchIfLoaded(int i, int guard) {}
            int getFileReady(int i) { return 0; }
            int getEntryProgress(int i, int guard) { return 0; }
            int getFilePercent(int i) { return 0; }
            public int getProgress(int guard) { return 0; }
        };
    }

    static Widget2 component(int id, int type, int width, int height) {
        Widget2 widget = new Widget2();
        widget.id = id * -1995795371;
        widget.type = type * 2111146169;
        widget.rawWidth = width * -186027801;
        widget.rawHeight = height * -1399674007;
        widget.width = width * 2000294925;
        widget.height = height * -660108415;
        return widget;
    }

    @Test
    void theInterfacePacketsChangeTheComponentsAndAClickSendsTheAction() throws Exception {
        InGamePacketsTest.connect();
        // Interface 1, the root, is a 765x503 layer; interface 2 one button, centred (x mode 1), 10
        // down, with op 1 "Go" told to the server (flag bit 1).
        Archive archive = blankArchive();
        archive.entryCache = new Object[3][1];
        EntryTable.sharedCache = new WidgetLoader(archive, null, null, null, null);
        Widget2 layer = component(1 << 16, 0, 765, 503);
        Widget2 button = component(2 << 16, 3, 100, 20);
        button.isIf3 = true;
        button.xAlignment = 1;
        button.posY = 10 * 81841311;
        button.setOp(0, "Go", (byte) 0);
        button.flags = 2;
        EntryTable.sharedCache.widgets[1] = new Widget2[] {layer};
        EntryTable.sharedCache.widgets[2] = new Widget2[] {button};
        WidgetLoader.groupLoaded[1] = WidgetLoader.groupLoaded[2] = true;

        InGamePacketsTest.receive(ServerPacket.IF_OPEN_SUB, InGamePacketsTest.bytes(1 << 16, (short) 2, (byte) 0));
        assertEquals(2, ((InterfaceParentNode) client.interfaceParents.get(1 << 16)).id * -325947393);
        assertEquals(332, button.x * 421411335);
        assertEquals(10, button.y * 429087407);
        client.rootInterface = 1 * -1695091639;
        InGamePacketsTest.receive(ServerPacket.IF_SET_POSITION, InGamePacketsTest.bytes(2 << 16, (short) 5, (short) -4));
        assertEquals(337, button.x * 421411335);
        assertEquals(-4, button.y * 429087407);
        InGamePacketsTest.receive(ServerPacket.IF_SET_TEXT, InGamePacketsTest.bytes(2 << 16, "Go on"));
        InGamePacketsTest.receive(ServerPacket.IF_SET_COLOUR, InGamePacketsTest.bytes(2 << 16, 0x123456));
        InGamePacketsTest.receive(ServerPacket.IF_SET_HIDDEN, InGamePacketsTest.bytes(2 << 16, (byte) 1));
        InGamePacketsTest.receive(ServerPacket.IF_SET_MODEL, InGamePacketsTest.bytes(2 << 16, (short) 33));
        assertEquals("Go on", button.text);
        assertEquals(0x123456, button.color * -849172079);
        assertTrue(button.hidden);
        assertEquals(33, button.spriteId * -737689371);

        InGamePacketsTest.receive(ServerPacket.VARP, InGamePacketsTest.bytes((short) 7, 3));
        assertEquals(3, VarpTable.varpValues[7]);
        assertEquals(3, VarpTable.varpBackup[7]);
        assertEquals(7, client.changedVars[client.changedVarCount * -1863139113 - 1 & 31]);
        // Script 9 (int n, string s): varp 50 = n, leaves s + "!".
        script(9, 1, 1, 10, 0, 21, 50, 12, 0, 1, "!", 50, 2);
        InGamePacketsTest.receive(ServerPacket.RUN_CLIENT_SCRIPT, InGamePacketsTest.bytes(9, "is", 42, "hi"));
        assertEquals(42, VarpTable.varpValues[50]);
        assertEquals("hi!", IntStack.stringStack[0]);

        // The button's op 1, as its menu entry (opcode 57) carries it out; then a script asks for
        // the close (op 3103), which the cycle does: the modal interface (mode 0) goes.
        Archive.invokeWidgetAction(1, 2 << 16, -1, -1, "", 0);
        // A menu entry for a child that is not there (any more) does nothing.
        Archive.invokeWidgetAction(1, 2 << 16, 5, -1, "", 0);
        script(10, 0, 0, 3103, 0);
        ScriptEvent event = new ScriptEvent();
        event.arguments = new Object[] {10};
        ScriptMode.runScript(event, 500000, 475000, (short) 30357);
        client.runScriptEvents();
        assertNull(client.interfaceParents.get(1 << 16));
        IntHashTable.handleCommand("renderself", (byte) 8);
        assertFalse(client.renderSelf);
        client.packetWriter.flush(0);
        DataInputStream in = new DataInputStream(InGamePacketsTest.server.getInputStream());
        assertEquals(PacketType2.WIDGET_ACTION.opcode(), in.readUnsignedByte() - InGamePacketsTest.serverIn.nextInt() & 255);
        assertEquals(1, in.readUnsignedByte());
        assertEquals(2 << 16, in.readInt());
        assertEquals(65535, in.readUnsignedShort());
        assertEquals(65535, in.readUnsignedShort());
        assertEquals(PacketType2.CLOSE_MODAL.opcode(), in.readUnsignedByte() - InGamePacketsTest.serverIn.nextInt() & 255);
        assertEquals(PacketType2.COMMAND.opcode(), in.readUnsignedByte() - InGamePacketsTest.serverIn.nextInt() & 255);
        assertEquals(11, in.readUnsignedByte());
        byte[] command = new byte[11];
        in.readFully(command);
        assertEquals("renderself\0", new String(command, "windows-1252"));

        // The server closes a sub-interface it opened (mode 1), as on a continued dialog. The
        // close above unloaded interface 2, so its button is put in again.
        EntryTable.sharedCache.widgets[2] = new Widget2[] {button};
        WidgetLoader.groupLoaded[2] = true;
        InGamePacketsTest.receive(ServerPacket.IF_OPEN_SUB, InGamePacketsTest.bytes(1 << 16, (short) 2, (byte) 1));
        assertNotNull(client.interfaceParents.get(1 << 16));
        InGamePacketsTest.receive(ServerPacket.IF_CLOSE_SUB, InGamePacketsTest.bytes(1 << 16));
        assertNull(client.interfaceParents.get(1 << 16));
    }
}
