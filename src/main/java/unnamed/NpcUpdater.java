/*
 * Decodes a bit-packed list of NPC entries from a PacketBuffer into client.npcs. It records each
 * entry's index in client.npcIndices and, when flagged, in client.npcUpdateIndices, then sets the
 * NPC's definition, facing and position. Alongside this it queues music and jingle playback
 * through Renderable.buildRenderList. ClientPreferences.current supplies the volume, and
 * client.soundsDirty tells whether a jingle is active; playJingle is what sets that flag. Three
 * factories turn a SubsystemKind into a DefaultSubsystem, and every member works on static client
 * state.
 */
package unnamed;

import java.util.ArrayList;

import net.runelite.rs.api.RSNPCComposition;

public final class NpcUpdater {
    static CacheRegion[] npcEntries;
    public static final int MAX_ACTIVE = 80;

    /**
     * Always throws, so no instance can be built; the class is only a holder for static members.
     */
    NpcUpdater() throws Throwable {
        throw new Error();
    }

    /**
     * A callbackId of -1 stops all playback when no jingle is playing (client.soundsDirty) and does nothing while one is.
     * Any other id is queued at the current volume unless the first selected entity already
     * carries it in posX. A volume of 0 queues nothing.
     */
    static void processNpcEvent(int callbackId, int callbackData) {
        try {
            if (-1 == callbackId) {
                if (callbackData <= 709211657)
                    return;
                if (!client.soundsDirty) {
                    WidgetManager.beginDragAt(0, 0);
                    return;
                }
            }
            if (callbackId != -1) {
                boolean alreadyQueued;
                // Only the first entry of WidgetManager.selectedEntities is compared, against its
                // posX multiplied by a constant. A match further down the list does not prevent
                // queueing, and an empty list never counts as a match.
                if (!WidgetManager.selectedEntities.isEmpty()) {
                    if (callbackData <= 709211657)
                        throw new IllegalStateException();
                    WidgetEntity first = (WidgetEntity) WidgetManager.selectedEntities.get(0);
                    alreadyQueued = first != null && callbackId == 2141247955 * first.posX;
                } else
                    alreadyQueued = false;
                if (alreadyQueued)
                    return;
                if (callbackData <= 709211657)
                    throw new IllegalStateException();

                // The volume is read twice, once for this zero check and again for the new entity,
                // so the entity carries whatever getMusicVolume returns at that second call.
                if (ClientPreferences.current.getMusicVolume(-1723333194) != 0) {
                    ArrayList list = new ArrayList();
                    list.add(new WidgetEntity(RankComparator.sharedFrame, callbackId, 0, ClientPreferences.current.getMusicVolume(-1723333194), false));
                    // While a jingle is active the entity is passed with the flag true, otherwise
                    // false. Both calls use the fixed arguments 0, 100, 100, 0, unlike the
                    // all-zero arguments in playJingle.
                    if (client.soundsDirty) {
                        if (callbackData <= 709211657)
                            return;
                        Renderable.buildRenderList(list, 0, 100, 100, 0, true, 1858581182);
                    } else
                        Renderable.buildRenderList(list, 0, 100, 100, 0, false, 363650224);
                }
            }
        } catch (RuntimeException exception) {
            // Any RuntimeException is rethrown as whatever Cp1252Codec.wrapException returns for
            // it, tagged with this method's label; the other methods here do the same with their
            // own labels.
            throw Cp1252Codec.wrapException(exception, "an.hk(" + ')');
        }
    }

    /**
     * Plays jingle jingleId (archive 11) at the music volume in place of the song, which stays
     * selected: CameraZState.updateSoundEffects plays it again once the jingle is over
     * (client.soundsDirty). A music volume of 0 plays nothing.
     */
    static void playJingle(int jingleId) {
        if (ClientPreferences.current.getMusicVolume(-1723333194) != 0) {
            ArrayList list = new ArrayList();
            list.add(new WidgetEntity(JingleStore.jingleArchive, jingleId, 0, ClientPreferences.current.getMusicVolume(-1723333194), false));
            // The flag is set only after the jingle has been handed to buildRenderList.
            // processNpcEvent reads it to choose between stopping playback and queueing with the
            // jingle flag.
            Renderable.buildRenderList(list, 0, 0, 0, 0, true, 0);
            client.soundsDirty = true;
        }
    }

    /**
     * entry.id is multiplied by a constant before the switch, and only a product of 0 gives a
     * DefaultSubsystem. An id of 0 always does, since 0 times any int is 0, and any other product
     * throws IllegalArgumentException. createTypeB and createTypeC follow the same pattern with
     * their own multipliers.
     */
    public static Subsystem createTypeA(SubsystemKind entry) {
        switch (-425146039 * entry.id) {
            case 0:
                return new DefaultSubsystem();
            default:
                throw new IllegalArgumentException();
        }
    }

