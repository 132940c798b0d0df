/*
 * Holds an id and a modal mode exposed through the RSInterfaceParent getters, plus a static
 * routine that reads the initial player-sync block from a bit-packed packet. addPlayer creates the
 * local player's Actor2 at its index and places it from a 30-bit packed position. It then reads an
 * 18-bit coarse position for every other slot and fills the PlayerSync tables. Bit access is
 * opened before the reads and closed after them.
 */
package unnamed;

import net.runelite.rs.api.RSInterfaceParent;

public class InterfaceParentNode extends LinkedNode2 implements RSInterfaceParent {


    int id;

    int modalMode;

    boolean dirty = false;


    static final int MAX_ENTRIES = 24;

    static final int SCALE = 1000;

    InterfaceParentNode() {
    }

    @Override
    public int getId() {
        return id * -325947393;
    }

    @Override
    public int getModalMode() {
        return modalMode * -1642221491;
    }

    static final void addPlayer(PacketBuffer packet, int check) {
        try {
            packet.startBitAccess((byte) 33);
            int index = client.localPlayerIndex * 513998151;
            Actor2[] players = client.players;
            Actor2 player = new Actor2();
            players[index] = player;
            client.cachedPlayersChanged(index);
            SpriteType.decoderCache = player;
            player.index = index * 1372699905;
            // The 30 bits hold the plane in bits 28–29, x in bits 14–27 and y in bits 0–13, so
            // (1<<28)|(3200<<14)|3205 gives plane 1, x 3200 and y 3205.
            int position = packet.readBits(30, (byte) -13);
            byte plane = (byte) (position >> 28);
            int regionX = position >> 14 & 0x3FFF;
            int regionY = position & 0x3FFF;
            // Coordinates become relative to the region base; the fine position is the tile edge
            // in 128ths plus half the actor size, so tile 40 with size 1 gives 5120 + 64 = 5184.
            player.pathX[0] = regionX - OwnWorldOfferComparator.regionBaseX * 1754165711;
            player.x = ((player.pathX[0] << 7) + (player.getSize(1724182257) << 6)) * 468432533;
            player.pathY[0] = regionY - MinimapOffsets.baseY * -181082999;
            player.y = ((player.pathY[0] << 7) + (player.getSize(1853125754) << 6)) * -110212293;
            player.plane = plane * -141470469;
            TransferHelper.pendingCount = player.plane * -481017503;
            client.clientPlaneChanged(-1);

            // copy snapshot state if available
            if (null != PlayerSync.playerSnapshots[index]) {
                player.setBuffer(PlayerSync.playerSnapshots[index], 1406213924);
            }

            // add to active list
            PlayerSync.activeOffset = 0;
            PlayerSync.activeIndices[(PlayerSync.activeOffset += 1684681151) * 1603190335 - 1] = index;
            PlayerSync.playerFlags[index] = 0;
            PlayerSync.activeCount = 0;

            // every other slot gets its packed position from the packet
            for(int i = 1; i < 2048; ++i) {
                // Any check other than -1733375835 throws on the first iteration, before any other
                // slot is read.
                if(-1733375835 != check) {
                    throw new IllegalStateException();
                }

                if(i != index) {
                    int other = packet.readBits(18, (byte)9);
                    // The 18 bits hold a 2-bit plane and 8-bit x and y, spread into the 30-bit
                    // layout; plane 2, x 50, y 60 becomes (2<<28)+(50<<14)+60.
                    PlayerSync.playerPositions[i] = (other >> 16 << 28) + ((other >> 8 & 255) << 14) + (other & 255);
                    PlayerSync.playerTargets[i] = 0;
                    PlayerSync.playerCounters[i] = -1;
                    // Each other slot goes into the inactive index list, while slot 0 and the
                    // local index are skipped.
                    PlayerSync.inactiveIndices[(PlayerSync.activeCount -= 252045963) * 885805789 - 1] = i;
                    PlayerSync.playerFlags[i] = 0;
                }
            }

            packet.endBitAccess((byte) 126);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "dv.az(" + ')');
        }
    }
}
