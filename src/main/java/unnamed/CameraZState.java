/*
 * Applies a brightness change to every brightness consumer and runs the per-call sound queue.
 * updateSoundEffects walks the parallel client.queuedSoundEffect* arrays. It loads each effect on
 * first use, plays it through AudioMixers.mainMixer once its delay is negative, and drops entries
 * after they expire. It then decides whether music dispatch is still pending. The getters expose
 * the fields, methods and args arrays that RSReflectionCheck requires.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.runelite.rs.api.RSReflectionCheck;

public class CameraZState extends LinkedNode2 implements RSReflectionCheck {

	static int instanceCounter;
	int counter;
	int[] timers;
	static int activeCount;
	Method[] methods;
	int[] offsets;
	int index;
	byte[][][] args;
	static final int MAX_CHECKS = 8;
	static final int CHECK_LIMIT = 2160;
	Field[] fields;
	static final int CHECK_SEED = 19136992;
	static int lastCheck;
	static int targetZ;
	int[] checkValues;


	CameraZState() {
	}

	/**
	 * Steps run in this order: the colour table is rebuilt, the texture loader gets the new value,
	 * the world map is flushed when a manager exists, cached item icons are cleared, and the value
	 * is stored in the current preferences.
	 */
	static final void tickWorld(double delta) {
		try {
			Rasterizer3DHelper.buildColourTable(delta);
			((TextureCache) Rasterizer3DHelper.renderState.textureLoader).applyBrightness(delta);
			if (null != WorldMapHolder.manager) {
				WorldMapHolder.manager.flushAll((byte) -87);
			}

			ItemDefinition2.iconCache.clear();
			ClientPreferences.current.setBrightness(delta);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "bs.nc(" + ')');
		}
	}

	/**
	 * Each call lowers every queued delay by one. An entry is removed once its delay falls below
	 * -10. Otherwise it is loaded if needed and, when its delay is negative, played once and
	 * parked at -100, so a later call removes it. A sign of -1304662080 makes the guards throw or
	 * return.
	 */
	static final void updateSoundEffects(int sign) {
		try {
			for (int i = 0; i < client.queuedSoundEffectCount * -1120697751; i++) {
				if (sign == -1304662080) {
					throw new IllegalStateException();
				}

				client.queuedSoundEffectDelays[i]--;
				if (client.queuedSoundEffectDelays[i] < -10) {
					if (sign == -1304662080) {
						throw new IllegalStateException();
					}

					client.queuedSoundEffectCount -= -455463463;
					client.queuedSoundEffectCountChanged(-1);

					// Shift the remaining queued sounds down over the expired one
					for (int j = i; j < client.queuedSoundEffectCount * -1120697751; j++) {
						client.queuedSoundEffectIds[j] = client.queuedSoundEffectIds[j + 1];
						client.queuedSoundEffects[j] = client.queuedSoundEffects[j + 1];
						client.queuedSoundEffectRepeats[j] = client.queuedSoundEffectRepeats[j + 1];
						client.queuedSoundEffectDelays[j] = client.queuedSoundEffectDelays[1 + j];
						client.queuedSoundEffectLocations[j] = client.queuedSoundEffectLocations[j + 1];
						client.queuedSoundEffectFlags[j] = client.queuedSoundEffectFlags[j + 1];
					}

					// Steps back so the entry that moved into slot i is handled in this same pass.
					--i;
				} else {
					SoundEffect effect = client.queuedSoundEffects[i];
					if (null == effect) {
						if (sign == -1304662080) {
							throw new IllegalStateException();
						}

						SoundEffect emptyEffect = (SoundEffect) null;
						// When loading fails, the entry stays queued and is retried on later calls
						// while its delay keeps falling, until it drops below -10 and is removed.
						effect = SoundEffect.load(SceneUpdatePacket.pendingBuffer, client.queuedSoundEffectIds[i], 0);
						if (effect == null) {
							continue;
						}

						if (sign == -1304662080) {
							return;
						}

						// The value returned by trimSilence is added to the delay before the delay
						// is tested against zero.
						client.queuedSoundEffectDelays[i] += effect.trimSilence();
						client.queuedSoundEffects[i] = effect;
					}

					if (client.queuedSoundEffectDelays[i] < 0) {
						int volume;
						if (client.queuedSoundEffectLocations[i] != 0) {
							if (sign == -1304662080) {
								return;
							}

							// Positional sound: fade with tile distance from the local player
							int range = 128 * (client.queuedSoundEffectLocations[i] & 255);
							// The location packs tile x in bits 16-23, tile y in bits 8-15 and the
							// range in tiles in bits 0-7. Each tile is 128 units wide and its
							// centre is at +64.
							int dx = Math.abs(64 + 128 * (client.queuedSoundEffectLocations[i] >> 16 & 255) - 1862821053 * SpriteType.decoderCache.x);
							int dy = Math.abs(64 + (client.queuedSoundEffectLocations[i] >> 8 & 255) * 128 - SpriteType.decoderCache.y * 985421299);
							int distance = dx + dy - 128;
							distance = Math.max(distance, 0);
							// The low 5 flag bits set where the fade starts; a flag value of 0 or
							// 1 gives 0.
							int falloffStart = Math.max(128 * ((client.queuedSoundEffectFlags[i] & 31) - 1), 0);
							float attenuation;
							// Out of range: the entry is parked at -100 without playing.
							if (distance >= range) {
								if (sign == -1304662080) {
									throw new IllegalStateException();
								}

								client.queuedSoundEffectDelays[i] = -100;
								continue;
							}

							if (falloffStart < range) {
								if (sign == -1304662080) {
									throw new IllegalStateException();
								}

								// Linear fade across the band from falloffStart to range. For
								// example, range 640, falloffStart 128 and distance 384 give
								// (640-384)/(640-128) = 0.5 of the area volume.
								attenuation = Math.min(Math.max((float) (range - distance) / (range - falloffStart), 0.0F), 1.0F);
							} else {
								// With no fade band, volume stays full up to the range cutoff.
								attenuation = 1.0F;
							}

							float factor = attenuation;
							volume = (int) (factor * ClientPreferences.current.getAreaSoundVolume(52631059));
						} else {
							volume = ClientPreferences.current.getSoundEffectVolume(1720559268);
						}

						if (volume > 0) {
							if (sign == -1304662080) {
								return;
							}

							PatchSlot stream = PatchSlot.create(effect.toRawSound().readSoundData(GameConstants.cache), 100, volume);
							stream.setLoop(client.queuedSoundEffectRepeats[i] - 1);
							AudioMixers.mainMixer.addStream(stream);
						}

						// A zero volume skips playback, but the entry is still parked here.
						client.queuedSoundEffectDelays[i] = -100;
					}
				}
			}

			// soundsDirty stays set whenever finished is true, so this block runs again on later
			// calls.
			if (client.soundsDirty) {
				boolean finished;
				if (!WidgetManager.renderCommands.isEmpty()) {
					if (sign == -1304662080) {
						return;
					}

					finished = true;
				} else if (!WidgetManager.entities.isEmpty()) {
					if (sign == -1304662080) {
						throw new IllegalStateException();
					}

					if (WidgetManager.entities.get(0) != null) {
						if (sign == -1304662080) {
							throw new IllegalStateException();
						}

						if (((WidgetEntity) WidgetManager.entities.get(0)).animator != null) {
							finished = ((WidgetEntity) WidgetManager.entities.get(0)).animator.isFinished((byte) -46);
						} else {
							if (sign == -1304662080) {
								return;
							}

							finished = false;
						}
					} else {
						finished = false;
					}
				} else {
					finished = false;
				}

				if (!finished) {
					if (sign == -1304662080) {
						throw new IllegalStateException();
					}

					if (ClientPreferences.current.getMusicVolume(-1723333194) != 0) {
						if (sign == -1304662080) {
							throw new IllegalStateException();
						}

						// Music is dispatched only when the music volume is nonzero and
						// selectedEntities has an entry. soundsDirty is cleared in either case.
						boolean hasSelection = !WidgetManager.selectedEntities.isEmpty();
						int pending;
						if (hasSelection) {
							if (sign == -1304662080) {
								throw new IllegalStateException();
							}

							pending = 1;
						} else {
							pending = 0;
						}

						if (pending != 0) {
							if (sign == -1304662080) {
								throw new IllegalStateException();
							}

							CacheHelper.dispatchSorted(RankComparator.sharedFrame, ClientPreferences.current.getMusicVolume(-1723333194),
									-1022466724);
						}
					}

					client.soundsDirty = false;
				}
			}

		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "bs.he(" + ')');
		}
	}

	public Field[] getFields() {
		return fields;
	}

	public Method[] getMethods() {
		return methods;
	}

	public byte[][][] getArgs() {
		return args;
	}
}
