/*
 * Decodes kit definitions (a body part id, a list of model ids, five equipment model slots, and
 * recolor and retexture pairs) and builds models from them. The file also holds a staged client
 * start-up routine and a test of a pick segment against a bounding box. Kit lookups go through one
 * shared 64-entry cache. On a miss, the kit's bytes are read from group 3 of kitArchive, decodeAll
 * feeds each opcode to decodeOpcode, and the result is cached even when the archive held no data
 * for that id. The builders and readiness checks then read the decoded fields and load models from
 * modelArchive. loadStage assigns both of those static archives in its config stage, and until
 * kitArchive is set, every kit lookup returns null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import net.runelite.rs.api.RSKitDefinition;

/**
 * Each instance is one decoded kit. The lookup methods construct kits and keep them in kitCache,
 * so a kit handed to one caller is the same object later callers receive for that id.
 */
public class PlayerKit extends DualNode implements RSKitDefinition {

    /**
     * Five equipment model slots, all -1 until opcodes 60 to 64 fill them. Every slot builder and
     * readiness check treats -1 as an empty slot and skips it.
     */
    int[] equipmentIds = new int[]{-1, -1, -1, -1, -1};
    /**
     * Opcode 1 overwrites this default with the value read from the stream.
     */
    public int bodyPartId = 92407491;
    public static final int NONE = 0;
    /**
     * Set only by opcode 3, which carries no payload. The constructor also sets it to false.
     */
    public boolean nonSelectable;
    /**
     * Model archive shared by every kit. Each builder and readiness check reads it, so it must be
     * set before any of them runs; loadStage sets it in its config stage.
     */
    public static Archive modelArchive;
    /**
     * Holds up to 64 decoded kits keyed by kit id. It is shared by getKitById, getKitByIdLegacy
     * and getKitCopy, and emptied by clearCache, resetKitCache and clearKitCache.
     */
    static LruCache kitCache = new LruCache(64);
    /**
     * Null until opcode 2 arrives. While null, the buildModel family returns null and the model
     * readiness checks return true.
     */
    int[] modelIds;
    /**
     * Config archive whose group 3 holds one file per kit id. While it is null, every lookup
     * returns null and caches nothing.
     */
    public static Archive kitArchive;
    static final int INITIAL_PROGRESS = 20;
    /**
     * Filled together with recolorReplace by opcode 40, always at one shared length, so index i of
     * one pairs with index i of the other.
     */
    short[] recolorFind;

    short[] recolorReplace;
    /**
     * Filled together with textureReplace by opcode 41 at one shared length, paired by index like
     * the recolor arrays.
     */
    short[] textureFind;
    short[] textureReplace;

