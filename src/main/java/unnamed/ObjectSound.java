/*
 * Keeps a shared queue of ambient sounds for objects placed in the scene, with each entry holding
 * its plane, its bounds and its sound settings in encoded form. The add methods build an entry
 * from an object definition, swapping width and length for rotations 1 and 3, and re-read the
 * settings through the transformed definition when the definition has transforms. They then append
 * the entry to the queue and, if it has background effects, pick a random timer between the range
 * limits. placeSoundObject removes a scene object at a tile, unlinks its matching queued sound and
 * clears its collision flags, then places a replacement object and registers that object's sound.
 * The clearing methods discard each entry's two streams through the main mixer before emptying the
 * queue.
 */
package unnamed;

import net.runelite.api.coords.LocalPoint;
import net.runelite.rs.api.RSObjectSound;

// Ambient sound attached to a placed object. Field values are kept in an encoded form; the getters decode them.
public final class ObjectSound extends LinkedNode2 implements RSObjectSound
{

	/**
	 * Primary stream for this entry. Each clearing method and the matching loop in
	 * placeSoundObject discard it through the main mixer and null it, and the refresh methods do
	 * the same when the sound id changes.
	 */
	PatchSlot soundStream;

	int plane;

	int x;

	int y;

	int maxX;

	int maxY;

	int soundEffectId;

	int orientation;

	int radius;

	int soundRangeMin;

	int soundRangeMax;

	int soundTimer;

	int[] backgroundSoundEffectIds;

	/**
	 * Set only when the definition passed to an add method has transforms. The refresh methods
	 * dereference it without a null check, so call them only on entries that have it.
	 */
	ModelHolder objectDefinition;

	/**
	 * Shared queue of all live entries, filled by the add methods and walked with first/next;
	 * placeSoundObject unlinks single entries from it.
	 */
	static LinkedQueue objectSounds;

	/**
	 * Second stream, discarded alongside soundStream when clearing or when placeSoundObject drops
	 * this entry; the refresh methods leave it alone.
	 */
	PatchSlot secondarySoundStream;

	static final int RESERVED_HIGH = 22;

	static final int RESERVED_LOW = 12;

	static {
		objectSounds = new LinkedQueue();
	}

