package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Random;

import org.junit.jupiter.api.Test;

/** The game connection's buffered reader and writer threads over a loopback socket. */
class ConnectionStreamsTest {

    @Test
    void bytesCrossTheSocketThroughBothRingsAndCloseEndsTheReader() throws Exception {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        try (ServerSocket server = new ServerSocket(0, 1, loopback)) {
            // Small rings (5000 bytes) so 40000 bytes wrap around both of them several times.
            CanvasHolder sender = new CanvasHolder(new Socket(loopback, server.getLocalPort()), 5000, 5000);
            CanvasHolder receiver = new CanvasHolder(server.accept(), 5000, 5000);
            byte[] sent = new byte[40000];
            new Random(5).nextBytes(sent);
            byte[] got = new byte[sent.length];
            Thread writer = new Thread(() -> {
                try {
                    for (int off = 0; off < sent.length; off += 3000) {
                        int n = Math.min(3000, sent.length - off);
                        while (true) {
                            try {
                                sender.write(sent, off, n, 0);
                                break;
                            } catch (IOException full) { // the ring has no room yet
                                Thread.sleep(1);
                            }
                        }
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            writer.setDaemon(true);
            writer.start();
            receiver.read(got, 0, got.length, (byte) 0);
            writer.join(5000);
            assertArrayEquals(sent, got);
            assertEquals(0, receiver.available(0));

            // A write larger than the ring is refused.
            assertThrows(IOException.class, () -> sender.write(new byte[5001], 0, 5001, 0));
            sender.close((byte) 0);
            // The peer closing ends the reader: once drained, reads report the end of stream.
            long deadline = System.currentTimeMillis() + 5000;
            IOException end = null;
            while (end == null && System.currentTimeMillis() < deadline) {
                try {
                    receiver.available(0);
                    Thread.sleep(5);
                } catch (IOException e) {
                    end = e;
                }
            }
            assertNotNull(end);
            receiver.close((byte) 0);
        }
    }

    @Test
    void packetWriterFlushesQueuedPacketsWithCipheredOpcodes() throws Exception {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        PacketWriter writer = new PacketWriter();
        try (ServerSocket server = new ServerSocket(0, 1, loopback)) {
            writer.socket = new CanvasHolder(new Socket(loopback, server.getLocalPort()), 5000, 5000);
            CanvasHolder receiver = new CanvasHolder(server.accept(), 5000, 5000);
            writer.cipher = new IsaacCipher(new int[] {9, 8, 7, 6});
            OutgoingPacket close = OutgoingPacket.create(PacketType2.CLOSE_MODAL, writer.cipher);
            OutgoingPacket resume = OutgoingPacket.create(PacketType2.RESUME_DIALOG, writer.cipher);
            resume.buffer.writeInt(0x01020304, 0);
            resume.buffer.writeShort(0x0506, 0);
            writer.addPacket(close, 0);
            writer.addPacket(resume, 0);
            assertEquals(8, writer.pendingWrites);
            writer.flush(0);
            assertEquals(0, writer.pendingWrites);

            byte[] got = new byte[8];
            receiver.read(got, 0, 8, (byte) 0);
            IsaacCipher peer = new IsaacCipher(new int[] {9, 8, 7, 6});
            assertEquals(2, (got[0] - peer.nextInt()) & 255);
            assertEquals(3, (got[1] - peer.nextInt()) & 255);
            assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6}, java.util.Arrays.copyOfRange(got, 2, 8));
            writer.close(0);
            assertNull(writer.socket);
            receiver.close((byte) 0);
        }
    }
}
