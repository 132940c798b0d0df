/*
 * Decodes one bit-packed player update from a PacketBuffer and applies it to the shared tables in
 * PlayerSync and to client.players. A 2-bit type picks the branch. Type 0 creates an Actor2 for
 * the slot from the stored snapshot, target, counter, model and packed position. Types 1, 2 and 3
 * only rewrite the packed entry in PlayerSync.playerPositions. Reads must keep the stream's exact
 * bit order, since each readBits call consumes bits that the later reads depend on.
 */
package unnamed;

public class PlayerUpdater {

    static final int MAX_SEGMENT = 7;

    public static final int MAX_PLAYERS = 64;

    static {
        Math.sqrt(8192.0);
    }

    /**
     * Always throws Error, so the class is used only through its static method.
     */
    PlayerUpdater() throws Throwable {
        throw new Error();
    }

    /**
     * Returns true only when type 0 added a new player, and false for the position-only types.
     * When guard is -1495812217 or less, every branch that checks it throws IllegalStateException;
     * type 1, type 3 and direction 5 of type 2 never check it. Any RuntimeException leaves through
     * Cp1252Codec.wrapException with a fixed tag.
     */
    static boolean readPlayerUpdate(PacketBuffer buffer, int index, int guard) {
        try {
            int updateType = buffer.readBits(2, (byte) 62);
            int primary;
            int secondary;
            if (updateType == 0) {
                if (guard <= -1495812217) {
                    throw new IllegalStateException();
                } else if (buffer.readBits(1, (byte) -107) != 0) {
                    if (guard <= -1495812217) {
                        throw new IllegalStateException();
                    } else {
                        readPlayerUpdate(buffer, index, 936146830);
                    }
                }

                // Two 13-bit offsets, later added to the region coordinates shifted left by 13 to
                // form the path origin.
                primary = buffer.readBits(13, (byte) 49);
                secondary = buffer.readBits(13, (byte) 54);
                boolean recent = buffer.readBits(1, (byte) -30) == 1;
                if (recent) {
                    if (guard <= -1495812217) {
                        throw new IllegalStateException();
                    }

                    // PlayerSync.inactiveCount is updated first, and the slot of
                    // PlayerSync.recentIndices derived from its new value records this index.
                    PlayerSync.recentIndices[(PlayerSync.inactiveCount -= 749554071) * 626407897
                        - 1] = index;
                }

                // Type 0 needs an empty slot; an existing player at this index makes the method
                // throw, and the catch wraps that exception.
                if (null != client.players[index]) {
                    if (guard <= -1495812217) {
                        throw new IllegalStateException();
                    }

                    throw new RuntimeException();
                }

                Actor2 created = client.players[index] = new Actor2();
                client.cachedPlayersChanged(index);
                Actor2 player = created;
                player.index = index * 1372699905;
                // A saved snapshot for the slot, when present, is applied through setBuffer before
                // the target, counter and position are restored.
                if (null != PlayerSync.playerSnapshots[index]) {
                    if (guard <= -1495812217) {
                        throw new IllegalStateException();
                    }

                    player.setBuffer(PlayerSync.playerSnapshots[index], 1406213924);
                }

                player.targetIndex = 2007288647 * PlayerSync.playerTargets[index];
                player.interactingIndex = PlayerSync.playerCounters[index] * 2105180499;
                ((Actor) player).interactingChanged(-1);
                // packed position: plane in bits 28+, region x in bits 14..21, region y in bits 0..7
                int position = PlayerSync.playerPositions[index];
                // Example: a position of (2 << 28) + (50 << 14) + 60 gives plane 2, regionX 50 and
                // regionY 60.
                int plane = position >> 28;
                int regionX = position >> 14 & 255;
                int regionY = position & 255;
                player.pathTypes[0] = PlayerSync.playerModels[index];
                player.plane = (byte) plane * -141470469;
                player.resetPath(
                    primary + (regionX << 13) - OwnWorldOfferComparator.regionBaseX * 1754165711,
                    secondary + (regionY << 13) - MinimapOffsets.baseY * -181082999, 478065994
                );
                player.pendingUpdate = false;
                return true;
            } else if (updateType == 1) {
                int planeDelta = buffer.readBits(2, (byte) 13);
                int position = PlayerSync.playerPositions[index];
                // Only the plane changes: bits below 28 are kept and the plane wraps modulo 4, so
                // plane 3 with delta 2 becomes 1.
                PlayerSync.playerPositions[index] = (position & 268435455) + (((position >> 28) + planeDelta & 3) << 28);
                return false;
            } else if (2 == updateType) {
                if (guard <= -1495812217) {
                    throw new IllegalStateException();
                } else {
                    primary = buffer.readBits(5, (byte) 105);
                    // The 5 bits split into a plane delta in bits 3 and 4 and a 3-bit direction;
                    // 0b10110 gives delta 2 and direction 6.
                    secondary = primary >> 3;
                    int direction = primary & 7;
                    int position = PlayerSync.playerPositions[index];
                    int plane = (position >> 28) + secondary & 3;
                    int regionX = position >> 14 & 255;
                    int regionY = position & 255;
                    // Each direction steps regionX and regionY by -1, 0 or +1: 0 is (-1,-1), 1
                    // (0,-1), 2 (+1,-1), 3 (-1,0), 4 (+1,0), 5 (-1,+1), 6 (0,+1), 7 (+1,+1).
                    if (direction == 0) {
                        if (guard <= -1495812217) {
                            throw new IllegalStateException();
                        } else {
                            --regionX;
                            --regionY;
                        }
                    }

                    if (direction == 1) {
                        if (guard <= -1495812217) {
                            throw new IllegalStateException();
                        } else {
                            --regionY;
                        }
                    }

                    if (2 == direction) {
                        if (guard <= -1495812217) {
                            throw new IllegalStateException();
                        } else {
                            ++regionX;
                            --regionY;
                        }
                    }

                    if (direction == 3) {
                        if (guard <= -1495812217) {
                            throw new IllegalStateException();
                        } else {
                            --regionX;
                        }
                    }

                    if (direction == 4) {
                        if (guard <= -1495812217) {
                            throw new IllegalStateException();
                        } else {
                            ++regionX;
                        }
                    }

                    if (direction == 5) {
                        --regionX;
                        ++regionY;
                    }

                    if (6 == direction) {
                        if (guard <= -1495812217) {
                            throw new IllegalStateException();
                        } else {
                            ++regionY;
                        }
                    }

                    if (direction == 7) {
                        if (guard <= -1495812217) {
                            throw new IllegalStateException();
                        } else {
                            ++regionX;
                            ++regionY;
                        }
                    }

                    // Unlike the 18-bit branch, the stepped coordinates are not masked to 8 bits
                    // before being repacked.
                    PlayerSync.playerPositions[index] = regionY + ((regionX << 14) + (plane << 28));
                    return false;
                }
            } else {
                // The 18 bits carry a 2-bit plane delta, an 8-bit x delta and an 8-bit y delta.
                primary = buffer.readBits(18, (byte) -61);
                secondary = primary >> 16;
                int deltaX = primary >> 8 & 255;
                int deltaY = primary & 255;
                int position = PlayerSync.playerPositions[index];
                // Each field is added and masked on its own so carries stay within it: regionX 250
                // plus deltaX 10 wraps to 4, and a deltaY of 255 acts as -1.
                PlayerSync.playerPositions[index] =
                    (((position >> 14) + deltaX & 255) << 14) + (((position >> 28) + secondary & 3) << 28) + (position + deltaY & 255);
                return false;
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "np.ao(" + ')');
        }
    }
}
