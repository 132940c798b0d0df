package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import net.runelite.api.GrandExchangeOfferState;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The stat, exchange offer and reflection check packets read by client.readPackets from a socket. */
class InGamePacketsTest {

    static Socket server;
    static IsaacCipher serverOut = new IsaacCipher(new int[] {51, 52, 53, 54});
    static IsaacCipher serverIn = new IsaacCipher(new int[] {1, 2, 3, 4});

    @BeforeAll
    static void connect() throws IOException {
        try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Socket socket = new Socket(InetAddress.getLoopbackAddress(), listener.getLocalPort());
            server = listener.accept();
            client.packetWriter.socket = new CanvasHolder(socket, 40000, 5000);
        }
        client.packetWriter.cipher = new IsaacCipher(new int[] {1, 2, 3, 4});
        client.packetWriter.buffer.setCipher(new IsaacCipher(new int[] {51, 52, 53, 54}), (byte) 0);
    }

    // Sends one packet as the game server does (masked kind, length byte or short for sizes -1
    // and -2, payload) and has the client read it.
    static void receive(ServerPacket kind, byte[] payload) throws Exception {
        DataOutputStream out = new DataOutputStream(server.getOutputStream());
        out.write(kind.id + serverOut.nextInt());
        if (kind.size == -1) {
            out.write(payload.length);
        } else if (kind.size == -2) {
            out.writeShort(payload.length);
        }
        out.write(payload);
        out.flush();
        for (int i = 0; i < 100 && client.packetWriter.socket.available(0) < payload.length + 1; i++) {
            Thread.sleep(10);
        }
        client.readPackets();
    }

    static byte[] bytes(Object... fields) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (Object field : fields) {
            if (field instanceof Byte) {
                out.writeByte((Byte) field);
            } else if (field instanceof Short) {
                out.writeShort((Short) field);
            } else if (field instanceof Integer) {
                out.writeInt((Integer) field);
            } else {
                out.write((field + "\0").getBytes("windows-1252"));
            }
        }
        return bytes.toByteArray();
    }

    @Test
    void aStatSetsTheLevelsAndExperience() throws Exception {
        receive(ServerPacket.UPDATE_STAT, bytes((byte) 4, (byte) 30, 13_363));
        assertEquals(30, client.currentLevels[4]);
        assertEquals(13_363, client.experience[4]);
        assertEquals(30, client.levels[4]);
        receive(ServerPacket.UPDATE_STAT, bytes((byte) 4, (byte) 32, 13_362));
        assertEquals(32, client.currentLevels[4]);
        assertEquals(29, client.levels[4]);
        assertEquals(4, client.changedStats[client.changedStatCount * -267819995 - 1 & 31]);
    }

    @Test
    void anOfferFillsItsSlot() throws Exception {
        // Slot 5: a sell (8) that has finished (4), 7 of 10 sold: cancelled.
        receive(ServerPacket.EXCHANGE_OFFER, bytes((byte) 5, (byte) 12, (short) 1, 150, 10, 7, 1050));
        ExchangeOffer offer = client.grandExchangeOffers[5];
        assertEquals(GrandExchangeOfferState.CANCELLED_SELL, offer.getState());
        assertEquals(1, offer.getItemId());
        assertEquals(150, offer.getPrice());
        assertEquals(1050, offer.getSpent());
    }

    @Test
    void aReflectionCheckIsAnsweredWithTheFieldsValue() throws Exception {
        receive(ServerPacket.REFLECTION_CHECK, bytes((byte) 3, 70_000, (byte) 0, "unnamed.ExperienceTable", "TOTAL_SKILLS",
                (byte) 0, "unnamed.NoSuchClass", "x", (byte) 0, "net.runelite.api.Perspective", "SCENE_SIZE"));
        NameComparator.pollNetwork(false, (byte) 2);
        client.packetWriter.flush(0);
        DataInputStream in = new DataInputStream(server.getInputStream());
        assertEquals(PacketType2.REFLECTION_REPLY.opcode(), in.readUnsignedByte() - serverIn.nextInt() & 255);
        byte[] reply = new byte[in.readUnsignedByte()];
        in.readFully(reply);
        DataInputStream payload = new DataInputStream(new java.io.ByteArrayInputStream(reply));
        assertEquals(70_000, payload.readInt());
        assertEquals(0, payload.readByte());
        assertEquals(ExperienceTable.TOTAL_SKILLS, payload.readInt());
        // The missing class's lookup failed with ClassNotFoundException.
        assertEquals(-1, payload.readByte());
        // A class outside the client's own package may not be looked at (SecurityException).
        assertEquals(-2, payload.readByte());
        assertEquals(4, payload.available());
        assertNull(ReflectionCodec.slot.reset());
    }
}
