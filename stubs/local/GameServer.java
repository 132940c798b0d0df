// Stand-in for the game server: plain, on loopback, world w at port 40000 + w. It checks a login
// against the accounts file, places the player at the spawn tile (PLAYER_INIT, REBUILD_REGION), opens the game screen
// (interface 1 of the placeholder data) and adds an NPC beside the player,
// then sends a PLAYER_INFO tick with nothing to tell every 600 ms and logs the packets the client
// sends. It does no game logic of its own.
package local;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import unnamed.IsaacCipher;
import unnamed.PacketType2;
import unnamed.ServerPacket;

public final class GameServer {
	/** The client's packet kinds by opcode: the names of PacketType2's static fields, and their sizes. */
	private static final String[] KINDS = new String[256];
	private static final int[] SIZES = new int[256];
	private static final Charset CP1252 = Charset.forName("windows-1252");
	/** A PLAYER_INFO tick with nothing to tell, the player alone: active pass 1 bit 0, skip 0 (selector
	 * 0); inactive pass 1 bit 0, skip the other 2045 (selector 3, 11 bits). */
	private static final byte[] IDLE_TICK = bits(17, 1, 0, 2, 0, 1, 0, 2, 3, 11, 2045);
	/** The NPC beside the spawn tile: none known yet (8 bits), then NPC 0 added two tiles north-east
	 * (16 index bits, y offset 5, no update, placed at once, facing south, definition 0, x offset 5,
	 * nothing extra). */
	private static final byte[] NPC_ADDED = bits(54, 8, 0, 16, 0, 5, 2, 1, 0, 1, 1, 3, 6, 14, 0, 5, 2, 1, 0);
	/** The NPC stays where it is: one known, no update. */
	private static final byte[] NPC_IDLE = bits(9, 8, 1, 1, 0);

