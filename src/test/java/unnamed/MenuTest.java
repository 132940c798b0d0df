package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import net.runelite.api.hooks.Callbacks;
import org.junit.jupiter.api.Test;

/** The in-game menu: a click on the ground walks the route there, a menu entry of an NPC sends its option. */
class MenuTest {

    // One game cycle's menu part with a press of button at (x, y) of the canvas; the viewport is at (4, 4).
    static void click(int button, int x, int y) {
        InputHandler.pendingButton = button;
        InputHandler.pendingX = x;
        InputHandler.pendingY = y;
        InputHandler.poll();
        // With no menu open, the click is first turned into menu entries for its point, the
        // viewport origin being (4, 4); with one open, only handleMenuClick acts on it.
        if (!client.isMenuOpen) {
            LazyResource.resetLoginState((byte) 0);
            ExperienceTable.processMenuActions(x, y, 4, 4, (byte) -9);
        }
        PlayerMenu.handleMenuClick(0);
    }

    // Where the point height units above fine (x, y) is drawn in the canvas.
    static int[] screen(int x, int y, int height) {
        StorageType.projectToScreen(x, y, height, (byte) 2);
        // Projected positions are relative to the viewport, so its offset of 4 is added back to
        // give canvas coordinates.
        return new int[] {client.projectedX * -797919909 + 4, client.projectedY * 1954584333 + 4};
    }

    // The queued packet's bytes, its kind unmasked with the cipher's next value.
    static int[] sent(IsaacCipher mask) {
        OutgoingPacket packet = (OutgoingPacket) client.packetWriter.queue.removeFirst();
        int[] bytes = new int[packet.getIndex()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = packet.buffer.data[i] & 255;
        }
        // The kind byte went out plus the writer cipher's next value. The test cipher has the same
        // seed, so the two stay in step only while every queued packet is taken here in order.
        bytes[0] = bytes[0] - mask.nextInt() & 255;
        return bytes;
    }

    // Open flat ground, the player on tile (48, 48) of a region based at (3152, 3152), the camera
    // of the last frame behind it looking north and down.
    static void openGround() {
        ScriptCommands.primaryFont = new BitmapFont(new byte[257]);
        client.collisionMaps[0] = new SceneState(104, 104);
        // The border ring keeps what the new map gives it; only the inner 102 by 102 tiles are
        // opened.
        for (int x = 1; x < 103; x++)
            for (int y = 1; y < 103; y++)
                client.collisionMaps[0].collisionFlags[x][y] = 0;
        // 3152 + 48 = 3200, the absolute tile the packets report.
        OwnWorldOfferComparator.regionBaseX = 3152 * 1471345967;
        MinimapOffsets.baseY = 3152 * -170143303;
        SpriteType.decoderCache = new Actor2();
        SpriteType.decoderCache.resetPath(48, 48, 0);
        WorldMapLabelSize.cameraX = 6208 * -463059361;
        InputHandler.cameraY = -1200 * -4429835;
        ChatHelper.pendingCount = 5300 * 772777349;
        NameComparator.pendingCount = 300 * 1699328423;
        AnimationState.cameraYaw = 0;
        client.viewportZoom = 512 * -498630879;
        client.viewportWidth = 512 * 684800237;
        client.viewportHeight = 334 * -1314717387;
        // Seeded like the test's mask cipher so sent() can unmask each kind byte.
        client.packetWriter.cipher = new IsaacCipher(new int[4]);
    }

    @Test
    void aGroundClickWalksTheRouteAndAnNpcOptionIsSent() {
        openGround();
        IsaacCipher mask = new IsaacCipher(new int[4]);

        // A left click on tile (52, 50) runs the top entry, Walk here: the WALK packet holds the
        // route's steps, each an absolute x and y short.
        int[] at = screen(52 * 128 + 64, 50 * 128 + 64, 0);
        click(1, at[0], at[1]);
        int[] xs = new int[25], ys = new int[25];
        // The same search again gives the steps the packet must carry.
        int steps = SceneState.pathFinder.findPath(48, 48, 1, BitBuffer.preparePathGoal(52, 50, 0), client.collisionMaps[0], true, xs, ys, 0);
        assertTrue(steps > 0);
        assertEquals(52, xs[steps - 1]);
        assertEquals(50, ys[steps - 1]);
        int[] walk = sent(mask);
        assertEquals(PacketType2.WALK.opcode(), walk[0]);
        // walk[1] is the payload length, four bytes per step.
        assertEquals(steps * 4, walk[1]);
        assertEquals(2 + steps * 4, walk.length);
        for (int i = 0; i < steps; i++) {
            // Each step is absolute: base 3152 plus the region-local tile.
            assertEquals(3152 + xs[i], walk[2 + i * 4] << 8 | walk[3 + i * 4]);
            assertEquals(3152 + ys[i], walk[4 + i * 4] << 8 | walk[5 + i * 4]);
        }

        // An NPC in slot 7 on tile (50, 52). The viewport draw, with the mouse over it, puts it
        // under the mouse; a right click lists its options over Walk here and Cancel (the host
        // lets every NPC into the menu).
        UrlRequest.clientInstance = new client();
        client.setCallbacks((Callbacks) Proxy.newProxyInstance(Callbacks.class.getClassLoader(), new Class[] {Callbacks.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? true : null));
        ActorNpc npc = new ActorNpc();
        npc.definition = new NpcDefinition();
        npc.definition.name = "Goblin";
        npc.definition.actions[0] = "Talk-to";
        npc.definition.actions[1] = "Attack";
        npc.setPosition(50, 52, true, 0);
        client.npcs[7] = npc;
        client.npcIndices[0] = 7;
        client.npcCount = 1 * -1625394431;
        at = screen(npc.x * 1862821053, npc.y * 985421299, 100);
        Rasterizer3DHelper.setViewport(0, 0, 512, 334);
        Rasterizer3DHelper.renderState.zoom = 512;
        ViewportCulling.targetX = (at[0] - 4) * 47655331;
        ViewportCulling.targetY = (at[1] - 4) * -1253226473;
        ViewportCulling.enabled = true;
        ViewportCulling.rotation = 0;
        SceneData.scene = new Scene(4, 104, 104, SceneTileData.tileHeights);
        // The NPC must be in the scene before the draw, or nothing lies under the target.
        ObjectSpawner.addNpcsToScene(false, (byte) 0);
        SceneData.scene.draw(6208, -1200, 5300, 300, 0, 3);
        click(2, at[0], at[1]);
        assertTrue(client.isMenuOpen);
        assertEquals(4, client.menuOptionsCount * 1393357457);
        assertEquals("Talk-to", client.menuActions[3]);
        assertEquals("Attack", client.menuActions[2]);
        assertEquals(MenuOption.walkHere, client.menuActions[1]);

        // Choosing Attack, the second row, sends NPC_OPTION: option 1, NPC 7.
        click(1, PlayerMenu.menuX + 4, PlayerMenu.menuY + 2 + 15 + 7);
        assertFalse(client.isMenuOpen);
        // Option 1, then NPC index 7 as a short.
        assertArrayEquals(new int[] {PacketType2.NPC_OPTION.opcode(), 1, 0, 7}, sent(mask));
    }
}
