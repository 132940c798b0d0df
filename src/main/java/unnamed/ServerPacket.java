package unnamed;

/**
 * The kinds of packet the game server sends, in the client's own numbering (the code names
 * none): each has a number and a payload size (-1: the payload starts with a length byte, -2:
 * with a length short). The client reads them in client.readPackets; the game-server stand-in
 * uses this table too.
 */
public final class ServerPacket {
	/**
	 * Indexed by id, so every id must be from 0 to 255. Ids with no constant, such as 8 to 19,
	 * stay null here, and looking one up gives null. This field must stay declared above the
	 * constants. Static fields initialize in source order and each constructor stores into this
	 * array, so if it were declared later it would still be null then and class loading would fail
	 * with a NullPointerException.
	 */
	static final ServerPacket[] byId = new ServerPacket[256];
	/** The region around the player: as MapRegionPacket.loadMapRegions reads it (static map). */
	public static final ServerPacket REBUILD_REGION = new ServerPacket(0, -2);
	/** The local player's position and every other slot's packed position (InterfaceParentNode.addPlayer). */
	public static final ServerPacket PLAYER_INIT = new ServerPacket(1, -2);
	/** The players' movement and update blocks (client.readPlayerInfo). */
	public static final ServerPacket PLAYER_INFO = new ServerPacket(2, -2);
	/** The root interface: its group id (u16). */
	public static final ServerPacket IF_OPEN_TOP = new ServerPacket(3, 2);
	/** The NPCs around the player: SoundBank.readSoundUpdates, then NpcUpdater.readNpcUpdates (short distances). */
	public static final ServerPacket NPC_INFO = new ServerPacket(4, -2);
	/**
	 * Changes in one 8x8 zone: its corner's local tile x and y (bytes), then records to the end, each
	 * the kind's index in EffectType.values() (byte) and what SearchGrid.dispatchAction reads for it.
	 */
	public static final ServerPacket ZONE_UPDATE = new ServerPacket(5, -2);
	/** The server logs the player out (OutgoingPacket.logout): no payload. */
	public static final ServerPacket LOGOUT = new ServerPacket(6, 0);
	/** The key the client keeps in random.dat (SceneUpdatePacket.readServerKey): 24 bytes. */
	public static final ServerPacket RANDOM_DAT = new ServerPacket(7, 24);
	/** One skill: its id (byte), current level (byte) and experience (int) (ExperienceTable.updateStat). */
	public static final ServerPacket UPDATE_STAT = new ServerPacket(20, 6);
	/**
	 * One exchange offer: its slot (byte), then what new ExchangeOffer(buffer, false) reads: state
	 * byte, item (short), price, total quantity, quantity done and amount spent (ints).
	 */
	public static final ServerPacket EXCHANGE_OFFER = new ServerPacket(21, 20);
	/**
	 * A reflection check, as ReflectionLookup.readReflectionData reads it: entry count (byte), check
	 * index (int), then each entry: type byte; types 0-2 (field get, set, modifiers) class and
	 * field name (strings), type 1 the value (short); types 3-4 (method call, modifiers) class and
	 * method name, argument count (byte), argument class names, return class name, type 3 each
	 * argument's serialized bytes (short length first). Answered with PacketType2.REFLECTION_REPLY.
	 */
	public static final ServerPacket REFLECTION_CHECK = new ServerPacket(22, -2);
	/** Plays a song (NpcUpdater.processNpcEvent): its group in archive 6, Music Tracks (u16; 65535 stops the music). */
	public static final ServerPacket PLAY_SONG = new ServerPacket(30, 2);
	/** Plays a jingle in place of the song (NpcUpdater.playJingle): its group in archive 11, Music Jingles (u16). */
	public static final ServerPacket PLAY_JINGLE = new ServerPacket(31, 2);
	/**
	 * Queues a sound effect (StateBlock.queueSoundEffect): its group in archive 4, Sound FX (u16),
	 * the times it plays (u8, 0: not at all) and its delay in cycles (u16).
	 */
	public static final ServerPacket PLAY_SOUND_EFFECT = new ServerPacket(32, 5);
	/**
	 * Friends (FriendSystem.readFriendsUpdate) to the end, each: renamed (byte), name, previous name
	 * (strings), world (short, 0: offline), rank and flags (bytes), for a world above 0 a string, a
	 * byte and a short, then a string.
	 */
	public static final ServerPacket FRIEND_LIST = new ServerPacket(50, -2);
	/** Ignored names (FriendSystem.readIgnores) to the end, each a string. */
	public static final ServerPacket IGNORE_LIST = new ServerPacket(51, -2);
	/** A private message (MessageManager.readPrivateMessage): the sender's name, the text coded as public chat's is. */
	public static final ServerPacket PRIVATE_MESSAGE = new ServerPacket(52, -1);
	/** A game message for the chat box (MessageManager.postMessage): the text. */
	public static final ServerPacket GAME_MESSAGE = new ServerPacket(53, -1);
	/** A clan's settings changed (ScriptBlock.applyUpdate): the slot in client.clanSettings (byte), then the change as new ScriptBlock reads it. */
	public static final ServerPacket CLAN_SETTINGS = new ServerPacket(54, -2);
	/**
	 * Opens an interface inside a layer (UrlRequester.attachSubInterface): the layer's component id
	 * (int: group << 16 | child), the group opened (u16) and its mode (byte: 0 and 3 are closed by
	 * the client's close, ConnectionState.closeInterfaces).
	 */
	public static final ServerPacket IF_OPEN_SUB = new ServerPacket(60, 7);
	/** Closes the interface open in a layer (FloorUnderlay.closeInterface): the layer's component id (int). */
	public static final ServerPacket IF_CLOSE_SUB = new ServerPacket(61, 4);
	/** A component's text: its id (int), the text (string). */
	public static final ServerPacket IF_SET_TEXT = new ServerPacket(62, -2);
	/** A component's colour: its id (int), the colour (int, 0xRRGGBB). */
	public static final ServerPacket IF_SET_COLOUR = new ServerPacket(63, 8);
	/** A component's position in its position modes: its id (int), x and y (signed shorts). */
	public static final ServerPacket IF_SET_POSITION = new ServerPacket(64, 8);
	/** A component's model, as script op 1201 sets it: its id (int), the model (u16). */
	public static final ServerPacket IF_SET_MODEL = new ServerPacket(65, 6);
	/** Hides or shows a component: its id (int), 1 hidden or 0 shown (byte). */
	public static final ServerPacket IF_SET_HIDDEN = new ServerPacket(66, 5);
	/** A varp's value (VarpTable.setVarp; the varbits in it with it): the varp (u16), the value (int). */
	public static final ServerPacket VARP = new ServerPacket(67, 6);
	/**
	 * Runs a client script (ScriptEvent.runFromPacket): its id (int), its arguments' kinds (string,
	 * a letter each: s a string, any other an int), then the arguments in that order (int or string).
	 */
	public static final ServerPacket RUN_CLIENT_SCRIPT = new ServerPacket(68, -2);
	/** The run energy (client.runEnergy, in hundredths of a percent: op 3331 gives it, op 3321 a hundredth of it) (u16). */
	public static final ServerPacket RUN_ENERGY = new ServerPacket(70, 2);
	/** The weight carried (client.weight) (signed short). */
	public static final ServerPacket WEIGHT = new ServerPacket(71, 2);
	/** The reboot timer (client.rebootTimer, what op 3317 gives) (u16). */
	public static final ServerPacket REBOOT_TIMER = new ServerPacket(72, 2);
	/**
	 * The hint arrow (client.markerType and the marker fields): its type (byte: 2 over a tile, 0
	 * none), the tile's x and y (u16 each), the offsets in it (bytes, 128 a tile) and its height
	 * (byte).
	 */
	public static final ServerPacket HINT_ARROW = new ServerPacket(73, 8);
	/** The minimap state (client.minimapState: 0 and 3 take clicks) (byte). */
	public static final ServerPacket MINIMAP_STATE = new ServerPacket(74, 1);
	/** A player option: its slot (byte, 1 to 8), on top (byte 1) or not (0), its text (string; empty: none). */
	public static final ServerPacket PLAYER_OPTION = new ServerPacket(75, -1);
	/**
	 * A whole inventory (IndexedCacheEntry.cache): its id (u16), then its slots from 0 to the end,
	 * each the item (u16, 65535: none) and the quantity (int).
	 */
	public static final ServerPacket INV_FULL = new ServerPacket(76, -2);
	/** Some slots of an inventory: its id (u16), then to the end each slot's index (u16), item (u16, 65535: none) and quantity (int). */
	public static final ServerPacket INV_PARTIAL = new ServerPacket(77, -2);
	/**
	 * Shakes the camera on one axis (client.cameraShaking): the axis (byte: 0 x, 1 y, 2 z, 3 yaw, 4
	 * pitch), the random jitter, the amplitude and the speed (bytes; the wave's phase is the
	 * shake's cycles times speed / 100).
	 */
	public static final ServerPacket CAMERA_SHAKE = new ServerPacket(78, 4);
	/** Stops every camera shake and unlocks the camera: no payload. */
	public static final ServerPacket CAMERA_RESET = new ServerPacket(79, 0);
	/** Locks the camera (client.cameraLocked: script op 5504 leaves it, the scene draws the player's plane) until CAMERA_RESET: no payload. */
	public static final ServerPacket CAMERA_LOCK = new ServerPacket(80, 0);
	/** The camera glides to its focus once (client.smoothCameraEnabled, cleared by MapUtils.resetClientState when it is there): no payload. */
	public static final ServerPacket CAMERA_SMOOTH = new ServerPacket(81, 0);
	/**
	 * A whole clan channel (new EntryRegistry(buffer)): the slot in client.clanChannels (byte; 255:
	 * the guest channel, ScriptState.guestClanChannel), the name (string), the ranks to talk and to
	 * kick (bytes), the member count (u16), each member's name (string), rank (byte) and world (u16).
	 */
	public static final ServerPacket CLAN_CHANNEL = new ServerPacket(90, -2);
	/**
	 * A clan channel's update (new RecordOwner(buffer, end), then RecordOwner.apply): the slot
	 * (byte; 255: the guest channel), then records to the end, each its kind (byte:
	 * RecordOwner.KINDS) and its readBody layout.
	 */
	public static final ServerPacket CLAN_CHANNEL_DELTA = new ServerPacket(91, -2);
	/** The guest clan's settings changed (CacheConstants.fileStore): the change as new ScriptBlock reads it. */
	public static final ServerPacket GUEST_CLAN_SETTINGS = new ServerPacket(92, -2);
	/** The friends chat's members (AmountValue.sharedHandler) to the end, each a name (string). */
	public static final ServerPacket FRIENDS_CHAT = new ServerPacket(93, -2);

	/**
	 * The index into byId; if two constants share an id, only the later one stays in the table.
	 */
	public final int id;
	/**
	 * Payload length in bytes when 0 or more, and 0 means no payload. For example, IF_OPEN_SUB's 7
	 * is an int, a u16 and a byte (4 + 2 + 1). EXCHANGE_OFFER's 20 is a slot byte, a state byte, a
	 * short item and four ints (1 + 1 + 2 + 16). For -1 and -2 the length is read first, as a byte
	 * or a short. A fixed size must equal what the packet's reader takes, or every packet after it
	 * is read from the wrong place.
	 */
	public final int size;

	ServerPacket(int id, int size) {
		this.id = id;
		this.size = size;
		// Each constant registers itself as it is built, so byId is full once the class has
		// loaded. An id outside 0 to 255 throws here, and the class then fails to load.
		byId[id] = this;
	}
}
