package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The friends list as the friend-list packet fills it: add, rename, world changes, sort, remove. */
class FriendListTest {

    final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    final DataOutputStream out = new DataOutputStream(bytes);

    private static int pending(FriendList list) {
        int n = 0;
        for (Object e = list.pendingLogins.first(); e != null; e = list.pendingLogins.next())
            n++;
        return n;
    }

    private void record(boolean renamed, String name, String previous, int world, int flags) throws IOException {
        out.writeByte(renamed ? 1 : 0);
        out.write((name + "\0" + previous + "\0").getBytes("ISO-8859-1"));
        out.writeShort(world);
        out.writeByte(0); // rank
        out.writeByte(flags);
        if (world > 0) {
            out.write("World\0".getBytes("ISO-8859-1"));
            out.writeByte(0);
            out.writeShort(0);
        }
        out.write(0); // empty trailing string
    }

    private void read(FriendList list) {
        byte[] data = bytes.toByteArray();
        bytes.reset();
        list.readFriends(new Buffer(data), data.length, 72342381);
    }

    private static String[] order(FriendList list) {
        String[] names = new String[list.size((byte) 0)];
        for (int i = 0; i < names.length; i++)
            names[i] = list.nodes[i].name.original;
        return names;
    }

    @AfterEach
    void reset() {
        client.currentWorldId = 0;
    }

    @Test
    void friendPacketsAddRenameMoveAndSortFriends() throws IOException {
        client.currentWorldId = 302 * 1943060825;
        FriendList list = new FriendList(Cache.TYPE_0);
        record(false, "Alice", "", 0, 0);
        record(false, "Bob", "", 301, 0);
        record(false, "Carol", "", 302, 0);
        record(false, "Dave", "", 0, 2);
        read(list);
        // Same world first, then online, then prioritized.
        assertArrayEquals(new String[] {"Carol", "Bob", "Dave", "Alice"}, order(list));
        assertTrue(list.hasFriend(new CacheName(" bob ", Cache.TYPE_0), true));
        assertFalse(list.hasFriend(new CacheName("Alice", Cache.TYPE_0), true));
        assertTrue(list.hasFriend(new CacheName("Alice", Cache.TYPE_0), false));
        assertEquals(0, pending(list)); // only known friends changing world are queued

        // Bob logs out and Alice renames herself: the entry is reused and the old name still finds it.
        record(false, "Bob", "", 0, 0);
        record(true, "Alicia", "Alice", 0, 0);
        read(list);
        assertEquals(4, list.size((byte) 0));
        assertEquals(1, pending(list));
        assertEquals("Alicia", list.findByKey(new CacheName("Alice", Cache.TYPE_0)).name.original);
        assertArrayEquals(new String[] {"Carol", "Dave", "Bob", "Alicia"}, order(list));
        record(false, "Bob", "", 305, 0);
        read(list);
        assertEquals(0, pending(list)); // Bob's logout and login cancel out

        assertTrue(list.removeName(new CacheName("Carol", Cache.TYPE_0), 0));
        assertFalse(list.removeName(new CacheName("Carol", Cache.TYPE_0), 0));
        assertEquals(3, list.size((byte) 0));
        assertNull(list.findByKey(new CacheName("Carol", Cache.TYPE_0)));
    }

    @Test
    void addingAndRemovingAFriendQueuesTheServerPackets() throws IOException {
        FriendSystem system = new FriendSystem(Cache.TYPE_0);
        SpriteType.decoderCache = new Actor2();
        SpriteType.decoderCache.localName = new CacheName("Me", Cache.TYPE_0);
        client.packetWriter.cipher = new IsaacCipher(new int[4]);
        client.packetWriter.clearBuffer(0);
        try {
            system.addFriendFromInput("Bob");
            record(false, "Bob", "", 0, 0);
            read(system.friends);
            system.removeFriendByName("Bob");
            system.removeFriendByName("Bob"); // no longer listed: nothing is sent
            assertEquals(0, system.friends.size((byte) 0));

            IsaacCipher peer = new IsaacCipher(new int[4]);
            int[] opcodes = {PacketType2.ADD_FRIEND.capacity * 1462239765, PacketType2.REMOVE_FRIEND.capacity * 1462239765};
            int sent = 0;
            for (Object node = client.packetWriter.queue.first(); node != null; node = client.packetWriter.queue.next()) {
                byte[] data = ((OutgoingPacket) node).buffer.data;
                assertEquals(opcodes[sent++], (data[0] - peer.nextInt()) & 255);
                assertArrayEquals(new byte[] {4, 'B', 'o', 'b', 0}, java.util.Arrays.copyOfRange(data, 1, 6));
            }
            assertEquals(2, sent);
        } finally {
            client.packetWriter.clearBuffer(0);
            SpriteType.decoderCache = null;
        }
    }
}
