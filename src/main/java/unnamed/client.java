package unnamed;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Font;
import java.awt.Graphics;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import net.runelite.api.hooks.Callbacks;
import net.runelite.rs.api.*;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The applet and the host's client view in one class. Nearly all game state is static and touched
 * only from the game loop's thread.
 */
public final class client extends Applet implements RSClient {

    static int localPlayerIndex;
    static PacketWriter packetWriter = new PacketWriter();
    static int cycle;
    /**
     * Slots 1 to 2047 hold players; readPlayerInfo never lists slot 0 as active or inactive.
     */
    static Actor2[] players = new Actor2[2048];
    static LinkedQueue scriptEvents = new LinkedQueue();
    static int currentWorldId = 1943060825;
    static int loadState;
    static int planeOverride = 1659225607;
    static int queuedSoundEffectCount;
    static int drawPlayerNames;
    /**
     * Indexed by NPC index; npcIndices holds the live ones, npcCount of them.
     */
    static ActorNpc[] npcs = new ActorNpc[65536];
    static KeyHandler keyHandler = new KeyHandler();
    static NodeHashTable interfaceParents = new NodeHashTable(8);
    static boolean isMenuOpen;
    static Widget2 clickedWidget;
    static String chatFilter = "";
    static int rootInterface = 1695091639;
    static int friendListMode;
    static HashMap fonts;
    static int buildType;
    static Widget2 pendingWidget;
    static int[] npcIndices = new int[65536];
    static LinkedQueue[][][] groundItems = new LinkedQueue[4][104][104];
    static boolean dynamicRegion;
    static int destinationX;
    static SceneState[] collisionMaps = new SceneState[4];
    static String selectedSpellActionName;
    static LinkedQueue pendingSpawns = new LinkedQueue();
    static AbstractRouteStrategy pathGoal = new ApproximateRouteStrategy();
    static short minViewportWidth;
    static short minViewportHeight;
    static short maxViewportWidth;
    static short maxViewportHeight;
    static short zoomWidth;
    static short zoomHeight;
    static int worldProperties;
    static short viewportZoomLow;
    static short viewportZoomHigh;
    static Widget2 viewportWidget;
    static LinkedQueue projectiles = new LinkedQueue();
    static int npcCount;
    static int menuOptionsCount;
    static ArrayList loadingTasks = new ArrayList();
    static int loadingTaskIndex;
    static int[] levels = new int[25];
    /**
     * Maps a type from 0 to 22 to a layer: 0 to 3 give 0, 4 to 8 give 1, 9 to 21 give 2, and 22
     * gives 3. A type above 22 throws.
     */
    static int[] layerByType = {0, 0, 0, 0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 3};
    static int itemSelectionState;
    static int gameState;
    static int destinationY;
    static Widget2 clickedWidgetParent;
    static int changedVarCount;
    static int changedStatCount;
    static int changedInvCount;
    static int viewportZoom;
    static int viewportWidth;
    static int viewportHeight;
    static String selectedSpellName;
    static int runEnergy;
    static boolean renderSelf = true;
    static byte[] randomDat;
    static int projectedY;
    static int projectedX;
    /**
     * Parallel to menuActions, menuOpcodes, menuShiftClick, menuIdentifiers and both argument
     * arrays. All are 500 long, and one index is one menu entry.
     */
    static String[] menuTargets = new String[500];
    static String[] menuActions = new String[500];
    static boolean lowMemory;
    static int loadProgress;
    static boolean isSpellSelected;
    static boolean isLoading;
    static int[][][] instanceChunks = new int[4][13][13];
    static int cameraYawTarget;
    /**
     * One entry per shake axis, 0 to 4, as the CAMERA_SHAKE packet's first byte picks it. An axis
     * byte above 4 throws.
     */
    static int[] cameraShakeAmplitude = new int[5];
    static int cameraPitchTarget;
    static LinkedQueue widgetInputEvents = new LinkedQueue();
    static NodeHashTable widgetFlags = new NodeHashTable(8);
    static int weight;
    static int staffModLevel;
    static boolean soundsDirty;
    static boolean showLoadingMessages = true;
    static String selectedItemName;
    /**
     * One box per top-level component of the root interface. A root interface with more than 100
     * of them throws while drawing.
     */
    static int[] rootWidgetYs = new int[100];
    static int[] rootWidgetXs = new int[100];
    static int[] removedNpcIndices = new int[1000];
    static int removedNpcCount;
    static boolean rememberUsername;
    /**
     * Parallel arrays of 50 queued sound effects.
     */
    static int[] queuedSoundEffectIds = new int[50];
    static boolean networkError;
    static boolean musicPending;
    static int mouseWheelRotation;
    static boolean mouseOverText;
    static int minimapState;
    static int minCameraPitch;
    static boolean lowCpu;
    static LinkedQueue lateScriptEvents = new LinkedQueue();
    static Actor lastSoundEffectSourceActor;
    static int keyBindingTarget;
    static boolean isResized;
    static LinkedQueue graphicsObjects = new LinkedQueue();
    static int graphicsCycle;
    static int[] experience = new int[25];
    static ScriptOps currentSession = ScriptOps.pool0;
    static int[] currentLevels = new int[25];
    static int chatLock;
    static boolean[] cameraShaking = new boolean[5];
    static int[] cameraShakeJitter = new int[5];
    static boolean cameraResetPending;
    static boolean cameraLocked;
    static int[] widgetLayerYs = new int[100];
    static int[] widgetLayerXs = new int[100];
    static int[] widgetLayerWidths = new int[100];
    static int[] widgetLayerScrollYs = new int[100];
    static int[] widgetLayerScrollXs = new int[100];
    static int[] widgetLayerIds = new int[100];
    static int[] widgetLayerHeights = new int[100];
    static int viewportY;
    static int viewportX;
    static int viewportDrawCount;
    static int updateCycle;
    static int unloadedObjectCount;
    static UiState uiState;
    static int typedKeyCount;
    static int[] typedKeyCodes = new int[128];
    static char[] typedKeyChars = new char[128];
    /** Starts at 1, above the 0 that a component's last transmit cycle starts at. */
    static int transmitCycle = -476129945;
    static boolean transitionQueued;
    static boolean transitionPaused;
    static boolean transitionLocked;
    static LinkedQueue timerScriptEvents = new LinkedQueue();
    static int termsVersion;
    static BufferedWriter[] streams = new BufferedWriter[4];
    static int stockTransmitCycle;
    static Object startState;
    static int spellSelectionState;
    static boolean soundEffectsPending;
    static boolean smoothCameraEnabled;
    static int[] skillValues = new int[25];
    static boolean showOverlay;
    static boolean showMouseOverText;
    static boolean showMouseCross;
    static boolean sessionFlag;
    static int selectedSlot;
    static LruCache secondCache = new LruCache(64);
    static boolean sceneMenuDisabled;
    static long savedTime;
    static int[] rootWidgetWidths = new int[100];
    static boolean[] rootWidgetRedraw = new boolean[100];
    static int[] rootWidgetHeights = new int[100];
    static int rootWidgetCount;
    static ScriptEvent rootScriptEvent;
    static long resizeTimer;
    static int regionResetState;
    static boolean redrawRequired;
    static boolean redrawAllInterfaces;
    static int rebootTimer;
    static boolean ready;
    static SoundEffect[] queuedSoundEffects = new SoundEffect[50];
    static int[] queuedSoundEffectRepeats = new int[50];
    static int[] queuedSoundEffectLocations = new int[50];
    static int[] queuedSoundEffectFlags = new int[50];
    static int[] queuedSoundEffectDelays = new int[50];
    static LinkedQueue queue = new LinkedQueue();
    static int previousMode;
    static int playerTransmitCycle;
    static int playerState;
    static int playerSetting;
    static boolean[] playerOptionsPriorities = new boolean[8];
    static String[] playerOptions = new String[8];
    static boolean playerMod;
    static NetQueue playerAppearance = new NetQueue();
    static PendingQueue pendingQueue = new PendingQueue();
    static int pendingLogout;
    static int pendingLocModels;
    static int pendingInterface;
    static int oculusOrbSlowedSpeed;
    static int oculusOrbNormalSpeed;
    static int[] npcUpdateIndices = new int[65536];
    static int npcUpdateCount;
    static boolean noPlayers;
    static int mouseCrossState;
    static int miscTransmitCycle;
    static boolean[] menuShiftClick = new boolean[500];
    static int[] menuOpcodes = new int[500];
    static int markerType;
    static int markerTileY;
    static int markerTileX;
    static int markerOffsetY;
    static int markerOffsetX;
    static int markerHeight;
    static int markerCycle;
    static int logoutTimer;
    static int loadingStage;
    static boolean loadingInProgress;
    static int loadCounter;
    static long lastHeartbeatTime;
    static int keyBindingMode;
    static boolean isMembersWorld;
    static long idleTimestamp;
    static int idleCycles;
    static boolean hideSubmit;
    static boolean hideDisconnect;
    static NodeHashTable groupCache;
    static ExchangeOffer[] grandExchangeOffers = new ExchangeOffer[8];
    static int friendTransmitCycle;
    static FontMetricsSource fontMetricsSource = new FontMetricsSource();
    static LruCache firstCache = new LruCache(64);
    static Object endState;
    static boolean dragging;
    static Widget2 dragTargetWidget;
    /**
     * Angles in 2048ths of a turn, indexed by stepActor's direction. Going straight to y + 1
     * (direction 6) faces 0, and straight to y - 1 (direction 1) faces 1024.
     */
    static int[] directionAngles = {768, 1024, 1280, 512, 1536, 256, 0, 1792};
    static boolean debugFlag;
    static ScriptContext currentScript;
    static int currentMode;
    static int commandTimer;
    static int combatTargetPlayerIndex = -138841919;
    static long clientTime;
    static int clickedWidgetY;
    static int clickedWidgetX;
    static boolean clickedWidgetVisible;
    static int clickedParentY;
    static int clickedParentX;
    static boolean clickedParentVisible;
    static boolean clearAllSettings;
    static int clanTransmitCycle;
    static int clanSettingsTransmitCycle;
    static PacketSink[] clanSettings = new PacketSink[3];
    static EntryRegistry[] clanChannels = new EntryRegistry[3];
    static int clanChannelTransmitCycle;
    static int chatTransmitCycle;
    static int chatCounter;
    static int[] changedVars = new int[32];
    static int[] changedStats = new int[32];
    /**
     * A ring of the last 32 changed inventories: the count is raised, then (count - 1) & 31 picks
     * the slot. At count 33 the slot is 0, over the oldest entry.
     */
    static int[] changedInvs = new int[32];
    static int[] cameraShakeSpeed = new int[5];
    static int[] cameraShakeCycle = new int[5];
    static int cameraMode;
    static boolean cameraLinked;
    static int cameraHeightOffset;
    static ArchiveCache[] archives = new ArchiveCache[21];
    static Object activeState;
    static boolean $assertionsOff = true;

