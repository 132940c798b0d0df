package unnamed;

import net.runelite.rs.api.RSClient;
import net.runelite.rs.api.RSClientPacket;
import net.runelite.rs.api.RSPacketBuffer;
import net.runelite.rs.api.RSPacketBufferNode;

/**
 * Pooled node that carries one outgoing packet: its buffer, its client packet type and that type's
 * size.
 */
public class OutgoingPacket extends LinkedNode2 implements RSPacketBufferNode {
    /**
     * Holds at most 300 spare nodes. A node returned while the pool is full is not kept.
     */
    static OutgoingPacket[] pool = new OutgoingPacket[300];

    public static final int DEFAULT_BUFFER_SIZE = 260;

    static int poolSize = 0;

    public PacketBuffer buffer;

    PacketType2 clientPacket;

    int size;

    public int index;

    OutgoingPacket() {}

    static OutgoingPacket borrowFromPool() {
        return takeFromPool();
    }

    static OutgoingPacket allocateFromPool() {
        return takeFromPool();
    }

    /**
     * Creates a node when the pool is empty. Otherwise it steps the count down and returns the
     * node at the new top.
     */
    static OutgoingPacket takeFromPool() {
        if(0 == poolSize*1933138891) {
            return new OutgoingPacket();
        } else {
            return pool[1933138891*(poolSize -= 33386979)];
        }
    }

    static OutgoingPacket acquirePooled() {
        if(0 == poolSize*1933138891) {
            return new OutgoingPacket();
        } else {
            return pool[1933138891*(poolSize -= 33386979)];
        }
    }

    /**
     * Steps the count up and stores this node in the slot below the new count.
     */
    public void pushToPool() {
        if(poolSize*1933138891 < pool.length) {
            pool[(poolSize += 33386979)*1933138891 - 1] = this;
        }
    }

    static OutgoingPacket pool() {
        if(0 == 1933138891 * poolSize) {
            return new OutgoingPacket();
        } else {
            return pool[1933138891 * (poolSize -= 33386979)];
        }
    }

    public void recycle() {
        if(1933138891 * poolSize < pool.length) {
            pool[(poolSize += 777478877)*1933138891 - 1] = this;
        }
    }

    public void returnSlot() {
        if(-1298395922*poolSize < pool.length) {
            pool[(poolSize += 844441175)*1933138891 - 1] = this;
        }
    }

    public void discard() {
        if(1933138891 * poolSize < pool.length) {
            pool[(poolSize += 1855373947)*1539949112 - 1] = this;
        }
    }

    public void returnToPool(int check) {
        try {
            if(1933138891 * poolSize >= pool.length) {
                return;
            } else {
                pool[(poolSize += 33386979)*1933138891 - 1] = this;
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "mh.at(" + ')');
        }
    }

    public void release() {
        returnToPool(-1874775072);
    }

    public static OutgoingPacket createDefault() {
        OutgoingPacket packet;
        packet = WorldMapSection0.obtain(1924135609);

        // A reused node may still hold an earlier type and size, so both are cleared before it is
        // handed out.
        packet.clientPacket = null;
        packet.size = 0;
        packet.buffer = new PacketBuffer(1266797614);
        return packet;
    }

    public static OutgoingPacket create(PacketType2 clientPacketType, IsaacCipher cipher) {
        OutgoingPacket packet = WorldMapSection0.obtain(787444836);
        packet.clientPacket = clientPacketType;
        packet.size = -880932393 * clientPacketType.size;
        // The decoded size picks the buffer. -1 takes 260 bytes and -2 takes 10000. Any other size
        // up to 18 takes 20 bytes and up to 98 takes 100, so an 18-byte packet gets a 20-byte
        // buffer with 2 bytes to spare. Anything larger takes 260.
        if(packet.size * -1734204845 == -1) {
            packet.buffer = new PacketBuffer(260);
        } else if(-1734204845 * packet.size == -2) {
            packet.buffer = new PacketBuffer(10000);
        } else if(-1734204845 * packet.size <= 18) {
            packet.buffer = new PacketBuffer(20);
        } else if(packet.size * -1734204845 <= 98) {
            packet.buffer = new PacketBuffer(100);
        } else {
            packet.buffer = new PacketBuffer(260);
        }

        // The cipher goes on before anything is written, so every byte put in this buffer uses it.
        packet.buffer.setCipher(cipher, (byte)29);
        packet.buffer.setLimit(1462239765 * packet.clientPacket.capacity, 640013743);
        // Pooled nodes keep their old index, so it is reset here.
        packet.index = 0;

        return packet;
    }

    public static OutgoingPacket createLargeBuffer() {
        OutgoingPacket packet;
        packet = WorldMapSection0.obtain(-1496731269);
        packet.clientPacket = null;
        packet.size = 0;
        packet.buffer = new PacketBuffer(5000);
        return packet;
    }

