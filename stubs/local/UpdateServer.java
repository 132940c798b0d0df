// Stand-in for the game's update server: it serves the placeholder data set that PlaceholderData
// builds in code at start, over the protocol the client's JagNetWorker speaks. It does no game
// logic of its own and listens on loopback only.
package local;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each request is 4 bytes: an opcode, then 3 bytes. Opcodes 0 (prefetch) and 1 (urgent) ask for
 * the group keyed (archive << 16) + group; 2 and 3 tell the client's logged-in state and need no
 * answer; 4 sets the byte that every later byte sent on the connection is XORed with. A group is
 * answered with archive byte, group short, then its container (compression byte, length int,
 * data), cut into 512-byte blocks of which each after the first starts with a 0xFF separator. A
 * group not in the data set gets no answer: the client asks only for groups its tables list.
 */
public final class UpdateServer {
	private final ServerSocket server;
	private final Map<Integer, byte[]> containers;
	private final Set<Socket> connections = ConcurrentHashMap.newKeySet();

	private UpdateServer(ServerSocket server, Map<Integer, byte[]> containers) {
		this.server = server;
		this.containers = containers;
	}

	/** Builds the data set and listens on 127.0.0.1 at port (0: any free port). */
	public static UpdateServer start(int port) throws IOException {
		UpdateServer stand = new UpdateServer(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()), PlaceholderData.build());
		Thread accept = new Thread(stand::accept, "update-server");
		accept.setDaemon(true);
		accept.start();
		return stand;
	}

	public int port() {
		return this.server.getLocalPort();
	}

	public void close() {
		try {
			this.server.close();
		} catch (IOException e) {
		}
		for (Socket socket : this.connections) {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}

	private void accept() {
		while (!this.server.isClosed()) {
			try {
				Socket socket = this.server.accept();
				this.connections.add(socket);
				Thread thread = new Thread(() -> serve(socket), "update-server-connection");
				thread.setDaemon(true);
				thread.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private void serve(Socket socket) {
		try (Socket s = socket) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			byte[] request = new byte[4];
			int xor = 0;
			while (true) {
				in.readFully(request);
				int opcode = request[0] & 255;
				int key = (request[1] & 255) << 16 | (request[2] & 255) << 8 | request[3] & 255;
				if (opcode == 4) {
					xor = request[1];
				} else if (opcode == 0 || opcode == 1) {
					byte[] container = this.containers.get(key);
					if (container != null) {
						out.write(response(key, container, xor));
						out.flush();
					}
				}
			}
		} catch (IOException e) {
			// the client closed the connection or reconnects
		} finally {
			this.connections.remove(socket);
		}
	}

	/** The 8-byte header (key and the container's first 5 bytes), then the rest in blocks. */
	static byte[] response(int key, byte[] container, int xor) {
		ByteArrayOutputStream out = new ByteArrayOutputStream(container.length + container.length / 511 + 8);
		out.write(key >> 16);
		out.write(key >> 8);
		out.write(key);
		out.write(container, 0, 5);
		for (int offset = 5; offset < container.length; ) {
			if (out.size() % 512 == 0) {
				out.write(255);
			}
			int length = Math.min(container.length - offset, 512 - out.size() % 512);
			out.write(container, offset, length);
			offset += length;
		}
		byte[] bytes = out.toByteArray();
		for (int i = 0; xor != 0 && i < bytes.length; i++) {
			bytes[i] ^= xor;
		}
		return bytes;
	}
}
