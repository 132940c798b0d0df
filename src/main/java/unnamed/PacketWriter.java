package unnamed;

import java.io.IOException;

import net.runelite.rs.api.RSPacketBufferNode;
import net.runelite.rs.api.RSPacketWriter;

/**
 * The game connection (client.packetWriter): outgoing packets wait in a queue until flush writes
 * them to the socket; buffer holds the incoming packet being read, packetLength its size. The
 * trailing int argument of the methods is a guard and is not used.
 */
public class PacketWriter implements RSPacketWriter {
	/**
	 * Null when there is no connection; flush then writes nothing and keeps the queue.
	 */
	CanvasHolder socket;
	/** Masks the opcodes of the packets made for this connection (OutgoingPacket.create). */
	IsaacCipher cipher;
	/** Queued OutgoingPackets, oldest first; each one's index holds its length. */
	LinkedQueue queue = new LinkedQueue();
	/** Bytes queued and not yet written. */
	int pendingWrites;
	/** The incoming packet. */
	PacketBuffer buffer = new PacketBuffer(40000);
	/** Read as {@code 571826815 * packetLength}. */
	int packetLength;
	/** Cycles since the last ping; read as {@code -313873225 * pingCounter}. */
	int pingCounter;
	/** The kinds of the incoming packet and of the three before it. */
	Object serverPacket;
	Object lastPacket;
	Object secondLastPacket;
	Object thirdLastPacket;

	/** Queues a finished packet for the next flush. */
	final void addPacket(OutgoingPacket packet, int guard) {
		int length = packet.buffer.pos();
		// The length is fixed when the packet is queued, and flush writes exactly that many bytes.
		packet.setIndex(length);
		queue.addLast(packet);
		// Counts queued bytes; flush subtracts each packet's length once it is written.
		pendingWrites += length;
	}

	@Override
	public void queuePacket(RSPacketBufferNode packet) {
		addPacket((OutgoingPacket) packet, 0);
	}

	/** Writes every queued packet to the socket, oldest first. */
	final void flush(int guard) throws IOException {
		if (socket == null) {
			return;
		}
		// Each pass takes the head. The loop ends only because unlink takes the packet out of the
		// queue.
		for (OutgoingPacket packet = (OutgoingPacket) queue.reset(); packet != null; packet = (OutgoingPacket) queue.reset()) {
			int length = packet.getIndex();
			// If a write throws, this packet and the ones after it stay queued and pendingWrites
			// still counts them.
			socket.write(packet.buffer.data, 0, length, 0);
			pendingWrites -= length;
			packet.unlink();
			// Released only after it is out of the queue; it must not be used after this.
			packet.release();
		}
	}

	/** Drops the queued packets unsent. */
	final void clearBuffer(int guard) {
		// Unlike flush, this does not release the dropped packets.
		queue.clear();
		pendingWrites = 0;
	}

	/** Sends what is queued if it can, then closes the socket and drops it. */
	final void close(int guard) {
		if (socket != null) {
			try {
				// A failed flush is ignored so that the socket is still closed.
				flush(0);
			} catch (IOException e) {
			}
			socket.close((byte) 0);
			socket = null;
		}
		clearBuffer(0);
	}

	final CanvasHolder getSocket(int guard) {
		return socket;
	}

	/** Forgets the socket without closing it. */
	final void removeSocket(int guard) {
		// The caller then owns the open socket and must close it.
		socket = null;
	}
}
