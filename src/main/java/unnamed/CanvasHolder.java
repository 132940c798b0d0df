package unnamed;

import java.io.IOException;
import java.net.Socket;

/**
 * A connected socket with a buffered reader and a buffered writer, each served by its own thread.
 * Reads take bytes already buffered; writes queue bytes for the writer thread.
 */
public class CanvasHolder {
	final Socket socket;
	final AsyncRingBuffer source;
	final BufferedWriter sink;

	CanvasHolder(Socket socket, int readSize, int writeSize) throws IOException {
		this.socket = socket;
		// A blocking read on this socket gives up after 30 seconds.
		socket.setSoTimeout(30000);
		// Nagle is off, so small writes go out without waiting to be merged.
		socket.setTcpNoDelay(true);
		socket.setReceiveBufferSize(65536);
		socket.setSendBufferSize(65536);
		this.source = new AsyncRingBuffer(socket.getInputStream(), readSize);
		this.sink = new BufferedWriter(socket.getOutputStream(), writeSize);
	}

	/**
	 * Number of bytes that can be read now.
	 */
	int available(int guard) throws IOException {
		return source.availableBytes();
	}

	/**
	 * Reads exactly length bytes, waiting for the reader thread when fewer are buffered.
	 */
	void read(byte[] data, int offset, int length, byte guard) throws IOException {
		// This loop yields instead of sleeping, and returns only once all length bytes are copied.
		while (length > 0) {
			int count = source.readInto(data, offset, length);
			if (count == 0) {
				Thread.yield();
			}
			offset += count;
			length -= count;
		}
	}

	void write(byte[] data, int offset, int length, int guard) throws IOException {
		sink.writeBlock(data, offset, length);
	}

	/**
	 * Stops both threads and closes the socket.
	 */
	void close(byte guard) {
		// The writer stops before the socket closes and the reader after. A close error is
		// ignored.
		sink.terminate();
		try {
			socket.close();
		} catch (IOException e) {
		}
		source.terminate();
	}
}
