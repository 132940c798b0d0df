package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Values only the game server sets, read by client.readPackets from a socket and then by their readers. */
class ServerValuesTest {

    @BeforeAll
    static void connect() throws Exception {
        InGamePacketsTest.connect();
    }

    static void receive(ServerPacket kind, Object... fields) throws Exception {
        InGamePacketsTest.receive(kind, InGamePacketsTest.bytes(fields));
    }

    static int op(int opcode, int... arguments) {
        for (int argument : arguments) {
            // Pushes the arguments in order, runs the op, then pops its one result.
            IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = argument;
        }
        MapRegionPacket.dispatchOpcode(opcode, new ScriptContext(), false, (byte) 1);
        return IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
    }

    @Test
    void runEnergyPlayerOptionsAndInventoriesReachTheirReaders() throws Exception {
        receive(ServerPacket.RUN_ENERGY, (short) 7550);
        // 3331 gives 7550 whole; 3321 gives 75, the hundredths dropped.
        assertEquals(75, op(3321));
        assertEquals(7550, op(3331));

        // Slot 2's option is listed for another player with opcode 25; an empty text clears it.
        receive(ServerPacket.PLAYER_OPTION, (byte) 2, (byte) 0, "Trade");
        Actor2 player = new Actor2();
        player.identity = new CacheName("friend", client.loginType);
        PlayerMenu.drawPlayerMenu(player, 5, 0, 0, (byte) 0);
        assertEquals(1, client.menuOptionsCount * 1393357457);
        assertEquals("Trade", client.menuActions[0]);
        assertEquals(25, client.menuOpcodes[0]);
        receive(ServerPacket.PLAYER_OPTION, (byte) 2, (byte) 0, "");
        // Slot byte 2 is stored at index 1, one less.
        assertNull(client.playerOptions[1]);

        // Inventory 93: 100 coins (item 0), a sword (1), 5 coins; then slot 1 becomes 7 coins.
        receive(ServerPacket.INV_FULL, (short) 93, (short) 0, 100, (short) 1, 1, (short) 0, 5);
        receive(ServerPacket.INV_PARTIAL, (short) 93, (short) 1, (short) 0, 7);
        // 3303 sums item 0 over the slots: 100 + 7 + 5 = 112.
        assertEquals(112, op(3303, 93, 0));
        assertEquals(0, op(3301, 93, 1));
        // changedInvs is a ring of 32: the latest entry sits at count - 1 masked with 31; both
        // packets counted, so 2.
        assertEquals(93, client.changedInvs[client.changedInvCount * 1747756183 - 1 & 31]);
        assertEquals(2, client.changedInvCount * 1747756183);
        // A whole inventory again leaves none of the old slots.
        receive(ServerPacket.INV_FULL, (short) 93, (short) 65535, 0);
        assertEquals(0, op(3303, 93, 0));
        // Slot 2, which held 5 coins, now reads -1.
        assertEquals(-1, op(3301, 93, 2));
    }
}