    // Results of the last item search (copy$findItemDefinitions).
    static int[] foundItemIds;
    // Menu entry id and arguments, set by IntStack.insertMenuItem (H-script-state).
    static int[] menuIdentifiers = new int[500];
    static int[] menuArguments1 = new int[500];
    static int[] menuArguments2 = new int[500];
    // -- shared fields added by other helpers --

    // The host's Callbacks, handed in by the host through setCallbacks.
    static Callbacks callbacks;
    // The player type names are made with (see createName); set by the login code.
    static Cache loginType;
    // The thread that runs the game loop; isClientThread compares against it.
    static Thread clientThread;

    public static void setCallbacks(Callbacks value) {
        callbacks = value;
    }

    // The client's start. Besides 13 and 18 (the settings cookie), the applet parameters are:
    // 1 world id, 2 world host, 3 update-server port, 4 world-list URL, 5 build type, 6 settings,
    // 7 terms version.
    static int updatePort;
    static Canvas canvas;
    static WheelListener mouseWheel;
    static ClockBase clock;

    public void init() {
        UrlRequest.clientInstance = this;
        // A missing or non-numeric parameter makes Integer.parseInt throw, so init fails.
        buildType = Integer.parseInt(getParameter("5")) * 1027959145;
        WorldEntry world = new WorldEntry();
        world.worldId = Integer.parseInt(getParameter("1")) * 626630669;
        world.address = getParameter("2");
        ResourceLoader.applyWorldChange(world, (byte) 0);
        updatePort = Integer.parseInt(getParameter("3"));
        AdvancedLabel.worldListUrl = getParameter("4");
        EntityMovement.sharedEffects = new HttpFileFetcher(false, 1);
        ArchiveLoader.setSettingsCookie(getParameter("6"), (byte) 4);
        termsVersion = Integer.parseInt(getParameter("7")) * 724025345;
        CommonUtil.loadEnvCredentials(0);
        TextAlignment.sharedState = new ResourceLoader("unnamed");
        setLayout(null);
        canvas = new Canvas();
        // 765 by 503 is the frame size that draw, the loading bar and the root interface layout
        // all assume.
        canvas.setBounds(0, 0, 765, 503);
        // With traversal keys off, Tab reaches the key listeners instead of moving the focus.
        canvas.setFocusTraversalKeysEnabled(false);
        add(canvas);
        CounterPacket.sharedCounter = 765 * -979622477;
        TileOrientation.lastTileIndex = 503 * 1578269057;
        ReverseRankComparator.sharedHelper = new BufferedRasterProvider(765, 503, canvas, false);
        ListenerCallback.attachInputListeners(canvas, (byte) 0);
        canvas.addKeyListener(keyHandler);
        canvas.addFocusListener(keyHandler);
        (mouseWheel = new WheelListener()).attachListener(canvas, 0);
        clock = ClockBase.createClock();
        // What makes the sound device's player (PlayerKit.loadStage); a host may hand its own.
        StorageType.fileStore = new ScriptCommands();
    }

    public void start() {
        // run never returns on its own; only an exception ends this thread.
        clientThread = new Thread(client::run, "client");
        clientThread.start();
    }

