package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import local.GameServer;
import local.Host;
import local.UpdateServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorldUpdateTest {

    @TempDir
    Path home;

    @Test
    void thePacketsAfterLoginPlaceThePlayerTheNpcAndAGroundItem() throws Exception {
        System.setProperty("jagex.userhome", home.toString());
        System.setProperty("worlds", "78");
        Path accounts = home.resolve("accounts.txt");
        Files.writeString(accounts, "bob pw\n");
        // A ground item (zone record kind 4) on the tile east of the spawn tile (local 49, 48).
        Path packets = home.resolve("packets.txt");
        Files.writeString(packets, "ZONE_UPDATE b:48 b:48 b:4 i:5 s:128 s:7 s:0 b:0 b:0 b:0 b:240\n");
        System.setProperty("packets", packets.toString());
        GameServer.start(accounts.toString(), new int[] {78}, 3200, 3200);
        Host.start(UpdateServer.start(0).port());
        LoginTest.await(10);
        LoginTest.logIn("bob", "pw");
        LoginTest.await(30);
        // Plane 0, local tile (49, 48); polls for up to 100 × 50 ms = 5 s.
        for (int i = 0; i < 100 && client.groundItems[0][49][48] == null; i++) {
            Thread.sleep(50);
        }
        int baseX = OwnWorldOfferComparator.regionBaseX * 1754165711;
        int baseY = MinimapOffsets.baseY * -181082999;
        Actor2 player = client.players[client.localPlayerIndex * 513998151];
        // The local path position plus the region base gives the world tile: 3200.
        assertEquals(3200, player.pathX[0] + baseX);
        assertEquals(1, client.npcCount * -1651864319);
        ActorNpc npc = client.npcs[client.npcIndices[0]];
        // The server places the NPC two tiles north-east of the spawn tile: (3202, 3202).
        assertEquals(3202, npc.pathX[0] + baseX);
        assertEquals(3202, npc.pathY[0] + baseY);
        assertEquals(7, ((LocationData) client.groundItems[0][49][48].first()).id * 1966640063);
    }
}
