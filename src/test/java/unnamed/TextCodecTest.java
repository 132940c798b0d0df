package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** Windows-1252 text and compressed public chat. */
class TextCodecTest {

    @Test
    void stringsRoundTripThroughCp1252() {
        String text = "\u20ac5 caf\u00e9 \u2122\u2026";
        Buffer out = new Buffer(32);
        out.writeString(text, 0);
        out.writeString("\u4e00", 0);
        byte[] data = out.data;
        assertArrayEquals(new byte[] {(byte) 0x80, '5', ' ', 'c', 'a', 'f', (byte) 0xe9, ' ', (byte) 0x99, (byte) 0x85, 0},
                Arrays.copyOf(data, 11));
        Buffer in = new Buffer(data);
        assertEquals(text, in.readString(0));
        // A character with no Windows-1252 byte is sent as '?'.
        assertEquals("?", in.readString(0));
    }

    @Test
    void theOtherEncodersAndNameCodecsAgreeWithTheBuffers() {
        String text = "a\u20ac\u2019\u00e9\u4e00";
        byte[] expected = {'a', (byte) 0x80, (byte) 0x92, (byte) 0xe9, '?'};
        byte[] first = new byte[5];
        byte[] second = new byte[5];
        Cp1252Codec.encodeCp1252(text, 0, 5, first, 0);
        Cp1252Codec.encodeCp1252Alt(text, 0, 5, second, 0);
        assertArrayEquals(expected, first);
        assertArrayEquals(expected, second);
        for (int i = 0; i < 5; i++)
            assertEquals(expected[i], Cp1252Codec.toCp1252Byte(text.charAt(i)));
        // An underscore in an encoded name is a non-breaking space before a capital.
        long name = Base37Codec.nameToLongLenient("Zo e9");
        assertEquals(Base37Codec.nameToLong("zo_e9"), name);
        assertEquals("Zo\u00a0E9", Base37Codec.decodeName(name));
    }

    @Test
    void publicChatIsCompressedIntoThePacketAndReadBack() {
        // A prefix code: space and 'e' short, every other byte 9 bits.
        byte[] lengths = new byte[256];
        Arrays.fill(lengths, (byte) 9);
        lengths[' '] = 2;
        lengths['e'] = 3;
        TextCodec.setCodec(new HuffmanCodec(lengths));
        client.packetWriter.cipher = new IsaacCipher(new int[] {1, 2, 3, 4});

        OutgoingPacket packet = ChatEncoder.encodeChatMessage(Stage.THREE.getId(0), "wave:Hello there \u20ac", null, 77);
        PacketBuffer buf = packet.buffer;
        byte[] data = buf.data;
        int end = buf.offset * 2108162897;
        assertEquals(PacketType2.CHAT_MESSAGE.capacity * 1462239765, (data[0] - new IsaacCipher(new int[] {1, 2, 3, 4}).nextInt()) & 255);
        assertEquals(end - 2, data[1] & 255); // length byte covers the rest
        assertEquals(3, data[2]); // stage
        assertEquals(0, data[3]); // colour
        assertEquals(1, data[4]); // effect "wave:"
        assertEquals(77, data[end - 1]); // stage THREE's extra byte

        Buffer in = new Buffer(Arrays.copyOfRange(data, 5, end - 1));
        assertEquals("Hello there \u20ac", TextCodec.readString(in));
        assertEquals(end - 6, in.offset * 2108162897);
    }
}
