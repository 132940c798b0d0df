/*
 * Groups static helpers: three identical sleep routines, a bit-length calculation, and a reset
 * routine that clears many shared caches and releases archives held in static fields of other
 * classes. The methods share no state with each other; resetState works only through those outside
 * statics. Its check argument must equal one fixed value, or the reset stops partway. The class
 * cannot be instantiated. Failures in log2 and resetState are rethrown as whatever
 * Cp1252Codec.wrapException returns, tagged with a short label.
 */
package unnamed;

public class GameUtils {

	public static final int LEVEL_COUNT = 4;
	public static final int SIZE_LIMIT = (int)26;
	public static final int FLAG_ENABLED = 1;
	static final int BUFFER_SIZE = 512;
	static int[] scratchInts;
	static final int MODE_TWO = 2;

	// Sleeps for the given time; exact multiples of 10 ms are split into two sleeps.
	public static final void sleepSafely(long millis) {
		// Zero or negative durations return at once without touching the thread.
		if (millis <= 0L) {
			return;
		}
		// Worked: 20 ms becomes a 19 ms sleep then a 1 ms sleep, while 25 ms is a single 25 ms
		// sleep.
		if (millis % 10L == 0L) {
			long shortened = millis - 1L;
			// An interrupt ends the current sleep early and is swallowed, and the second sleep
			// still runs. Thread.sleep clears the interrupt status when it throws, so the caller
			// cannot see the interrupt afterwards.
			try {
				Thread.sleep(shortened);
			} catch (InterruptedException e) {
			}
			try {
				Thread.sleep(1L);
			} catch (InterruptedException e) {
			}
		} else {
			try {
				Thread.sleep(millis);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Same steps and results as sleepSafely: it returns on non-positive input, splits exact
	 * multiples of 10 ms into millis - 1 then 1, and swallows interrupts.
	 */
	public static final void sleepAvoidingTick(long millis) {
		if (millis <= 0L) {
			return;
		}
		if (millis % 10L == 0L) {
			long shortened = millis - 1L;
			try {
				Thread.sleep(shortened);
			} catch (InterruptedException e) {
			}
			try {
				Thread.sleep(1L);
			} catch (InterruptedException e) {
			}
		} else {
			try {
				Thread.sleep(millis);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Any attempt to construct the class throws an Error, so it is used only through its static
	 * members.
	 */
	GameUtils() throws Throwable {
		throw new Error();
	}

	/**
	 * Behaves exactly like the two sleep methods above; e.g. 10 ms runs as 9 ms plus 1 ms, and 7
	 * ms as a single sleep.
	 */
	public static final void sleepMillis(long millis) {
		if (millis <= 0L) {
			return;
		}
		if (millis % 10L == 0L) {
			long shortened = millis - 1L;
			try {
				Thread.sleep(shortened);
			} catch (InterruptedException e) {
			}
			try {
				Thread.sleep(1L);
			} catch (InterruptedException e) {
			}
		} else {
			try {
				Thread.sleep(millis);
			} catch (InterruptedException e) {
			}
		}
	}

	// Returns the number of bits needed to represent the value.
	public static int log2(int value, int guard) {
		try {
			// Works as a binary search on bit position. Each step that finds the value at or above
			// 2^k shifts it right by k and adds k, and the remaining 0 or 1 is added at the end.
			// Worked: 1000 shifts by 8 to 3 (result 8), then by 1 to 1 (result 9), and returns 10;
			// 0 returns 0.
			int result = 0;
			if (value >= 0) {
				if (value >= 65536) {
					// When guard is at or below -874231361, reaching this or any other guarded
					// shift throws IllegalStateException, which the catch wraps; the >= 4 step has
					// no such check.
					if (guard <= -874231361) {
						throw new IllegalStateException();
					}
					value >>>= 16;
					result += 16;
				}
			} else {
				// A negative value has its top bit set, so it takes the 16-bit step through an
				// unsigned shift. Worked: -1 goes to 65535, 255, 15, 3 and then 1, and returns 31
				// + 1 = 32.
				value >>>= 16;
				result += 16;
			}
			if (value >= 256) {
				if (guard <= -874231361) {
					throw new IllegalStateException();
				}
				value >>>= 8;
				result += 8;
			}
			if (value >= 16) {
				if (guard <= -874231361) {
					throw new IllegalStateException();
				}
				value >>>= 4;
				result += 4;
			}
			if (value >= 4) {
				value >>>= 2;
				result += 2;
			}
			if (value >= 1) {
				if (guard <= -874231361) {
					throw new IllegalStateException();
				}
				value >>>= 1;
				result++;
			}
			return result + value;
		} catch (RuntimeException e) {
			// Any runtime failure, the guard's included, leaves as the throwable
			// Cp1252Codec.wrapException builds from it and a fixed label.
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("mp.ab(").append(')').toString());
		}
	}

	/**
	 * check must be -927795799 for a full reset. With any other value, the first non-null
	 * reference guarded by a check either throws IllegalStateException, wrapped by the catch, or
	 * makes the method return. Steps after that point are skipped, and steps already done stay
	 * done.
	 */
	static final void resetState(int check) {
		try {
			// The plain cache clears run first without any check, so they happen whatever check
			// holds.
			MessageConstants.cache.clear();
			NpcDrawHelper.cache.clear();
			ParamDef.clearCache();
			DefinitionCaches.clearCaches((byte) 21);
			ScriptMode.flushPending((byte) 76);
			ConfigCaches.clearCaches(580400104);
			PcmPlayer.flushAll(1962789961);
			AssetCaches.clearCaches(1244687277);
			RestThreadFactory.resetCaches(1178901688);
			IoStreams.firstCache.clear();
			IoStreams.secondCache.clear();
			IoStreams.thirdCache.clear();
			EntityMovement.flushCache((byte) -11);
			ListenerCallback.clearSoundCache((byte) -117);
			ScriptEvent.flushCaches(-1960766410);
			KeyInput.clearCaches(-1740520249);
			WorldMapElementDefinition.cache.clear();
			PlayerColorTexture.clearCache(-1265086727);
			ByteStream.cache.clear();
			ByteStream.secondCache.clear();
			NpcDefinition.cache.clear();
			ItemDefinition2.firstCache.clear();
			ItemDefinition2.secondCache.clear();
			ItemDefinition2.iconCache.clear();
			DefinitionLoader2.clearCache();
			CacheStore.firstCache.clear();
			CacheStore.store.clear();
			CacheStore.instance.clear();
			InputEvents.firstCache.clear();
			InputEvents.secondCache.clear();
			ImageCache.cache.clear();
			ScriptCommands.stopDevice(-571645870);
			// Worked: with any other check and pageCache set, every clear above has already run,
			// this throws, and nothing below runs.
			if (ScriptCommands.pageCache != null) {
				if (check != -927795799) {
					throw new IllegalStateException();
				}
				ScriptCommands.pageCache.clearCache(1015606268);
			}
			if (SceneTileData.activeScene != null) {
				SceneTileData.activeScene.clearCache(-837268970);
			}
			InfoBox.cache.clear();
			NameComparator.resetGame(575251863);
			ItemDefinition.cache.clear();
			PacketBuilder.clearCaches((byte) 12);
			Bounds.clearCache(-2143174195);
			ChatHelper.definitionCache.clear();
			ErrorLogger.clearCaches((byte) -122);
			VarpConfig.cache.clear();
			DeferredFlush.clearCaches((short) -3938);
			client.firstCache.clear();
			client.secondCache.clear();
			NetQueue.cache.clear();
			NetQueue.pendingQueue.reset((byte) -30);
			// pendingCount is zeroed right after pendingQueue is reset, so both are cleared
			// together.
			NetQueue.pendingCount = 0;
			// In this block and several later guarded ones, a wrong check returns quietly instead
			// of throwing, so the remaining releases are left undone and the caller gets no error.
			if (EntryTable.sharedCache != null) {
				if (check != -927795799) {
					return;
				}
				EntryTable.sharedCache.clearCaches();
			}
			// The cast requires textureLoader to be a TextureCache; any other type throws
			// ClassCastException, which the catch wraps.
			if (Rasterizer3DHelper.renderState.textureLoader != null) {
				if (check != -927795799) {
					return;
				}
				((TextureCache) Rasterizer3DHelper.renderState.textureLoader).reloadTextures(990414333);
			}
			ScriptContext.cache.clear();
			client.pendingQueue.reset((byte) -39);
			// From here each non-null archive or store has releaseAll called on it and null ones
			// are skipped, so the reset also works when only some have been loaded.
			if (null != AnimationStore.animationArchive) {
				AnimationStore.animationArchive.releaseAll(2029224295);
			}
			if (TitleAssets.skeletonArchive != null) {
				if (check != -927795799) {
					throw new IllegalStateException();
				}
				TitleAssets.skeletonArchive.releaseAll(2029224295);
			}
			if (null != SpriteMask.spriteSource) {
				if (check != -927795799) {
					throw new IllegalStateException();
				}
				SpriteMask.spriteSource.releaseAll(2029224295);
			}
			if (null != ConfigStore.configArchive) {
				if (check != -927795799) {
					throw new IllegalStateException();
				}
				ConfigStore.configArchive.releaseAll(2029224295);
			}
			if (InterfaceStore.interfaceArchive != null) {
				if (check != -927795799) {
					throw new IllegalStateException();
				}
				InterfaceStore.interfaceArchive.releaseAll(2029224295);
			}
			if (ModelStore.modelsArchive != null) {
				if (check != -927795799) {
					throw new IllegalStateException();
				}
				ModelStore.modelsArchive.releaseAll(2029224295);
			}
			// This release and the defaults one further on run without looking at check.
			if (BoxRenderer.archiveCache != null) {
				BoxRenderer.archiveCache.releaseAll(2029224295);
			}
			if (null != ConnectionState.pendingRequest) {
				if (check != -927795799) {
					return;
				}
				ConnectionState.pendingRequest.releaseAll(2029224295);
			}
			if (TextureArchiveStore.textureArchive != null) {
				if (check != -927795799) {
					return;
				}
				TextureArchiveStore.textureArchive.releaseAll(2029224295);
			}
			if (PcmPlayer.worker != null) {
				if (check != -927795799) {
					throw new IllegalStateException();
				}
				PcmPlayer.worker.releaseAll(2029224295);
			}
			if (null != SceneUpdatePacket.pendingBuffer) {
				if (check != -927795799) {
					throw new IllegalStateException();
				}
				SceneUpdatePacket.pendingBuffer.releaseAll(2029224295);
			}
			if (null != JingleStore.jingleArchive) {
				if (check != -927795799) {
					throw new IllegalStateException();
				}
				JingleStore.jingleArchive.releaseAll(2029224295);
			}
			if (ChannelHandler.archive != null) {
				if (check != -927795799) {
					throw new IllegalStateException();
				}
				ChannelHandler.archive.releaseAll(2029224295);
			}
			if (null != RankComparator.sharedFrame) {
				if (check != -927795799) {
					throw new IllegalStateException();
				}
				RankComparator.sharedFrame.releaseAll(2029224295);
			}
			if (InterfaceStore.scriptArchive != null) {
				if (check != -927795799) {
					throw new IllegalStateException();
				}
				InterfaceStore.scriptArchive.releaseAll(2029224295);
			}
			if (DefaultsStore.defaultsArchive != null) {
				DefaultsStore.defaultsArchive.releaseAll(2029224295);
			}
			if (null != GeographyStore.geographyArchive) {
				if (check != -927795799) {
					throw new IllegalStateException();
				}
				GeographyStore.geographyArchive.releaseAll(2029224295);
			}
			if (null != WorldMapStore.worldMapArchive) {
				if (check != -927795799) {
					throw new IllegalStateException();
				}
				WorldMapStore.worldMapArchive.releaseAll(2029224295);
			}
			if (ScriptOps.scriptState != null) {
				if (check != -927795799) {
					return;
				}
				ScriptOps.scriptState.releaseAll(2029224295);
			}
			if (GroundStore.groundArchive != null) {
				if (check != -927795799) {
					return;
				}
				GroundStore.groundArchive.releaseAll(2029224295);
			}
			if (null != Cache.archive) {
				if (check != -927795799) {
					throw new IllegalStateException();
				}
				Cache.archive.releaseAll(2029224295);
			}
			if (SecondaryConfigStore.secondaryConfigArchive != null) {
				if (check != -927795799) {
					throw new IllegalStateException();
				}
				SecondaryConfigStore.secondaryConfigArchive.releaseAll(2029224295);
			}
		} catch (RuntimeException e) {
			// Uses a label distinct from log2's.
			throw Cp1252Codec.wrapException(e, new StringBuilder().append("mp.hw(").append(')').toString());
		}
	}
}