    public static Subsystem createTypeB(SubsystemKind entry) {
        switch (1286983601 * entry.id) {
            case 0:
                return new DefaultSubsystem();
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Tests the lowest bit of client.drawPlayerNames after scaling it by a constant: an odd
     * product gives true, an even one false.
     */
    static boolean isRunSet(int guard) {
        try {
            if ((client.drawPlayerNames * 1238176185 & 1) != 0) {
                if (guard <= 785915161)
                    throw new IllegalStateException();
                return true;
            }
            return false;
        } catch (RuntimeException exception) {
            throw Cp1252Codec.wrapException(exception, "an.jz(" + ')');
        }
    }

    /**
     * Reads NPC entries until the buffer runs short or the end marker appears. Per entry the bit
     * order is: 16-bit index, y offset, update flag, instant flag, 3-bit direction, 14-bit
     * definition id, x offset, then a flag that may be followed by 32 more bits. isLocal picks
     * 8-bit offsets over 5-bit ones, so an entry takes at least 16+5+1+1+3+14+5+1 = 46 bits, or 52
     * with 8-bit offsets.
     */
    static final void readNpcUpdates(boolean isLocal, PacketBuffer buf, int callbackData) {
        try {
            while (true) {
                int indexBits = 16;
                int indexLimit = 1 << indexBits;
                // The loop stops when fewer than 28 bits (16 index bits plus 12) remain in the
                // packet; this is only a lower bound, not the size of a whole entry.
                if (buf.bitsRemaining(client.packetWriter.packetLength * 571826815, (byte) 72) < indexBits + 12) {
                    if(callbackData != 1109808750) throw new IllegalStateException();
                    break;
                }

                int index = buf.readBits(indexBits, (byte) 81);
                // an all-ones index ends the list
                if (index == indexLimit - 1) {
                    if(callbackData != 1109808750) throw new IllegalStateException();
                    break;
                }

                boolean created = false;
                // An index seen for the first time gets a new ActorNpc and a cachedNPCsChanged
                // notification. created marks it so its facing is set from the packet below, while
                // an existing NPC keeps its current rotation.
                if (null == client.npcs[index]) {
                    if(callbackData != 1109808750) throw new IllegalStateException();
                    client.npcs[index] = new ActorNpc();
                    client.cachedNPCsChanged(index);
                    created = true;
                }
                ActorNpc npc = client.npcs[index];
                // Advances client.npcCount and stores the index in the slot just claimed, so
                // npcIndices gains the entries in packet order.
                client.npcIndices[(client.npcCount -= 1625394431) * -1651864319 - 1] = index;
                npc.lastUpdateCycle = client.cycle * -572014693;
                int offsetY;
                if (isLocal) {
                    offsetY = buf.readBits(8, (byte) -30);
                    // The raw bits are two's complement. With 8 bits, 200 becomes 200 - 256 = -56,
                    // range -128..127; with 5 bits (below), 20 becomes 20 - 32 = -12, range
                    // -16..15.
                    if (offsetY > 127) {
                        if(callbackData != 1109808750) throw new IllegalStateException();
                        offsetY -= 256;
                    }
                } else {
                    offsetY = buf.readBits(5, (byte) -1);
                    if (offsetY > 15) {
                        if(callbackData != 1109808750) throw new IllegalStateException();
                        offsetY -= 32;
                    }
                }

                // A set bit appends the index to client.npcUpdateIndices, advancing
                // client.npcUpdateCount the same way npcIndices is filled.
                if (buf.readBits(1, (byte) 47) == 1) {
                    if(callbackData != 1109808750) return;
                    client.npcUpdateIndices[(client.npcUpdateCount -= 1528526993) * -319244401 - 1] = index;
                }

                boolean instant = buf.readBits(1, (byte) -29) == 1;
                // The 3-bit value, 0 to 7, indexes client.directionAngles. The angle is applied to
                // rotation and targetRotation only for a newly created NPC, but the bits are
                // always read so the stream stays aligned.
                int angle = client.directionAngles[buf.readBits(3, (byte) -1)];
                if (created) {
                    npc.targetRotation = (npc.rotation = angle * 1958691031) * -103691503;
                }
                // 14 bits limit definition ids to 0..16383.
                int definitionId = buf.readBits(14, (byte) 44);

                NpcDefinition def = NpcDefinition.get(definitionId, -1007433889);

                // The hook runs before npc.definition is replaced, so during the call the NPC
                // still holds its previous definition.
                npc.onDefinitionChanged((RSNPCComposition) def);
                npc.definition = def;
                int offsetX;
                if (isLocal) {
                    if(callbackData != 1109808750) throw new IllegalStateException();
                    offsetX = buf.readBits(8, (byte) 6);
                    if (offsetX > 127) {
                        if(callbackData != 1109808750) throw new IllegalStateException();
                        offsetX -= 256;
                    }
                } else {
                    offsetX = buf.readBits(5, (byte) 7);
                    if (offsetX > 15) {
                        if(callbackData != 1109808750) return;
                        offsetX -= 32;
                    }
                }

                // The 32 bits after a set flag are read and discarded; skipping them keeps the bit
                // cursor on the start of the next entry.
                boolean hasExtra = buf.readBits(1, (byte) -73) == 1;
                if (hasExtra) {
                    if(callbackData != 1109808750) throw new IllegalStateException();
                    buf.readBits(32, (byte) 9);
                }

                SoundBank.copySoundState(npc, -1001279696);
                if (npc.rotationSpeed * -110650303 == 0) {
                    if(callbackData != 1109808750) throw new IllegalStateException();
                    npc.rotation = 0;
                }

                // The signed offsets become absolute coordinates by adding the first entries of
                // SpriteType.decoderCache.pathX and pathY. For example, an offset of -3 with
                // pathX[0] = 50 gives x = 47.
                offsetX += SpriteType.decoderCache.pathX[0];
                offsetY += SpriteType.decoderCache.pathY[0];
                if (instant && callbackData != 1109808750) throw new IllegalStateException();
                npc.setPosition(offsetX, offsetY, instant, 1011455227);
            }

            // Leaves bit access once the loop ends, whether through the short-buffer check or the
            // end marker.
            buf.endBitAccess((byte) 125);
        } catch (RuntimeException exception) {
            throw Cp1252Codec.wrapException(exception, "an.kt(" + ')');
        }
    }

    public static Subsystem createTypeC(SubsystemKind entry) {
        switch (-1089663697 * entry.id) {
            case 0:
                return new DefaultSubsystem();
            default:
                throw new IllegalArgumentException();
        }
    }
}
