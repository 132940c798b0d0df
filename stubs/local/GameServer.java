// Stand-in for the game server: plain, on loopback, world w at port 40000 + w. It checks a login
// against the accounts file, places the player at the spawn tile (PLAYER_INIT, REBUILD_REGION), opens the game screen
// (interface 1 of the placeholder data), gives the client a new random.dat key and adds an NPC
// beside the player,
// then sends a PLAYER_INFO tick every 600 ms and logs the packets the client sends. A player walks
// a tile a tick along the steps of the WALK it sent. The players of
// a world all see each other (each the next tile but one east of the one before) and the public
// chat of each; private messages go to the named player when logged in; each account's friends
// and ignored names are kept in its line of the accounts file and sent after the login, and its
// friends are told when it logs in and out. It does no game logic of its own.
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
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import unnamed.IsaacCipher;
import unnamed.PacketType2;
import unnamed.ServerPacket;

public final class GameServer {
	/** The client's packet kinds by opcode: the names of PacketType2's static fields, and their sizes. */
	private static final String[] KINDS = new String[256];
	private static final int[] SIZES = new int[256];
	private static final Charset CP1252 = Charset.forName("windows-1252");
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
		/** Its tile, and the tiles of the walk it was asked for (a WALK packet's steps). */
		int x;
		int y;
		final java.util.ArrayDeque<int[]> steps = new java.util.ArrayDeque<>();
		/** Where its client last saw each player. */
		final int[] seenX = new int[2048];
		final int[] seenY = new int[2048];
		/** Logged in, placed and its appearance sent: the other players see it. */
		volatile boolean ready;
		/** The players its client has been told of by PLAYER_INFO. */
		final boolean[] known = new boolean[2048];
		/** Public chat for its next PLAYER_INFO: the speaker's index and mask 0x10 block. */
		final Map<Integer, byte[]> chats = new ConcurrentHashMap<>();
		/** The account's friends and ignored names (the accounts file's friends= and ignores=). */
		List<String> friends;
		List<String> ignores;
		/** Its rank in its world's clan channel (set by the command ::rank n). */
		int rank;

		Connection(Socket socket, int world) {
			this.socket = socket;
			this.world = world;
		}

		void log(String what) {
			System.out.println("world " + this.world + " " + this.name + ": " + what);
		}

