package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import local.GameServer;
import local.Host;
import local.UpdateServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorldMapTest {

    @TempDir
    Path home;

    @Test
    void theWorldMapTextOpensTheAreaAroundThePlayerAndDrawsItsRegion() throws Exception {
        System.setProperty("jagex.userhome", home.toString());
        System.setProperty("worlds", "83");
        Path accounts = home.resolve("accounts.txt");
        Files.writeString(accounts, "carol pw\n");
        GameServer.start(accounts.toString(), new int[] {83}, 3200, 3200);
        Host.start(UpdateServer.start(0).port());
        LoginTest.await(10);
        LoginTest.logIn("carol", "pw");
        LoginTest.await(30);
        // Clicks on the side panel's "World map" text, as the canvas's mouse listener takes them,
        // until the map has drawn the region of the spawn tile at zoom 4.
        WorldMapManager map = WorldMapHolder.manager;
        // Region (50, 50) holds the spawn tile (3200, 3200): 3200 / 64 = 50. Clicks repeat every
        // 100 ms for up to 10 s until the sprite is cached.
        for (int i = 0; i < 100 && WorldMapRegion.getCachedSprite(50, 50, 4) == null; i++) {
            // A press and a release, both at (560, 476), as one left click.
            InputHandler.instance.mousePressed(new MouseEvent(client.canvas, MouseEvent.MOUSE_PRESSED, 0, 0, 560, 476, 1, false, MouseEvent.BUTTON1));
            InputHandler.instance.mouseReleased(new MouseEvent(client.canvas, MouseEvent.MOUSE_RELEASED, 0, 0, 560, 476, 1, false, MouseEvent.BUTTON1));
            Thread.sleep(100);
        }
        assertEquals("Placeholder area", map.area.getName(0));
        assertTrue(map.area.containsCoord(0, 3200, 3200));
        assertTrue(map.renderer.isReady());
        // A 3×3 grid of regions, with the spawn region at its centre, [1][1].
        assertEquals(3, map.renderer.regions.length);
        assertEquals(1, map.renderer.regions[1][1].staticElements.size());
        assertEquals(0xff4a6b2a, WorldMapRegion.getCachedSprite(50, 50, 4).pixels[0]);
    }
}
