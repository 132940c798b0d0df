package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

/** A clan channel and then its update, read by client.readPackets from a socket, as the script ops read them. */
class ClanChannelTest {

    static void write(DataOutputStream out, String text) throws IOException {
        out.write((text + "\0").getBytes("windows-1252"));
    }

    static int run(int opcode) {
        return MapRegionPacket.dispatchOpcode(opcode, new ScriptContext(), false, (byte) 1);
    }

    static int popInt() {
        // Pops the top int the way the script ops do.
        return IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
    }

    static String popString() {
        return IntStack.stringStack[(IconBounds.lastTick -= 739287375) * 640013743];
    }

    @Test
    void aChannelAndItsUpdateReachTheMemberOps() throws Exception {
        InGamePacketsTest.connect();
        // The transmit counter at 5 (its E for D 186152535).
        client.transmitCycle = 5 * -476129945;

        ByteArrayOutputStream channel = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(channel);
        out.writeByte(0);
        write(out, "World 120");
        out.writeByte(0);
        out.writeByte(2);
        out.writeShort(2);
        write(out, "test");
        out.writeByte(1);
        out.writeShort(120);
        write(out, "friend");
        out.writeByte(0);
        out.writeShort(120);
        // Member 1 moves to world 121 with rank 3 (kind 0, ConfigEntry), member 0 gets rank 2
        // (kind 1, StateRecord: smart slot, rank, smart world, 4 skipped bytes, name).
        ByteArrayOutputStream update = new ByteArrayOutputStream();
        out = new DataOutputStream(update);
        out.writeByte(0);
        out.writeByte(0);
        out.writeByte(0);
        out.writeShort(1);
        out.writeByte(3);
        out.writeShort(121);
        out.writeLong(0);
        write(out, "friend");
        out.writeByte(0);
        out.writeByte(1);
        out.writeByte(0);
        out.writeByte(2);
        out.writeByte(120);
        out.writeInt(0);
        write(out, "test");

        InGamePacketsTest.receive(ServerPacket.CLAN_CHANNEL, channel.toByteArray());
        InGamePacketsTest.receive(ServerPacket.CLAN_CHANNEL_DELTA, update.toByteArray());
        // The channel's transmit cycle is the client's cycle when the packets were read.
        assertEquals(5, client.clanChannelTransmitCycle * 376064475);

        // Both stacks start empty, so every push and pop below is counted from zero.
        ExecState.intStackSize = 0;
        IconBounds.lastTick = 0;
        // Pushes 0 as the int argument of op 3851.
        IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 0;
        run(3851);
        assertEquals(1, popInt());
        run(3852);
        assertEquals("World 120", popString());
        run(3853);
        assertEquals(2, popInt());
        run(3855);
        assertEquals(2, popInt());
        int[] expected = {2, 120, 3, 121};
        String[] names = {"test", "friend"};
        // Each op consumes the pushed member index. Ints pop last-first, so the world comes off
        // before the rank; the name sits on the separate string stack.
        for (int member = 0; member < 2; member++) {
            for (int op : new int[] {3856, 3857, 3858}) {
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = member;
                run(op);
            }
            assertEquals(expected[2 * member + 1], popInt());
            assertEquals(expected[2 * member], popInt());
            assertEquals(names[member], popString());
        }
        // Every pushed argument was consumed and every result popped.
        assertEquals(0, ExecState.intStackSize * 139624089);
    }
}