		synchronized void send(ServerPacket kind, byte[] payload) throws IOException {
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
			String[] account = account(c.name, string(login));
			// After the authenticator screen: the code typed and the "Trust this computer" box.
			int code = login.readUnsignedByte() == 1 ? login.readInt() : -1;
			if (code != -1) {
				c.log("authenticator code " + code + ", trust this computer " + (login.readUnsignedByte() == 1));
			}
			if (account == null) {
				c.output.write(3);
				c.output.flush();
				c.log("login refused");
				return;
			}
			// refuse=N (N:M for 14 and its mode) refuses the login with reply N; authenticator=C
			// asks for the code until a login carries C.
			List<String> refuse = names(account, "refuse=");
			List<String> authenticator = names(account, "authenticator=");
			if (!refuse.isEmpty() || !authenticator.isEmpty() && Integer.parseInt(authenticator.get(0)) != code) {
				for (String reply : (refuse.isEmpty() ? "4" : refuse.get(0)).split(":")) {
					c.output.write(Integer.parseInt(reply));
				}
				c.output.flush();
				c.log("login refused with reply " + (refuse.isEmpty() ? "4" : refuse.get(0)));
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
			// Not a player mod; friend list mode 0 (the usual limits).
			c.output.write(0);
			c.output.write(0);
			c.log("logged in as player " + c.index);
			c.x = this.spawnX + 2 * (c.index - 1);
			c.y = this.spawnY;
			c.friends = names(account, "friends=");
			c.ignores = names(account, "ignores=");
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
			c.seenX[c.index] = c.x;
			c.seenY[c.index] = c.y;
			c.send(ServerPacket.PLAYER_INIT, bits(30 + 2046 * 18, 30, c.x << 14 | c.y));
			c.send(ServerPacket.REBUILD_REGION, region);
			byte[] key = new byte[24];
			new java.util.Random().nextBytes(key);
			c.send(ServerPacket.RANDOM_DAT, key);
			c.send(ServerPacket.IF_OPEN_TOP, new byte[] {0, 1});
			c.send(ServerPacket.PLAYER_INFO, appearance(c.name));
			c.send(ServerPacket.NPC_INFO, NPC_ADDED);
			for (Object[] packet : this.extraPackets()) {
				c.send((ServerPacket) packet[0], (byte[]) packet[1]);
			}
			c.send(ServerPacket.FRIEND_LIST, this.friendRecords(c.friends));
			c.send(ServerPacket.IGNORE_LIST, strings(c.ignores));
			c.ready = true;
			this.tellFriends(c);
			this.sendClanChannel(c.world);
			for (long next = System.currentTimeMillis(); ; ) {
				long wait = next - System.currentTimeMillis();
				if (wait <= 0) {
					walk(c);
					c.send(ServerPacket.PLAYER_INFO, this.playerInfo(c));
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
				this.answer(c, KINDS[kind], payload);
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
				this.tellFriends(c);
				this.sendClanChannel(c.world);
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
	 * A PLAYER_INFO tick that gives the player alone its appearance: the player has an update
	 * block (bit 1) and stays (deferral bit 1, type 0); the 2046 others have none (bit 0, skip
	 * 2045); then mask 0x4 and the appearance block.
	 */
	private static byte[] appearance(String name) {
		ByteArrayOutputStream tick = new ByteArrayOutputStream();
		tick.writeBytes(bits(18, 1, 1, 1, 1, 2, 0, 1, 0, 2, 3, 11, 2045));
		tick.write(0x4);
		tick.writeBytes(appearanceBlock(name));
		return tick.toByteArray();
	}

	/**
	 * The appearance block as Actor2.setBuffer reads it (body group, 12 empty slots, 5 colours,
	 * the name, combat level 3, chat shown), its length and bytes plus 128.
	 */
	private static byte[] appearanceBlock(String name) {
		ByteArrayOutputStream block = new ByteArrayOutputStream();
		block.writeBytes(new byte[18]);
		block.writeBytes((name + "\0").getBytes(CP1252));
		block.write(3);
		block.write(0);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(block.size() + 128);
		for (byte b : block.toByteArray()) {
			out.write(b + 128);
		}
		return out.toByteArray();
	}

	/**
	 * The next PLAYER_INFO tick for c. The players its client knows, itself among them, in index
	 * order: one that logged out is removed (bit 1, no update, type 0, no far update), one that
	 * spoke has its chat (bit 1, update, type 0), the others stay (bit 0, skip 0). The other slots
	 * in index order: a player who logged in is added (bit 1, type 0, no far update, its tile's x
	 * and y in 13 bits each, update) with its appearance; a run of empty slots is a bit 0 and the
	 * run less one as PlayerSync.readSmallCount reads it. Then each update's mask and block.
	 */
	/** The player walks one tile toward the next of its steps. */
	private static void walk(Connection c) {
		int[] target = c.steps.peek();
		if (target != null) {
			c.x += Integer.signum(target[0] - c.x);
			c.y += Integer.signum(target[1] - c.y);
			if (c.x == target[0] && c.y == target[1]) {
				c.steps.remove();
			}
		}
	}

	private byte[] playerInfo(Connection c) {
		Connection[] table = this.slots.get(c.world);
		boolean[] active = c.known.clone();
		active[c.index] = true;
		List<Integer> fields = new ArrayList<>();
		ByteArrayOutputStream blocks = new ByteArrayOutputStream();
		for (int i = 1; i < 2048; i++) {
			if (!active[i]) {
				continue;
			}
			Connection p = table[i];
			byte[] chat = c.chats.remove(i);
			if (p == null || !p.ready) {
				fields.addAll(List.of(1, 1, 1, 0, 2, 0, 1, 0));
				c.known[i] = false;
			} else {
				// A step toward where the player is now (type 1 and its direction: 0 to 2 toward
				// y - 1 at x - 1, x, x + 1, 3 and 4 toward x - 1 and x + 1, 5 to 7 toward y + 1).
				int dx = Integer.signum(p.x - c.seenX[i]);
				int dy = Integer.signum(p.y - c.seenY[i]);
				c.seenX[i] += dx;
				c.seenY[i] += dy;
				if (chat == null && dx == 0 && dy == 0) {
					fields.addAll(List.of(1, 0, 2, 0));
				} else {
					fields.addAll(List.of(1, 1, 1, chat != null ? 1 : 0));
					fields.addAll(dx == 0 && dy == 0 ? List.of(2, 0) : List.of(2, 1, 3, dy < 0 ? dx + 1 : dy == 0 ? (dx < 0 ? 3 : 4) : dx + 6));
				}
				if (chat != null) {
					blocks.write(0x10);
					blocks.writeBytes(chat);
				}
			}
		}
		int[] inactive = IntStream.range(1, 2048).filter(i -> !active[i]).toArray();
		Connection[] added = Arrays.stream(inactive).mapToObj(i -> table[i] != null && table[i].ready ? table[i] : null).toArray(Connection[]::new);
		for (int n = 0, run = 0; n < inactive.length; n++) {
			Connection p = added[n];
			if (p != null) {
				fields.addAll(List.of(1, 1, 2, 0, 1, 0, 13, p.x & 8191, 13, p.y & 8191, 1, 1));
				c.known[inactive[n]] = true;
				c.seenX[inactive[n]] = p.x;
				c.seenY[inactive[n]] = p.y;
				blocks.write(0x4);
				blocks.writeBytes(appearanceBlock(p.name));
			} else if (n + 1 == inactive.length || added[n + 1] != null) {
				fields.addAll(List.of(1, 0, 2, 3, 11, run));
				run = 0;
			} else {
				run++;
			}
		}
		c.chats.keySet().removeIf(i -> !c.known[i] && i != c.index);
		int total = 0;
		for (int f = 0; f < fields.size(); f += 2) {
			total += fields.get(f);
		}
		ByteArrayOutputStream tick = new ByteArrayOutputStream();
		tick.writeBytes(bits(total, fields.stream().mapToInt(Integer::intValue).toArray()));
		tick.writeBytes(blocks.toByteArray());
		return tick.toByteArray();
	}

	/**
	 * Answers the client's command, continued dialog, walk, chat, private message, friend and
	 * ignore packets. The command "logout" logs the player out (LOGOUT); a walk's steps
	 * (absolute x and y shorts) are the player's new walk. Public chat
	 * (CHAT_MESSAGE: stage, colour, effect, colour less 12 pattern bytes, the coded text, for stage
	 * 3 one byte more) goes to every player of the world as the speaker's mask 0x10 block: colour
	 * and effect plus 128, chat type 0 (negated), not automatic (128 less 0), the text's length (128
	 * less it) and its bytes reversed. A private message (name, coded text) goes to that player
	 * with the sender's name, or the sender is told its friend is offline. A friend or ignored
	 * name added or removed (the name) changes the account's line; an added one is sent back in
	 * its list packet.
	 */
	private void answer(Connection c, String kind, byte[] payload) throws IOException, ReflectiveOperationException {
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(payload));
		if (kind.equals("COMMAND") && new String(payload, CP1252).startsWith("logout\0")) {
			c.send(ServerPacket.LOGOUT, new byte[0]);
		} else if (kind.equals("COMMAND") && new String(payload, CP1252).matches("rank \\d+\0")) {
			c.rank = Integer.parseInt(new String(payload, 5, payload.length - 6, CP1252));
			this.sendClanRank(c);
		} else if (kind.equals("RESUME_DIALOG")) {
			// The continued dialog is closed: IF_CLOSE_SUB for the component the packets file opened it in.
			for (Object[] packet : this.extraPackets()) {
				if (packet[0] == ServerPacket.IF_OPEN_SUB) {
					int component = new DataInputStream(new ByteArrayInputStream((byte[]) packet[1])).readInt();
					c.send(ServerPacket.IF_CLOSE_SUB, Arrays.copyOf((byte[]) packet[1], 4));
					c.log("sent IF_CLOSE_SUB (component " + component + ")");
					break;
				}
			}
		} else if (kind.equals("WALK")) {
			c.steps.clear();
			for (int i = 0; i < payload.length / 4; i++) {
				c.steps.add(new int[] {in.readUnsignedShort(), in.readUnsignedShort()});
			}
		} else if (kind.equals("CHAT_MESSAGE")) {
			int start = 3 + Math.max(0, (payload[1] & 255) - 12);
			int end = payload.length - (payload[0] == 3 ? 1 : 0);
			ByteArrayOutputStream block = new ByteArrayOutputStream();
			block.writeBytes(new byte[] {payload[1], (byte) (payload[2] + 128), 0, (byte) 128, (byte) (128 - (end - start))});
			for (int i = end - 1; i >= start; i--) {
				block.write(payload[i]);
			}
			for (Connection p : this.slots.get(c.world)) {
				if (p != null) {
					p.chats.put(c.index, block.toByteArray());
				}
			}
		} else if (kind.equals("PRIVATE_MESSAGE")) {
			String name = string(in);
			Connection to = this.online(name);
			if (to != null) {
				ByteArrayOutputStream message = new ByteArrayOutputStream();
				message.writeBytes((c.name + "\0").getBytes(CP1252));
				message.writeBytes(in.readAllBytes());
				to.send(ServerPacket.PRIVATE_MESSAGE, message.toByteArray());
			} else if (c.friends.stream().anyMatch(name::equalsIgnoreCase)) {
				c.send(ServerPacket.FRIEND_LIST, this.friendRecords(List.of(name)));
			}
		} else if (kind.equals("ADD_FRIEND") || kind.equals("REMOVE_FRIEND") || kind.equals("ADD_IGNORE") || kind.equals("IGNORE_NOTIFY")) {
			String name = string(in);
			List<String> list = kind.contains("FRIEND") ? c.friends : c.ignores;
			list.removeIf(name::equalsIgnoreCase);
			if (kind.startsWith("ADD")) {
				list.add(name);
			}
			this.save(c);
			if (kind.equals("ADD_FRIEND")) {
				c.send(ServerPacket.FRIEND_LIST, this.friendRecords(List.of(name)));
			} else if (kind.equals("ADD_IGNORE")) {
				c.send(ServerPacket.IGNORE_LIST, strings(List.of(name)));
			}
		}
	}

	/**
	 * FRIEND_LIST records of those names as FriendList.readFriends reads them: not renamed, the
	 * name, no previous name, the world of the player of that name logged in (0: none), rank and
	 * flags 0, for a world an empty string, a byte and a short, and an empty string.
	 */
	private byte[] friendRecords(List<String> names) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (String name : names) {
			Connection friend = this.online(name);
			int world = friend == null ? 0 : friend.world;
			out.write(0);
			out.writeBytes((name + "\0\0").getBytes(CP1252));
			out.writeBytes(new byte[] {(byte) (world >> 8), (byte) world, 0, 0});
			out.writeBytes(new byte[world > 0 ? 5 : 1]);
		}
		return out.toByteArray();
	}

	/** Tells the logged-in players who have c as a friend the world it is on now (0: logged out). */
	private void tellFriends(Connection c) {
		for (Connection[] table : this.slots.values()) {
			for (Connection p : table) {
				for (String name : p == null || p == c || !p.ready ? List.<String>of() : p.friends) {
					if (name.equalsIgnoreCase(c.name)) {
						try {
							p.send(ServerPacket.FRIEND_LIST, this.friendRecords(List.of(name)));
						} catch (IOException e) {
							// that player's connection broke: its own thread ends it
						}
					}
				}
			}
		}
	}

	/** The logged-in players of the world, in slot order: the members of its clan channel 0. */
	private List<Connection> members(int world) {
		List<Connection> members = new ArrayList<>();
		Connection[] table = this.slots.get(world);
		synchronized (table) {
			Arrays.stream(table).filter(p -> p != null && p.ready).forEach(members::add);
		}
		return members;
	}

	/**
	 * Sends each member of the world's clan channel 0 the whole channel (CLAN_CHANNEL): slot 0, the
	 * name "World n", ranks 0 to talk and 0 to kick, then each member's name, rank and world.
	 */
	private void sendClanChannel(int world) {
		List<Connection> members = this.members(world);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0);
		out.writeBytes(("World " + world + "\0").getBytes(CP1252));
		out.writeBytes(new byte[] {0, 0, (byte) (members.size() >> 8), (byte) members.size()});
		for (Connection m : members) {
			out.writeBytes((m.name + "\0").getBytes(CP1252));
			out.writeBytes(new byte[] {(byte) m.rank, (byte) (m.world >> 8), (byte) m.world});
		}
		for (Connection m : members) {
			try {
				m.send(ServerPacket.CLAN_CHANNEL, out.toByteArray());
				m.log("sent CLAN_CHANNEL (" + members.size() + " members)");
			} catch (IOException e) {
				// that player's connection broke: its own thread ends it
			}
		}
	}

	/**
	 * Sends each member of c's world's clan channel 0 the update (CLAN_CHANNEL_DELTA) of c's rank
	 * and world: slot 0, one record of kind 0 (ConfigEntry.readBody: a byte, c's member index
	 * (u16), rank (byte), world (u16), a long, the name, a byte).
	 */
	private void sendClanRank(Connection c) {
		List<Connection> members = this.members(c.world);
		int index = members.indexOf(c);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes(new byte[] {0, 0, 0, (byte) (index >> 8), (byte) index, (byte) c.rank, (byte) (c.world >> 8), (byte) c.world});
		out.writeBytes(new byte[8]);
		out.writeBytes((c.name + "\0\0").getBytes(CP1252));
		for (Connection m : members) {
			try {
				m.send(ServerPacket.CLAN_CHANNEL_DELTA, out.toByteArray());
				m.log("sent CLAN_CHANNEL_DELTA (" + c.name + ": rank " + c.rank + ", world " + c.world + ")");
			} catch (IOException e) {
				// that player's connection broke: its own thread ends it
			}
		}
	}

	/** The logged-in player of that name (any case) on any world, or null. */
	private Connection online(String name) {
		for (Connection[] table : this.slots.values()) {
			for (Connection p : table) {
				if (p != null && p.ready && p.name.equalsIgnoreCase(name)) {
					return p;
				}
			}
		}
		return null;
	}

	/** The names, each a 0-terminated cp1252 string. */
	private static byte[] strings(List<String> names) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		names.forEach(name -> out.writeBytes((name + "\0").getBytes(CP1252)));
		return out.toByteArray();
	}

