package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import local.Host;
import local.UpdateServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The exchange item search (script ops 3900 and 3901) over the item definitions the update server serves. */
class ExchangeSearchTest {

    @TempDir
    Path home;

    static int run(int opcode) {
        assertEquals(1, MapRegionPacket.dispatchOpcode(opcode, null, false, (byte) 1));
        return IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
    }

    @Test
    void partOfANameFindsTheItems() throws Exception {
        System.setProperty("jagex.userhome", home.toString());
        Host.start(UpdateServer.start(0).port());
        LoginTest.await(10);
        ExecState.intStackSize = 0;
        IconBounds.lastTick = 0;
        IntStack.stringStack[(IconBounds.lastTick += 739287375) * 640013743 - 1] = "SWORD";
        IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 0;
        assertEquals(2, run(3900));
        IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 1;
        assertEquals("Iron sword", DefinitionLoader.loadItem(run(3901), 0).name);
    }
}
