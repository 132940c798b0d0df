package unnamed;

import net.runelite.rs.api.RSClientPacket;

/**
 * The kinds of packet the client sends: each has an opcode and a payload size (-1: the payload
 * starts with a length byte, -2: with a length short).
 */
public class PacketType2 implements RSClientPacket {
	/** A message: length byte, text. */
	static final PacketType2 MESSAGE = new PacketType2(0, -1);
	/** Public chat: length byte, stage, colour, effect, text. */
	static final PacketType2 CHAT_MESSAGE = new PacketType2(1, -1);
	/** Closes the open modal interface. */
	static final PacketType2 CLOSE_MODAL = new PacketType2(2, 0);
	/** Continues a dialog: widget int, slot short. */
	static final PacketType2 RESUME_DIALOG = new PacketType2(3, 6);
	/** One zero byte. */
	static final PacketType2 REQUEST = new PacketType2(4, 1);
	/** Window mode byte, width and height shorts. */
	static final PacketType2 STATE_REPORT = new PacketType2(5, 5);
	/** Keeps the connection alive. */
	static final PacketType2 PING = new PacketType2(6, 0);
	/** Walk by minimap click. */
	static final PacketType2 WALK_MINIMAP = new PacketType2(7, -1);
	/** Length byte, name. */
	static final PacketType2 ADD_FRIEND = new PacketType2(8, -1);
	/** Length byte, name. */
	static final PacketType2 REMOVE_FRIEND = new PacketType2(9, -1);
	/** Length byte, name. */
	static final PacketType2 ADD_IGNORE = new PacketType2(10, -1);
	/** Length byte, name. */
	static final PacketType2 IGNORE_NOTIFY = new PacketType2(11, -1);
	/** Length byte, name, index byte. */
	static final PacketType2 FRIEND_INDEX = new PacketType2(12, -1);
	/** Length byte, command text. */
	static final PacketType2 COMMAND = new PacketType2(13, -1);
	/** One int. */
	static final PacketType2 WINDOW_STATE = new PacketType2(14, 4);
	/** The map region has loaded. */
	static final PacketType2 MAP_LOAD_COMPLETE = new PacketType2(15, 0);
	/** Count int. */
	static final PacketType2 RESUME_COUNT_DIALOG = new PacketType2(16, 4);
	/** Length byte, name. */
	static final PacketType2 RESUME_NAME_DIALOG = new PacketType2(17, -1);
	/** Length byte, text. */
	static final PacketType2 RESUME_STRING_DIALOG = new PacketType2(18, -1);
	/** Item id short. */
	static final PacketType2 RESUME_OBJ_DIALOG = new PacketType2(19, 2);
	/** Length short, reason byte, two texts. */
	static final PacketType2 BUG_REPORT = new PacketType2(20, -2);
	/** Kicks a member from a clan channel: channel slot byte, member index short. */
	static final PacketType2 CLAN_KICK_USER = new PacketType2(21, 3);
	/** Bans a member of a clan: clan slot byte, member index short. */
	static final PacketType2 CLAN_BAN_MEMBER = new PacketType2(22, 3);
	/** The answer to a reflection check: length byte, the check's results (ReflectionStateWriter). */
	static final PacketType2 REFLECTION_REPLY = new PacketType2(23, -1);
	/** A component action: action byte, widget int, child short, item short. */
	static final PacketType2 WIDGET_ACTION = new PacketType2(24, 9);
	/**
	 * Walk by a click in the scene: length byte, then each step of the route (the turns PathFinder
	 * gives, the last the clicked tile or the reachable tile nearest it) as absolute tile x and y
	 * shorts.
	 */
	static final PacketType2 WALK = new PacketType2(25, -1);
	/** An NPC's menu option: option byte (0 to 4, NpcDefinition.actions), NPC index short. */
	static final PacketType2 NPC_OPTION = new PacketType2(26, 3);
	/** A player's menu option: option byte (0 to 7, client.playerOptions), player index short. */
	static final PacketType2 PLAYER_OPTION = new PacketType2(27, 3);
	/**
	 * A location's menu option: option byte (0 to 4, ModelHolder.actions), location id short, its
	 * absolute tile x and y shorts.
	 */
	static final PacketType2 LOC_OPTION = new PacketType2(28, 7);
	/** A location's Examine: location id short. */
	static final PacketType2 LOC_EXAMINE = new PacketType2(29, 2);
	/**
	 * The selected spell on a location: the spell's component id int and child short
	 * (IntStack.selectSpell), location id short, its absolute tile x and y shorts.
	 */
	static final PacketType2 SPELL_ON_LOC = new PacketType2(30, 12);
	/**
	 * A ground item's menu option: option byte (0 to 4, ItemDefinition2.groundActions), item id
	 * short, its absolute tile x and y shorts.
	 */
	static final PacketType2 GROUND_ITEM_OPTION = new PacketType2(31, 7);
	/** A ground item's Examine: item id short. */
	static final PacketType2 GROUND_ITEM_EXAMINE = new PacketType2(32, 2);
	/** The selected spell on a ground item: as SPELL_ON_LOC, with the item id. */
	static final PacketType2 SPELL_ON_GROUND_ITEM = new PacketType2(33, 12);
	/** A private message: length byte, the friend's name, the text coded as public chat's is (TextCodec.writeCp1252Ranges). */
	static final PacketType2 PRIVATE_MESSAGE = new PacketType2(40, -1);

	/** The opcode; read as {@code 1462239765 * capacity}. */
	int capacity;

	/** The payload size; read as {@code -1724268875 * size}. */
	int size;

	/**
	 * The size must equal the fixed payload's byte count: WIDGET_ACTION is 1 + 4 + 2 + 2 = 9, and
	 * SPELL_ON_LOC is 4 + 2 + 2 + 2 + 2 = 12. No two kinds here share an opcode.
	 */
	PacketType2(int opcode, int size) {
		// Stored scaled; opcode() multiplies by 1462239765 to get it back.
		this.capacity = opcode * 464960829;
		// The size is stored scaled, and the length-prefixed markers -1 and -2 are stored scaled
		// like any other size.
		this.size = size * 205111197;
	}

	/** The opcode and the payload size, for the game-server stand-in's log. */
	public int opcode() {
		// Returns the unscaled opcode as given to the constructor.
		return 1462239765 * capacity;
	}

	/**
	 * Returns the unscaled size, including -1 or -2 for length-prefixed kinds.
	 */
	public int payloadSize() {
		return -1724268875 * size;
	}
}