	/** A 0-terminated cp1252 string. */
	private static String string(DataInputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int b; (b = in.readUnsignedByte()) != 0; ) {
			bytes.write(b);
		}
		return new String(bytes.toByteArray(), CP1252);
	}

	/**
	 * The accounts file's line, read now, of that name (any case) and password, split at spaces:
	 * the name, the password, then friends=a,b and ignores=c (names without spaces), and where
	 * given authenticator=code and refuse=reply; null when there is none.
	 */
	private synchronized String[] account(String name, String password) throws IOException {
		for (String line : Files.readAllLines(Paths.get(this.accountsFile), CP1252)) {
			String[] account = line.trim().split("\\s+");
			if (account.length >= 2 && account[0].equalsIgnoreCase(name) && account[1].equals(password)) {
				return account;
			}
		}
		return null;
	}

	/** The comma-separated names after the key in an account's line. */
	private static List<String> names(String[] account, String key) {
		List<String> names = new ArrayList<>();
		for (String field : account) {
			if (field.startsWith(key)) {
				Arrays.stream(field.substring(key.length()).split(",")).filter(name -> !name.isEmpty()).forEach(names::add);
			}
		}
		return names;
	}

	/** Writes c's friends and ignored names into its account's line. */
	private synchronized void save(Connection c) throws IOException {
		List<String> lines = new ArrayList<>(Files.readAllLines(Paths.get(this.accountsFile), CP1252));
		for (int i = 0; i < lines.size(); i++) {
			String[] account = lines.get(i).trim().split("\\s+");
			if (account.length >= 2 && account[0].equalsIgnoreCase(c.name)) {
				String others = Arrays.stream(account, 2, account.length).filter(field -> !field.startsWith("friends=") && !field.startsWith("ignores=")).map(field -> " " + field).collect(Collectors.joining());
				lines.set(i, account[0] + " " + account[1] + others + " friends=" + String.join(",", c.friends) + " ignores=" + String.join(",", c.ignores));
			}
		}
		Files.write(Paths.get(this.accountsFile), lines, CP1252);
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
