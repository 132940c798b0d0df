package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import net.runelite.api.hooks.Callbacks;
import org.junit.jupiter.api.Test;

/**
 * A location from the map's location file and a ground item from a zone update, under the mouse:
 * their menu entries, and the packets of the entries chosen.
 */
class LocationMenuTest {

    // Opens the menu on fine point (x, y), height units up, after a scene draw with the mouse there.
    static void rightClick(int x, int y, int height) {
        int[] at = MenuTest.screen(x, y, height);
        // The culling target is the mouse point within the viewport, so the canvas offset of 4 is
        // taken off first.
        ViewportCulling.targetX = (at[0] - 4) * 47655331;
        ViewportCulling.targetY = (at[1] - 4) * -1253226473;
        ViewportCulling.rotation = 0;
        // Must run before the click: the menu is built from what this draw found under the target.
        // The camera values match those openGround stores, so positions agree with
        // MenuTest.screen.
        SceneData.scene.draw(6208, -1200, 5300, 300, 0, 3);
        MenuTest.click(2, at[0], at[1]);
    }

    // Chooses row (0 the top) of the open menu.
    static void choose(int row) {
        // Rows are 15 pixels apart, starting 2 below the menu's top; adding 7 lands mid-row and 4
        // lands inside the left edge.
        MenuTest.click(1, PlayerMenu.menuX + 4, PlayerMenu.menuY + 2 + row * 15 + 7);
    }

    @Test
    void aLocationAndAGroundItemListTheirEntriesAndAChoiceSendsItsPacket() throws Exception {
        InGamePacketsTest.connect();
        MenuTest.openGround();
        IsaacCipher mask = new IsaacCipher(new int[4]);
        UrlRequest.clientInstance = new client();
        // Every boolean hook answers true and the rest null, so each entry is let into the menu.
        client.setCallbacks((Callbacks) Proxy.newProxyInstance(Callbacks.class.getClassLoader(), new Class[] {Callbacks.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? true : null));
        Rasterizer3DHelper.setViewport(0, 0, 512, 334);
        Rasterizer3DHelper.renderState.zoom = 512;
        ViewportCulling.enabled = true;
        SceneData.scene = new Scene(4, 104, 104, SceneTileData.tileHeights);

        // Location 0, a crate with options 0 and 1 and a model (group 0 of the model archive,
        // there); item 1, a sword.
        Archive models = InterfacePacketsTest.blankArchive();
        models.cache = new Object[] {new byte[1]};
        ModelHolder.secondaryArchive = models;
        ModelHolder crate = new ModelHolder();
        crate.name = "Crate";
        crate.actions[0] = "Open";
        crate.actions[1] = "Search";
        crate.modelIds = new int[] {0};
        ModelHolder.cache.put(crate, 0);
        ItemDefinition2 sword = new ItemDefinition2();
        sword.name = "Bronze sword";
        ItemDefinition2.firstCache.put(sword, 1);

        // The region's arrays made, the location file puts the crate (id delta 1) on tile (48, 50):
        // position 48 << 6 | 50, plus 1, as a two-byte smart; type 10, orientation 0.
        int position = (48 << 6 | 50) + 1 + 32768;
        ApproximateRouteStrategy.initRegionArrays(0);
        // After the id and position smarts, 40 is type 10 << 2 with orientation 0; the two zeros
        // end the position list and then the id list.
        SceneTileData.loadLocations(new byte[] {1, (byte) (position >> 8), (byte) position, 40, 0, 0}, 0, 0, SceneData.scene, client.collisionMaps);
        // A zone update (zone at (48, 48)) puts the sword on tile (49, 49), Take (option 2) allowed.
        InGamePacketsTest.receive(ServerPacket.ZONE_UPDATE, InGamePacketsTest.bytes((byte) 48, (byte) 48, (byte) 4, 1, (byte) 0, (byte) 128, (short) 1, (short) 0, (byte) 0, (byte) 252, (byte) 1, (byte) 239));

        // The crate lists Examine, its options, Walk here and Cancel; Open sends the walk to the
        // tile before it, then LOC_OPTION: option 0, location 0, tile (3200, 3202).
        rightClick(48 * 128 + 64, 50 * 128 + 64, 64);
        assertEquals(5, client.menuOptionsCount * 1393357457);
        // Rows fill upward from index 0, Cancel, so the top row has the highest index.
        assertEquals(MenuOption.examine, client.menuActions[4]);
        assertEquals("Open", client.menuActions[3]);
        assertEquals("Search", client.menuActions[2]);
        assertEquals(MenuOption.walkHere, client.menuActions[1]);
        // Row 1 from the top is index 3, Open.
        choose(1);
        assertEquals(PacketType2.WALK.opcode(), MenuTest.sent(mask)[0]);
        // Location 0 as a short, then absolute tiles: 3152 + 48 = 3200 and 3152 + 50 = 3202.
        assertArrayEquals(new int[] {PacketType2.LOC_OPTION.opcode(), 0, 0, 0, 3200 >> 8, 3200 & 255, 3202 >> 8, 3202 & 255}, MenuTest.sent(mask));

        // The sword lists Examine and Take; Examine sends GROUND_ITEM_EXAMINE with item 1.
        rightClick(49 * 128 + 64, 49 * 128 + 64, 16);
        assertEquals(4, client.menuOptionsCount * 1393357457);
        assertEquals(MenuOption.examine, client.menuActions[3]);
        assertEquals(MenuOption.take, client.menuActions[2]);
        choose(0);
        // Examine queues no walk first, so the next packet is the examine itself.
        assertArrayEquals(new int[] {PacketType2.GROUND_ITEM_EXAMINE.opcode(), 0, 1}, MenuTest.sent(mask));

        // A spell selected (component 1:20, on locations and ground items): the crate lists only
        // its entry and Cancel; casting sends the walk, then SPELL_ON_LOC with the component, and
        // ends the selection.
        IntStack.selectSpell(1 << 16 | 20, 0, 5, -1, 0);
        client.selectedSpellActionName = "Cast";
        client.selectedSpellName = "Spark";
        rightClick(48 * 128 + 64, 50 * 128 + 64, 64);
        assertEquals(2, client.menuOptionsCount * 1393357457);
        assertEquals("Cast", client.menuActions[1]);
        choose(0);
        assertEquals(PacketType2.WALK.opcode(), MenuTest.sent(mask)[0]);
        // The component goes as a four-byte int: bytes 0, 1, 0, 20 are 65556.
        assertArrayEquals(new int[] {PacketType2.SPELL_ON_LOC.opcode(), 0, 1, 0, 20, 0, 0, 0, 0, 3200 >> 8, 3200 & 255, 3202 >> 8, 3202 & 255}, MenuTest.sent(mask));
        assertFalse(client.isSpellSelected);
    }
}
