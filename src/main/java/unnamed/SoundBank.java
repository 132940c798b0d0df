/*
 * Caches sounds from two archives in one hash table. Synthesized effects come from archiveLoader
 * and are converted to RawSound; Vorbis samples come from fileStore. Both are wrapped in a
 * SafeRef. Lookups by a single id first map the id to a (group, file) pair, and computeCacheKey
 * turns that pair into a long key whose bit 32 separates the two kinds. Effect loaders accept an
 * optional one-element budget array that refuses new loads once it reaches zero and is reduced by
 * each loaded sound's sample count. Static helpers report the player position to the world map,
 * parse an NPC movement bit stream and copy values from an NPC definition.
 */
package unnamed;

import net.runelite.rs.api.RSSoundCache;

public class SoundBank implements RSSoundCache {

	static int instanceCount;

	public static final int SOUND_FILE_TYPE = 2;
	static ArchiveLoader sharedCache;
	/**
	 * Shared by RawSound and VorbisSample entries; only computeCacheKey's flag keeps their keys
	 * apart.
	 */
	NodeHashTable2 soundEntries;
	static final int DEFAULT_CAPACITY = 32;
	Archive archiveLoader;
	public static final int SOUND_INDEX = 22;
	Archive fileStore;

	/**
	 * Converts the local player's fine coordinates to tiles by shifting right 7 (128 units per
	 * tile), adds the region base, sends the result to the world map manager and flushes it.
	 * Nothing happens when no manager exists.
	 */
	static void sendPlayerPosition(byte b) {
		try {
			if (null != WorldMapHolder.manager) {
				WorldMapHolder.manager.sendUpdate(TransferHelper.pendingCount * -228574189, (OwnWorldOfferComparator.regionBaseX * 1754165711) + ((SpriteType.decoderCache.x * 1862821053) >> 7), (MinimapOffsets.baseY * -181082999) + ((SpriteType.decoderCache.y * 985421299) >> 7), false, (byte) 4);
				WorldMapHolder.manager.flush((byte) -34);
			}

		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "bq.id(" + ')');
		}
	}

	/**
	 * Cache hits return at once and ignore the budget. On a miss with a budget of zero or less,
	 * null is returned without touching the archive. Otherwise the effect is loaded, converted,
	 * cached, and its sample length is taken from the budget. The budget is checked only before
	 * loading, so it can go negative. For example, budget 1000 minus a 600-sample sound leaves
	 * 400; a 700-sample sound then leaves -300, and the next miss returns null.
	 */
	RawSound loadSoundData(int index, int subIndex, int[] budgetRef, int sign) {
		try {
			long key = computeCacheKey(index, subIndex, false, (byte) 49);
			SafeRef hashObj = (SafeRef) soundEntries.getNode(key);
			if (hashObj != null) {
				if (sign == 1580691453) {
					throw new IllegalStateException();
				}

				return hashObj.get((short) 128);
			} else {
				if (null != budgetRef) {
					if (sign == 1580691453) {
						throw new IllegalStateException();
					}

					if (budgetRef[0] <= 0) {
						if (sign == 1580691453) {
							throw new IllegalStateException();
						}

						return null;
					}
				}

				// A failed load returns null and caches nothing, so the next call reads the
				// archive again.
				SoundEffect effect = SoundEffect.load(archiveLoader, index, subIndex);
				if (effect == null) {
					if (sign == 1580691453) {
						throw new IllegalStateException();
					}

					return null;
				} else {
					RawSound sound = effect.toRawSound();
					soundEntries.putNode(new SafeRef(sound), key);
					if (budgetRef != null) {
						if (sign == 1580691453) {
							throw new IllegalStateException();
						}

						budgetRef[0] -= sound.samples.length;
					}

					return sound;
				}
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "bq.az(" + ')');
		}
	}

	/**
	 * No budget is passed, so loads are never refused for budget reasons.
	 */
	public RawSound getSound(int id) {
		return fetchSound(id, null, (byte) -75);
	}

	/**
	 * When the archive has exactly one group, id is a file in group 0. Otherwise id must be a
	 * group holding exactly one file, used as file 0. Any other layout throws RuntimeException,
	 * which is rethrown wrapped. A sign of 0 throws IllegalStateException.
	 */
	RawSound fetchSound(int id, int[] budgetRef, byte sign) {
		try {
			if (archiveLoader.getGroupCount((byte) 125) == 1) {
				if (sign == 0) {
					throw new IllegalStateException();
				} else {
					return loadSoundData(0, id, budgetRef, 1763738474);
				}
			} else if (archiveLoader.getFileCount(id, 1029653869) == 1) {
				if (sign == 0) {
					throw new IllegalStateException();
				} else {
					return loadSoundData(id, 0, budgetRef, 1728821882);
				}
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "bq.af(" + ')');
		}
	}

	/**
	 * Same cache, budget and load steps as loadSoundData, without the guard parameter or exception
	 * wrapping.
	 */
	RawSound loadSoundFromCache(int group, int file, int[] budgetRef) {
		long cacheKey = computeCacheKey(group, file, false, (byte) 71);
		SafeRef cached = (SafeRef) soundEntries.getNode(cacheKey);

		if (cached != null) {
			return cached.get((short) 128);
		}

		if (null != budgetRef && budgetRef[0] <= 0) {
			return null;
		}

		SoundEffect effect = SoundEffect.load(archiveLoader, group, file);
		if (effect == null) {
			return null;
		}

		RawSound result = effect.toRawSound();
		soundEntries.putNode(new SafeRef(result), cacheKey);

		if (budgetRef != null) {
			budgetRef[0] -= result.samples.length;
		}

		return result;
	}

	public RawSound getSoundSafe(int id, byte b) {
		try {
			return fetchSound(id, null, (byte) -28);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "bq.an(" + ')');
		}
	}

	// Bit 32 keeps sample entries apart from effect entries in the shared table.
	long computeCacheKey(int group, int file, boolean isLocation, byte pad) {
		try {
			// Example: group 1, file 5. group << 16 is 65536, and (16 | 0) ^ 5 is 21, so the key
			// is 65557. With isLocation set, bit 32 is flipped, giving 4295032853.
			int key = (group << 16) | (file ^ ((group << 4 & 0xFFFF) | (group >> 12)));
			if (isLocation) {
				// The int key is sign-extended to long before the XOR, so a negative key already
				// has bit 32 set and the flag clears it. The two keys differ either way.
				return key ^ 0x100000000L;
			}

			return key;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "bq.ao(" + ')');
		}
	}

	/**
	 * Same steps as loadSoundFromCache.
	 */
	RawSound loadSoundWithLimit(int group, int file, int[] budget) {
		long cacheKey = computeCacheKey(group, file, false, (byte) 126);
		SafeRef cached = (SafeRef) soundEntries.getNode(cacheKey);
		if (cached != null) {
			return cached.get((short) 128);
		} else {
			if (null != budget && budget[0] <= 0) {
				return null;
			} else {
				SoundEffect effect = SoundEffect.load(archiveLoader, group, file);
				if (effect == null) {
					return null;
				} else {
					RawSound sound = effect.toRawSound();
					soundEntries.putNode(new SafeRef(sound), cacheKey);
					if (budget != null) {
						budget[0] -= sound.samples.length;
					}

					return sound;
				}
			}
		}
	}

	/**
	 * Same steps as loadSoundFromCache.
	 */
	RawSound loadSoundTwoPart(int group, int file, int[] budget) {
		long key = computeCacheKey(group, file, false, (byte) 94);
		SafeRef cached = (SafeRef) soundEntries.getNode(key);
		if (cached != null) {
			return cached.get((short) 128);
		} else if (null != budget && budget[0] <= 0) {
			return null;
		} else {
			SoundEffect effect = SoundEffect.load(archiveLoader, group, file);
			if (effect == null) {
				return null;
			} else {
				RawSound result = effect.toRawSound();
				soundEntries.putNode(new SafeRef(result), key);

				if (budget != null) {
					budget[0] -= result.samples.length;
				}

				return result;
			}
		}
	}

	/**
	 * Same id-to-pair rule as fetchSound, without the guard.
	 */
	RawSound loadSoundSingle(int id, int[] budgetRef) {
		if (archiveLoader.getGroupCount((byte) 4) == 1) {
			return loadSoundData(0, id, budgetRef, 226519395);
		} else if (archiveLoader.getFileCount(id, 106412003) == 1) {
			return loadSoundData(id, 0, budgetRef, -2047253379);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Vorbis entries ignore any budget. A missing sample yields a new empty SafeRef that is not
	 * cached, so a later call tries the load again.
	 */
	SafeRef getSoundEntry(int group, int file) {
		long cacheKey = computeCacheKey(group, file, true, (byte) 87);
		SafeRef cached = (SafeRef) soundEntries.getNode(cacheKey);
		if (cached != null) {
			return cached;
		} else {
			VorbisSample sample = VorbisSample.loadSample(fileStore, group, file);
			if (sample == null) {
				return new SafeRef();
			} else {
				SafeRef result = new SafeRef(sample);
				soundEntries.putNode(result, cacheKey);
				return result;
			}
		}
	}


	/**
	 * Same id-to-pair rule as fetchSound.
	 */
	RawSound loadSoundEntry(int id, int[] budgetArray) {
		if (archiveLoader.getGroupCount((byte) 50) == 1) {
			return loadSoundData(0, id, budgetArray, -385005457);
		} else if (archiveLoader.getFileCount(id, 1037238825) == 1) {
			return loadSoundData(id, 0, budgetArray, 1818562837);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Works like getSoundEntry, but a sign of -1794474075 throws instead of returning, and
	 * exceptions are rethrown wrapped.
	 */
	SafeRef getEntry(int group, int file, int sign) {
		try {
			long cacheKey = computeCacheKey(group, file, true, (byte) 123);
			SafeRef cached = (SafeRef) soundEntries.getNode(cacheKey);
			if (cached != null) {
				if (sign == -1794474075) {
					throw new IllegalStateException();
				} else {
					return cached;
				}
			} else {
				VorbisSample sample = VorbisSample.loadSample(fileStore, group, file);
				if (sample == null) {
					if (sign == -1794474075) {
						throw new IllegalStateException();
					} else {
						return new SafeRef();
					}
				} else {
					SafeRef result = new SafeRef(sample);
					soundEntries.putNode(result, cacheKey);
					return result;
				}
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "bq.ah(" + ')');
		}
	}

	/**
	 * Applies fetchSound's id-to-pair rule to fileStore. A tag of 7506 or more throws
	 * IllegalStateException.
	 */
	public SafeRef getSoundEntryFor(int id, short tag) {
		try {
			if (fileStore.getGroupCount((byte) 89) == 1) {
				if (tag >= 7506) {
					throw new IllegalStateException();
				} else {
					return getEntry(0, id, -199146739);
				}
			} else if (fileStore.getFileCount(id, -882858814) == 1) {
				if (tag >= 7506) {
					throw new IllegalStateException();
				} else {
					return getEntry(id, 0, -1081643800);
				}
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "bq.at(" + ')');
		}
	}

	/**
	 * Same as getSoundEntryFor, without the tag check.
	 */
	public SafeRef getEntryById(int id) {
		if (fileStore.getGroupCount((byte) 46) == 1) {
			return getEntry(0, id, -848480834);
		} else if (fileStore.getFileCount(id, -1882448105) == 1) {
			return getEntry(id, 0, 872857185);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * archive feeds the effect loaders and sampleArchive feeds the Vorbis loaders.
	 */
	public SoundBank(Archive archive, Archive sampleArchive) {
		new NodeHashTable2(256);
		soundEntries = new NodeHashTable2(256);
		archiveLoader = archive;
		fileStore = sampleArchive;
	}

	/**
	 * Reads in bit mode an 8-bit count of tracked NPCs to keep. Each NPC in npcIndices past that
	 * count is recorded in removedNpcIndices, and a count above the current one throws. npcCount
	 * is then reset and rebuilt as each kept NPC's record is read.
	 */
	static final void readSoundUpdates(PacketBuffer packet, int sign) {
		try {
			packet.startBitAccess((byte) 74);
			int listLength = packet.readBits(8, (byte) 64);
			int index;
			if (listLength < client.npcCount * -1651864319) {
				if (sign == -1038141322) {
					return;
				}

				for (index = listLength; index < -1651864319 * client.npcCount; ++index) {
					if (sign == -1038141322) {
						throw new IllegalStateException();
					}

					client.removedNpcIndices[(client.removedNpcCount += 1599955211) * -2108726621 - 1] = client.npcIndices[index];
				}
			}

			if (listLength > -1651864319 * client.npcCount) {
				if (sign == -1038141322) {
					return;
				}

				throw new RuntimeException("");
			}

			client.npcCount = 0;
			index = 0;

			while (true) {
				if (index >= listLength) {
					break;
				}

				if (sign == -1038141322) {
					return;
				}

				int idx = client.npcIndices[index];
				ActorNpc actor = client.npcs[idx];
				// A 0 bit keeps the NPC unchanged. Otherwise a 2-bit kind follows. Kind 0 keeps
				// the NPC and queues it in npcUpdateIndices. Kind 1 reads one 3-bit direction,
				// then an update-flag bit. Kind 2 reads two directions or one, chosen by a bit,
				// then an update-flag bit. Kind 3 removes the NPC.
				int op = packet.readBits(1, (byte) 52);
				if (op == 0) {
					if (sign == -1038141322) {
						return;
					}

					client.npcIndices[(client.npcCount -= 1625394431) * -1651864319 - 1] = idx;
					// Each kept NPC's lastUpdateCycle is set from client.cycle.
					actor.lastUpdateCycle = client.cycle * -572014693;
				} else {
					int kind = packet.readBits(2, (byte) -83);
					if (0 == kind) {
						if (sign == -1038141322) {
							throw new IllegalStateException();
						}

						client.npcIndices[(client.npcCount -= 1625394431) * -1651864319 - 1] = idx;
						actor.lastUpdateCycle = -572014693 * client.cycle;
						client.npcUpdateIndices[(client.npcUpdateCount -= 1528526993) * -319244401 - 1] = idx;
					} else if (1 == kind) {
						if (sign == -1038141322) {
							throw new IllegalStateException();
						}

						client.npcIndices[(client.npcCount -= 1625394431) * -1651864319 - 1] = idx;
						actor.lastUpdateCycle = client.cycle * -572014693;
						int dir = packet.readBits(3, (byte) -88);
						actor.setMovement(dir, Alignment.RIGHT, (byte) -109);
						int flag = packet.readBits(1, (byte) 45);
						if (1 == flag) {
							if (sign == -1038141322) {
								throw new IllegalStateException();
							}

							client.npcUpdateIndices[(client.npcUpdateCount -= 1528526993) * -319244401 - 1] = idx;
						}
					} else if (kind == 2) {
						if (sign == -1038141322) {
							throw new IllegalStateException();
						}

						client.npcIndices[(client.npcCount -= 1625394431) * -1651864319 - 1] = idx;
						actor.lastUpdateCycle = -572014693 * client.cycle;
						int bit = packet.readBits(1, (byte) 5);
						if (bit == 1) {
							if (sign == -1038141322) {
								throw new IllegalStateException();
							}

							int dirA = packet.readBits(3, (byte) 80);
							actor.setMovement(dirA, Alignment.CENTER, (byte) -59);
							int dirB = packet.readBits(3, (byte) -90);
							actor.setMovement(dirB, Alignment.CENTER, (byte) 53);
						} else {
							int dir = packet.readBits(3, (byte) 65);
							actor.setMovement(dir, Alignment.LEFT, (byte) -104);
						}

						int flag = packet.readBits(1, (byte) -66);
						if (flag == 1) {
							client.npcUpdateIndices[(client.npcUpdateCount -= 1528526993) * -319244401 - 1] = idx;
						}
					} else if (kind == 3) {
						if (sign == -1038141322) {
							throw new IllegalStateException();
						}

						// Kind 3 neither stores idx back nor touches the actor.
						client.removedNpcIndices[(client.removedNpcCount += 1599955211) * -2108726621 - 1] = idx;
					}
				}

				++index;
			}

		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "bq.kq(" + ')');
		}
	}

	/**
	 * Same as getSound.
	 */
	public RawSound getSoundById(int soundId) {
		return fetchSound(soundId, null, (byte) -75);
	}

	public RawSound getSoundByFile(int fileId) {
		return fetchSound(fileId, null, (byte) 6);
	}

	/**
	 * Same steps as getSoundEntry.
	 */
	SafeRef getSoundEntryRaw(int group, int file) {
		long cacheKey = computeCacheKey(group, file, true, (byte) 7);
		SafeRef cached = (SafeRef) soundEntries.getNode(cacheKey);

		if (cached != null) {
			return cached;
		}

		VorbisSample sample = VorbisSample.loadSample(fileStore, group, file);
		if (sample == null) {
			return new SafeRef();
		}

		SafeRef result = new SafeRef(sample);
		soundEntries.putNode(result, cacheKey);
		return result;
	}

	public RawSound getSoundForId(int id) {
		return fetchSound(id, null, (byte) -40);
	}

	/**
	 * Same formula as computeCacheKey, without exception wrapping.
	 */
	long computeKeyAlt(int group, int file, boolean isLocation) {
		int key = (group << 16) | (file ^ ((group << 4 & 0xFFFF) | (group >> 12)));
		if (isLocation) {
			return key ^ 0x100000000L;
		}

		return key;
	}

	long computeKeyRaw(int group, int file, boolean isLocation) {
		int key = (group << 16) | (file ^ ((group << 4 & 0xFFFF) | (group >> 12)));
		if (isLocation) {
			return key ^ 0x100000000L;
		}

		return key;
	}

	/**
	 * Copies 17 values from actor.definition onto the actor, multiplying each by a fixed constant.
	 */
	static void copySoundState(ActorNpc actor, int partId) {
		try {
			actor.delay = actor.definition.delay * 1343736165;
			actor.length = actor.definition.length * -597786615;
			actor.volumeStart = 1591149375 * actor.definition.volumeStart;
			actor.loopStart = actor.definition.loopStart * 564233443;
			actor.loopEnd = -759933921 * actor.definition.loopEnd;
			actor.attack = actor.definition.attack * -1264491795;
			actor.decay = actor.definition.decay * 919801043;
			actor.release = actor.definition.release * 636390475;
			actor.sustain = -879354425 * actor.definition.sustain;
			actor.pitch = actor.definition.pitch * -1616603595;
			actor.pan = actor.definition.pan * -624734225;
			actor.priority = 121747845 * actor.definition.priority;
			actor.rate = -782179467 * actor.definition.rate;
			actor.gain = actor.definition.gain * 1852467065;
			actor.mix = 412326085 * actor.definition.mix;
			actor.phase = actor.definition.phase * -1017964265;
			actor.offset = -1743898315 * actor.definition.offset;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "bq.kl(" + ')');
		}
	}

	/**
	 * Same as getEntryById.
	 */
	public SafeRef getEntryCached(int id) {
		if (fileStore.getGroupCount((byte) 24) == 1) {
			return getEntry(0, id, 1994734627);
		} else if (fileStore.getFileCount(id, -1542853425) == 1) {
			return getEntry(id, 0, -367353587);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Same as getEntryById.
	 */
	public SafeRef getEntryNoCopy(int entryId) {
		if (fileStore.getGroupCount((byte) 86) == 1) {
			return getEntry(0, entryId, -1870633480);
		} else if (fileStore.getFileCount(entryId, 1319898341) == 1) {
			return getEntry(entryId, 0, -1629127633);
		} else {
			throw new RuntimeException();
		}
	}
}