	// Re-reads the sound settings from the transformed definition; drops the playing stream if the sound changed.
	void refresh(int checkValue) {
		// checkValue must equal 1862821053 for the settings to be rewritten; any other value
		// returns before anything changes. Each add method passes exactly that value.
		try {
			// The old id is decoded before being overwritten, so a change can be detected
			// afterwards.
			int previousSoundId = this.soundEffectId * 426447249;
			ModelHolder definition = this.objectDefinition.transform(398932941);
			if (definition != null) {
				if (checkValue != 1862821053) {
					return;
				}

				this.soundEffectId = 579358725 * definition.ambientSoundId;
				this.orientation = definition.soundOrientation * -1555135616;
				this.radius = definition.soundRadius * 34480000;
				this.soundRangeMin = definition.soundRangeMin * 1753011215;
				this.soundRangeMax = definition.soundRangeMax * 1129052729;
				this.backgroundSoundEffectIds = definition.soundEffectIds;
			} else {
				// No transformed definition: every range is zeroed and the background list is
				// nulled. As a result, the add methods skip the timer step for this entry.
				this.soundEffectId = 143011983;
				this.orientation = 0;
				this.radius = 0;
				this.soundRangeMin = 0;
				this.soundRangeMax = 0;
				this.backgroundSoundEffectIds = null;
			}

			// Only a change of sound id drops the stream; changes to orientation, radius or range
			// alone keep it playing.
			if (this.soundEffectId * 426447249 != previousSoundId) {
				if (checkValue != 1862821053) {
					throw new IllegalStateException();
				}

				if (null != this.soundStream) {
					if (checkValue != 1862821053) {
						throw new IllegalStateException();
					}

					AudioMixers.mainMixer.discardStream(this.soundStream);
					this.soundStream = null;
				}
			}

		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "cv.ah(" + ')');
		}
	}

	/**
	 * Discards both streams of every queued entry, then empties the queue. Entries end up unlinked
	 * with no streams left attached.
	 */
	static void clearAll() {
		for (ObjectSound sound = (ObjectSound) objectSounds.first(); null != sound; sound = (ObjectSound) objectSounds.next()) {
			if (null != sound.soundStream) {
				AudioMixers.mainMixer.discardStream(sound.soundStream);
				sound.soundStream = null;
			}

			if (sound.secondarySoundStream != null) {
				AudioMixers.mainMixer.discardStream(sound.secondarySoundStream);
				sound.secondarySoundStream = null;
			}
		}

		// The queue is cleared after the loop, because first/next need the links to stay intact
		// while iterating.
		objectSounds.clear();
	}

	/**
	 * Width and length come from the definition's size and are swapped for rotations 1 and 3. For
	 * example, a decoded 2 by 3 object at rotation 1 gets width 3 and length 2. The bounds are the
	 * start coordinate plus that width or length.
	 */
	static void addObjectSound(int plane, int x, int y, ModelHolder definition, int rotation) {
		ObjectSound objectSound = new ObjectSound();
		objectSound.plane = plane * -1621282433;
		objectSound.x = x * -940150257;
		objectSound.y = 2115585152 * y;
		int width = definition.sizeX * 1982522955;
		int length = 1688733667 * definition.sizeY;
		if (1 == rotation || 3 == rotation) {
			width = 1688733667 * definition.sizeY;
			length = 1982522955 * definition.sizeX;
		}

		objectSound.maxX = (width + x) * -2041028856;
		objectSound.maxY = (length + y) * -1676211328;
		objectSound.soundEffectId = definition.ambientSoundId * 579358725;
		objectSound.orientation = -617387897 * definition.soundOrientation;
		// The scaled radius is offset and then floored at zero with Math.max before it is encoded,
		// so the stored radius never goes negative.
		objectSound.radius = Math.max(1016137230 * definition.soundRadius - -1654067672, 0) * 2047702997;
		objectSound.soundRangeMin = definition.soundRangeMin * 1753011215;
		objectSound.soundRangeMax = 762938249 * definition.soundRangeMax;
		objectSound.backgroundSoundEffectIds = definition.soundEffectIds;
		// Refreshing before appending and before the timer step means both use the transformed
		// settings rather than the base definition's.
		if (definition.transforms != null) {
			objectSound.objectDefinition = definition;
			objectSound.refresh(1862821053);
		}

		objectSounds.addLast(objectSound);
		if (null != objectSound.backgroundSoundEffectIds) {
			// The timer is the range minimum plus a random share of the range width. For decoded
			// limits 100 and 300 and a random value of 0.5, it is 100 + (int)(0.5 * 200) = 200,
			// which falls within [100, 300).
			objectSound.soundTimer = (objectSound.soundRangeMin * -1200144351 + (int) (Math.random() * (objectSound.soundRangeMax * 961183647 - objectSound.soundRangeMin * 1714784586))) * 968476557;
		}

	}

	/**
	 * Same steps as clearAll: discard both streams of each entry, then clear the queue.
	 */
	static void resetAll() {
		for (ObjectSound sound = (ObjectSound) objectSounds.first(); null != sound; sound = (ObjectSound) objectSounds.next()) {
			if (null != sound.soundStream) {
				AudioMixers.mainMixer.discardStream(sound.soundStream);
				sound.soundStream = null;
			}

			if (sound.secondarySoundStream != null) {
				AudioMixers.mainMixer.discardStream(sound.secondarySoundStream);
				sound.secondarySoundStream = null;
			}
		}

		objectSounds.clear();
	}

	/**
	 * Same steps as clearAll: discard both streams of each entry, then clear the queue.
	 */
	static void releaseAll() {
		for (ObjectSound sound = (ObjectSound) objectSounds.first(); null != sound; sound = (ObjectSound) objectSounds.next()) {
			if (null != sound.soundStream) {
				AudioMixers.mainMixer.discardStream(sound.soundStream);
				sound.soundStream = null;
			}

			if (sound.secondarySoundStream != null) {
				AudioMixers.mainMixer.discardStream(sound.secondarySoundStream);
				sound.secondarySoundStream = null;
			}
		}

		objectSounds.clear();
	}

	/**
	 * Re-reads the settings from the transformed definition with no check value, zeroes them when
	 * there is no transformed definition, and drops the primary stream if the id comparison
	 * differs.
	 */
	void refreshSound() {
		int previousSoundId = this.soundEffectId * -1574687519;
		ModelHolder definition = this.objectDefinition.transform(-511931947);
		if (definition != null) {
			this.soundEffectId = -1718965815 * definition.ambientSoundId;
			this.orientation = definition.soundOrientation * -1555135616;
			this.radius = definition.soundRadius * 34480000;
			this.soundRangeMin = definition.soundRangeMin * 1753011215;
			this.soundRangeMax = definition.soundRangeMax * -1111012384;
			this.backgroundSoundEffectIds = definition.soundEffectIds;
		} else {
			this.soundEffectId = 435406560;
			this.orientation = 0;
			this.radius = 0;
			this.soundRangeMin = 0;
			this.soundRangeMax = 0;
			this.backgroundSoundEffectIds = null;
		}

		if (this.soundEffectId * 1248435675 != previousSoundId && null != this.soundStream) {
			AudioMixers.mainMixer.discardStream(this.soundStream);
			this.soundStream = null;
		}

	}

	/**
	 * Same sequence as refreshSound: re-read or zero the settings from the transformed definition,
	 * then drop the primary stream when the decoded id changed.
	 */
	void refreshSoundEffect() {
		int previousSoundId = this.soundEffectId * 426447249;
		ModelHolder definition = this.objectDefinition.transform(-666474531);
		if (definition != null) {
			this.soundEffectId = -1576502346 * definition.ambientSoundId;
			this.orientation = definition.soundOrientation * -1555135616;
			this.radius = definition.soundRadius * 34480000;
			this.soundRangeMin = definition.soundRangeMin * 1753011215;
			this.soundRangeMax = definition.soundRangeMax * 1129052729;
			this.backgroundSoundEffectIds = definition.soundEffectIds;
		} else {
			this.soundEffectId = -851141614;
			this.orientation = 0;
			this.radius = 0;
			this.soundRangeMin = 0;
			this.soundRangeMax = 0;
			this.backgroundSoundEffectIds = null;
		}

		if (this.soundEffectId * 426447249 != previousSoundId && null != this.soundStream) {
			AudioMixers.mainMixer.discardStream(this.soundStream);
			this.soundStream = null;
		}

	}

	/**
	 * Builds an entry the same way as addObjectSound: swap sizes for rotations 1 and 3, compute
	 * the bounds, floor the offset radius at zero, refresh when transforms exist, append, and then
	 * schedule the timer.
	 */
	static void addAmbientSound(int plane, int x, int y, ModelHolder definition, int rotation) {
		ObjectSound objectSound = new ObjectSound();
		objectSound.plane = plane * -1621282433;
		objectSound.x = x * -1555017856;
		objectSound.y = 2115585152 * y;
		int width = definition.sizeX * 1982522955;
		int length = 1688733667 * definition.sizeY;
		if (1 == rotation || 3 == rotation) {
			width = 1688733667 * definition.sizeY;
			length = 1982522955 * definition.sizeX;
		}

		objectSound.maxX = (width + x) * -1609303424;
		objectSound.maxY = (length + y) * -1676211328;
		objectSound.soundEffectId = definition.ambientSoundId * 579358725;
		objectSound.orientation = -1555135616 * definition.soundOrientation;
		objectSound.radius = Math.max(285270400 * definition.soundRadius - 128, 0) * 2047702997;
		objectSound.soundRangeMin = definition.soundRangeMin * 1753011215;
		objectSound.soundRangeMax = 1129052729 * definition.soundRangeMax;
		objectSound.backgroundSoundEffectIds = definition.soundEffectIds;
		if (definition.transforms != null) {
			objectSound.objectDefinition = definition;
			objectSound.refresh(1862821053);
		}

		objectSounds.addLast(objectSound);
		if (null != objectSound.backgroundSoundEffectIds) {
			objectSound.soundTimer = (objectSound.soundRangeMin * 1111981983 + (int) (Math.random() * (objectSound.soundRangeMax * 997080131 - objectSound.soundRangeMin * 1111981983))) * -1433643003;
		}

	}

	/**
	 * Instances are created only through the static add methods, which fill every field
	 * themselves.
	 */
	ObjectSound() {
	}

	/**
	 * Same steps and constants as addAmbientSound.
	 */
	static void addAmbientSoundCopy(int plane, int x, int y, ModelHolder definition, int rotation) {
		ObjectSound objectSound = new ObjectSound();
		objectSound.plane = plane * -1621282433;
		objectSound.x = x * -1555017856;
		objectSound.y = 2115585152 * y;
		int width = definition.sizeX * 1982522955;
		int length = 1688733667 * definition.sizeY;
		if (1 == rotation || 3 == rotation) {
			width = 1688733667 * definition.sizeY;
			length = 1982522955 * definition.sizeX;
		}

		objectSound.maxX = (width + x) * -1609303424;
		objectSound.maxY = (length + y) * -1676211328;
		objectSound.soundEffectId = definition.ambientSoundId * 579358725;
		objectSound.orientation = -1555135616 * definition.soundOrientation;
		objectSound.radius = Math.max(285270400 * definition.soundRadius - 128, 0) * 2047702997;
		objectSound.soundRangeMin = definition.soundRangeMin * 1753011215;
		objectSound.soundRangeMax = 1129052729 * definition.soundRangeMax;
		objectSound.backgroundSoundEffectIds = definition.soundEffectIds;
		if (definition.transforms != null) {
			objectSound.objectDefinition = definition;
			objectSound.refresh(1862821053);
		}

		objectSounds.addLast(objectSound);
		if (null != objectSound.backgroundSoundEffectIds) {
			objectSound.soundTimer = (objectSound.soundRangeMin * 1111981983 + (int) (Math.random() * (objectSound.soundRangeMax * 997080131 - objectSound.soundRangeMin * 1111981983))) * -1433643003;
		}

	}

	// Removes the object of the given kind at a tile, drops its matching ambient sound, then spawns the new object if one is given.
	static final void placeSoundObject(int plane, int objectKind, int tileX, int tileY, int newObjectId, int newRotation, int newShape, int extraValue, int checkValue) {
		// Tiles outside 1..102 on either axis fall through to the final return without touching
		// the scene. A checkValue of 1746009096 or more makes each guarded step return or throw
		// early.
		try {
			if (tileX >= 1) {
				if (checkValue >= 1746009096) {
					throw new IllegalStateException();
				}

				if (tileY >= 1) {
					if (checkValue >= 1746009096) {
						return;
					}

					if (tileX <= 102) {
						if (checkValue >= 1746009096) {
							throw new IllegalStateException();
						}

						if (tileY <= 102) {
							if (checkValue >= 1746009096) {
								return;
							}

							// In low-memory mode, only the plane that matches the decoded
							// TransferHelper.pendingCount is edited; any other plane is left as it
							// is.
							if (client.lowMemory) {
								if (checkValue >= 1746009096) {
									return;
								}

								if (TransferHelper.pendingCount * -228574189 != plane) {
									if (checkValue >= 1746009096) {
										throw new IllegalStateException();
									}

									return;
								}
							}

							long tag = 0L;
							int unusedId = -1;
							int unusedType = 0;
							int unusedRotation = 0;
							// objectKind selects the scene layer: 0 boundary, 1 wall decoration, 2
							// game object, 3 floor decoration. A tag of 0 means nothing is there,
							// so the removal block is skipped.
							if (0 == objectKind) {
								if (checkValue >= 1746009096) {
									throw new IllegalStateException();
								}

								tag = SceneData.scene.getBoundaryObjectTag(plane, tileX, tileY);
							}

							if (1 == objectKind) {
								if (checkValue >= 1746009096) {
									return;
								}

								tag = SceneData.scene.getWallDecorationTag(plane, tileX, tileY);
							}

							if (objectKind == 2) {
								if (checkValue >= 1746009096) {
									throw new IllegalStateException();
								}

								tag = SceneData.scene.getGameObjectTag(plane, tileX, tileY);
							}

							if (3 == objectKind) {
								if (checkValue >= 1746009096) {
									return;
								}

								tag = SceneData.scene.getFloorDecorationTag(plane, tileX, tileY);
							}

							if (tag != 0L) {
								if (checkValue >= 1746009096) {
									return;
								}

								int flags = SceneData.scene.getObjectFlags(plane, tileX, tileY, tag);
								int objectId = ViewportCulling.getIdentifier(tag);
								// Shape is the low five bits of the flags and rotation is bits 6
								// and 7. For example, flags 74 give shape 74 & 31 = 10 and
								// rotation (74 >> 6) & 3 = 1.
								int objectShape = flags & 31;
								int objectRotation = flags >> 6 & 3;
								ModelHolder definition = MouseRecorder.loadDefinition(objectId, -1126485821);
								int startX = tileX;
								int startY = tileY;
								if (definition != null) {
									if (checkValue >= 1746009096) {
										return;
									}

									if (definition.hasAmbientSound((byte) 99)) {
										if (checkValue >= 1746009096) {
											return;
										}

										int width = definition.sizeX * 1982522955;
										int length = definition.sizeY * 1688733667;
										if (objectRotation != 1) {
											if (checkValue >= 1746009096) {
												throw new IllegalStateException();
											}

											if (3 == objectRotation) {
												if (checkValue >= 1746009096) {
													throw new IllegalStateException();
												}

												width = definition.sizeY * 1688733667;
												length = definition.sizeX * 1982522955;
											}
										} else {
											width = definition.sizeY * 1688733667;
											length = definition.sizeX * 1982522955;
										}

										// The bounds are rebuilt with tile coordinates scaled by
										// 128, so they can be compared with stored entries. For
										// example, tileX 10 with width 2 gives a minimum of 1280
										// and a maximum of 1536.
										int soundMaxX = 128 * (width + startX);
										int soundMaxY = (length + startY) * 128;
										int soundMinX = startX * 128;
										int soundMinY = startY * 128;
										int soundId = definition.ambientSoundId * -1952667691;
										int soundOrientation = definition.soundOrientation * -1168264064;
										int soundRadius = definition.soundRadius * 285270400;
										// A transformed definition replaces the id, orientation
										// and radius, in the same way refresh does when the entry
										// is created, so the values compared here match what was
										// stored.
										if (definition.transforms != null) {
											ModelHolder transformed = definition.transform(629651101);
											if (null != transformed) {
												if (checkValue >= 1746009096) {
													return;
												}

												soundId = -1952667691 * transformed.ambientSoundId;
												soundOrientation = transformed.soundOrientation * -1168264064;
												soundRadius = transformed.soundRadius * 285270400;
											}
										}

										ObjectSound unusedSound = (ObjectSound) null;

										// Walks the queue for the first entry whose plane, bounds,
										// id, orientation and radius all match. Its streams are
										// discarded and it is unlinked, and the break right after
										// unlinking means at most one entry is removed per call.
										for (ObjectSound sound = (ObjectSound) objectSounds.first(); null != sound; sound = (ObjectSound) objectSounds.next()) {
											if (checkValue >= 1746009096) {
												throw new IllegalStateException();
											}

											if (sound.plane * -927953281 == plane) {
												if (checkValue >= 1746009096) {
													throw new IllegalStateException();
												}

												if (1101167455 * sound.x == soundMinX) {
													if (checkValue >= 1746009096) {
														throw new IllegalStateException();
													}

													if (762373049 * sound.y == soundMinY) {
														if (checkValue >= 1746009096) {
															throw new IllegalStateException();
														}

														if (sound.maxX * -1924527011 == soundMaxX) {
															if (checkValue >= 1746009096) {
																throw new IllegalStateException();
															}

															if (soundMaxY == sound.maxY * -1003361881) {
																if (checkValue >= 1746009096) {
																	throw new IllegalStateException();
																}

																if (soundId == 426447249 * sound.soundEffectId) {
																	if (checkValue >= 1746009096) {
																		throw new IllegalStateException();
																	}

																	if (-632801265 * sound.orientation == soundOrientation) {
																		if (checkValue >= 1746009096) {
																			throw new IllegalStateException();
																		}

																		if (912132477 * sound.radius == soundRadius) {
																			if (null != sound.soundStream) {
																				if (checkValue >= 1746009096) {
																					return;
																				}

																				AudioMixers.mainMixer.discardStream(sound.soundStream);
																				sound.soundStream = null;
																			}

																			if (null != sound.secondarySoundStream) {
																				AudioMixers.mainMixer.discardStream(sound.secondarySoundStream);
																				sound.secondarySoundStream = null;
																			}

																			sound.unlinkSelf();
																			break;
																		}
																	}
																}
															}
														}
													}
												}
											}

											unusedSound = (ObjectSound) null;
										}
									}
								}

								// The object's own collision flags are cleared only when its
								// decoded interactType is nonzero; the layer entry itself is
								// always removed.
								if (objectKind == 0) {
									SceneData.scene.removeBoundaryObject(plane, tileX, tileY);
									if (944222055 * definition.interactType != 0) {
										client.collisionMaps[plane].clearWallFlags(tileX, tileY, objectShape, objectRotation, definition.blocksProjectile, (byte) 83);
									}
								}

								if (objectKind == 1) {
									if (checkValue >= 1746009096) {
										throw new IllegalStateException();
									}

									SceneData.scene.removeWallDecoration(plane, tileX, tileY);
								}

								// After removing a game object, the flags are cleared only if the
								// footprint stays within 103 on both axes. For example, tileX 102
								// with a decoded size of 2 gives 104, so the method returns before
								// touching collision.
								if (objectKind == 2) {
									SceneData.scene.removeGameObject(plane, tileX, tileY);
									if (definition.sizeX * 1982522955 + tileX > 103 || definition.sizeX * 1982522955 + tileY > 103) {
										return;
									}

									if (checkValue >= 1746009096) {
										throw new IllegalStateException();
									}

									if (tileX + definition.sizeY * 1688733667 > 103) {
										return;
									}

									if (tileY + 1688733667 * definition.sizeY > 103) {
										if (checkValue >= 1746009096) {
											return;
										}

										return;
									}

									if (0 != definition.interactType * 944222055) {
										if (checkValue >= 1746009096) {
											throw new IllegalStateException();
										}

										client.collisionMaps[plane].clearObjectFlags(tileX, tileY, definition.sizeX * 1982522955, 1688733667 * definition.sizeY, objectRotation, definition.blocksProjectile, (byte) -124);
									}
								}

								// Floor decorations clear their tile flag only when the decoded
								// interactType is exactly 1.
								if (objectKind == 3) {
									SceneData.scene.removeFloorDecoration(plane, tileX, tileY);
									if (944222055 * definition.interactType == 1) {
										if (checkValue >= 1746009096) {
											throw new IllegalStateException();
										}

										client.collisionMaps[plane].clearFloorDecorationFlags(tileX, tileY, (short) 10302);
									}
								}
							}

							// A negative newObjectId means removal only; otherwise a replacement
							// object is placed.
							if (newObjectId >= 0) {
								if (checkValue >= 1746009096) {
									return;
								}

								int targetPlane = plane;
								// On planes below 3, bit 2 of the level-1 tile flags raises the
								// target plane by one. The object is placed with both the original
								// and the target plane, and its sound is registered on the target
								// plane.
								if (targetPlane < 3) {
									if (checkValue >= 1746009096) {
										throw new IllegalStateException();
									}

									if ((SceneTileData.tileFlags[1][tileX][tileY] & 2) == 2) {
										if (checkValue >= 1746009096) {
											throw new IllegalStateException();
										}

										++targetPlane;
									}
								}

								SceneTileData.placeLocationAtLevel(plane, targetPlane, tileX, tileY, newObjectId, newRotation, newShape, extraValue, SceneData.scene, client.collisionMaps[plane]);
								ModelHolder newDefinition = MouseRecorder.loadDefinition(newObjectId, -1126485821);
								if (newDefinition != null) {
									if (checkValue >= 1746009096) {
										return;
									}

									// The replacement gets an ambient sound entry only when its
									// definition reports one; the new object's rotation is passed
									// along so its sound bounds are swapped for rotations 1 and 3.
									if (newDefinition.hasAmbientSound((byte) 94)) {
										if (checkValue >= 1746009096) {
											throw new IllegalStateException();
										}

										JagNetWorker.addAmbientSound(targetPlane, tileX, tileY, newDefinition, newRotation, (byte) 59);
									}
								}
							}
						}
					}
				}
			}

			return;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "cv.kg(" + ')');
		}
	}

	// Clamps the volume to 0..127 before applying it.
	static final void setVolume(int volume, byte padding) {
		try {
			// For example, 200 becomes 127 and -5 becomes 0.
			int clamped = Math.min(Math.max(volume, 0), 127);
			ClientPreferences.current.setAreaSoundVolume(clamped, -689204352);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "cv.no(" + ')');
		}
	}

	/**
	 * Together with getMaxPosition, gives the corners of the sound's box as local points built
	 * from the decoded coordinates.
	 */
	public LocalPoint getMinPosition() {
		return new LocalPoint(getX(), getY());
	}

	public LocalPoint getMaxPosition() {
		return new LocalPoint(getMaxX(), getMaxY());
	}

	@Override
	public int getPlane() {
		// Each getter multiplies the stored field by its paired constant to return the decoded
		// value; writers must encode with the matching constant or these reads come out wrong.
		return plane * -927953281;
	}

	public int getX() {
		return x * 1101167455;
	}

	public int getY() {
		return y * 762373049;
	}

	public int getMaxX() {
		return maxX * -1924527011;
	}

	public int getMaxY() {
		return maxY * -1003361881;
	}

	public int getSoundEffectId() {
		return soundEffectId * 426447249;
	}

	/**
	 * Returns the stored array itself, the same one taken from the definition, so changes made
	 * through it are seen by every holder of that array.
	 */
	public int[] getBackgroundSoundEffectIds() {
		return backgroundSoundEffectIds;
	}

}