	static {
		for (Field field : PacketType2.class.getDeclaredFields()) {
			if (Modifier.isStatic(field.getModifiers()) && field.getType() == PacketType2.class) {
				try {
					field.setAccessible(true);
					PacketType2 kind = (PacketType2) field.get(null);
					KINDS[kind.opcode()] = field.getName();
					SIZES[kind.opcode()] = kind.payloadSize();
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	private final String accountsFile;
	private final int spawnX;
	private final int spawnY;
	/** Each world's player slots (index 1..2047; null: free). */
	private final Map<Integer, Connection[]> slots = new ConcurrentHashMap<>();
	private final Set<ServerSocket> servers = ConcurrentHashMap.newKeySet();
	private final Set<Socket> sockets = ConcurrentHashMap.newKeySet();

	private GameServer(String accountsFile, int spawnX, int spawnY) {
		this.accountsFile = accountsFile;
		this.spawnX = spawnX;
		this.spawnY = spawnY;
	}

	public static GameServer start(String accountsFile, int[] worlds, int spawnX, int spawnY) throws IOException {
		GameServer stand = new GameServer(accountsFile, spawnX, spawnY);
		for (int world : worlds) {
			ServerSocket server = new ServerSocket(40000 + world, 50, InetAddress.getLoopbackAddress());
			stand.servers.add(server);
			stand.slots.put(world, new Connection[2048]);
			daemon(() -> stand.accept(server, world), "game-server-" + world);
		}
		return stand;
	}

	/** How many players are logged in to that world now. */
	public int players(int world) {
		Connection[] table = this.slots.get(world);
		if (table == null) {
			return 0;
		}
		synchronized (table) {
			return (int) Arrays.stream(table).filter(c -> c != null).count();
		}
	}

	public void close() {
		List<Closeable> all = new ArrayList<>(this.servers);
		all.addAll(this.sockets);
		for (Closeable each : all) {
			try {
				each.close();
			} catch (IOException e) {
			}
		}
	}

	private static void daemon(Runnable task, String name) {
		Thread thread = new Thread(task, name);
		thread.setDaemon(true);
		thread.start();
	}

	private void accept(ServerSocket server, int world) {
		while (!server.isClosed()) {
			try {
				Socket socket = server.accept();
				this.sockets.add(socket);
				daemon(() -> serve(new Connection(socket, world)), "game-server-" + world + "-connection");
			} catch (IOException e) {
				return;
			}
		}
	}

	/** One logged-in player's connection. */
	private static final class Connection {
		final Socket socket;
		final int world;
		String name = "?";
		int index;
		IsaacCipher in;
		IsaacCipher out;
		DataOutputStream output;
		/** The player's tile, and the tiles of the walk it was asked for (a WALK packet's steps). */
		int x;
		int y;
		final java.util.ArrayDeque<int[]> steps = new java.util.ArrayDeque<>();

		Connection(Socket socket, int world) {
			this.socket = socket;
			this.world = world;
		}

		void log(String what) {
			System.out.println("world " + this.world + " " + this.name + ": " + what);
		}

		void send(ServerPacket kind, byte[] payload) throws IOException {
			this.output.write(kind.id + this.out.nextInt());
			if (kind.size == -1) {
				this.output.write(payload.length);
			} else if (kind.size == -2) {
				this.output.writeShort(payload.length);
			}
			this.output.write(payload);
			this.output.flush();
		}
	}

	private void serve(Connection c) {
		Connection[] table = this.slots.get(c.world);
		try (Socket socket = c.socket) {
			DataInputStream input = new DataInputStream(socket.getInputStream());
			c.output = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
			byte[] block = new byte[input.readUnsignedShort()];
			input.readFully(block);
			DataInputStream login = new DataInputStream(new ByteArrayInputStream(block));
			int[] seed = new int[4];
			for (int i = 0; i < 4; i++) {
				seed[i] = login.readInt();
			}
			c.name = string(login);
			if (!known(c.name, string(login))) {
				c.output.write(3);
				c.output.flush();
				c.log("login refused");
				return;
			}
			synchronized (table) {
				for (c.index = 1; table[c.index] != null; c.index++) {
				}
				table[c.index] = c;
			}
			c.in = new IsaacCipher(seed);
			c.out = new IsaacCipher(Arrays.stream(seed).map(s -> s + 50).toArray());
			c.output.write(2);
			c.output.write(0);
			c.output.writeShort(c.index);
			c.log("logged in as player " + c.index);
			int chunkX = this.spawnX >> 3;
			int chunkY = this.spawnY >> 3;
			// One key set (4 shorts, all 0) for each map square the client loads around the chunk.
			int squares = ((chunkX + 6) / 8 - (chunkX - 6) / 8 + 1) * ((chunkY + 6) / 8 - (chunkY - 6) / 8 + 1);
			byte[] region = new byte[9 + squares * 8];
			region[0] = (byte) (chunkX >> 8);
			region[1] = (byte) (chunkX + 128);
			region[2] = (byte) (chunkY >> 8);
			region[3] = (byte) (chunkY + 128);
			region[8] = (byte) squares;
			c.x = this.spawnX;
			c.y = this.spawnY;
			c.send(ServerPacket.PLAYER_INIT, bits(30 + 2046 * 18, 30, this.spawnX << 14 | this.spawnY));
			c.send(ServerPacket.REBUILD_REGION, region);
			c.send(ServerPacket.IF_OPEN_TOP, new byte[] {0, 1});
			c.send(ServerPacket.PLAYER_INFO, appearance(c.name));
			c.send(ServerPacket.NPC_INFO, NPC_ADDED);
			for (Object[] packet : this.extraPackets()) {
				c.send((ServerPacket) packet[0], (byte[]) packet[1]);
			}
			for (long next = System.currentTimeMillis(); ; ) {
				long wait = next - System.currentTimeMillis();
				if (wait <= 0) {
					c.send(ServerPacket.PLAYER_INFO, step(c));
					c.send(ServerPacket.NPC_INFO, NPC_IDLE);
					next += 600;
					continue;
				}
				socket.setSoTimeout((int) wait);
				int kind;
				try {
					kind = input.read();
				} catch (SocketTimeoutException e) {
					continue;
				}
				if (kind < 0) {
					break;
				}
				socket.setSoTimeout(0);
				kind = kind - c.in.nextInt() & 255;
				if (KINDS[kind] == null) {
					c.log("unknown kind " + kind + ", closing");
					break;
				}
				int size = SIZES[kind] == -1 ? input.readUnsignedByte() : SIZES[kind] == -2 ? input.readUnsignedShort() : SIZES[kind];
				byte[] payload = new byte[size];
				input.readFully(payload);
				c.log(KINDS[kind] + " (" + size + " bytes)");
				if (KINDS[kind].equals("WALK")) {
					c.steps.clear();
					DataInputStream walk = new DataInputStream(new ByteArrayInputStream(payload));
					for (int i = 0; i < size / 4; i++) {
						c.steps.add(new int[] {walk.readUnsignedShort(), walk.readUnsignedShort()});
					}
				}
			}
		} catch (IOException | ReflectiveOperationException e) {
			// the connection broke, or the packets file names no packet kind
		} finally {
			this.sockets.remove(c.socket);
			if (c.index != 0) {
				synchronized (table) {
					table[c.index] = null;
				}
				c.log("disconnected");
			}
		}
	}

	/**
	 * The packets of the file named by the setting "packets", sent after the login: a line each,
	 * the ServerPacket kind's name and then its payload's fields, each b:, s: or i: and a number
	 * (byte, short, int) or t: and a text (cp1252, 0-terminated). Lines starting with # are notes.
	 */
	private List<Object[]> extraPackets() throws IOException, ReflectiveOperationException {
		List<Object[]> packets = new ArrayList<>();
		if (!Files.exists(Paths.get(Settings.PACKETS))) {
			return packets;
		}
		for (String line : Files.readAllLines(Paths.get(Settings.PACKETS), CP1252)) {
			String[] fields = line.trim().split("\\s+");
			if (fields[0].isEmpty() || fields[0].startsWith("#")) {
				continue;
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream payload = new DataOutputStream(bytes);
			for (int i = 1; i < fields.length; i++) {
				String value = fields[i].substring(2);
				switch (fields[i].charAt(0)) {
					case 'b': payload.writeByte(Integer.parseInt(value)); break;
					case 's': payload.writeShort(Integer.parseInt(value)); break;
					case 'i': payload.writeInt(Integer.parseInt(value)); break;
					default: payload.write((value + "\0").getBytes(CP1252));
				}
			}
			packets.add(new Object[] {ServerPacket.class.getField(fields[0]).get(null), bytes.toByteArray()});
		}
		return packets;
	}

	/**
	 * This tick's PLAYER_INFO for the player alone: a step along its walk, one tile toward the next
	 * of its steps (updated, no block, type 1 and the direction: 0 to 2 toward y - 1 at x - 1, x,
	 * x + 1, 3 and 4 toward x - 1 and x + 1, 5 to 7 toward y + 1), or nothing to tell.
	 */
	private static byte[] step(Connection c) {
		int[] target = c.steps.peek();
		if (target == null) {
			return IDLE_TICK;
		}
		int dx = Integer.signum(target[0] - c.x);
		int dy = Integer.signum(target[1] - c.y);
		c.x += dx;
		c.y += dy;
		if (c.x == target[0] && c.y == target[1]) {
			c.steps.remove();
		}
		if (dx == 0 && dy == 0) {
			return IDLE_TICK;
		}
		int direction = dy < 0 ? dx + 1 : dy == 0 ? (dx < 0 ? 3 : 4) : dx + 6;
		return bits(21, 1, 1, 1, 0, 2, 1, 3, direction, 1, 0, 2, 3, 11, 2045);
	}

	/**
	 * A PLAYER_INFO tick that gives the player alone its appearance: the player has an update
	 * block (bit 1) and stays (deferral bit 1, type 0); the 2046 others have none (bit 0, skip
	 * 2045); then mask 0x4 and the block as Actor2.setBuffer reads it (body group, 12 empty slots,
	 * 5 colours, the name, combat level 3, chat shown), its length and bytes plus 128.
	 */
	private static byte[] appearance(String name) {
		ByteArrayOutputStream block = new ByteArrayOutputStream();
		block.writeBytes(new byte[18]);
		block.writeBytes((name + "\0").getBytes(CP1252));
		block.write(3);
		block.write(0);
		ByteArrayOutputStream tick = new ByteArrayOutputStream();
		tick.writeBytes(bits(18, 1, 1, 1, 1, 2, 0, 1, 0, 2, 3, 11, 2045));
		tick.write(0x4);
		tick.write(block.size() + 128);
		for (byte b : block.toByteArray()) {
			tick.write(b + 128);
		}
		return tick.toByteArray();
	}

	/** A 0-terminated cp1252 string. */
	private static String string(DataInputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int b; (b = in.readUnsignedByte()) != 0; ) {
			bytes.write(b);
		}
		return new String(bytes.toByteArray(), CP1252);
	}

	/** Whether the accounts file, read now, has that name (any case) with that password. */
	private boolean known(String name, String password) throws IOException {
		List<String> lines = Files.readAllLines(Paths.get(this.accountsFile), CP1252);
		return lines.stream().map(line -> line.trim().split(" ", 2))
				.anyMatch(account -> account.length == 2 && account[0].equalsIgnoreCase(name) && account[1].equals(password));
	}

	/** total bits: the (count, value) fields, then zeros; most significant bit first, as PacketBuffer.readBits reads. */
	private static byte[] bits(int total, int... fields) {
		byte[] data = new byte[(total + 7) / 8];
		for (int f = 0, bit = 0; f < fields.length; f += 2) {
			for (int i = fields[f] - 1; i >= 0; i--, bit++) {
				data[bit >> 3] |= (fields[f + 1] >> i & 1) << 7 - (bit & 7);
			}
		}
		return data;
	}
}