    // The game loop: the disk cache is opened, then each tick runs the cycles that are due for
    // the current game state and draws once.
    static void run() {
        try {
            // Without the cache directories nothing can load, so the thread stops before its first
            // cycle.
            TweenValue.initCacheDirs("unnamed", null, "live", 0, 23, (byte) 1);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // The saved preferences; a remembered name fills the login box, its box ticked.
        ClientPreferences.current = ClientPreferences.read(0);
        String remembered = ClientPreferences.current.getRememberedUsername((short) 0);
        if (remembered != null && !remembered.isEmpty()) {
            ChatState.username = remembered;
            onUsernameChanged(-1);
            rememberUsername = true;
        }
        DeferredFlush.sharedWorker = new JagNetWorker();
        canvas.requestFocus();
        while (true) {
            // When no cycle is due, the frame is still drawn. When several are due, they all run
            // before the one draw.
            int cycles = clock.computeRatio(20, 1);
            graphicsCycle = cycles * -1844520719;
            for (; cycles > 0; --cycles) {
                doCycle();
            }
            draw();
        }
    }

    static void doCycle() {
        // The cycle advances first, so everything in this tick sees the new value.
        cycle += -171742907;
        InputHandler.poll();
        // processIo runs every cycle, being left of the &&; only the reconnect waits for every
        // 50th cycle.
        if (!DeferredFlush.sharedWorker.processIo(0) && cycle * 538624397 % 50 == 0) {
            // The update server is connected when the worker has requests and no socket, at most
            // once a second.
            try {
                DeferredFlush.sharedWorker.reconnect(new CanvasHolder(new Socket(PlayerState.worldHost, updatePort), 40000, 5000), gameState * 466501763 > 20, (byte) 0);
            } catch (IOException e) {
                // A failed connect is only counted; the next attempt comes 50 cycles later.
                DeferredFlush.sharedWorker.ioErrors -= 1461587375;
            }
        }
        // Groups read from the disk cache come back from the disk worker through saveRequests.
        while (true) {
            ArchiveDiskEntry entry;
            // Removal holds the requests lock, so whatever adds to saveRequests must hold the same
            // lock.
            synchronized (ArchiveQueue.requests) {
                entry = (ArchiveDiskEntry) ArchiveQueue.saveRequests.removeFirst();
            }
            if (entry == null) {
                break;
            }
            entry.meta.validateAndStore(entry.buffer, (int) entry.hash, entry.data, false, -910867063);
        }
        // The state is read once. A handler that changes it takes effect on the next cycle, except
        // in state 30.
        int state = gameState * 466501763;
        if (state == 0 || state == 5) {
            PlayerKit.loadStage(0);
        } else if (state == 10 || state == 11) {
            HuffmanCodec.handleLoginScreenClick(UrlRequest.clientInstance, ScriptCommands.primaryFont, ScriptOps2.activeState, 0);
        } else if (state == 20) {
            login();
        } else if (state == 25) {
            SortableEntry.loadMapRegions(972835992);
        } else if (state == 30) {
            try {
                readPackets();
            } catch (IOException e) {
                CacheHelper.resetConnection((byte) 0);
            }
            // Reading packets may log out or reset the connection. The rest of the tick is then
            // skipped, initResources included.
            if (gameState * 466501763 != 30) {
                return;
            }
            // Players step before NPCs, each by the size its own getSize gives.
            for (int i = 0; i < PlayerSync.activeOffset * 1603190335; ++i) {
                Actor2 player = players[PlayerSync.activeIndices[i]];
                stepActor(player, player.getSize(0));
            }
            for (int i = 0; i < npcCount * -1651864319; ++i) {
                ActorNpc npc = npcs[npcIndices[i]];
                stepActor(npc, npc.getSize());
            }
            ProjectileManager.processProjectiles((byte) 0);
            MiscUtils.tickOverheads(-1464619508);
            LoginPacketSlot.loadPendingEntries(0);
            WidgetManager.runCommands();
            CameraZState.updateSoundEffects(0);
            // Each camera shake's wave moves on a step.
            for (int i = 0; i < 5; ++i) {
                ++cameraShakeCycle[i];
            }
            // The arrow keys turn the camera and tilt it (MapSectionType.renderFrame has it follow the player).
            int yaw = cameraYawTarget * -1007554421 + (keyHandler.isKeyDown(KeyHandler.LEFT, (short) 0) ? -24 : keyHandler.isKeyDown(KeyHandler.RIGHT, (short) 0) ? 24 : 0);
            // LEFT wins over RIGHT and UP over DOWN when both are held. The yaw moves 24 a cycle
            // and the pitch 4.
            int pitch = cameraPitchTarget * 2121411655 + (keyHandler.isKeyDown(KeyHandler.UP, (short) 0) ? 4 : keyHandler.isKeyDown(KeyHandler.DOWN, (short) 0) ? -4 : 0);
            // The yaw wraps into 0 to 2047: 10 - 24 gives -14, and -14 & 2047 gives 2034.
            cameraYawTarget = (yaw & 2047) * -1455229149;
            // The pitch is clamped to 128 to 383: 381 + 4 gives 383.
            cameraPitchTarget = Math.max(128, Math.min(383, pitch)) * -950289033;
            // The chat line takes the typed keys; friends who logged in or out are told.
            ChatEncoder.readChatKeys();
            VisibilityFlags.sharedCache.processLoginUpdatesChecked((byte) 4);
            // Changed persistent client variables are saved, at most once a minute.
            VarcHolder.varcs.checkAutoSave((byte) 0);
            // The world map follows the player and marks the players; the wheel's notches, then
            // the root interface's input pass (its listeners, the world map's mouse) and the
            // scripts it queued.
            SoundBank.sendPlayerPosition((byte) 0);
            OwnWorldOfferComparator.drawPlayerMarkers(985009468);
            mouseWheelRotation = mouseWheel.pollWheelRotation((byte) 0) * -109187143;
            // While the menu is closed its entries are made again from what is under the mouse
            // (the viewport's part of the input pass); then the menu takes the click.
            if (!isMenuOpen) {
                // Only while the menu is closed; an open menu keeps its entries.
                LazyResource.resetLoginState((byte) 0);
            }
            // -1 means no root interface, so no input pass runs.
            if (rootInterface * -1830863367 != -1) {
                WidgetInput.updateInterface(rootInterface * -1830863367, 0, 0, 765, 503, 0, 0, (byte) 0);
            }
            // The transmit counter advances once the input pass has compared the stamps with it:
            // a change stamped from here on runs its transmit listeners in the next pass.
            transmitCycle += -476129945;
            // Scripts run before the menu takes the click, so the menu sees what the scripts
            // changed.
            runScriptEvents();
            PlayerMenu.handleMenuClick(0);
            NameComparator.pollNetwork(false, (byte) 2);
            try {
                // A failed flush resets the connection, the same as a failed read.
                packetWriter.flush(0);
            } catch (IOException e) {
                CacheHelper.resetConnection((byte) 0);
            }
        } else if (state == 40 && (loginStep != 0 || ++loginCycles % 50 == 0)) {
            // The connection was lost: the client tries to log in again once a second for five
            // seconds, then goes back to the title screen.
            if (loginCycles > 250) {
                // Tries come at 50, 100, 150, 200 and 250 counted cycles. At 300 the client gives
                // up.
                ListenerCallback.handleDisconnect(1, 0);
            } else {
                login();
            }
        }
        // Runs every cycle in every state; only the early return in state 30 skips it.
        ConfigEntry.initResources(0);
    }

    // Runs and drops the script events the components' input queued this cycle (clicks and the
    // others, then releases and leaves, then timers); then closes the open interfaces when a
    // script asked for it (op 3103).
    static void runScriptEvents() {
        // The three queues run in this order. An event added to a queue while it drains runs in
        // the same pass. One added to an earlier queue waits for the next cycle.
        for (LinkedQueue events : new LinkedQueue[] {scriptEvents, lateScriptEvents, timerScriptEvents}) {
            for (ScriptEvent event; (event = (ScriptEvent) events.removeFirst()) != null; ) {
                // The same limits as runScriptEvent uses for the host's events.
                ScriptMode.runScript(event, 500000, 475000, (short) 30357);
            }
        }
        if (ScriptIntStack.closeRequested) {
            // The flag is cleared before closing, so a request made while closing stays set for
            // the next cycle.
            ScriptIntStack.closeRequested = false;
            ConnectionState.closeInterfaces((byte) 1);
        }
    }

    // Moves an actor along its path toward the oldest tile still to reach, 4 units a cycle when
    // walking (movement type 1), 8 running (2) and 2 slowly (0), facing the way it goes; a tile
    // reached is dropped from the path. Then its sequences advance.
    static void stepActor(Actor actor, int size) {
        int count = actor.queuedMoveCount * -623530183;
        if (count > 0) {
            // Index count - 1 is the tile reached first; a move count of 0 leaves the actor still.
            Alignment type = actor.pathTypes[count - 1];
            int speed = type == Alignment.CENTER ? 8 : type == Alignment.LEFT ? 2 : 4;
            int x = actor.x * 1862821053;
            int y = actor.y * 985421299;
            // 128 units a tile, plus half the actor's size in tiles, aims at its centre. Tile 10
            // gives 1344 for size 1 and 1408 for size 2.
            int dx = (actor.pathX[count - 1] << 7) + (size << 6) - x;
            int dy = (actor.pathY[count - 1] << 7) + (size << 6) - y;
            // Already on the target, the actor keeps its old facing.
            if (dx != 0 || dy != 0) {
                // Directions 0 to 2 go to y - 1 (x - 1, x, x + 1), 3 and 4 to x - 1 and x + 1, 5 to
                // 7 to y + 1.
                int direction = dy < 0 ? (dx < 0 ? 0 : dx == 0 ? 1 : 2) : dy == 0 ? (dx < 0 ? 3 : 4) : (dx < 0 ? 5 : dx == 0 ? 6 : 7);
                actor.orientation = directionAngles[direction] * 2007288647;
            }
            // Each axis moves at most speed: dx 10 at speed 4 moves 4, and dx 3 moves 3 and lands
            // exactly.
            actor.x = (x + Math.max(-speed, Math.min(speed, dx))) * 468432533;
            actor.y = (y + Math.max(-speed, Math.min(speed, dy))) * -110212293;
            // Judged on the distance before this step, so a tile is dropped in the cycle that
            // lands on it.
            if (Math.abs(dx) <= speed && Math.abs(dy) <= speed) {
                actor.queuedMoveCount = (count - 1) * -1568895223;
            }
        }
        // Called whether or not the actor moved.
        WhereMode.setLastSoundActor(actor, 0, 0);
    }

    // Logging in (game state 20, or 40 to log in again). The client's own login block: a length
    // short, the four ISAAC seed words, the name, the password and a byte: 1 after the
    // authenticator screen's submit (ByteStreamWriter.pending), then the code as an int and the
    // "Trust this computer" box as a byte (1 ticked), else 0. The reply is a byte: 2 when
    // accepted, then the staff level byte, the player's index short, the player-mod flag byte (1:
    // op 3323 gives 1) and the friend list mode byte (1: no limit on the friend and ignore lists);
    // 3 when the name or the password is wrong; 4 when the account asks for its authenticator code
    // (or the code sent is wrong); 7 when its date of birth is not set; 8 when it could not be
    // verified; 14, then a byte, when it is locked (0), disabled (1) or not available on this
    // world (2). Each refusal opens the login box's screen of its number. No line of the code ties
    // a refusal to the box's screens 1, 5, 9, 12, 24, 32 and 33; they stay as the code has them.
    // After an accepted reply every packet's kind is masked with ISAAC: the client's with the
    // seed, the server's with the seed words plus 50. Packets are read until the region packet
    // moves the client on to loading the region (25).
    static int loginStep;
    /**
     * Counts only while loginStep is 0, since the && skips the ++ during an attempt. In state 40
     * an attempt in progress runs every cycle.
     */
    static int loginCycles;

    static void login() {
        try {
            if (loginStep == 0) {
                CanvasHolder socket = new CanvasHolder(new Socket(PlayerState.worldHost, DefinitionLoader.gamePort * 1355366367), 40000, 5000);
                int[] seed = new int[4];
                Buffer block = new Buffer(200);
                // The two length bytes are written as 0 now and set once the block is complete.
                block.writeShort(0, 0);
                for (int i = 0; i < 4; ++i) {
                    // Each seed word lies in 0 to 99,999,998.
                    seed[i] = (int) (Math.random() * 9.9999999E7);
                    block.writeInt(seed[i], 0);
                }
                block.writeString(ChatState.username.trim(), 0);
                block.writeString(ChatState.password, 0);
                if (ByteStreamWriter.pending) {
                    block.writeByte(1, 0);
                    block.writeInt(AuthenticatorCode.value * -43988345, 0);
                    block.writeByte(ChatState.trustComputer ? 1 : 0, 0);
                } else {
                    block.writeByte(0, 0);
                }
                // The length leaves out its own two bytes: a position of 40 writes 0x00 0x26,
                // which is 38.
                block.data[0] = (byte) (block.pos() - 2 >> 8);
                block.data[1] = (byte) (block.pos() - 2);
                socket.write(block.data, 0, block.pos(), 0);
                packetWriter.socket = socket;
                // The outgoing cipher is made before the words are raised by 50; the incoming one
                // gets the raised words.
                packetWriter.cipher = new IsaacCipher(seed);
                for (int i = 0; i < 4; ++i) {
                    seed[i] += 50;
                }
                packetWriter.buffer.setCipher(new IsaacCipher(seed), (byte) 0);
                loginStep = 1;
            } else if (loginStep == 1) {
                // Nothing is read until the reply's first byte has arrived, so the login screen
                // keeps running meanwhile.
                if (packetWriter.socket.available(0) < 1) {
                    return;
                }
                byte[] reply = new byte[5];
                packetWriter.socket.read(reply, 0, 1, (byte) 0);
                if (reply[0] != 2) {
                    int refusal = reply[0];
                    // Only refusal 14 carries a second byte.
                    if (refusal == 14) {
                        packetWriter.socket.read(reply, 0, 1, (byte) 0);
                        ChatState.menuMode = reply[0] * 1618701243;
                    }
                    // The step, connection and cipher are cleared, so the next try starts with a
                    // new block and new seeds.
                    loginStep = 0;
                    packetWriter.close(0);
                    packetWriter.cipher = null;
                    // Only a first login (20) shows the refusal and returns to the title screen.
                    // In state 40 the retry loop in doCycle carries on.
                    if (gameState * 466501763 == 20) {
                        if (refusal == 4) {
                            ResampleFilter.setSessionTokens(MenuOption.invalidCodeLine1, MenuOption.invalidCodeLine2, MenuOption.invalidCodeLine3, 0);
                            ResetHelper.reset(4, 0);
                        } else if (refusal == 7) {
                            ToggleState.saveSettings(MenuOption.lineA, MenuOption.lineB, MenuOption.lineC, (byte) 0);
                        } else if (refusal == 8 || refusal == 14) {
                            ResetHelper.reset(refusal, 0);
                        } else {
                            // Any other code, unknown ones included, shows screen 3.
                            ResetHelper.reset(3, 0);
                        }
                        GameState.setGameState(10, (byte) 4);
                    }
                    return;
                }
                // The five bytes after the 2 overwrite the reply array from the start.
                packetWriter.socket.read(reply, 0, 5, (byte) 0);
                staffModLevel = (reply[0] & 255) * 220079071;
                // Unsigned, high byte first: 0x01 0x2C gives 300.
                localPlayerIndex = ((reply[1] & 255) << 8 | reply[2] & 255) * -1888248713;
                playerMod = reply[3] == 1;
                friendListMode = (reply[4] & 255) * 1313933195;
                // The login type is set before the friend system is built with it.
                loginType = Cache.TYPE_0;
                VisibilityFlags.sharedCache = new FriendSystem(loginType);
                RestThreadFactory.resetGameState(0);
                // The name that logged in is remembered when its box is ticked.
                if (rememberUsername) {
                    ClientPreferences.current.setRememberedUsername(ChatState.username, 0);
                    ColorUtil.cacheResource(0);
                }
                // A new session has no region loaded, so the region packet always loads one.
                ExecState.baseChunkX = -1 * -1679924947;
                // From here only packets are read, until a region packet moves the game state to
                // 25.
                loginStep = 2;
            } else {
                readPackets();
                if (gameState * 466501763 == 25) {
                    loginStep = 0;
                    loginCycles = 0;
                }
            }
        } catch (IOException e) {
            // An IOException anywhere drops the half-made connection. In state 40 the retry loop
            // tries again.
            loginStep = 0;
            packetWriter.close(0);
            packetWriter.cipher = null;
            if (gameState * 466501763 == 20) {
                // Only the middle line of the message has text.
                ResampleFilter.setSessionTokens("", MenuOption.connectErrorLine2, "", 0);
                GameState.setGameState(10, (byte) 4);
            }
        }
    }

    // Reads the packets waiting on the game connection (kind, size as ServerPacket gives it,
    // payload) and hands each to the routine that reads it. A packet not yet all there is read
    // on a later cycle.
    static void readPackets() throws IOException {
        PacketBuffer buffer = packetWriter.buffer;
        while (true) {
            // A null kind means no header has been read yet. Kind and length persist across calls,
            // so a partial packet resumes where it stopped.
            if (packetWriter.serverPacket == null) {
                if (packetWriter.socket.available(0) < 1) {
                    return;
                }
                packetWriter.socket.read(buffer.data, 0, 1, (byte) 0);
                // The cipher steps once per packet, only when the kind byte is read; a second step
                // would shift every later kind.
                ServerPacket kind = ServerPacket.byId[buffer.data[0] - buffer.cipher.nextInt() & 255];
                // An unknown kind cannot be skipped, as its size is unknown, so the connection is
                // dropped.
                if (kind == null) {
                    throw new IOException("packet kind");
                }
                packetWriter.serverPacket = kind;
                packetWriter.packetLength = kind.size * -1486594689;
            }
            int length = packetWriter.packetLength * 571826815;
            // A negative size means the length comes first: -1 gives one byte and any other
            // negative gives two. -2 followed by 0x01 0x04 gives 260.
            if (length < 0) {
                if (packetWriter.socket.available(0) < -length) {
                    return;
                }
                packetWriter.socket.read(buffer.data, 0, -length, (byte) 0);
                length = length == -1 ? buffer.data[0] & 255 : (buffer.data[0] & 255) << 8 | buffer.data[1] & 255;
                // Stored as a positive length, so a resumed read does not take the length bytes
                // again.
                packetWriter.packetLength = length * -1486594689;
            }
            if (packetWriter.socket.available(0) < length) {
                return;
            }
            packetWriter.socket.read(buffer.data, 0, length, (byte) 0);
            // Each payload is read from offset 0 of the same buffer, over the one before it.
            buffer.offset = 0;
            ServerPacket kind = (ServerPacket) packetWriter.serverPacket;
            // Cleared before dispatch, so the next loop reads a new kind.
            packetWriter.serverPacket = null;
            if (kind == ServerPacket.REBUILD_REGION) {
                MapRegionPacket.loadMapRegions(false, buffer, -1924647945);
            } else if (kind == ServerPacket.PLAYER_INIT) {
                InterfaceParentNode.addPlayer(buffer, -1733375835);
            } else if (kind == ServerPacket.PLAYER_INFO) {
                readPlayerInfo(buffer);
            } else if (kind == ServerPacket.IF_OPEN_TOP) {
                // The components are laid out and their load listeners run.
                int group = buffer.readUnsignedShort(0);
                rootInterface = group * -1695091639;
                ScriptOps.refreshComponent(group, 765, 503, false, 0);
                ChatState.updateInterface(group, 0, 0);
            } else if (kind == ServerPacket.NPC_INFO) {
                npcUpdateCount = 0;
                removedNpcCount = 0;
                SoundBank.readSoundUpdates(buffer, 0);
                NpcUpdater.readNpcUpdates(false, buffer, 1109808750);
                // The NPCs that left, unless the packet added them again.
                for (int i = 0; i < removedNpcCount * -2108726621; ++i) {
                    ActorNpc npc = npcs[removedNpcIndices[i]];
                    // An NPC updated in this cycle was added again after leaving, so it stays.
                    if (npc != null && npc.lastUpdateCycle != cycle * -572014693) {
                        npcs[removedNpcIndices[i]] = null;
                        cachedNPCsChanged(removedNpcIndices[i]);
                    }
                }
            } else if (kind == ServerPacket.RANDOM_DAT) {
                SceneUpdatePacket.readServerKey(buffer, 0, (byte) 0);
            } else if (kind == ServerPacket.LOGOUT) {
                OutgoingPacket.logout(1114022447);
                // The rest of the waiting data is left unread.
                return;
            } else if (kind == ServerPacket.ZONE_UPDATE) {
                NameCodec.nameCount = buffer.readUnsignedByte(0) * 1844537781;
                SessionEntryComparator.sortCount = buffer.readUnsignedByte(0) * -995767937;
                // Actions run until the payload ends. Each byte must be an ordinal of EffectType,
                // or values() throws.
                while (buffer.pos() < length) {
                    SearchGrid.dispatchAction(EffectType.values()[buffer.readUnsignedByte(0)], 0);
                }
            } else if (kind == ServerPacket.UPDATE_STAT) {
                ExperienceTable.updateStat(buffer);
            } else if (kind == ServerPacket.EXCHANGE_OFFER) {
                ExchangeOffer.readOffer(buffer);
            } else if (kind == ServerPacket.REFLECTION_CHECK) {
                ReflectionLookup.readReflectionData(buffer, 0, -2000000000);
            } else if (kind == ServerPacket.PLAY_SONG) {
                int song = buffer.readUnsignedShort(0);
                // 65535 means no song and becomes -1.
                NpcUpdater.processNpcEvent(song == 65535 ? -1 : song, 709211658);
            } else if (kind == ServerPacket.PLAY_JINGLE) {
                NpcUpdater.playJingle(buffer.readUnsignedShort(0));
            } else if (kind == ServerPacket.PLAY_SOUND_EFFECT) {
                // Java evaluates arguments left to right, so the payload is read in parameter
                // order: a short, a byte, then a short.
                StateBlock.queueSoundEffect(buffer.readUnsignedShort(0), buffer.readUnsignedByte(0), buffer.readUnsignedShort(0), 0);
            } else if (kind == ServerPacket.FRIEND_LIST) {
                VisibilityFlags.sharedCache.readFriendsUpdate(buffer, length, 0);
                friendTransmitCycle = transmitCycle * 907032271;
            } else if (kind == ServerPacket.IGNORE_LIST) {
                VisibilityFlags.sharedCache.readIgnores(buffer, length);
                friendTransmitCycle = transmitCycle * 907032271;
            } else if (kind == ServerPacket.PRIVATE_MESSAGE) {
                MessageManager.readPrivateMessage(buffer);
            } else if (kind == ServerPacket.GAME_MESSAGE) {
                MessageManager.postMessage(0, "", buffer.readString(0));
            } else if (kind == ServerPacket.CLAN_SETTINGS) {
                ScriptBlock.applyUpdate(buffer);
                // Each stamp below is the transmit counter (D 186152535) times the stamp's E.
                clanSettingsTransmitCycle = transmitCycle * -2030137793;
            } else if (kind == ServerPacket.GUEST_CLAN_SETTINGS) {
                if (CacheConstants.fileStore == null) {
                    CacheConstants.fileStore = new PacketSink();
                }
                new ScriptBlock(buffer).apply(CacheConstants.fileStore, -2084852238);
                clanSettingsTransmitCycle = transmitCycle * -2030137793;
            } else if (kind == ServerPacket.CLAN_CHANNEL) {
                int slot = buffer.readUnsignedByte(0);
                EntryRegistry channel = new EntryRegistry(buffer);
                // 255 is the guest channel. Any other slot must be 0 to 2, the size of
                // clanChannels.
                if (slot == 255) {
                    ScriptState.guestClanChannel = channel;
                } else {
                    clanChannels[slot] = channel;
                }
                clanChannelTransmitCycle = transmitCycle * 1379615797;
            } else if (kind == ServerPacket.CLAN_CHANNEL_DELTA) {
                int slot = buffer.readUnsignedByte(0);
                new RecordOwner(buffer, length).apply(slot == 255 ? ScriptState.guestClanChannel : clanChannels[slot]);
                clanChannelTransmitCycle = transmitCycle * 1379615797;
            } else if (kind == ServerPacket.FRIENDS_CHAT) {
                AmountValue.sharedHandler = new IgnoreList(VisibilityFlags.sharedCache.loginContext);
                while (buffer.pos() < length) {
                    AmountValue.sharedHandler.addNode(new CacheName(buffer.readString(0), VisibilityFlags.sharedCache.loginContext), null, 0);
                }
                clanTransmitCycle = transmitCycle * -884520969;
            } else if (kind == ServerPacket.IF_OPEN_SUB) {
                // Read in parameter order: an int, a short, then a byte.
                UrlRequester.attachSubInterface(buffer.readInt(0), buffer.readUnsignedShort(0), buffer.readUnsignedByte(0), (byte) 0);
            } else if (kind == ServerPacket.IF_CLOSE_SUB) {
                FloorUnderlay.closeInterface((InterfaceParentNode) interfaceParents.get(buffer.readInt(0)), true, 19136782);
            } else if (kind == ServerPacket.IF_SET_TEXT) {
                Widget2.changed(buffer.readInt(0)).text = buffer.readString(0);
            } else if (kind == ServerPacket.IF_SET_COLOUR) {
                Widget2.changed(buffer.readInt(0)).color = buffer.readInt(0) * 1781872497;
            } else if (kind == ServerPacket.IF_SET_POSITION) {
                Widget2.changed(buffer.readInt(0)).setPosition(buffer.readShort(0), buffer.readShort(0));
            } else if (kind == ServerPacket.IF_SET_MODEL) {
                Widget2.changed(buffer.readInt(0)).setModel(buffer.readUnsignedShort(0));
            } else if (kind == ServerPacket.IF_SET_HIDDEN) {
                Widget2.changed(buffer.readInt(0)).setHidden(buffer.readUnsignedByte(0) == 1);
            } else if (kind == ServerPacket.VARP) {
                VarpTable.setVarp(buffer.readUnsignedShort(0), buffer.readInt(0));
            } else if (kind == ServerPacket.RUN_CLIENT_SCRIPT) {
                ScriptEvent.runFromPacket(buffer);
            } else if (kind == ServerPacket.RUN_ENERGY) {
                // Run energy and weight stamp the misc transmit cycle (the transmit counter's D by
                // miscTransmitCycle's E).
                runEnergy = buffer.readUnsignedShort(0) * -543287245;
                miscTransmitCycle = transmitCycle * -1453528837;
            } else if (kind == ServerPacket.WEIGHT) {
                weight = buffer.readShort(0) * -556254109;
                miscTransmitCycle = transmitCycle * -1453528837;
            } else if (kind == ServerPacket.REBOOT_TIMER) {
                rebootTimer = buffer.readUnsignedShort(0) * -1842786781;
            } else if (kind == ServerPacket.HINT_ARROW) {
                markerType = buffer.readUnsignedByte(0) * -1753648041;
                markerTileX = buffer.readUnsignedShort(0) * -156175307;
                markerTileY = buffer.readUnsignedShort(0) * -2060258859;
                markerOffsetX = buffer.readUnsignedByte(0) * -227690491;
                markerOffsetY = buffer.readUnsignedByte(0) * -1871548687;
                markerHeight = buffer.readUnsignedByte(0) * -257821885;
            } else if (kind == ServerPacket.MINIMAP_STATE) {
                minimapState = buffer.readUnsignedByte(0) * -2012218809;
            } else if (kind == ServerPacket.PLAYER_OPTION) {
                // Slots 1 to 8 on the wire become 0 to 7; a 0 would index -1 and throw.
                int slot = buffer.readUnsignedByte(0) - 1;
                playerOptionsPriorities[slot] = buffer.readUnsignedByte(0) == 1;
                String text = buffer.readString(0);
                // An empty text removes the option.
                playerOptions[slot] = text.isEmpty() ? null : text;
                playerOptionsChanged(slot);
            } else if (kind == ServerPacket.INV_FULL || kind == ServerPacket.INV_PARTIAL) {
                int inventory = buffer.readUnsignedShort(0);
                if (kind == ServerPacket.INV_FULL) {
                    // A full update empties the inventory before refilling it.
                    MapUtils.clearSpriteEntry(inventory, (byte) 0);
                }
                // A full list gives slots from 0 in order. In a partial one each entry carries its
                // own slot, which replaces the counted one.
                for (int slot = 0; buffer.pos() < length; ++slot) {
                    if (kind == ServerPacket.INV_PARTIAL) {
                        slot = buffer.readUnsignedShort(0);
                    }
                    int item = buffer.readUnsignedShort(0);
                    SecureRandomTask.setSlot(inventory, slot, item == 65535 ? -1 : item, buffer.readInt(0), 30270971);
                }
                // The change goes into the ring the inventory transmit listeners read.
                changedInvs[(changedInvCount += 448863015) * 1747756183 - 1 & 31] = inventory;
            } else if (kind == ServerPacket.CAMERA_SHAKE) {
                int axis = buffer.readUnsignedByte(0);
                cameraShaking[axis] = true;
                cameraShakeJitter[axis] = buffer.readUnsignedByte(0);
                cameraShakeAmplitude[axis] = buffer.readUnsignedByte(0);
                cameraShakeSpeed[axis] = buffer.readUnsignedByte(0);
                cameraShakeCycle[axis] = 0;
            } else if (kind == ServerPacket.CAMERA_LOCK) {
                cameraLocked = true;
            } else if (kind == ServerPacket.CAMERA_SMOOTH) {
                smoothCameraEnabled = true;
            } else if (kind == ServerPacket.CAMERA_RESET) {
                // Smooth camera stays on; only the shakes and the lock are reset.
                java.util.Arrays.fill(cameraShaking, false);
                cameraLocked = false;
            }
        }
    }

    // The players' update (ServerPacket.PLAYER_INFO). In bit access each active player, then each
    // other slot, has a bit that says it changed (read by LoginScreenFire.readPlayerSync and
    // PlayerUpdater.readPlayerUpdate), or else a count of the next ones that did not change either
    // (PlayerSync.readSmallCount). Each player whose update block follows then has its mask, a byte
    // and one more while bit 0x1 or 0x800 says so, and the blocks of PlayerSync.readPlayerUpdate.
    static void readPlayerInfo(PacketBuffer buffer) {
        // Cleared before the bit pass, which fills recentIndices and inactiveCount for the block
        // pass below.
        PlayerSync.inactiveCount = 0;
        buffer.startBitAccess((byte) 0);
        int skip = 0;
        for (int i = 0; i < PlayerSync.activeOffset * 1603190335; ++i) {
            // After a 0 bit, the count read says how many more entries after this one also did not
            // change. Those entries use no bits at all.
            if (skip > 0) {
                --skip;
            } else if (buffer.readBits(1, (byte) 0) == 0) {
                skip = PlayerSync.readSmallCount(buffer);
            } else {
                LoginScreenFire.readPlayerSync(buffer, PlayerSync.activeIndices[i], (byte) 3);
            }
        }
        skip = 0;
        for (int i = 0; i < PlayerSync.activeCount * 885805789; ++i) {
            if (skip > 0) {
                --skip;
            } else if (buffer.readBits(1, (byte) 0) == 0) {
                skip = PlayerSync.readSmallCount(buffer);
            } else {
                PlayerUpdater.readPlayerUpdate(buffer, PlayerSync.inactiveIndices[i], 0);
            }
        }
        buffer.endBitAccess((byte) 0);
        // The lists are rebuilt only after the bit pass has read through them. Both come out in
        // ascending index order.
        PlayerSync.activeOffset = 0;
        PlayerSync.activeCount = 0;
        for (int index = 1; index < 2048; ++index) {
            if (players[index] != null) {
                PlayerSync.activeIndices[(PlayerSync.activeOffset += 1684681151) * 1603190335 - 1] = index;
            } else {
                PlayerSync.inactiveIndices[(PlayerSync.activeCount -= 252045963) * 885805789 - 1] = index;
            }
        }
        // Update blocks start after endBitAccess, on whole bytes, in the order the bit pass
        // recorded them.
        for (int i = 0; i < PlayerSync.inactiveCount * 626407897; ++i) {
            int index = PlayerSync.recentIndices[i];
            int mask = buffer.readUnsignedByte(0);
            if ((mask & 0x1) != 0) {
                mask |= buffer.readUnsignedByte(0) << 8;
            }
            // 0x800 lies in the second byte, so a third byte needs 0x1 as well. Bytes 0x01 0x08
            // 0x05 give mask 0x050801.
            if ((mask & 0x800) != 0) {
                mask |= buffer.readUnsignedByte(0) << 16;
            }
            PlayerSync.readPlayerUpdate(buffer, index, players[index], mask);
        }
    }

    // Until the title screen's art is loaded, the loading bar is drawn as the title screen draws
    // it, its text in the canvas's own font (PcmPlayer.font).
    static void draw() {
        // The loading bar's outline is 304 by 34 at (230, 233). The fill sits 2 pixels inside it,
        // 30 pixels high and progressWidth wide.
        if (TitleArt.leftBackground == null) {
            Rasterizer2D.fillRectangle(0, 0, 765, 503, 0);
            Rasterizer2D.drawRectangle(230, 233, 304, 34, 9179409);
            Rasterizer2D.fillRectangle(232, 235, ChatState.progressWidth * -7017067, 30, 9179409);
            // The font is made once, on first use.
            if (PcmPlayer.font == null) {
                PcmPlayer.font = new Font("Helvetica", Font.BOLD, 13);
            }
            Graphics graphics = ((BufferedRasterProvider) ReverseRankComparator.sharedHelper).image.getGraphics();
            graphics.setFont(PcmPlayer.font);
            // The label is centred across the 765-pixel width, with its baseline at y 255.
            graphics.drawString(ChatState.progressLabel, (765 - graphics.getFontMetrics().stringWidth(ChatState.progressLabel)) / 2, 255);
        } else if (gameState * 466501763 < 25) {
            ExchangeEvent.drawOfferPanel(ScriptCommands.primaryFont, ScriptCommands.secondaryFont, ScriptOps2.activeState, (byte) 1);
        } else {
            Rasterizer2D.fillRectangle(0, 0, 765, 503, 0);
            if (gameState * 466501763 == 25) {
                MapSectionType.drawLabel(MenuOption.loadingText, false, 0);
            } else if (rootInterface * -1830863367 != -1) {
                MessageManager.drawWidgets(rootInterface * -1830863367, 0, 0, 765, 503, 0, 0, -1, 0);
                MessageManager.drawChatBox(ScriptCommands.secondaryFont);
                PlayerMenu.drawMenu(0);
            }
            // The state 40 message is drawn over the game frame, so it stays visible during
            // retries.
            if (gameState * 466501763 == 40) {
                MapSectionType.drawLabel(MenuOption.loadingMessage, false, 0);
            }
        }
        // Shown once per frame, after every branch has drawn.
        ReverseRankComparator.sharedHelper.draw(0, 0, 0);
    }

    // Instance state the files reach through UrlRequest.clientInstance.
    boolean renderFlag;
    int maxCanvasWidth;
    int maxCanvasHeight;

    void setZBuffer(boolean enabled, int guard) {
        renderFlag = enabled;
    }

    boolean isReady(int guard) {
        return ready;
    }

    void setMaxCanvasSize(int width, int height, int guard) {
        maxCanvasWidth = width;
        maxCanvasHeight = height;
    }

    // Host hook: the host is told after a component's bounds change.
    void refreshWidget(Widget2 widget, byte guard) {
    }

    // Login with credentials the launcher handed in (CommonUtil.loadEnvCredentials).
    boolean isIdle(int guard) {
        // True only when both values are set.
        return WidgetHelper.sessionId != null && IconSize.defaultLabel != null;
    }

    boolean isBusy(byte guard) {
        return AccessTokenHolder.accessToken != null && Bounds.label != null;
    }

    boolean isComplete(int guard) {
        return false;
    }

    /**
     * Returns null when the variable is not set.
     */
    static String getStaticOverwrittenEnv(String name) {
        return System.getenv(name);
    }

    static void showBlockedName(String name, int guard) {
        ChatOutput.addMessage(ChatPrefixes.IGNORE_FIRST_PREFIX + name + ChatPrefixes.IGNORE_FIRST_SUFFIX, (byte) 18);
    }

    static void clearColorBuffer(int x, int y, int width, int height, int color) {
        Rasterizer2D.fillRectangle(x, y, width, height, color);
    }

    // Host hooks: the host is told after each of these values changes. Nothing to do here.
    static void onUsernameChanged(int index) {
    }

    static void clientPlaneChanged(int index) {
    }

    static void queuedSoundEffectCountChanged(int index) {
    }

    static void onCameraPitchChanged(int index) {
    }

    static void onCameraPitchTargetChanged(int index) {
    }

    static void onMenuOptionsChanged(int index) {
    }

    static void onTempMenuActionChanged(int index) {
    }

    static void cachedPlayersChanged(int index) {
    }

    static void cachedNPCsChanged(int index) {
    }

    static void combatPlayerTargetChanged(int index) {
    }

    static void playerOptionsChanged(int index) {
    }

    static void settingsChanged(int index) {
    }

    static void resizeChanged(int index) {
    }

    static void worldSelectionScreenToggled(int index) {
    }

    static void onWorldHopped(int index) {
    }

    static void onGuestClanChannelChanged(int index) {
    }

    static void onGrandExchangeOffersChanged(int index) {
    }

    static void clanMemberManagerChanged(int index) {
    }

    static void loginIndex(int index) {
    }

    static void postChangeWorld(WorldEntry world) {
    }

    static void drawTitleHook(BitmapFont primary, BitmapFont secondary, BitmapFont tertiary) {
    }

    static void setMemberMuted(int clanSlot, int memberIndex, boolean muted, int guard) {
        // clanSlot must be 0 to 2.
        client.clanSettings[clanSlot].writeToggle(memberIndex, muted, 0);
    }

    static void loginScreenClick(client boxRenderer, BitmapFont boldFont, BitmapFont plainFont) {
    }

    static void onAmbientSoundEffect(int plane, int x, int y, ModelHolder definition, int orientation) {
    }

    static void preCloseInterface(InterfaceParentNode parent, boolean unload) {
    }

    static void afterRandomDatServerPacket(Buffer buffer, int offset) {
    }

    // The client's own versions of routines the host wraps (the host calls the wrappers).
    // Runs the script whose id is the event's first argument; the other arguments are its own.
    // The event's nesting depth (opFlags) becomes the depth that ops 1927/2927 check.
    static void copy$runScript(ScriptEvent event, int limit, int mode, short guard) {
        // The first argument must be an Integer id. An id with no script runs nothing.
        ScriptContext script = AnimationFrames.loadDefinition((Integer) event.arguments[0], (byte) 0);
        if (script != null) {
            ScriptIntStack.size = event.opFlags * 2000331233 * -1221921193;
            PairArrays.sharedCache = event.sourceNode;
            currentScript = script;
            UrlRequest.runScript(event, script, limit, mode, 0);
        }
    }

    // The interpreter loop: one frame with the script's int and string locals (the event's
    // arguments first), then each instruction in turn. The core ops (numbered at
    // ModelDecoder.decode) run here; the others go to the op handler of their range, operand 1
    // choosing the primary widget. A call keeps the caller's frame on a stack of FRAME_LIMIT (one
    // more nested call fails on its bound); a return, or running past the last instruction, goes
    // back to the caller's frame, and from the first frame ends the run. More than limit
    // instructions is an error.
    static void copy$runScriptLogic(ScriptEvent event, ScriptContext context, int arg1, int arg2, int guard) {
        ScriptFrame frame = newScriptFrame(context);
        int intCount = 0;
        int stringCount = 0;
        // Arguments from index 1 fill the int and string locals in order, and any other type is
        // skipped. More arguments than locals throws.
        for (int i = 1; i < event.arguments.length; ++i) {
            if (event.arguments[i] instanceof Integer) {
                frame.intLocals[intCount++] = (Integer) event.arguments[i];
            } else if (event.arguments[i] instanceof String) {
                frame.stringLocals[stringCount++] = (String) event.arguments[i];
            }
        }
        // Both stacks start empty, so a run never sees the values of an earlier run.
        ExecState.intStackSize = 0;
        IconBounds.lastTick = 0;
        ScriptFrame[] callers = new ScriptFrame[ScriptFrame.FRAME_LIMIT];
        int depth = 0;
        int executed = 0;
        while (true) {
            // pc is raised before the fetch, so a jump's operand counts from the next instruction.
            // At pc 5, op 30 with operand 3 runs pc 9 next.
            frame.pc += 1778698261;
            int pc = frame.pc * -1861957827;
            ScriptContext script = frame.script;
            // Opcode 41 returns. The stacks are shared by all frames, so values pushed before
            // returning stay for the caller.
            if (pc >= script.opcodes.length || script.opcodes[pc] == 41) {
                if (depth == 0) {
                    return;
                }
                frame = callers[--depth];
                continue;
            }
            // Only executed instructions count; returns do not. With a limit of 500000, the
            // 500001st instruction throws.
            if (++executed > arg1) {
                throw new RuntimeException("script instruction limit");
            }
            int opcode = script.opcodes[pc];
            int operand = script.intOperands[pc];
            if (opcode == 0) {
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = operand;
            } else if (opcode == 1) {
                IntStack.stringStack[(IconBounds.lastTick += 739287375) * 640013743 - 1] = script.stringOperands[pc];
            } else if (opcode == 2) {
                ExecState.intStackSize -= -927795799;
            } else if (opcode == 3) {
                IconBounds.lastTick -= 739287375;
            } else if (opcode == 10) {
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = frame.intLocals[operand];
            } else if (opcode == 11) {
                // A store pops: the stack shrinks first, and the value now past the top is read.
                frame.intLocals[operand] = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
            } else if (opcode == 12) {
                IntStack.stringStack[(IconBounds.lastTick += 739287375) * 640013743 - 1] = frame.stringLocals[operand];
            } else if (opcode == 13) {
                frame.stringLocals[operand] = IntStack.stringStack[(IconBounds.lastTick -= 739287375) * 640013743];
            } else if (opcode == 20) {
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = VarpTable.varpValues[operand];
            } else if (opcode == 21) {
                VarpTable.setVarp(operand, IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089]);
            } else if (opcode == 22) {
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = VarpTable.getVarbit(operand);
            } else if (opcode == 23) {
                VarpTable.setVarbit(operand, IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089]);
            } else if (opcode == 24) {
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = VarcHolder.varcs.getInt(operand, (short) 0);
            } else if (opcode == 25) {
                VarcHolder.varcs.setIntChecked(operand, IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089], 0);
            } else if (opcode == 26) {
                IntStack.stringStack[(IconBounds.lastTick += 739287375) * 640013743 - 1] = VarcHolder.varcs.getString(operand, (short) 0);
            } else if (opcode == 27) {
                VarcHolder.varcs.setString(operand, IntStack.stringStack[(IconBounds.lastTick -= 739287375) * 640013743], (byte) 0);
            } else if (opcode == 30) {
                frame.pc += operand * 1778698261;
            } else if (opcode >= 31 && opcode <= 36) {
                // Two ints are popped. a was pushed first: pushing 2 then 5 and running op 33 (a <
                // b) jumps.
                ExecState.intStackSize -= -1855591598;
                int a = IntStack.intValues[ExecState.intStackSize * 139624089];
                int b = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
                if (opcode == 31 ? a == b : opcode == 32 ? a != b : opcode == 33 ? a < b : opcode == 34 ? a > b : opcode == 35 ? a <= b : a >= b) {
                    frame.pc += operand * 1778698261;
                }
            } else if (opcode == 40) {
                callers[depth++] = frame;
                ScriptContext called = AnimationFrames.loadDefinition(operand, (byte) 0);
                frame = newScriptFrame(called);
                // The callee's arguments are the top values, copied to its locals in the order
                // they were pushed.
                ExecState.intStackSize -= called.intArgumentCount * -927795799;
                IconBounds.lastTick -= called.stringArgumentCount * 739287375;
                System.arraycopy(IntStack.intValues, ExecState.intStackSize * 139624089, frame.intLocals, 0, called.intArgumentCount);
                System.arraycopy(IntStack.stringStack, IconBounds.lastTick * 640013743, frame.stringLocals, 0, called.stringArgumentCount);
            } else if (opcode == 50) {
                // Joins the top operand strings, oldest first, into one entry: "a", "b", "c" with
                // operand 3 leave "abc".
                int first = (IconBounds.lastTick -= operand * 739287375) * 640013743;
                IntStack.stringStack[first] = String.join("", java.util.Arrays.asList(IntStack.stringStack).subList(first, first + operand));
                IconBounds.lastTick += 739287375;
            } else if (opcode == 60) {
                // The popped value picks a jump. With no matching case, the next instruction runs.
                LinkedNode2 target = script.switches[operand].findNode(IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089]);
                if (target != null) {
                    frame.pc += ((IntNode) target).value * 1778698261;
                }
            } else if (MapRegionPacket.dispatchOpcode(opcode, script, operand == 1, (byte) 1) == 2) {
                // A result of 2 from the op handler means the opcode is unknown.
                throw new IllegalStateException("script opcode " + opcode);
            }
        }
    }

    // A frame for the script with its locals, before its first instruction.
    static ScriptFrame newScriptFrame(ScriptContext script) {
        ScriptFrame frame = new ScriptFrame();
        frame.script = script;
        // Locals are sized by the script's own counts, so argument and local indices must stay
        // below them.
        frame.intLocals = new int[script.localIntCount];
        frame.stringLocals = new String[script.localStringCount];
        return frame;
    }

    static RSStructComposition copy$StructDefinition_getStructDefinition(int id, int guard) {
        // A new struct is decoded from its file in group 20 of the config archive (ImageCache.decode;
        // the group is an own choice, as the code names none: group 19 is the varcs') and cached
        // with id -1 (StructLoader sets the id and posts it once).
        ImageCache struct = (ImageCache) ImageCache.cache.get(id);
        if (struct == null) {
            struct = new ImageCache();
            byte[] data = ConfigStore.configArchive.takeFile(20, id, 0);
            if (data != null) {
                struct.decode(new Buffer(data));
            }
            // Cached even when its file is missing, so a missing id is read once and stays empty
            // afterwards.
            ImageCache.cache.put(struct, id);
        }
        return struct;
    }

    static void copy$findItemDefinitions(String text, boolean tradableOnly, short guard) {
        // The ids of the items whose names hold the text (any case) go to foundItemIds. Item
        // definitions have no tradable flag, so tradableOnly cannot narrow the search.
        String query = text.toLowerCase();
        // Grows by doubling from 16, then is cut to the number found.
        int[] found = new int[16];
        int count = 0;
        for (int id = 0; id < ItemDefinition.itemCount * 610943889; ++id) {
            String name = DefinitionLoader.loadItem(id, 0).name;
            if (name != null && name.toLowerCase().indexOf(query) != -1) {
                if (count == found.length) {
                    found = java.util.Arrays.copyOf(found, count * 2);
                }
                found[count++] = id;
            }
        }
        foundItemIds = java.util.Arrays.copyOf(found, count);
    }

    static void copy$addChatMessage(int type, String name, String message, String sender, int guard) {
        // addEntry takes sender before message, not this method's order.
        MessageManager.addEntry(type, name, sender, message);
    }

    // Draws the components of an interface group inside the clip (xStart, yStart)-(xEnd, yEnd)
    // with their origin at (xOffset, yOffset). The root interface (rootIndex -1) records each
    // top-level component's box in rootWidgetXs.. so that components marked dirty
    // (WorldMapData.markWidgetDirty) find the box to redraw; its parts share its index.
    static void copy$drawWidgets(int interfaceId, int xStart, int yStart, int xEnd, int yEnd, int xOffset, int yOffset, int rootIndex, int guard) {
        // A group that is not loaded yet draws nothing and leaves the recorded boxes as they were.
        if (EntryTable.sharedCache.loadGroup(interfaceId, (byte) 0)) {
            if (rootIndex == -1) {
                // Only the root call resets the count; nested calls add under their parent's
                // index.
                rootWidgetCount = 0;
            }
            drawWidgetLayer(EntryTable.sharedCache.widgets[interfaceId], -1, xStart, yStart, xEnd, yEnd, xOffset, yOffset, rootIndex);
        }
    }

    // One layer of copy$drawWidgets: the components whose parent is parentId, walked as the
    // input pass (MayaAnimThreadFactory.drawEntities) walks them and drawn inside the parent's
    // clip: the viewport (content type 1337), the minimap (1338) and the world map (1400) as the
    // input pass tells them, the others by type (see Widget2.decodeOpcodes): layers (0) their
    // children and a mounted sub-interface, rectangles (3), text (4; %1 to %5 the values of its
    // value scripts, StringOp.substituteArgs), sprites (5), models (6) and lines (9).
    static void drawWidgetLayer(Widget2[] widgets, int parentId, int clipLeft, int clipTop, int clipRight, int clipBottom, int offsetX, int offsetY, int rootIndex) {
        for (int i = 0; i < widgets.length; ++i) {
            Widget2 widget = widgets[i];
            if (widget == null || widget.parentId * 1666791179 != parentId) {
                continue;
            }
            int type = widget.type * 569638281;
            // Interfaces with isIf3 set skip any hidden component. Others skip only hidden layers
            // (type 0), and never the active widget.
            if (widget.isIf3 ? WidgetVisibility.isHidden(widget, 0) : type == 0 && widget != NameCodec.activeWidget && WidgetVisibility.isHidden(widget, 0)) {
                continue;
            }
            int x = widget.x * 421411335 + offsetX;
            int y = widget.y * 429087407 + offsetY;
            int width = widget.width * 1338661573;
            int height = widget.height * -209931135;
            int index = rootIndex;
            if (rootIndex == -1) {
                // A top-level component takes the next index, and everything under it inherits
                // that index.
                index = rootWidgetCount * -1439005657;
                rootWidgetXs[index] = x;
                rootWidgetYs[index] = y;
                rootWidgetWidths[index] = width;
                rootWidgetHeights[index] = height;
                rootWidgetCount += 1222290327;
            }
            widget.rootIndex = index * -67737281;
            widget.drawCycle = cycle * -166161261;
            // The child clip is the intersection of this box and the parent's clip. A box at x
            // 700, 100 wide, under a clip ending at 765 gets right 765. The intersection may be
            // empty.
            int left = x > clipLeft ? x : clipLeft;
            int top = y > clipTop ? y : clipTop;
            int right = x + width < clipRight ? x + width : clipRight;
            int bottom = y + height < clipBottom ? y + height : clipBottom;
            int colour = widget.color * -849172079;
            // The parent's clip is set again for each component, since the world map branch
            // narrows it.
            Rasterizer2D.setClip(clipLeft, clipTop, clipRight, clipBottom);
            if (widget.contentType * -753412249 == 1337) {
                MapSectionType.renderFrame(x, y, width, height, -838216227);
            } else if (widget.contentType * -753412249 == 1338) {
                drawMinimap(widget.getSprite(EntryTable.sharedCache, false, (byte) 0), x, y);
            } else if (widget.contentType * -753412249 == 1400) {
                Rasterizer2D.setClip(left, top, right, bottom);
                WorldMapHolder.manager.draw(x, y, width, height);
            } else if (type == 0) {
                int id = widget.id * -888813315;
                // Children move up and left by the scroll offsets.
                drawWidgetLayer(widgets, id, left, top, right, bottom, x - widget.scrollX * -1331772307, y - widget.scrollY * 913158007, index);
                if (widget.children != null) {
                    drawWidgetLayer(widget.children, id, left, top, right, bottom, x - widget.scrollX * -1331772307, y - widget.scrollY * 913158007, index);
                }
                InterfaceParentNode parentNode = (InterfaceParentNode) interfaceParents.get(id);
                if (parentNode != null) {
                    // A mounted sub-interface is drawn at the layer's origin without the scroll
                    // offsets, under the same root index.
                    copy$drawWidgets(parentNode.id * -325947393, left, top, right, bottom, x, y, index, 0);
                }
            } else if (type == 3 && widget.fillMode == PathMode.OUTLINE) {
                Rasterizer2D.drawRectangle(x, y, width, height, colour);
            } else if (type == 3) {
                // A transparency of 0 gives alpha 256, fully opaque. Top and bottom may differ.
                Rasterizer2D.fillRectangleAlpha(x, y, width, height, colour, 256 - widget.transparencyTop * -128184061, 256 - widget.transparencyBottom * 327229187);
            } else if (type == 4 && widget.getFont(EntryTable.sharedCache) != null) {
                widget.getFont(EntryTable.sharedCache).drawLines(StringOp.substituteArgs(widget.text, widget, 324544575), x, y, width, height, colour, widget.textShadowed ? 0 : -1, widget.textXAlignment, widget.textYAlignment, 0);
            } else if (type == 5 && widget.getImage(EntryTable.sharedCache) != null) {
                widget.getImage(EntryTable.sharedCache).drawAt(x, y);
            } else if (type == 6) {
                AmountValue.drawModels(widgets, i, (short) 0);
            } else if (type == 9) {
                // Draws steps + 1 one-pixel points with truncated offsets. Width 4 and height 2
                // give y offsets 0, 0, 1, 1, 2.
                int steps = Math.max(1, Math.max(Math.abs(width), Math.abs(height)));
                for (int step = 0; step <= steps; ++step) {
                    Rasterizer2D.drawHorizontalLine(x + width * step / steps, y + height * step / steps, 1, colour);
                }
            }
        }
        // The parent's clip is restored for whatever its caller draws next.
        Rasterizer2D.setClip(clipLeft, clipTop, clipRight, clipBottom);
    }

    // The minimap in the shape of its component's sprite mask: black, then the minimap image
    // (IntStack.minimapSprite, 4 pixels a tile from a 48-pixel margin, higher y further up)
    // turned by the camera yaw about the local player, the NPCs' and other players' dots (map dot
    // sprites FontCache.cache 1 and 2, an own choice: the code names neither) at their offsets
    // from the local player, the hint arrow's tile, and the local player as a white dot in the
    // middle.
    static void drawMinimap(SpriteMask mask, int x, int y) {
        if (mask == null) {
            return;
        }
        int width = mask.width * 1227224767;
        int height = mask.height * -1511040213;
        // 128 units a tile divided by 32 gives 4 pixels a tile: x 1344 becomes 42.
        int localX = SpriteType.decoderCache.x * 1862821053 / 32;
        int localY = SpriteType.decoderCache.y * 985421299 / 32;
        Rasterizer2D.drawSprite(x, y, 0, mask.columnStarts, mask.columnWidths);
        // 464 - localY flips y, so a higher y is drawn further up.
        IntStack.minimapSprite.drawSprite(x, y, width, height, 48 + localX, 464 - localY, cameraYawTarget * -1007554421, 256, mask.columnStarts, mask.columnWidths);
        for (int i = 0; i < npcCount * -1651864319; ++i) {
            Actor npc = npcs[npcIndices[i]];
            if (npc != null) {
                MapUtils.drawMapMarker(x, y, npc.x * 1862821053 / 32 - localX, npc.y * 985421299 / 32 - localY, FontCache.cache[1], mask, 445975250);
            }
        }
        for (int i = 0; i < PlayerSync.activeOffset * 1603190335; ++i) {
            Actor player = players[PlayerSync.activeIndices[i]];
            // The local player is skipped here and drawn last as the white dot.
            if (player != null && player != SpriteType.decoderCache) {
                MapUtils.drawMapMarker(x, y, player.x * 1862821053 / 32 - localX, player.y * 985421299 / 32 - localY, FontCache.cache[2], mask, 445975250);
            }
        }
        // The hint arrow's tile (marker type 2), blinking as the arrow over it in the viewport
        // does (SafeRef.renderMinimapMarker), with the same sprite.
        if (markerType * 1757984615 == 2 && cycle * 538624397 % 20 < 10) {
            // The tile minus the region base, times 128, plus the offset. Tile 3210 on base 3200
            // with offset 64 gives 1344, which is 42 after dividing by 32.
            int markerX = (markerTileX * 1115799069 - OwnWorldOfferComparator.regionBaseX * 1754165711 << 7) + markerOffsetX * 1012552909;
            int markerY = (markerTileY * -873808003 - MinimapOffsets.baseY * -181082999 << 7) + markerOffsetY * 1570030097;
            MapUtils.drawMapMarker(x, y, markerX / 32 - localX, markerY / 32 - localY, LocationCache.cache[0], mask, 445975250);
        }
        // A 3 by 3 dot centred on the component: 1 pixel left and up of the middle.
        Rasterizer2D.fillRectangle(x + width / 2 - 1, y + height / 2 - 1, 3, 3, 0xffffff);
    }

    // Model components (type 6) draw widgets[index]'s model; the model renderer is a blank
    // stand-in, so there is nothing to draw.
    static void copy$drawModelComponents(Widget2[] widgets, int index, short guard) {
    }

    static void copy$forceDisconnect(int reason, int guard) {
        OutgoingPacket.logout(1114022447);
    }

    static void copy$updateActorSequence(Actor actor, int value, int guard) {
        Trig.updateActor(actor, 139624089);
    }

    public Callbacks getCallbacks() {
        return callbacks;
    }

    public RSUsername createName(String name, RSPlayerType type) {
        // The type must be a Cache, or the cast throws.
        return new CacheName(name, (Cache) type);
    }

    public RSPlayerType getLoginType() {
        return loginType;
    }

    public void runScriptEvent(RSScriptEvent event) {
        // The same limits as the client's own script events.
        ScriptMode.runScript((ScriptEvent) event, 500000, 475000, (short) 30357);
    }

    public RSWorld[] getWorldList() {
        return WorldEntry.worlds;
    }

    public boolean isLowCpu() {
        return lowCpu;
    }

    public boolean isGpu() {
        return false;
    }

    public boolean isClientThread() {
        return Thread.currentThread() == clientThread;
    }

    public Logger getLogger() {
        return LoggerFactory.getLogger(client.class);
    }

    public RSPacketWriter getPacketWriter() {
        return packetWriter;
    }

    public RSFriendSystem getFriendManager() {
        return VisibilityFlags.sharedCache;
    }

    public RSWorldMap getWorldMap() {
        return WorldMapHolder.manager;
    }

    public boolean isTesting() {
        return false;
    }

    public void send(String message) {
    }

    public String getDiscordUsername() {
        return null;
    }

    public Map getChatLineMap() {
        return MessageManager.groups;
    }

    public boolean shouldRenderLoginScreenFire() {
        return true;
    }

    // After a disconnect the login box asks for the name and password again.
    public void promptCredentials(boolean clearPass) {
        // Screen 2 is the name and password screen.
        ResetHelper.reset(2, 0);
        if (clearPass) {
            ChatState.password = "";
        }
    }

    public int[][][] getTileHeights() {
        return SceneTileData.tileHeights;
    }

    public byte[][][] getTileSettings() {
        return SceneTileData.tileFlags;
    }
}