    // Runs one step of the client start-up sequence and moves to the next stage once its work is done.
    static void loadStage(int guard) {
        // Each call handles only the stage that matches client.currentSession and then returns. A
        // stage that is still waiting posts a progress message and leaves the session as it is, so
        // the next call checks it again. A finished stage calls setCurrentSession to choose the
        // next stage. Callers must pass a guard above -1085900190; at or below that value, most
        // stages throw IllegalStateException or return before doing their work.
        try {
            // First stage: it opens seven archive layers whose progress the next stage weighs. It
            // waits on nothing, so it completes in one call.
            if (ScriptOps.pool0 == client.currentSession) {
                SceneUpdatePacket.pendingBuffer = WorldMapLabelSize.createLayer(OpCode.CODE_4.code * -435435149, false, true, true, false, (byte) -75);
                RankComparator.sharedFrame = WorldMapLabelSize.createLayer(OpCode.CODE_6.code * -435435149, true, true, true, false, (byte) -61);
                BoxRenderer.archiveCache = WorldMapLabelSize.createLayer(-435435149 * OpCode.CODE_8.code, false, true, true, false, (byte) -116);
                SpriteMask.spriteSource = WorldMapLabelSize.createLayer(OpCode.CODE_10.code * -435435149, false, true, true, false, (byte) -124);
                ConnectionState.pendingRequest = WorldMapLabelSize.createLayer(-435435149 * OpCode.CODE_13.code, true, false, true, false, (byte) -36);
                ScriptOps.scriptState = WorldMapLabelSize.createLayer(OpCode.CODE_14.code * -435435149, false, true, true, false, (byte) -35);
                Cache.archive = WorldMapLabelSize.createLayer(-435435149 * OpCode.CODE_15.code, false, true, true, false, (byte) -82);
                RankComparator.addChatMessage(20, LoadingText.checkingArchives, 1301037601);
                // The new session is only acted on by the next call, because this call returns
                // straight after the switch.
                ConcurrentMidiTask.setCurrentSession(ScriptOps.pool1, (byte) 57);
                return;
            }
            if (ScriptOps.pool1 == client.currentSession) {
                if (guard <= -1085900190) {
                    throw new IllegalStateException();
                }
                // The weights 53, 5, 36, 1, 1, 3 and 1 add up to 100, and each term is truncated
                // on its own. If progress stays within 0 to 100, the sum reaches exactly 100 only
                // when every archive reports full progress. With every archive at 50, the terms
                // are 26, 2, 18, 0, 0, 1 and 0, for a total of 47.
                int percent = 0 + SceneUpdatePacket.pendingBuffer.getProgress(1118560862) * 53 / 100 + RankComparator.sharedFrame.getProgress(136540478) * 5 / 100
                        + BoxRenderer.archiveCache.getProgress(267979189) * 36 / 100 + SpriteMask.spriteSource.getProgress(508939134) * 1 / 100
                        + ConnectionState.pendingRequest.getProgress(943552657) * 1 / 100 + ScriptOps.scriptState.getProgress(1886954120) * 3 / 100
                        + Cache.archive.getProgress(387764598) * 1 / 100;
                if (100 != percent) {
                    if (guard <= -1085900190) {
                        throw new IllegalStateException();
                    }
                    // A sum of zero posts no new message, so the previous stage's message remains
                    // the latest until some archive reports progress.
                    if (0 != percent) {
                        if (guard <= -1085900190) {
                            throw new IllegalStateException();
                        }
                        RankComparator.addChatMessage(30, LoadingText.loadingArchivesPrefix + percent + "%", 1301037601);
                    }
                    return;
                }
                // This point is reached only when the sum is exactly 100. Five of the seven layers
                // are passed to ArchiveReporter with a display name; the layers held in
                // SpriteMask.spriteSource and ConnectionState.pendingRequest are not.
                ArchiveReporter.report(SceneUpdatePacket.pendingBuffer, "Sound FX", (short) 15657);
                ArchiveReporter.report(RankComparator.sharedFrame, "Music Tracks", (short) 26972);
                ArchiveReporter.report(BoxRenderer.archiveCache, "Sprites", (short) 13176);
                ArchiveReporter.report(ScriptOps.scriptState, "Music Samples", (short) 4405);
                ArchiveReporter.report(Cache.archive, "Music Patches", (short) 18189);
                RankComparator.addChatMessage(40, LoadingText.archivesLoaded, 1301037601);
                ConcurrentMidiTask.setCurrentSession(ScriptOps.pool2, (byte) 94);
                return;
            }
            if (ScriptOps.pool2 == client.currentSession) {
                if (guard <= -1085900190) {
                    throw new IllegalStateException();
                }
                boolean stereo;
                // Stereo is on unless the client runs in low-memory mode. PcmPlayer.stereo then
                // decides between two channels and one when the sample buffer is sized below.
                if (!client.lowMemory) {
                    if (guard <= -1085900190) {
                        throw new IllegalStateException();
                    }
                    stereo = true;
                } else {
                    stereo = false;
                }
                boolean useStereo = stereo;
                // Polynomial.sharedIndex and AudioSettings.threadCount are set here and then read
                // back: by the zero check, by the mixer-thread check, and by the SessionManager
                // constructor at the end of this stage.
                Polynomial.sharedIndex = -1805676754;
                PcmPlayer.stereo = useStereo;
                AudioSettings.threadCount = -323788558;
                ArrayList channels = new ArrayList<>(3);
                TaskScheduler scheduler = Scheduling.scheduler;
                int capacity = 2048;
                // If sharedIndex reads zero, the stage throws instead of building audio. The outer
                // catch wraps that exception, because it is raised outside the inner try.
                if (0 == -1819265129 * Polynomial.sharedIndex) {
                    if (guard <= -1085900190) {
                        throw new IllegalStateException();
                    }
                    throw new IllegalStateException();
                }
                if (capacity < 256) {
                    if (guard <= -1085900190) {
                        return;
                    }
                    capacity = 256;
                }
                PcmPlayer audioPlayer;
                try {
                    PcmPlayer created = StorageType.fileStore.createDevice((byte) 1);
                    int channelCount;
                    if (PcmPlayer.stereo) {
                        if (guard <= -1085900190) {
                            return;
                        }
                        channelCount = 2;
                    } else {
                        channelCount = 1;
                    }
                    // The sample buffer holds 256 ints per channel: 512 in stereo, 256 in mono.
                    created.buffer = new int[channelCount * 256];
                    created.bufferedBlocks = 636378063 * capacity;
                    created.onSamples(-1163974499);
                    // The block size is 1024 plus the capacity rounded down to a multiple of 1024,
                    // which clearing the low ten bits does. With the capacity of 2048 set above,
                    // that is 1024 + 2048 = 3072.
                    created.bufferSize = 424603395 * (1024 + (capacity & ~0x3ff));
                    // A size that reads back above 16384 is replaced with a fixed value before
                    // onSeek is called, so onSeek always receives the size after this check.
                    if (150500267 * created.bufferSize > 16384) {
                        if (guard <= -1085900190) {
                            throw new IllegalStateException();
                        }
                        created.bufferSize = -1144995840;
                    }
                    created.onSeek(150500267 * created.bufferSize, -1887613456);
                    // A mixer thread starts only when the thread count reads above zero and no
                    // mixer exists yet. A later run of this stage therefore reuses the one
                    // SoundSystemThread and its scheduler.
                    if (-1976190519 * AudioSettings.threadCount > 0) {
                        if (guard <= -1085900190) {
                            throw new IllegalStateException();
                        }
                        if (null == PcmPlayer.mixer) {
                            PcmPlayer.mixer = new SoundSystemThread();
                            StringOp.scheduler = Executors.newScheduledThreadPool(1);
                            // The mixer runs on a single-thread scheduled pool: once straight
                            // away, then every 10 milliseconds at a fixed rate.
                            StringOp.scheduler.scheduleAtFixedRate(PcmPlayer.mixer, 0L, 10L, TimeUnit.MILLISECONDS);
                        }
                    }
                    if (PcmPlayer.mixer != null) {
                        if (guard <= -1085900190) {
                            throw new IllegalStateException();
                        }
                        // Slot 0 of the mixer task must be empty. A second player here throws
                        // IllegalArgumentException, and the catch below turns that into the
                        // default PcmPlayer fallback.
                        if (PcmPlayer.mixer.tracks[0] != null) {
                            if (guard <= -1085900190) {
                                throw new IllegalStateException();
                            }
                            throw new IllegalArgumentException();
                        }
                        PcmPlayer.mixer.tracks[0] = created;
                    }
                    audioPlayer = created;
                } catch (Throwable e) {
                    // Any failure while creating, sizing, opening or registering the player falls
                    // back to a default PcmPlayer, including the slot check above. The later
                    // steps of this stage therefore always have a player to attach streams to.
                    audioPlayer = new PcmPlayer();
                }
                // VarbitDefinition.current holds whichever player came out of the try block,
                // either the created one or the fallback.
                VarbitDefinition.current = audioPlayer;
                AudioMixers.mainMixer = new SoundStreamMixer();
                // The outer mixer holds the main mixer first, then three sound channels. The same
                // three channels are passed to WidgetManager.bindContexts below, so the mixer and the music
                // system share them.
                SoundStreamMixer mixer = new SoundStreamMixer();
                mixer.addSubStream(AudioMixers.mainMixer);
                for (int c = 0; c < 3; c++) {
                    Request channel = new Request();
                    mixer.addSubStream(channel);
                    channels.add(channel);
                }
                // The whole mixer tree becomes this player's stream, so the main mixer and all
                // three channels are reached through the one player.
                VarbitDefinition.current.setStream(mixer, -1593114865);
                WidgetManager.bindContexts(Cache.archive, ScriptOps.scriptState, SceneUpdatePacket.pendingBuffer, channels);
                GameConstants.cache = new SessionManager(22050, -1819265129 * Polynomial.sharedIndex);
                RankComparator.addChatMessage(60, LoadingText.audioReady, 1301037601);
                ConcurrentMidiTask.setCurrentSession(ScriptOps.pool3, (byte) 55);
                return;
            }
            if (client.currentSession == ScriptOps.pool3) {
                if (guard <= -1085900190) {
                    throw new IllegalStateException();
                }
                // The font loader is built once and kept in LoaderState. Later calls that are
                // still waiting for fonts reuse the same loader instead of starting a new one.
                if (LoaderState.fontLoader == null) {
                    if (guard <= -1085900190) {
                        throw new IllegalStateException();
                    }
                    LoaderState.fontLoader = new FontLoader(BoxRenderer.archiveCache, ConnectionState.pendingRequest);
                }
                // length is the number of requested font types, six. The loop waits until the
                // returned map holds at least that many entries.
                int length = new FontType[]{FontType.SMALL, FontType.REGULAR, FontType.BOLD, FontType.FANCY, FontType.FANCY_LARGE, FontType.MAP_LABEL}.length;
                client.fonts = LoaderState.fontLoader.load(new FontType[]{FontType.SMALL, FontType.REGULAR, FontType.BOLD, FontType.FANCY, FontType.FANCY_LARGE, FontType.MAP_LABEL}, 465282109);
                if (client.fonts.size() < length) {
                    if (guard <= -1085900190) {
                        throw new IllegalStateException();
                    }
                    // Progress counts whole fonts: with 4 of the 6 loaded, 4 * 100 / 6 truncates
                    // to 66 percent.
                    RankComparator.addChatMessage(80, LoadingText.loadingFontsPrefix + client.fonts.size() * 100 / length + "%", 1301037601);
                    return;
                }
                // These lookups and casts run only once the map holds at least six entries. They
                // then pick out the bold, small, regular and map-label fonts.
                ScriptCommands.primaryFont = (BitmapFont) client.fonts.get(FontType.BOLD);
                ScriptCommands.secondaryFont = (BitmapFont) client.fonts.get(FontType.SMALL);
                ScriptOps2.activeState = (BitmapFont) client.fonts.get(FontType.REGULAR);
                Fonts.mapFont = (BitmapFont) client.fonts.get(FontType.MAP_LABEL);
                BitBuffer.fontMetrics = client.fontMetricsSource.compute((byte) -3);
                RankComparator.addChatMessage(80, LoadingText.fontsLoaded, 1301037601);
                ConcurrentMidiTask.setCurrentSession(ScriptOps.pool4, (byte) 125);
                return;
            }
            if (client.currentSession == ScriptOps.pool4) {
                if (guard <= -1085900190) {
                    throw new IllegalStateException();
                }
                // The percentage is computed only while loaded is below total, so a total of zero
                // with nothing loaded never reaches the division. With 3 of 12 loaded, the message
                // shows 25 percent.
                int loaded = TitleAssets.loadedCount(SpriteMask.spriteSource, BoxRenderer.archiveCache, -831676334);
                int total = TitleAssetCounter.totalCount(BoxRenderer.archiveCache, (byte) -56);
                if (loaded < total) {
                    RankComparator.addChatMessage(90, LoadingText.loadingTitlePrefix + loaded * 100 / total + "%", 1301037601);
                    return;
                }
                RankComparator.addChatMessage(100, LoadingText.titleLoaded, 1301037601);
                // With fastStart, the game state goes to 5 and the asset stages pool6 to pool16
                // are skipped in favour of pool5. Otherwise loading continues at pool6.
                if (LoginSettings.fastStart) {
                    if (guard <= -1085900190) {
                        throw new IllegalStateException();
                    }
                    GameState.setGameState(5, (byte) 4);
                    ConcurrentMidiTask.setCurrentSession(ScriptOps.pool5, (byte) 12);
                } else {
                    ConcurrentMidiTask.setCurrentSession(ScriptOps.pool6, (byte) 19);
                }
                return;
            }
            if (client.currentSession == ScriptOps.pool5) {
                if (guard <= -1085900190) {
                    throw new IllegalStateException();
                }
                // pool5 only sets game state 10 and never changes the session, so once reached it
                // repeats this on every call. It is entered from the title stage under fastStart,
                // and from the world-map stage when fastStart is off.
                GameState.setGameState(10, (byte) 4);
                return;
            }
            if (client.currentSession == ScriptOps.pool6) {
                if (guard <= -1085900190) {
                    return;
                }
                // Second batch of archive layers, opened in one call like the first batch. The
                // next stage waits on all of them plus PcmPlayer.worker.
                AnimationStore.animationArchive = WorldMapLabelSize.createLayer(-435435149 * OpCode.CODE_0.code, false, true, true, false, (byte) -75);
                TitleAssets.skeletonArchive = WorldMapLabelSize.createLayer(-435435149 * OpCode.CODE_1.code, false, true, true, false, (byte) -92);
                ConfigStore.configArchive = WorldMapLabelSize.createLayer(OpCode.CODE_2.code * -435435149, true, false, true, false, (byte) -32);
                InterfaceStore.interfaceArchive = WorldMapLabelSize.createLayer(OpCode.CODE_3.code * -435435149, false, true, true, false, (byte) -31);
                ChannelHandler.archive = WorldMapLabelSize.createLayer(OpCode.CODE_5.code * -435435149, true, true, true, false, (byte) -97);
                ModelStore.modelsArchive = WorldMapLabelSize.createLayer(-435435149 * OpCode.CODE_7.code, false, true, true, false, (byte) -47);
                TextureArchiveStore.textureArchive = WorldMapLabelSize.createLayer(-435435149 * OpCode.CODE_9.code, false, true, true, false, (byte) -87);
                JingleStore.jingleArchive = WorldMapLabelSize.createLayer(OpCode.CODE_11.code * -435435149, false, true, true, false, (byte) -12);
                InterfaceStore.scriptArchive = WorldMapLabelSize.createLayer(OpCode.CODE_12.code * -435435149, false, true, true, false, (byte) -18);
                DefaultsStore.defaultsArchive = WorldMapLabelSize.createLayer(OpCode.CODE_17.code * -435435149, true, true, true, false, (byte) -38);
                GeographyStore.geographyArchive = WorldMapLabelSize.createLayer(-435435149 * OpCode.CODE_18.code, false, true, true, false, (byte) -47);
                WorldMapStore.worldMapArchive = WorldMapLabelSize.createLayer(OpCode.CODE_19.code * -435435149, false, true, true, false, (byte) -2);
                GroundStore.groundArchive = WorldMapLabelSize.createLayer(OpCode.CODE_20.code * -435435149, false, true, true, false, (byte) -116);
                SecondaryConfigStore.secondaryConfigArchive = WorldMapLabelSize.createLayer(OpCode.CODE_21.code * -435435149, false, true, true, false, (byte) -76);
                // archiveId indexes WorkerPool.fileChannels, so it must fall within that array.
                // Without a data file, disk stays null and ArchiveCache receives null in its
                // place.
                int archiveId = -435435149 * OpCode.CODE_22.code;
                DiskArchive disk = null;
                if (FileStore.dataFile != null) {
                    if (guard <= -1085900190) {
                        throw new IllegalStateException();
                    }
                    disk = new DiskArchive(archiveId, FileStore.dataFile, WorkerPool.fileChannels[archiveId], 1000000);
                }
                PcmPlayer.worker = new ArchiveCache(disk, SessionManager.masterDisk, DeferredFlush.sharedWorker, archiveId, false, true, true, true, true);
                RankComparator.addChatMessage(20, LoadingText.checkingArchives, 1301037601);
                ConcurrentMidiTask.setCurrentSession(ScriptOps.pool7, (byte) 126);
                return;
            }
            if (ScriptOps.pool7 == client.currentSession) {
                if (guard <= -1085900190) {
                    throw new IllegalStateException();
                }
                // The fourteen archive weights add up to 99. The defaults archive adds a flat 1
                // only once both its index and its contents are loaded, so reaching 100 needs all
                // fifteen finished. With models at 100 and everything else at 0, the sum is 65.
                int percent = 0 + AnimationStore.animationArchive.getProgress(1075756048) * 5 / 100 + TitleAssets.skeletonArchive.getProgress(1187734016) * 2 / 100
                        + ConfigStore.configArchive.getProgress(1858612983) * 1 / 100 + InterfaceStore.interfaceArchive.getProgress(1496392834) * 1 / 100
                        + ChannelHandler.archive.getProgress(1827827506) * 10 / 100 + ModelStore.modelsArchive.getProgress(1618583769) * 65 / 100
                        + TextureArchiveStore.textureArchive.getProgress(409655150) * 1 / 100 + JingleStore.jingleArchive.getProgress(1868302349) * 1 / 100
                        + InterfaceStore.scriptArchive.getProgress(1811206699) * 6 / 100 + WorldMapStore.worldMapArchive.getProgress(1404926450) * 1 / 100
                        + GeographyStore.geographyArchive.getProgress(1073612555) * 2 / 100 + GroundStore.groundArchive.getProgress(2062162083) * 2 / 100
                        + SecondaryConfigStore.secondaryConfigArchive.getProgress(655883539) * 1 / 100 + PcmPlayer.worker.getProgress(208287029) * 1 / 100
                        + (DefaultsStore.defaultsArchive.isIndexLoaded(-2082669340) && DefaultsStore.defaultsArchive.isFullyLoaded(-2005164598) ? 1 : 0);
                if (100 != percent) {
                    if (guard <= -1085900190) {
                        return;
                    }
                    if (percent != 0) {
                        if (guard <= -1085900190) {
                            throw new IllegalStateException();
                        }
                        RankComparator.addChatMessage(30, LoadingText.loadingArchivesPrefix + percent + "%", 1301037601);
                    }
                    return;
                }
                ArchiveReporter.report(AnimationStore.animationArchive, "Animations", (short) 32637);
                ArchiveReporter.report(TitleAssets.skeletonArchive, "Skeletons", (short) 26779);
                ArchiveReporter.report(ChannelHandler.archive, "Maps", (short) 7029);
                ArchiveReporter.report(ModelStore.modelsArchive, "Models", (short) 15662);
                ArchiveReporter.report(JingleStore.jingleArchive, "Music Jingles", (short) 13882);
                ArchiveReporter.report(WorldMapStore.worldMapArchive, "World Map", (short) 19042);
                ArchiveReporter.report(GeographyStore.geographyArchive, "World Map Geography", (short) 17427);
                ArchiveReporter.report(GroundStore.groundArchive, "World Map Ground", (short) 5050);
                // GraphicsDefaults is loaded from the defaults archive at this point because the
                // sprite stage later reads its height, width and numbered sprite fields as group
                // ids.
                ScriptContext2.processor = new GraphicsDefaults();
                ScriptContext2.processor.loadDefaultsChecked(DefaultsStore.defaultsArchive, (byte) -9);
                RankComparator.addChatMessage(30, LoadingText.archivesLoaded, 1301037601);
                ConcurrentMidiTask.setCurrentSession(ScriptOps.pool8, (byte) 112);
                return;
            }
            if (ScriptOps.pool8 == client.currentSession) {
                // Four planes of 104 by 104 are used: the scene and one collision map per plane
                // are built with matching sizes. The minimap buffer is 512 by 512.
                SceneData.scene = new Scene(4, 104, 104, SceneTileData.tileHeights);
                for (int plane = 0; plane < 4; plane++) {
                    client.collisionMaps[plane] = new SceneState(104, 104);
                }
                IntStack.minimapSprite = new PixelBuffer(512, 512);
                RankComparator.addChatMessage(30, LoadingText.sceneCreated, 1301037601);
                ConcurrentMidiTask.setCurrentSession(ScriptOps.pool9, (byte) 18);
                return;
            }
            if (ScriptOps.pool9 == client.currentSession) {
                if (guard <= -1085900190) {
                    throw new IllegalStateException();
                }
                // Both config archives must be fully loaded before any definition type below is
                // pointed at them. While the primary archive is loading, the message shows its own
                // progress.
                if (!ConfigStore.configArchive.isFullyLoaded(-2005164598)) {
                    if (guard <= -1085900190) {
                        return;
                    }
                    RankComparator.addChatMessage(40, LoadingText.loadingConfigPrefix + ConfigStore.configArchive.getProgress(1906599408) + "%", 1301037601);
                    return;
                }
                if (!SecondaryConfigStore.secondaryConfigArchive.isFullyLoaded(-2005164598)) {
                    if (guard <= -1085900190) {
                        return;
                    }
                    // While the secondary config archive is loading, the figure shown is 80 plus
                    // one sixth of the script archive's progress, so a progress of 60 shows as 90
                    // percent.
                    RankComparator.addChatMessage(40, LoadingText.loadingConfigPrefix + (80 + InterfaceStore.scriptArchive.getProgress(2112437043) / 6) + "%", 1301037601);
                    return;
                }
                // From here on, the primary config archive is handed to each definition type,
                // often together with the model archive. Kits take their count from group 3, items
                // from group 10 and map elements from group 35.
                NameComparator.setHandler(ConfigStore.configArchive, 1228226987);
                FloorUnderlay.archive = ConfigStore.configArchive;
                Archive kitConfigs = ConfigStore.configArchive;
                Archive kitModels = ModelStore.modelsArchive;
                // These two assignments are what make getKitById and the other kit lookups start
                // returning kits instead of null.
                PlayerKit.kitArchive = kitConfigs;
                PlayerKit.modelArchive = kitModels;
                // kitCount is derived from the file count of group 3, the same group the kit
                // lookups read.
                LoaderState.kitCount = PlayerKit.kitArchive.getFileCount(3, -267710612) * 2063602899;
                Bounds.setDefaults(ConfigStore.configArchive, ModelStore.modelsArchive, client.lowMemory, 779144584);
                Archive objectConfigs = ConfigStore.configArchive;
                Archive objectModels = ModelStore.modelsArchive;
                NpcDefinition.archive = objectConfigs;
                NpcDefinition.modelArchive = objectModels;
                EnumConfig.archive = ConfigStore.configArchive;
                IoStreams.archive = ConfigStore.configArchive;
                Archive itemConfigs = ConfigStore.configArchive;
                Archive itemModels = ModelStore.modelsArchive;
                boolean membersWorld = client.isMembersWorld;
                BitmapFont itemFont = ScriptCommands.primaryFont;
                ItemDefinition.archive = itemConfigs;
                ItemDefinition.modelArchive = itemModels;
                ModIconHolder.membersWorld = membersWorld;
                // The item count comes from group 10 of the same config archive. The bold font
                // chosen in the font stage becomes CacheConfig.font.
                ItemDefinition.itemCount = ItemDefinition.archive.getFileCount(10, 819559787) * -1165697679;
                CacheConfig.font = itemFont;
                Archive animConfigs = ConfigStore.configArchive;
                Archive animFrames = AnimationStore.animationArchive;
                Archive animSkeletons = TitleAssets.skeletonArchive;
                CacheStore.archive = animConfigs;
                CommonUtil.sharedState = animFrames;
                UrlRequest.sharedHandler = animSkeletons;
                Archive spotConfigs = ConfigStore.configArchive;
                Archive spotModels = ModelStore.modelsArchive;
                InputEvents.archive = spotConfigs;
                SpotAnimConfig.modelArchive = spotModels;
                VarpConfig.setArchive(ConfigStore.configArchive);
                OfferPriceComparator.setConfig(ConfigStore.configArchive, -1312697689);
                // WidgetLoader receives the interface and model archives, the two archives
                // FontLoader was given, and the ArchiveCache built in pool6.
                EntryTable.sharedCache = new WidgetLoader(InterfaceStore.interfaceArchive, BoxRenderer.archiveCache, ModelStore.modelsArchive, ConnectionState.pendingRequest, PcmPlayer.worker);
                HitsplatConfig.archive = ConfigStore.configArchive;
                ApproximateRouteStrategy.setProgressListener(ConfigStore.configArchive, (byte) 101);
                HealthBarConfig.init(ConfigStore.configArchive, (byte) 1);
                initArchive(ConfigStore.configArchive, (byte) 0);
                WhereMode.setCacheStorage(ConfigStore.configArchive, (byte) -59);
                Flag.setGameCallback(ConfigStore.configArchive, (byte) 29);
                ParamDef.archive = ConfigStore.configArchive;
                SceneTileData.activeScene = new PageCache(TextAlignment.sharedState, 54, CharSet.mode, ConfigStore.configArchive);
                ScriptCommands.pageCache = new PageCache(TextAlignment.sharedState, 47, CharSet.mode, ConfigStore.configArchive);
                VarcHolder.varcs = new VarcStore();
                Archive graphicsConfigs = ConfigStore.configArchive;
                Archive graphicsSprites = BoxRenderer.archiveCache;
                Archive graphicsFonts = ConnectionState.pendingRequest;
                GraphicsConfig.archive = graphicsConfigs;
                GraphicsConfig.spriteArchive = graphicsSprites;
                GraphicsConfig.fontArchive = graphicsFonts;
                Archive areaConfigs = ConfigStore.configArchive;
                Archive areaSprites = BoxRenderer.archiveCache;
                AreaConfig.archive = areaConfigs;
                AreaConfig.spriteArchive = areaSprites;
                Archive elementConfigs = ConfigStore.configArchive;
                WorldMapElementDefinition.sprites = BoxRenderer.archiveCache;
                if (!elementConfigs.isFullyLoaded(-2005164598)) {
                    if (guard <= -1085900190) {
                        throw new IllegalStateException();
                    }
                } else {
                    // Group 35 holds one entry per map element id. Ids with no data keep a default
                    // WorldMapElementDefinition and are not decoded.
                    MapElementCount.count = elementConfigs.getFileCount(35, -1232662032) * 1462168583;
                    // The array is sized to the group's file count, so ids run from 0 to count - 1
                    // with no gaps, and every slot gets a definition object.
                    WorldMapElementDefinition.instances = new WorldMapElementDefinition[1944371639 * MapElementCount.count];
                    for (int id = 0; id < MapElementCount.count * 1944371639; id++) {
                        byte[] data = elementConfigs.takeFile(35, id, -2059390805);
                        WorldMapElementDefinition.instances[id] = new WorldMapElementDefinition(id);
                        if (data != null) {
                            if (guard <= -1085900190) {
                                return;
                            }
                            // decode fills the definition from its bytes, and expandBounds runs
                            // afterwards on the decoded values.
                            WorldMapElementDefinition.instances[id].decode(new Buffer(data), -2011784720);
                            WorldMapElementDefinition.instances[id].expandBounds(1294022438);
                        }
                    }
                }
                // This stage completes in a single call once both config archives are loaded.
                RankComparator.addChatMessage(50, LoadingText.configLoaded, 1301037601);
                ConcurrentMidiTask.setCurrentSession(ScriptOps.pool10, (byte) 91);
                return;
            }
            if (ScriptOps.pool10 == client.currentSession) {
                if (guard <= -1085900190) {
                    throw new IllegalStateException();
                }
                // loadedCount counts only the slots that were already filled when this call began.
                // Slots loaded during this call are counted on the next call, so this stage needs
                // at least two calls even when every load succeeds at once.
                int loadedCount = 0;
                if (Renderer2.cache == null) {
                    if (guard <= -1085900190) {
                        return;
                    }
                    // Each slot is loaded only while it is null, so a load that leaves it null is
                    // tried again on the next call. The group id comes from the matching field of
                    // the GraphicsDefaults loaded in pool7.
                    Renderer2.cache = ModelLoader.loadFirstModelGroup(BoxRenderer.archiveCache, ScriptContext2.processor.height * -191509293, 0);
                } else {
                    loadedCount++;
                }
                if (null == OverlayState.pixelBuffer) {
                    if (guard <= -1085900190) {
                        throw new IllegalStateException();
                    }
                    OverlayState.pixelBuffer = ModelLoader.loadFirstModelGroup(BoxRenderer.archiveCache, ScriptContext2.processor.width * -24180197, 0);
                } else {
                    loadedCount++;
                }
                if (null == SceneState.mapSceneSprites) {
                    if (guard <= -1085900190) {
                        throw new IllegalStateException();
                    }
                    SceneState.mapSceneSprites = ModelLoader.loadModelList(BoxRenderer.archiveCache, ScriptContext2.processor.thirdSprite * 17135311, 0);
                } else {
                    loadedCount++;
                }
                if (PacketType.pending == null) {
                    if (guard <= -1085900190) {
                        return;
                    }
                    PacketType.pending = ModelLoader.loadModelGroup(BoxRenderer.archiveCache, ScriptContext2.processor.fourthSprite * -125252255, 0);
                } else {
                    loadedCount++;
                }
                if (PoolRegistry.pools == null) {
                    if (guard <= -1085900190) {
                        return;
                    }
                    PoolRegistry.pools = ModelLoader.loadModelGroup(BoxRenderer.archiveCache, -1619634005 * ScriptContext2.processor.fifthSprite, 0);
                } else {
                    loadedCount++;
                }
                if (LocationCache.cache == null) {
                    if (guard <= -1085900190) {
                        throw new IllegalStateException();
                    }
                    LocationCache.cache = ModelLoader.loadModelGroup(BoxRenderer.archiveCache, -1239483877 * ScriptContext2.processor.sixthSprite, 0);
                } else {
                    loadedCount++;
                }
                if (null == SpriteCache.cache) {
                    if (guard <= -1085900190) {
                        throw new IllegalStateException();
                    }
                    SpriteCache.cache = ModelLoader.loadModelGroup(BoxRenderer.archiveCache, ScriptContext2.processor.seventhSprite * 380574345, 0);
                } else {
                    loadedCount++;
                }
                if (Flag.pendingQueue == null) {
                    if (guard <= -1085900190) {
                        throw new IllegalStateException();
                    }
                    Flag.pendingQueue = ModelLoader.loadModelGroup(BoxRenderer.archiveCache, 97624847 * ScriptContext2.processor.eighthSprite, 0);
                } else {
                    loadedCount++;
                }
                if (FontCache.cache == null) {
                    if (guard <= -1085900190) {
                        throw new IllegalStateException();
                    }
                    FontCache.cache = ModelLoader.loadModelGroup(BoxRenderer.archiveCache, -1581329471 * ScriptContext2.processor.ninthSprite, 0);
                } else {
                    loadedCount++;
                }
                if (FriendSystem.cachedEntries == null) {
                    if (guard <= -1085900190) {
                        throw new IllegalStateException();
                    }
                    FriendSystem.cachedEntries = ModelLoader.loadModelList(BoxRenderer.archiveCache, 1387626867 * ScriptContext2.processor.tenthSprite, 0);
                } else {
                    loadedCount++;
                }
                if (null == LoopOp.cache) {
                    if (guard <= -1085900190) {
                        return;
                    }
                    LoopOp.cache = ModelLoader.loadModelList(BoxRenderer.archiveCache, ScriptContext2.processor.eleventhSprite * -1558813875, 0);
                } else {
                    loadedCount++;
                }
                // All eleven slots must be filled to move on. With 6 filled, the message shows 100
                // * 6 / 12 = 50 percent.
                if (loadedCount < 11) {
                    if (guard <= -1085900190) {
                        throw new IllegalStateException();
                    }
                    RankComparator.addChatMessage(70, LoadingText.loadingSpritesPrefix + 100 * loadedCount / 12 + "%", 1301037601);
                    return;
                }
                // modIcons refers to the same array object as LoopOp.cache, so a change to either
                // is seen through both.
                ChatIcons.modIcons = LoopOp.cache;
                OverlayState.pixelBuffer.normalize();
                // random colour shift applied to the first map scene sprite
                int redShift = (int) (Math.random() * 21.0) - 10;
                int greenShift = (int) (Math.random() * 21.0) - 10;
                int blueShift = (int) (Math.random() * 21.0) - 10;
                // Each channel offset lies between -10 and 10 and the common shift between -20 and
                // 20, so each argument to shiftColors lies between -30 and 30. For example,
                // Math.random() returning 0.5 gives (int) 20.5 - 20 = 0 for shift.
                int shift = (int) (Math.random() * 41.0) - 20;
                SceneState.mapSceneSprites[0].shiftColors(shift + redShift, shift + greenShift, blueShift + shift);
                RankComparator.addChatMessage(60, LoadingText.spritesLoaded, 1301037601);
                ConcurrentMidiTask.setCurrentSession(ScriptOps.pool11, (byte) 21);
                return;
            }
            if (client.currentSession == ScriptOps.pool11) {
                if (guard <= -1085900190) {
                    throw new IllegalStateException();
                }
                if (!TextureArchiveStore.textureArchive.isFullyLoaded(-2005164598)) {
                    RankComparator.addChatMessage(70, LoadingText.loadingTexturesPrefix + "0%", 1301037601);
                    return;
                }
                Archive textures = TextureArchiveStore.textureArchive;
                Archive sprites = BoxRenderer.archiveCache;
                // Textures are sized 64 in low-memory mode and 128 otherwise. The cache is built
                // from the texture and sprite archives, the value 20 and the current brightness.
                double brightness = ClientPreferences.current.getBrightness((short) 2047);
                int textureSize;
                if (client.lowMemory) {
                    if (guard <= -1085900190) {
                        return;
                    }
                    textureSize = 64;
                } else {
                    textureSize = 128;
                }
                SpriteMask.tileFlagsRef = new TextureCache(textures, sprites, 20, brightness, textureSize);
                // The rasterizer receives the texture cache first, then a colour table built from
                // a second brightness reading.
                Rasterizer3DHelper.setTextureSource(SpriteMask.tileFlagsRef);
                Rasterizer3DHelper.buildColourTable(ClientPreferences.current.getBrightness((short) 3028));
                ConcurrentMidiTask.setCurrentSession(ScriptOps.pool12, (byte) 19);
                return;
            }
            if (client.currentSession == ScriptOps.pool12) {
                if (guard <= -1085900190) {
                    throw new IllegalStateException();
                }
                // getLoadedPercent is polled on each call. Below 100, the percentage is shown and
                // the session stays the same.
                int percent = SpriteMask.tileFlagsRef.getLoadedPercent(-1282794497);
                if (percent < 100) {
                    if (guard <= -1085900190) {
                        return;
                    }
                    RankComparator.addChatMessage(80, LoadingText.loadingTexturesPrefix + percent + "%", 1301037601);
                    return;
                }
                RankComparator.addChatMessage(90, LoadingText.texturesLoaded, 1301037601);
                ConcurrentMidiTask.setCurrentSession(ScriptOps.pool13, (byte) 60);
                return;
            }
            if (client.currentSession == ScriptOps.pool13) {
                if (guard <= -1085900190) {
                    return;
                }
                SceneSupport.backgroundTask = new SecureRandomTask();
                // Only the result handle of the scheduled task is kept. This stage moves on at
                // once, without waiting for the task to finish.
                SceneSupport.backgroundResult = Scheduling.scheduler.schedule(SceneSupport.backgroundTask, 10, 1123468923);
                RankComparator.addChatMessage(92, LoadingText.taskStarted, 1301037601);
                ConcurrentMidiTask.setCurrentSession(ScriptOps.pool14, (byte) 8);
                return;
            }
            if (ScriptOps.pool14 == client.currentSession) {
                if (guard <= -1085900190) {
                    throw new IllegalStateException();
                }
                // The huffman entry must be present in the SpriteMask.spriteSource archive before
                // TextCodec is given a codec built from it. Until then, 0 percent is shown.
                if (!SpriteMask.spriteSource.checkEntry("huffman", "", (byte) 46)) {
                    if (guard <= -1085900190) {
                        throw new IllegalStateException();
                    }
                    RankComparator.addChatMessage(94, new StringBuilder().append(LoadingText.loadingHuffmanPrefix).append(0).append("%").toString(), 1301037601);
                    return;
                }
                TextCodec.setCodec(new HuffmanCodec(SpriteMask.spriteSource.readFile("huffman", "", (byte) 8)));
                RankComparator.addChatMessage(94, LoadingText.huffmanLoaded, 1301037601);
                ConcurrentMidiTask.setCurrentSession(ScriptOps.pool15, (byte) 97);
                return;
            }
            if (client.currentSession == ScriptOps.pool15) {
                if (guard <= -1085900190) {
                    throw new IllegalStateException();
                }
                if (!InterfaceStore.interfaceArchive.isFullyLoaded(-2005164598)) {
                    if (guard <= -1085900190) {
                        throw new IllegalStateException();
                    }
                    // The four archives are checked in order, and only the first unfinished one is
                    // reported. Interface and ArchiveCache progress is scaled by 4/5 (50 shows as
                    // 40). The script archive shows 80 plus a sixth. The last archive shows 96
                    // plus a fiftieth, so 100 shows as 98.
                    RankComparator.addChatMessage(96, LoadingText.loadingInterfacesPrefix + InterfaceStore.interfaceArchive.getProgress(1805762948) * 4 / 5 + "%", 1301037601);
                    return;
                }
                if (!PcmPlayer.worker.isFullyLoaded(-2005164598)) {
                    if (guard <= -1085900190) {
                        return;
                    }
                    RankComparator.addChatMessage(96, LoadingText.loadingInterfacesPrefix + PcmPlayer.worker.getProgress(1812590358) * 4 / 5 + "%", 1301037601);
                    return;
                }
                if (!InterfaceStore.scriptArchive.isFullyLoaded(-2005164598)) {
                    if (guard <= -1085900190) {
                        throw new IllegalStateException();
                    }
                    RankComparator.addChatMessage(96, LoadingText.loadingInterfacesPrefix + (80 + InterfaceStore.scriptArchive.getProgress(1882226894) / 6) + "%", 1301037601);
                    return;
                }
                if (!ConnectionState.pendingRequest.isFullyLoaded(-2005164598)) {
                    if (guard <= -1085900190) {
                        throw new IllegalStateException();
                    }
                    RankComparator.addChatMessage(96, LoadingText.loadingInterfacesPrefix + (96 + ConnectionState.pendingRequest.getProgress(1778539074) / 50) + "%", 1301037601);
                    return;
                }
                RankComparator.addChatMessage(98, LoadingText.interfacesLoaded, 1301037601);
                if (InterfaceStore.scriptArchive.hasFileByName("version.dat", "", 1973744787)) {
                    if (guard <= -1085900190) {
                        throw new IllegalStateException();
                    }
                    new Buffer(InterfaceStore.scriptArchive.readFile("version.dat", "", (byte) 8)).readUnsignedShort((byte) 110);
                }
                ConcurrentMidiTask.setCurrentSession(ScriptOps.pool16, (byte) 58);
                return;
            }
            if (client.currentSession == ScriptOps.pool16) {
                if (guard <= -1085900190) {
                    return;
                }
                // With no groups in the world map archive, the group wait is skipped and the
                // manager is built straight away.
                if (WorldMapStore.worldMapArchive.getGroupCount((byte) 96) > 0) {
                    if (guard <= -1085900190) {
                        throw new IllegalStateException();
                    }
                    // tryLoadGroup is tried again on each call for the group that
                    // WorldMapState.current names. The percentage shown is getFilePercent divided
                    // by 10.
                    if (!WorldMapStore.worldMapArchive.tryLoadGroup(WorldMapState.current.groupId, -103604135)) {
                        if (guard <= -1085900190) {
                            return;
                        }
                        RankComparator.addChatMessage(100, LoadingText.loadingWorldMapPrefix + WorldMapStore.worldMapArchive.getFilePercent(WorldMapState.current.groupId) / 10 + "%", 1301037601);
                        return;
                    }
                }
                // The manager is created and loaded only once, from the map font, the loaded fonts
                // and the map scene sprites of earlier stages.
                if (WorldMapHolder.manager == null) {
                    if (guard <= -1085900190) {
                        throw new IllegalStateException();
                    }
                    WorldMapHolder.manager = new WorldMapManager();
                    WorldMapHolder.manager.load(WorldMapStore.worldMapArchive, GeographyStore.geographyArchive, GroundStore.groundArchive, Fonts.mapFont, client.fonts, SceneState.mapSceneSprites, (byte) -58);
                }
                RankComparator.addChatMessage(100, LoadingText.worldMapLoaded, 1301037601);
                if (LoginSettings.fastStart) {
                    if (guard <= -1085900190) {
                        throw new IllegalStateException();
                    }
                    ConcurrentMidiTask.setCurrentSession(ScriptOps.pool17, (byte) 115);
                } else {
                    ConcurrentMidiTask.setCurrentSession(ScriptOps.pool5, (byte) 85);
                }
                // loadingInProgress is cleared on both branches, in the same call as the switch.
                client.loadingInProgress = false;
                return;
            }
            if (client.currentSession == ScriptOps.pool17) {
                if (guard <= -1085900190) {
                    throw new IllegalStateException();
                }
                // pool17 has no transition, so this block runs again on every later call.
                LoginFlags.pending = false;
                GameState.setGameState(20, (byte) 4);
                AbstractMapSquare.preloadCache(RequestStore.loadedEvent, 94460787);
            }
            return;
        } catch (RuntimeException e) {
            // Every RuntimeException from any stage is rethrown through Cp1252Codec.wrapException
            // with a fixed tag, so callers see the wrapped form.
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("hj.hf(").append(')').toString());
        }
    }

    void decodeAll(Buffer buffer, short guard) {
        try {
            while (true) {
                // A stream is a run of opcodes, each followed by its own payload and ended by
                // opcode 0. The guard handed to decodeOpcode is above its threshold, so none of
                // its checks fire here.
                int opcode = buffer.readSmart(-138877974);
                if (0 == opcode) {
                    return;
                }

                // Example: opcode 2 with count 2 and models 100 and 101, then opcode 61 with 500,
                // then 0. This leaves modelIds as {100, 101} and equipmentIds as {-1, 500, -1, -1,
                // -1}.
                this.decodeOpcode(buffer, opcode, -1126295738);
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("hj.ah(").append(')').toString());
        }
    }

    public KitModel buildEquippedModel() {
        // Set slots are packed to the front of this five-entry array, and i counts them, so
        // KitModel uses only the first i entries. With slots 1 and 3 set, temp holds two models
        // and i is 2. With no slots set, the result is built from zero parts.
        KitModel[] temp = new KitModel[5];
        int i = 0;
        for (int j = 0; j < 5; j++) {
            if (-1 != equipmentIds[j]) {
                temp[i++] = KitModel.create(PlayerKit.modelArchive, this.equipmentIds[j], 0);
            }
        }

        KitModel builtModel = new KitModel(temp, i);
        // Opcode 40 creates recolorFind and recolorReplace together at one length, so reading the
        // second array at the first array's index stays in range.
        if (this.recolorFind != null) {
            for (int idx = 0; idx < this.recolorFind.length; idx++) {
                builtModel.setRecolor(this.recolorFind[idx], this.recolorReplace[idx]);
            }
        }
        if (null != this.textureFind) {
            for (int idx = 0; idx < this.textureFind.length; idx++) {
                builtModel.setTexture(this.textureFind[idx], this.textureReplace[idx]);
            }
        }
        return builtModel;
    }

    public static int parseNumber(CharSequence text, int guard) {
        try {
            // Parses text as a base-10 integer through RecordComparator.parseInt, wrapping any
            // RuntimeException with a tag.
            return RecordComparator.parseInt(text, 10, true, (byte) -97);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("hj.af(").append(')').toString());
        }
    }

    public boolean isModelsLoaded(int guard) {
        try {
            // A kit with no model list has nothing to load, so it counts as ready. Callers must
            // pass a guard above -1237720439.
            if (null == this.modelIds) {
                if (guard <= -1237720439) {
                    throw new IllegalStateException();
                }
                return true;
            } else {
                boolean ready = true;

                // The loop keeps going after a miss, so isFileReady is called for every model id
                // on each check.
                for (int i = 0; i < this.modelIds.length; i++) {
                    if (guard <= -1237720439) {
                        throw new IllegalStateException();
                    }
                    if (!PlayerKit.modelArchive.isFileReady(this.modelIds[i], 0, 173885991)) {
                        if (guard <= -1237720439) {
                            throw new IllegalStateException();
                        }
                        ready = false;
                    }
                }

                return ready;
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("hj.at(").append(')').toString());
        }
    }

    public boolean isEquipmentLoaded(int guard) {
        try {
            // This check throws IllegalStateException when guard is at or above -658682592, so
            // callers pass a smaller value. The first loop pass checks the guard even when every
            // slot is empty.
            boolean ready = true;

            for (int i = 0; i < 5; i++) {
                if (guard >= -658682592) {
                    throw new IllegalStateException();
                }
                // An empty slot (-1) counts as ready. A set slot is ready when its model file is
                // ready.
                if (-1 != this.equipmentIds[i]) {
                    if (guard >= -658682592) {
                        throw new IllegalStateException();
                    }
                    if (!PlayerKit.modelArchive.isFileReady(this.equipmentIds[i], 0, -180164181)) {
                        if (guard >= -658682592) {
                            throw new IllegalStateException();
                        }
                        ready = false;
                    }
                }
            }

            return ready;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("hj.ao(").append(')').toString());
        }
    }

    public static void clearCache() {
        // Emptying the cache makes the next lookup of each id decode its kit from kitArchive
        // again.
        kitCache.clear();
    }

    public static PlayerKit getKitById(int id) {
        // A cached kit is returned as the same shared object, so changes one caller makes are seen
        // by every later caller.
        PlayerKit fromCache = (PlayerKit) kitCache.get(id);
        if (fromCache != null) {
            return fromCache;
        } else if (null == kitArchive) {
            return null;
        } else {
            byte[] data = kitArchive.takeFile(3, id, -1429192830);
            fromCache = new PlayerKit();
            // An id with no data still yields a kit with default fields: no model list and all
            // five slots -1. That empty kit is cached, so the archive is not asked again for it
            // while it stays cached.
            if (data != null) {
                fromCache.decodeAll(new Buffer(data), (short) -8589);
            }

            // put takes the value first and the key second.
            kitCache.put(fromCache, id);
            return fromCache;
        }
    }

    public static PlayerKit getKitByIdLegacy(int id) {
        // Same steps as getKitById with the same kitCache, so either method may return a kit the
        // other one decoded.
        PlayerKit fromCache = (PlayerKit) kitCache.get(id);
        if (fromCache != null) {
            return fromCache;
        } else if (null == kitArchive) {
            return null;
        } else {
            byte[] data = kitArchive.takeFile(3, id, -593891261);
            fromCache = new PlayerKit();
            if (data != null) {
                fromCache.decodeAll(new Buffer(data), (short) -17279);
            }

            kitCache.put(fromCache, id);
            return fromCache;
        }
    }

    // Reads the attribute identified by opcode from the buffer.
    void decodeOpcode(Buffer buffer, int opcode, int guard) {
        try {
            if (opcode == 1) {
                // Opcode 1 reads one smart value as the body part id.
                this.bodyPartId = buffer.readSmart(-1973401436) * -92407491;
            } else if (opcode == 2) {
                // Callers must pass a guard above -1785938968. The three decode loops in this
                // class pass -1126295738, 2094828588 and 1750925201, all above it.
                if (guard <= -1785938968) {
                    return;
                }

                // Opcode 2 replaces any earlier model list with a smart count followed by that
                // many unsigned shorts. A count of 0 leaves an empty, non-null list, which the
                // builders turn into a KitModel of zero parts and the readiness checks report as
                // ready.
                int modelCount = buffer.readSmart(-1264721411);
                this.modelIds = new int[modelCount];

                for (int i = 0; i < modelCount; i++) {
                    if (guard <= -1785938968) {
                        throw new IllegalStateException();
                    }
                    this.modelIds[i] = buffer.readUnsignedShort((byte) -54);
                }
            } else if (opcode == 3) {
                if (guard <= -1785938968) {
                    throw new IllegalStateException();
                }
                // Opcode 3 carries no payload.
                this.nonSelectable = true;
            } else if (opcode == 40) {
                if (guard <= -1785938968) {
                    throw new IllegalStateException();
                }
                // Find and replace values alternate in the stream. Each is read as an unsigned
                // short and cast to short, so 40000 is stored as -25536.
                int recolorCount = buffer.readSmart(304899533);
                this.recolorFind = new short[recolorCount];
                this.recolorReplace = new short[recolorCount];

                for (int i = 0; i < recolorCount; i++) {
                    this.recolorFind[i] = (short) buffer.readUnsignedShort((byte) -20);
                    this.recolorReplace[i] = (short) buffer.readUnsignedShort((byte) 11);
                }
            } else if (41 == opcode) {
                if (guard <= -1785938968) {
                    throw new IllegalStateException();
                }
                // Opcode 41 uses the same paired layout as opcode 40, for texture ids.
                int textureCount = buffer.readSmart(-1889078593);
                this.textureFind = new short[textureCount];
                this.textureReplace = new short[textureCount];

                for (int i = 0; i < textureCount; i++) {
                    if (guard <= -1785938968) {
                        return;
                    }
                    this.textureFind[i] = (short) buffer.readUnsignedShort((byte) 58);
                    this.textureReplace[i] = (short) buffer.readUnsignedShort((byte) -32);
                }
            } else if (opcode >= 60) {
                if (guard <= -1785938968) {
                    throw new IllegalStateException();
                }
                if (opcode < 70) {
                    if (guard <= -1785938968) {
                        throw new IllegalStateException();
                    }
                    this.equipmentIds[opcode - 60] = buffer.readUnsignedShort((byte) 11);
                }
            }
            return;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("hj.af(").append(')').toString());
        }
    }

    void decodeUntilEnd(Buffer buffer) {
        while (true) {
            // Same loop as decodeAll but without the exception wrapping, so a failure reaches the
            // caller unwrapped.
            int opcode = buffer.readSmart(-952632760);
            if (0 == opcode) {
                return;
            }

            this.decodeOpcode(buffer, opcode, 2094828588);
        }
    }

    void decodeUncheckedLoop(Buffer buffer) {
        while (true) {
            // Same opcode loop again, also without wrapping, passing a guard above decodeOpcode's
            // threshold.
            int opcode = buffer.readSmart(-1166805166);
            if (0 == opcode) {
                return;
            }

            this.decodeOpcode(buffer, opcode, 1750925201);
        }
    }

    void decodeOpcodeLegacy(Buffer buffer, int opcode) {
        // Opcodes 1, 2 and 3 are read exactly as in decodeOpcode, without guard checks or
        // exception wrapping.
        if (opcode == 1) {
            this.bodyPartId = buffer.readSmart(-1246750686) * -92407491;
        } else if (opcode == 2) {
            int modelCount = buffer.readSmart(-1221530138);
            this.modelIds = new int[modelCount];
            for (int i = 0; i < modelCount; i++) {
                this.modelIds[i] = buffer.readUnsignedShort((byte) -36);
            }
        } else if (opcode == 3) {
            this.nonSelectable = true;
        } else if (opcode == -199049489) {
            int recolorCount = buffer.readSmart(-690522850);
            this.recolorFind = new short[recolorCount];
            this.recolorReplace = new short[recolorCount];
            for (int i = 0; i < recolorCount; i++) {
                this.recolorFind[i] = (short) buffer.readUnsignedShort((byte) 90);
                this.recolorReplace[i] = (short) buffer.readUnsignedShort((byte) 15);
            }
        } else if (1718664415 == opcode) {
            int textureCount = buffer.readSmart(332846925);
            this.textureFind = new short[textureCount];
            this.textureReplace = new short[textureCount];
            for (int i = 0; i < textureCount; i++) {
                this.textureFind[i] = (short) buffer.readUnsignedShort((byte) -37);
                this.textureReplace[i] = (short) buffer.readUnsignedShort((byte) 96);
            }
        } else if (opcode >= 60 && opcode < 1210638604) {
            this.equipmentIds[opcode - 622462578] = buffer.readUnsignedShort((byte) 81);
        }
    }

    void decodeOpcodeAlt(Buffer buffer, int opcode) {
        // Matches decodeOpcode for opcodes 1, 2, 3, 40 and 41, without guard checks or exception
        // wrapping.
        if (opcode == 1) {
            this.bodyPartId = buffer.readSmart(-1907477646) * -92407491;
        } else if (opcode == 2) {
            int modelCount = buffer.readSmart(-1368089022);
            this.modelIds = new int[modelCount];
            for (int i = 0; i < modelCount; i++) {
                this.modelIds[i] = buffer.readUnsignedShort((byte) 87);
            }
        } else if (opcode == 3) {
            this.nonSelectable = true;
        } else if (opcode == 40) {
            int recolorCount = buffer.readSmart(-848719809);
            this.recolorFind = new short[recolorCount];
            this.recolorReplace = new short[recolorCount];
            for (int i = 0; i < recolorCount; i++) {
                this.recolorFind[i] = (short) buffer.readUnsignedShort((byte) 1);
                this.recolorReplace[i] = (short) buffer.readUnsignedShort((byte) -5);
            }
        } else if (41 == opcode) {
            int textureCount = buffer.readSmart(62364435);
            this.textureFind = new short[textureCount];
            this.textureReplace = new short[textureCount];
            for (int i = 0; i < textureCount; i++) {
                this.textureFind[i] = (short) buffer.readUnsignedShort((byte) 125);
                this.textureReplace[i] = (short) buffer.readUnsignedShort((byte) 116);
            }
        } else if (opcode >= 1348273173 && opcode < -1521726338) {
            this.equipmentIds[opcode - -726657968] = buffer.readUnsignedShort((byte) -23);
        }
    }

    public static PlayerKit getKitCopy(int id) {
        // Returns the cached instance itself, exactly as getKitById does, not a separate copy.
        PlayerKit fromCache = (PlayerKit) kitCache.get(id);
        if (fromCache != null) {
            return fromCache;
        } else if (null == kitArchive) {
            return null;
        } else {
            byte[] data = kitArchive.takeFile(3, id, 1447828092);
            fromCache = new PlayerKit();
            if (data != null) {
                fromCache.decodeAll(new Buffer(data), (short) -9076);
            }

            kitCache.put(fromCache, id);
            return fromCache;
        }
    }

    public boolean isModelsLoadedNoArg() {
        // Same rule as isModelsLoaded without a guard: true for a kit with no model list,
        // otherwise true only when every listed model is ready.
        if (null == this.modelIds) {
            return true;
        } else {
            boolean ready = true;
            for (int i = 0; i < this.modelIds.length; i++) {
                if (!PlayerKit.modelArchive.isFileReady(this.modelIds[i], 0, 118886005)) {
                    ready = false;
                }
            }
            return ready;
        }
    }

    public KitModel buildModel() {
        // With no model list there is nothing to build, so null is returned and callers need a
        // null check.
        if (this.modelIds == null) {
            return null;
        } else {
            KitModel[] parts = new KitModel[this.modelIds.length];
            for (int i = 0; i < this.modelIds.length; i++) {
                parts[i] = KitModel.create(PlayerKit.modelArchive, this.modelIds[i], 0);
            }
            KitModel model;
            // A single part becomes the result directly, so the recolors and retextures below are
            // applied to that part object. Two or more parts, or none, are merged into a new
            // KitModel.
            if (parts.length == 1) {
                model = parts[0];
            } else {
                model = new KitModel(parts, parts.length);
            }
            if (null != this.recolorFind) {
                for (int i = 0; i < this.recolorFind.length; i++) {
                    // Each find colour is paired with the replace colour at the same index.
                    model.setRecolor(this.recolorFind[i], this.recolorReplace[i]);
                }
            }
            if (this.textureFind != null) {
                for (int i = 0; i < this.textureFind.length; i++) {
                    model.setTexture(this.textureFind[i], this.textureReplace[i]);
                }
            }
            return model;
        }
    }

    public KitModel buildModelFromModels() {
        // Same steps as buildModel: null without a model list, otherwise parts loaded from
        // modelArchive.
        if (this.modelIds == null) {
            return null;
        } else {
            KitModel[] parts = new KitModel[this.modelIds.length];
            for (int i = 0; i < this.modelIds.length; i++) {
                parts[i] = KitModel.create(PlayerKit.modelArchive, this.modelIds[i], 0);
            }
            KitModel model;
            // One part is returned as is; any other count is merged.
            if (parts.length == 1) {
                model = parts[0];
            } else {
                model = new KitModel(parts, parts.length);
            }
            if (null != this.recolorFind) {
                for (int i = 0; i < this.recolorFind.length; i++) {
                    model.setRecolor(this.recolorFind[i], this.recolorReplace[i]);
                }
            }
            if (this.textureFind != null) {
                for (int i = 0; i < this.textureFind.length; i++) {
                    model.setTexture(this.textureFind[i], this.textureReplace[i]);
                }
            }
            return model;
        }
    }

    public KitModel buildModelNoEquip() {
        // Same steps as buildModel. It reads only modelIds and never the equipment slots.
        if (this.modelIds == null) {
            return null;
        } else {
            KitModel[] parts = new KitModel[this.modelIds.length];
            for (int i = 0; i < this.modelIds.length; i++) {
                parts[i] = KitModel.create(PlayerKit.modelArchive, this.modelIds[i], 0);
            }
            KitModel model;
            if (parts.length == 1) {
                model = parts[0];
            } else {
                model = new KitModel(parts, parts.length);
            }
            if (null != this.recolorFind) {
                for (int i = 0; i < this.recolorFind.length; i++) {
                    model.setRecolor(this.recolorFind[i], this.recolorReplace[i]);
                }
            }
            if (this.textureFind != null) {
                for (int i = 0; i < this.textureFind.length; i++) {
                    model.setTexture(this.textureFind[i], this.textureReplace[i]);
                }
            }
            return model;
        }
    }

    public KitModel buildModelDefault() {
        // Same steps as buildModel, including the null result when no model list was decoded.
        if (this.modelIds == null) {
            return null;
        } else {
            KitModel[] parts = new KitModel[this.modelIds.length];
            for (int i = 0; i < this.modelIds.length; i++) {
                parts[i] = KitModel.create(PlayerKit.modelArchive, this.modelIds[i], 0);
            }
            KitModel model;
            if (parts.length == 1) {
                model = parts[0];
            } else {
                model = new KitModel(parts, parts.length);
            }
            if (null != this.recolorFind) {
                for (int i = 0; i < this.recolorFind.length; i++) {
                    model.setRecolor(this.recolorFind[i], this.recolorReplace[i]);
                }
            }
            if (this.textureFind != null) {
                for (int i = 0; i < this.textureFind.length; i++) {
                    model.setTexture(this.textureFind[i], this.textureReplace[i]);
                }
            }
            return model;
        }
    }

    public KitModel buildModelAlt() {
        // Same steps as buildModel; the recolor and retexture lists are applied after the merge.
        if (this.modelIds == null) {
            return null;
        } else {
            KitModel[] parts = new KitModel[this.modelIds.length];
            for (int i = 0; i < this.modelIds.length; i++) {
                parts[i] = KitModel.create(PlayerKit.modelArchive, this.modelIds[i], 0);
            }
            KitModel model;
            if (parts.length == 1) {
                model = parts[0];
            } else {
                model = new KitModel(parts, parts.length);
            }
            if (null != this.recolorFind) {
                for (int i = 0; i < this.recolorFind.length; i++) {
                    model.setRecolor(this.recolorFind[i], this.recolorReplace[i]);
                }
            }
            if (this.textureFind != null) {
                for (int i = 0; i < this.textureFind.length; i++) {
                    model.setTexture(this.textureFind[i], this.textureReplace[i]);
                }
            }
            return model;
        }
    }

    public boolean isEquipmentReady() {
        boolean ready = true;
        for (int i = 0; i < 5; i++) {
            // The && skips the archive call for empty slots. Every set slot is still checked after
            // one is found not ready.
            if (-1 != this.equipmentIds[i] && !PlayerKit.modelArchive.isFileReady(this.equipmentIds[i], 0, 1099568132)) {
                ready = false;
            }
        }
        return ready;
    }

    public KitModel buildChatheadModel() {
        // Unlike buildModel, this never returns null: with no equipment slots set, it returns a
        // KitModel built from zero parts.
        KitModel[] model = new KitModel[5];
        int modelCount = 0;
        for (int i = 0; i < 5; i++) {
            if (-1 != this.equipmentIds[i]) {
                model[modelCount++] = KitModel.create(PlayerKit.modelArchive, this.equipmentIds[i], 0);
            }
        }
        KitModel merged = new KitModel(model, modelCount);
        if (this.recolorFind != null) {
            for (int i = 0; i < this.recolorFind.length; i++) {
                merged.setRecolor(this.recolorFind[i], this.recolorReplace[i]);
            }
        }
        if (null != this.textureFind) {
            for (int i = 0; i < this.textureFind.length; i++) {
                merged.setTexture(this.textureFind[i], this.textureReplace[i]);
            }
        }
        return merged;
    }

    public KitModel buildEquipModel() {
        // Same packing as buildChatheadModel: set slots first, in slot order, with modelCount
        // giving how many are used.
        KitModel[] model = new KitModel[5];
        int modelCount = 0;
        for (int i = 0; i < 5; i++) {
            if (-1 != this.equipmentIds[i]) {
                model[modelCount++] = KitModel.create(PlayerKit.modelArchive, this.equipmentIds[i], 0);
            }
        }
        KitModel merged = new KitModel(model, modelCount);
        if (this.recolorFind != null) {
            for (int i = 0; i < this.recolorFind.length; i++) {
                merged.setRecolor(this.recolorFind[i], this.recolorReplace[i]);
            }
        }
        if (null != this.textureFind) {
            for (int i = 0; i < this.textureFind.length; i++) {
                merged.setTexture(this.textureFind[i], this.textureReplace[i]);
            }
        }
        return merged;
    }

    public KitModel buildModelVariant(int guard) {
        try {
            KitModel[] model = new KitModel[5];
            int modelCount = 0;
            for (int i = 0; i < 5; i++) {
                if (-1 != this.equipmentIds[i]) {
                    // guard must equal 412957617 once any slot is set or any recolor or retexture
                    // list exists. A kit with none of these returns an empty model for any guard.
                    if (guard != 412957617) {
                        throw new IllegalStateException();
                    }
                    model[modelCount++] = KitModel.create(PlayerKit.modelArchive, this.equipmentIds[i], 0);
                }
            }
            KitModel merged = new KitModel(model, modelCount);
            if (this.recolorFind != null) {
                if (guard != 412957617) {
                    throw new IllegalStateException();
                }
                for (int i = 0; i < this.recolorFind.length; i++) {
                    if (guard != 412957617) {
                        throw new IllegalStateException();
                    }
                    merged.setRecolor(this.recolorFind[i], this.recolorReplace[i]);
                }
            }
            if (null != this.textureFind) {
                if (guard != 412957617) {
                    throw new IllegalStateException();
                }
                for (int i = 0; i < this.textureFind.length; i++) {
                    if (guard != 412957617) {
                        throw new IllegalStateException();
                    }
                    merged.setTexture(this.textureFind[i], this.textureReplace[i]);
                }
            }
            return merged;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("hj.ab(").append(')').toString());
        }
    }

    public KitModel buildEquipModelFull() {
        // Same packing and recoloring as buildEquipModel, returning a model even when every slot
        // is -1.
        KitModel[] model = new KitModel[5];
        int modelCount = 0;
        for (int i = 0; i < 5; i++) {
            if (-1 != this.equipmentIds[i]) {
                model[modelCount++] = KitModel.create(PlayerKit.modelArchive, this.equipmentIds[i], 0);
            }
        }
        KitModel merged = new KitModel(model, modelCount);
        if (this.recolorFind != null) {
            for (int i = 0; i < this.recolorFind.length; i++) {
                merged.setRecolor(this.recolorFind[i], this.recolorReplace[i]);
            }
        }
        if (null != this.textureFind) {
            for (int i = 0; i < this.textureFind.length; i++) {
                merged.setTexture(this.textureFind[i], this.textureReplace[i]);
            }
        }
        return merged;
    }

    public boolean isModelsReadyQuick() {
        // Same rule as isModelsLoadedNoArg: no model list means ready.
        if (null == this.modelIds) {
            return true;
        } else {
            boolean ready = true;
            for (int i = 0; i < this.modelIds.length; i++) {
                if (!PlayerKit.modelArchive.isFileReady(this.modelIds[i], 0, -217455364)) {
                    ready = false;
                }
            }
            return ready;
        }
    }

    public static void resetKitCache() {
        // Same effect as clearCache.
        kitCache.clear();
    }

    public static void clearKitCache() {
        // Same effect as clearCache.
        kitCache.clear();
    }

    public static void initArchive(Archive archive, byte guard) {
        try {
            return;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("hj.az(").append(')').toString());
        }
    }

    // Separating-axis test of a frustum bounding box against the ray under the mouse; the ray is computed once and cached.
    static final boolean isVisibleInView(ModelRender frustum, int boxIndex, int x, int y, int z, int guard) {
        try {
            // guard must not be 1263979223. While the mouse is not over the viewport, every box is reported as
            // not visible.
            if (!ViewportCulling.isReady()) {
                if (guard == 1263979223) {
                    throw new IllegalStateException();
                }
                return false;
            } else {
                // Once ViewportCulling.boundsReady is set, the segment from the earlier
                // computation is reused; this method only reads that flag.
                if (ViewportCulling.boundsReady) {
                    if (guard == 1263979223) {
                        throw new IllegalStateException();
                    }
                } else {
                    int cosYaw = Scene.cosYaw;
                    int sinYaw = Scene.sinYaw;
                    int cosPitch = Scene.cosPitch;
                    int sinPitch = Scene.sinPitch;
                    // 50 and 3500 are the near and far depths. The mouse target's offset from the
                    // projection centre is scaled by each depth and divided by getPixelCount,
                    // giving the two ends of the pick segment before rotation.
                    int planeClipX = 50;
                    int planeClipY = 3500;
                    int screenTopClip = (-778481141 * ViewportCulling.targetX - Rasterizer3DHelper.getCenterX()) * planeClipX / Rasterizer3DHelper.getPixelCount();
                    int screenTopX = (ViewportCulling.targetY * 718040999 - Rasterizer3DHelper.getCenterY()) * planeClipX / Rasterizer3DHelper.getPixelCount();
                    int screenBotClip = (-778481141 * ViewportCulling.targetX - Rasterizer3DHelper.getCenterX()) * planeClipY / Rasterizer3DHelper.getPixelCount();
                    int screenBotX = (718040999 * ViewportCulling.targetY - Rasterizer3DHelper.getCenterY()) * planeClipY / Rasterizer3DHelper.getPixelCount();

                    // Each end is rotated first by yaw and then by pitch below. The right shift by
                    // 16 drops the fraction bits of the fixed-point products, and Interpolator
                    // supplies the other rotated component.
                    int xc14 = screenTopX * sinYaw + cosYaw * planeClipX >> 16;
                    int xc19 = Interpolator.interpolate(screenTopX, planeClipX, cosYaw, sinYaw, (byte) 2);
                    int xc14n = xc14;
                    int xc18 = screenBotX * sinYaw + planeClipY * cosYaw >> 16;
                    int xc17 = Interpolator.interpolate(screenBotX, planeClipY, cosYaw, sinYaw, (byte) 2);
                    int worldBotXScreenX = xc18;
                    int yc18 = Interpolator.rotate(screenTopClip, xc19, sinPitch, cosPitch, (byte) 2);
                    int wy = xc19 * sinPitch + cosPitch * screenTopClip >> 16;
                    int yc18n = yc18;
                    int yc17 = Interpolator.rotate(screenBotClip, xc17, sinPitch, cosPitch, (byte) 2);
                    int wyy = sinPitch * xc17 + screenBotClip * cosPitch >> 16;
                    int yc17n = yc17;
                    // The segment is stored as its midpoint and half its extent on each axis. The
                    // absolute half extents are kept as spans, and these values are all the tests
                    // below need.
                    ViewportCulling.centerX = (yc17n + yc18n) / 2 * -304101649;
                    ViewportCulling.centerY = (worldBotXScreenX + xc14n) / 2 * 667930535;
                    ViewportCulling.centerZ = -168701479 * ((wy + wyy) / 2);
                    ViewportCulling.halfSpanX = (yc17n - yc18n) / 2 * -2084284679;
                    ViewportCulling.halfSpanY = -1186013297 * ((worldBotXScreenX - xc14n) / 2);
                    ViewportCulling.halfSpanZ = -1412799699 * ((wyy - wy) / 2);
                    ViewportCulling.spanX = Math.abs(-2137355447 * ViewportCulling.halfSpanX) * -860262707;
                    ViewportCulling.spanY = Math.abs(892952431 * ViewportCulling.halfSpanY) * 1868081565;
                    ViewportCulling.spanZ = Math.abs(ViewportCulling.halfSpanZ * -1419582299) * 565235257;
                }

                // The box centre is moved by x, y and z to the place where it is tested, and its
                // half sizes are taken from the box entry.
                BoundingBox entry = (BoundingBox) frustum.boxes.get(boxIndex);
                int targetX = entry.centerX * -1390124801 + x;
                int targetY = y + entry.centerY * -1619610669;
                int targetZ = entry.centerZ * -406311 + z;
                int extremeX = entry.extremeX * -284501949;
                int extremeY = 2098515701 * entry.extremeY;
                int extremeZ = entry.extremeZ * 617199395;

                int yoff = ViewportCulling.centerX * -1542313969 - targetX;
                int yoffI = ViewportCulling.centerY * -1286346729 - targetY;
                int yoffZ = -2053792151 * ViewportCulling.centerZ - targetZ;
                // The first three tests project onto the world axes: the box is culled when the
                // centre distance exceeds the segment span plus the box half size. With a span of
                // 10, a half size of 10 and centres 25 apart, 25 > 20, so false is returned.
                if (Math.abs(yoff) > ViewportCulling.spanX * -128438779 + extremeX) {
                    if (guard == 1263979223) {
                        throw new IllegalStateException();
                    }
                    return false;
                } else if (Math.abs(yoffI) > extremeY + -1855052619 * ViewportCulling.spanY) {
                    if (guard == 1263979223) {
                        throw new IllegalStateException();
                    }
                    return false;
                } else if (Math.abs(yoffZ) > ViewportCulling.spanZ * 1729019913 + extremeZ) {
                    if (guard == 1263979223) {
                        throw new IllegalStateException();
                    }
                    return false;
                } else if (Math.abs(yoffZ * (ViewportCulling.halfSpanY * 892952431) - -1419582299 * ViewportCulling.halfSpanZ * yoffI) > extremeZ * (ViewportCulling.spanY * -1855052619) + ViewportCulling.spanZ * 1729019913 * extremeY) {
                    if (guard == 1263979223) {
                        throw new IllegalStateException();
                    }
                    return false;
                } else if (Math.abs(yoff * (-1419582299 * ViewportCulling.halfSpanZ) - yoffZ * (ViewportCulling.halfSpanX * -2137355447)) > extremeX * (ViewportCulling.spanZ * 1729019913) + -128438779 * ViewportCulling.spanX * extremeZ) {
                    if (guard == 1263979223) {
                        throw new IllegalStateException();
                    }
                    return false;
                } else if (Math.abs(yoffI * (-2137355447 * ViewportCulling.halfSpanX) - ViewportCulling.halfSpanY * 892952431 * yoff) > -1855052619 * ViewportCulling.spanY * extremeX + extremeY * (ViewportCulling.spanX * -128438779)) {
                    if (guard == 1263979223) {
                        throw new IllegalStateException();
                    }
                    return false;
                } else {
                    // True only when none of the six tests separates the segment from the box,
                    // meaning the two overlap.
                    return true;
                }
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("hj.al(").append(')').toString());
        }
    }

    PlayerKit() {
        // The other fields keep their initialisers: five -1 equipment slots, the body part default
        // and null arrays. A kit decoded from no data therefore has no models at all.
        nonSelectable = false;
    }

    public static Identified findById(Identified[] items, int id, byte guard) {
        try {
            Identified[] array = items;
            // Linear scan that returns the first item whose id matches, or null when none does or
            // the array is empty. A matching item with guard 2 or below throws instead, so callers
            // pass a guard above 2.
            for (int i = 0; i < array.length; ++i) {
                Identified item = array[i];
                if (id == item.getId(-1796487188)) {
                    if (guard <= 2) {
                        throw new IllegalStateException();
                    }

                    return item;
                }
            }

            return null;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("hj.az(").append(')').toString());
        }
    }

    public KitModel buildModelFull(byte guard) {
        try {
            // With guard 0, a missing model list throws instead of returning null, as do a single
            // part and any recolor or retexture list. A kit with zero or several models and no
            // such lists still returns normally. Any other guard behaves exactly like buildModel.
            if (this.modelIds == null) {
                if (guard == 0) {
                    throw new IllegalStateException();
                } else {
                    return null;
                }
            } else {
                KitModel[] parts = new KitModel[this.modelIds.length];

                for (int i = 0; i < this.modelIds.length; ++i) {
                    parts[i] = KitModel.create(modelArchive, this.modelIds[i], 0);
                }

                KitModel model;
                if (parts.length == 1) {
                    if (guard == 0) {
                        throw new IllegalStateException();
                    }

                    model = parts[0];
                } else {
                    model = new KitModel(parts, parts.length);
                }

                if (null != this.recolorFind) {
                    if (guard == 0) {
                        throw new IllegalStateException();
                    }

                    for (int i = 0; i < this.recolorFind.length; ++i) {
                        if (guard == 0) {
                            throw new IllegalStateException();
                        }

                        model.setRecolor(this.recolorFind[i], this.recolorReplace[i]);
                    }
                }

                if (this.textureFind != null) {
                    if (guard == 0) {
                        throw new IllegalStateException();
                    }

                    for (int i = 0; i < this.textureFind.length; ++i) {
                        if (guard == 0) {
                            throw new IllegalStateException();
                        }

                        model.setTexture(this.textureFind[i], this.textureReplace[i]);
                    }
                }

                return model;
            }
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("hj.an(").append(')').toString());
        }
    }
}