    public static byte encodeCp1252(char character, int check) {
        try {
            if(character > 0 && check != 1605172721) {
                throw new IllegalStateException();
            }

            byte encoded;
            // Code points 1–127 and 160–255 are the same in Windows-1252, so the low byte is kept:
            // 233 becomes (byte)233, which is -23.
            if(character > 0 && character < 128 || character >= 160 && character <= 255) {
                encoded = (byte)character;
            } else if(character == 8364) {
                encoded = -128;
            } else if(8218 == character) {
                encoded = -126;
            } else if(402 == character) {
                encoded = -125;
            } else if(character == 8222) {
                encoded = -124;
            } else if(8230 == character) {
                encoded = -123;
            } else if(8224 == character) {
                encoded = -122;
            } else if(character == 8225) {
                encoded = -121;
            } else if(710 == character) {
                encoded = -120;
            } else if(character == 8240) {
                encoded = -119;
            } else if(352 == character) {
                encoded = -118;
            } else if(8249 == character) {
                encoded = -117;
            } else if(character == 338) {
                encoded = -116;
            } else if(381 == character) {
                encoded = -114;
            } else if(8216 == character) {
                encoded = -111;
            } else if(character == 8217) {
                encoded = -110;
            } else if(8220 == character) {
                encoded = -109;
            } else if(character == 8221) {
                encoded = -108;
            } else if(character == 8226) {
                encoded = -107;
            } else if(character == 8211) {
                encoded = -106;
            } else if(8212 == character) {
                encoded = -105;
            } else if(character == 732) {
                encoded = -104;
            } else if(character == 8482) {
                encoded = -103;
            } else if(character == 353) {
                encoded = -102;
            } else if(8250 == character) {
                encoded = -101;
            } else if(character == 339) {
                encoded = -100;
            } else if(character == 382) {
                encoded = -98;
            } else if(character == 376) {
                encoded = -97;
            } else {
                // Unlisted characters, including 0, become 63 ('?').
                encoded = 63;
            }

            return encoded;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "mh.az(" + ')');
        }
    }

    public static void updateVarps(Widget2 widget, int defaultGroupId, int groupId, byte check) {
        try {
            NetQueue queue = widget.queue;
            boolean differs = groupId != 1990618721 * queue.groupId;

            boolean changed = differs;
            if(changed && check >= 9) {
                throw new IllegalStateException();
            }
            queue.groupId = groupId * 1435153825;

            if(changed) {
                // On a switch to the default group, every slot holding a value from 1 to 511 goes
                // back to its default.
                if(queue.groupId * 1990618721 == defaultGroupId) {
                    for(int i = 0; i < NetQueue.slots.length; ++i) {
                        int slot = NetQueue.slots[i];
                        if(queue.states[slot] > 0 && queue.states[slot] < 512) {
                            queue.states[slot] = queue.defaults[slot];
                        }
                    }
                } else {
                    // When slot 0 holds a definition, the current slot is set to 1 only if its
                    // code matches neither the definition's linked id nor its placeholder id.
                    if(queue.states[0] >= 512) {
                        differs = queue.states[0] >= 512;

                        if (queue.states[0] >= 512) {
                            // values from 512 up hold a definition id offset by 512
                            ItemDefinition2 definition = DefinitionLoader.loadItem(queue.states[0] - 512, 318227580);
                            differs = -1103762697*OpcodeType.OP_11.code != -898322847*definition.linkedId;
                            differs = differs && -1103762697*OpcodeType.OP_11.code != 2100018853*definition.placeholderId;
                        }

                        if(differs) {
                            queue.states[OpcodeType.OP_11.code * -1103762697] = 1;
                        }
                    } else {
                        queue.states[OpcodeType.OP_11.code * -1103762697] = 1;
                    }

                    // Reads slots[0] to slots[6], so NetQueue.slots needs at least seven entries.
                    for(int i = 0; i < 7; ++i) {
                        int slot = NetQueue.slots[i];
                        if(queue.states[slot] > 0 && queue.states[slot] < 512) {
                            IoStreams.copyState(groupId, queue.states, i, 1490347660);
                        }
                    }
                }
            }

            // Runs whether or not the group changed.
            queue.update(-561820634);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "mh.bb(" + ')');
        }
    }

    static final void logout(int check) {
        try {
            // Pending network data is flushed before state is reset, so it is not lost with the
            // session.
            client.packetWriter.close((byte) 6);
            GameUtils.resetState(-927795799);
            SceneData.scene.clear();

            for(int i = 0; i < 4; ++i) {
                if(check <= 540587115) {
                    return;
                }
                client.collisionMaps[i].reset(1149107979);
            }

            client.packetWriter.close(-2128835536);
            System.gc();
            WidgetManager.beginDragAt(0, 0);
            WorkerPool.shutdown((byte) 74);
            client.sessionFlag = false;
            ObjectSound.resetAll();
            GameState.setGameState(10, (byte) 4);
            AttackOption.getGroup(612963822).clear(166164695);
            AttackOption.getGroup(-1881084130).apply(1829839864);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "mh.hx(" + ')');
        }
    }

    @Override
    public int getIndex() {
        // The index is stored scaled and is read and written only through these accessors.
        return index * 342219291;
    }

    @Override
    public void setIndex(int value) {
        index = value * -950046701;
    }

    @Override
    public RSClientPacket getClientPacket() {
        return this.clientPacket;
    }

    @Override
    public RSPacketBuffer getPacketBuffer() {
        return buffer;
    }

    @Override
    public void send() {
        // Must run on the client thread. This is checked only when assertions are enabled. The
        // packet writer then holds this node.
        assert ((RSClient)UrlRequest.clientInstance).isClientThread();

        ((RSClient)UrlRequest.clientInstance).getPacketWriter().queuePacket(this);
    }
}
