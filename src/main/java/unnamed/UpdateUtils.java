/*
 * Decodes per-actor update blocks from a packet buffer and applies them to an actor, loads Frames
 * definitions through a shared store, and turns base-37 numbers back into names. applyEntityUpdate
 * tests mask bits in a fixed order, and each set bit consumes its block's bytes, so that order
 * must match the order in which the blocks were written to the buffer. loadDefinition looks in
 * CacheStore.store before opening an archive and keeps each non-null result there. The three cache
 * methods all empty the same LruCache.
 */
package unnamed;

/**
 * Only static members are used; the constructor always throws, so any attempt to create an
 * instance fails.
 */
public class UpdateUtils extends DualNode {

	static final int flagNone = 0;

	static final int flagHighlight = 4;

	/**
	 * Shared cache built once when the class loads; flushCache, resetCache and clearCache are the
	 * only code here that touches it.
	 */
	static LruCache cache;

	static {
		cache = new LruCache(64);
	}

	/**
	 * flushCache, resetCache and clearCache have identical bodies, so a caller gets the same
	 * effect from any of them.
	 */
	public static void flushCache() {
		cache.clear();
	}

	/**
	 * Throws an Error on every call, so the class cannot be instantiated.
	 */
	UpdateUtils() throws Throwable {
		throw new Error();
	}

	public static void resetCache() {
		cache.clear();
	}

	public static void clearCache() {
		cache.clear();
	}

	/**
	 * A store hit is returned directly. A miss opens the archive for id through the shared state
	 * and handler. A null result is returned but not stored, so the next call for that id tries
	 * the archive again.
	 */
	static Frames loadDefinition(int id, int check) {
		try {
			Frames frames = (Frames) CacheStore.store.get(id);
			if (null != frames) {
				if (check==1843444704) { throw new IllegalStateException(); }
				return frames;
			} else {
				frames = SpriteType.openArchive(CommonUtil.sharedState, UrlRequest.sharedHandler, id, false, -512463746);
				if (null != frames) {
					if (check==1843444704) { throw new IllegalStateException(); }
					// The store's put takes the value first and the key second.
					CacheStore.store.put(frames, id);
				}

				return frames;
			}
		} catch (RuntimeException e) {
			// Runtime failures are rethrown wrapped, with a tag naming this method.
			throw Cp1252Codec.wrapException(e, "hd.ai(" + ')');
		}
	}

	// Reads the update blocks selected by the mask bits and applies them to the actor
	static final void applyEntityUpdate(PacketBuffer buffer, int index, Actor2 actor, int mask, int check) {
		try {
			// Only bit 4096 changes this. The movement step at the end reads it: 127 resets the
			// path, another id is looked up, and NONE falls back to the alignment stored for this
			// index.
			byte alignmentId = Alignment.NONE.id;
			// Bit 2 carries an orientation byte. It is applied at once only while animCounter
			// reads zero; bit 16384 sets animCounter to zero only for actors with a base position.
			if (0 != (mask & 2)) {
				if (check>=938323378) { return; }
				actor.pendingOrientation = buffer.readByte((byte) 92)*-1563166449;
				if (0 == -1259578643 * actor.animCounter) {
					if (check>=938323378) { throw new IllegalStateException(); }
					actor.activeValue = actor.pendingOrientation * 1864686153;
					actor.resetTimers(1502763402);
				}
			}

			// Bit 16 is a chat block: a text-info short, a player type read as a smart, an
			// autochat byte, a length byte, then the message bytes.
			if ((mask & 16) != 0) {
				if (check>=938323378) { throw new IllegalStateException(); }
				int textInfo = buffer.readUnsignedShort(562220445);
				Cache playerType = (Cache) PlayerKit.findById(HuffmanCodec.getPlayerTypes(-1296977842), buffer.readSmart(-803758123), (byte) 122);
				boolean autoChatFlag;

				if (buffer.readUnsignedByte((byte) 25) == 1) {
					if (check>=938323378) { return; }
					autoChatFlag = true;
				} else {
					autoChatFlag = false;
				}

				boolean autoChat = autoChatFlag;
				int textLength = buffer.readUnsignedByte((byte) -90);
				// Saved so the buffer can jump past the message at the end, whether or not it was
				// read.
				int startOffset = 2108162897 * buffer.offset;
				if (actor.identity != null) {
					if (check>=938323378) { throw new IllegalStateException(); }
					if (null != actor.decoder) {
						if (check>=938323378) { throw new IllegalStateException(); }
						int ignored = 0;
						if (playerType.pvpEnabled) {
							if (check>=938323378) { throw new IllegalStateException(); }
							if (VisibilityFlags.sharedCache.isIgnoredName(actor.identity, (short) 2048)) {
								if (check>=938323378) { throw new IllegalStateException(); }
								ignored = 1;
							}
						}

						if (ignored == 0) {
							if (check>=938323378) { throw new IllegalStateException(); }
							if (0 == -1923012897 * client.chatLock) {
								if (check>=938323378) { throw new IllegalStateException(); }
								if (!actor.hidden) {
									if (check>=938323378) { return; }
									// The shared input buffer is rewound before the copy and again
									// after it, so readString starts at byte 0 of this message.
									PlayerSync.inputBuffer.offset = 0;
									buffer.readBytes(PlayerSync.inputBuffer.data, 0, textLength, (byte) 3);
									PlayerSync.inputBuffer.offset = 0;
									String message = BitmapGlyphBase.toDisplayText(VertexNormal.toSentenceCase(TileOrientation.readString(PlayerSync.inputBuffer, 520576271), (byte) 0));
									actor.overheadText = message.trim();
									((Actor) actor).overheadTextChanged(-1);
									// The high byte of textInfo is the colour and the low byte is
									// the effect; for example, 0x0102 gives colour 1 and effect 2.
									actor.textColor = 21589365 * (textInfo >> 8);
									actor.textEffect = (textInfo & 255) * -385669353;
									actor.overheadTextCycle = -1840988354;
									actor.chatMask = null;
									actor.autoChat = autoChat;
									boolean filtered;
									// Only other actors can be filtered. It needs a pvpEnabled
									// type and a non-empty filter that the lower-cased message
									// does not contain. The filter itself is not lower-cased.
									if (actor != SpriteType.decoderCache) {
										if (check>=938323378) { throw new IllegalStateException(); }
										if (playerType.pvpEnabled) {
											if (check>=938323378) { throw new IllegalStateException(); }
											if (!client.chatFilter.isEmpty()) {
												if (check>=938323378) { return; }
												if (message.toLowerCase().indexOf(client.chatFilter) == -1) {
													if (check>=938323378) { throw new IllegalStateException(); }
													filtered = true;
												} else {
													filtered = false;
												}
											} else {
												filtered = false;
											}
										} else {
											filtered = false;
										}
									} else {
										filtered = false;
									}

									actor.filtered = filtered;
									int messageType;
									// Members types give 91 for autochat and 1 otherwise; other
									// types give 90 and 2.
									if (playerType.members) {
										if (check>=938323378) { throw new IllegalStateException(); }
										int type;
										if (autoChat) {
											if (check>=938323378) { throw new IllegalStateException(); }
											type = 91;
										} else {
											type = 1;
										}

										messageType = type;
									} else {
										int type;
										if (autoChat) {
											if (check>=938323378) { return; }
											type = 90;
										} else {
											type = 2;
										}

										messageType = type;
									}

									// A modIcon other than -1 puts an image tag in front of the
									// sender's name.
									if (-1453228269 * playerType.modIcon != -1) {
										if (check>=938323378) { return; }
										SecureRandomTask.sendMessage(messageType, ByteArrayHolder.imageTag(playerType.modIcon * -1453228269, -22402310) + actor.identity.getOriginal(2031943875), message, -1888539598);
									} else {
										SecureRandomTask.sendMessage(messageType, actor.identity.getOriginal(174695169), message, 961019740);
									}
								}
							}
						}
					}
				}

				// Moves the read position past the message even when it was skipped (ignored name,
				// chat lock, hidden actor, missing identity or decoder), which keeps the blocks
				// after it aligned.
				buffer.offset = (startOffset + textLength) * 1542137265;
			}

			// Bit 128 is an animation id followed by a byte; 65535 is turned into -1 before
			// updateSequence runs.
			if ((mask & 128) != 0) {
				if (check>=938323378) { throw new IllegalStateException(); }
				int animation = buffer.readUnsignedShort(562220445);
				if (65535 == animation) {
					if (check>=938323378) { return; }
					animation = -1;
				}

				OverlayMessage.updateSequence(actor, animation, buffer.readUnsignedByte((byte) -4), -304885127);
			}

			// Bit 32 holds two lists: first a byte-counted list of entries for addLocation, then a
			// smart-counted list of hitmarks.
			if (0 != (mask & 32)) {
				int locationCount = buffer.readUnsignedByte((byte) -36);
				if (locationCount > 0) {
					for (int i = 0; i < locationCount; ++i) {
						if (check>=938323378) { throw new IllegalStateException(); }
						int extraType = -1;
						int value = -1;
						int extraValue = -1;
						int typeId = buffer.readShort(1029019462);
						// 32767 marks the long form, which has its own type, a value, an extra
						// type and an extra value. 32766 means no type and no value. Any other id
						// is followed by one value. Every form then has a delay short.
						if (32767 == typeId) {
							if (check>=938323378) { throw new IllegalStateException(); }
							typeId = buffer.readShort(-71321863);
							value = buffer.readShort(-46710048);
							extraType = buffer.readShort(-1327064421);
							extraValue = buffer.readShort(-1229101412);
						} else if (32766 != typeId) {
							value = buffer.readShort(126697242);
						} else {
							typeId = -1;
						}

						int delay = buffer.readShort(-1163098062);
						actor.addLocation(typeId, value, extraType, extraValue, 538624397 * client.cycle, delay, -275518772);
					}
				}

				int hitmarkCount = buffer.readSmart(-803758123);
				if (hitmarkCount > 0) {
					for (int i = 0; i < hitmarkCount; ++i) {
						if (check>=938323378) { return; }
						int hitmarkId = buffer.readShort(994942872);
						int startValue = buffer.readShort(1127867342);
						// A startValue of 32767 clears the hitmark. Otherwise the target ratio is
						// read as a smart only when startValue is positive; when it is not, the
						// target equals the int ratio.
						if (32767 != startValue) {
							if (check>=938323378) { return; }
							int endValue = buffer.readShort(807554287);
							int ratio = buffer.readInt(-863460513);
							int targetRatio = ratio;
							if (startValue > 0) {
								if (check>=938323378) { throw new IllegalStateException(); }
								targetRatio = buffer.readSmart(-803758123);
							}

							actor.addHitmark(hitmarkId, 538624397 * client.cycle, startValue, endValue, ratio, targetRatio, -427923599);
						} else {
							actor.clearHitmark(hitmarkId, (byte) 1);
						}
					}
				}
			}

			// Bit 16384 carries four relative coordinates, two cycle offsets that are added to the
			// current client cycle, and a short. The coordinates become absolute below.
			if ((mask & 16384) != 0) {
				if (check>=938323378) { throw new IllegalStateException(); }
				actor.sequenceX = buffer.readByteAdd(861243659) * 1487956191;
				actor.sequenceY = buffer.readByteSub((byte) 83) * 1042646739;
				actor.sequenceZ = buffer.readByteSub((byte) 24) * -1809263329;
				actor.sequenceW = buffer.readUnsignedShortLE((byte) 53) * -960403417;
				actor.exactMoveStartCycle = (buffer.readByte((byte) 54) + client.cycle * 538624397) * -459395361;
				((Actor) actor).spotAnimationChanged(-1);
				actor.moveEndCycle = (buffer.readByte((byte) -42) + 538624397 * client.cycle) * -784033359;
				actor.sequenceC = buffer.readUnsignedShortAddLE(-316760443) * -1696670771;
				// X and Z get the x origin and Y and W get the y origin. The origin is the base
				// position if there is one, otherwise the first path tile.
				if (actor.hasBasePosition) {
					if (check>=938323378) { throw new IllegalStateException(); }
					actor.sequenceX += actor.baseX * 993365821;
					actor.sequenceY += actor.baseY * -944766321;
					actor.sequenceZ += actor.baseX * -714920963;
					actor.sequenceW += actor.baseY * 1583188339;
					actor.animCounter = 0;
				} else {
					actor.sequenceX += 1487956191 * actor.pathX[0];
					actor.sequenceY += actor.pathY[0] * 1042646739;
					actor.sequenceZ += -1809263329 * actor.pathX[0];
					actor.sequenceW += -960403417 * actor.pathY[0];
					actor.animCounter = -685370651;
				}

				actor.updateFlag = 0;
			}

			// Bit 1024 is a chat block with a mask. Colour codes 13 to 20 give mask lengths 1 to 8
			// (15 gives 3); any other code gives 0.
			if (0 != (mask & 1024)) {
				int textInfo = buffer.readUnsignedShortAddLE(-316760443);
				int colorCode = textInfo >> 8;
				int length;
				if (colorCode >= 13) {
					if (check>=938323378) { throw new IllegalStateException(); }
					if (colorCode <= 20) {
						length = colorCode - 12;
					} else {
						length = 0;
					}
				} else {
					length = 0;
				}

				int maskLength = length;
				// Unlike bit 16, the player type here is a plain byte and the text length is a
				// smart.
				Cache playerType = (Cache) PlayerKit.findById(HuffmanCodec.getPlayerTypes(-1806414285), buffer.readUnsignedByte(-655656465), (byte) 43);
				boolean autoChat = buffer.readUnsignedByte((byte) 25) == 1;
				int textLength = buffer.readSmart(-803758123);
				int startOffset = 2108162897 * buffer.offset;
				if (actor.identity != null) {
					if (check>=938323378) { throw new IllegalStateException(); }
					if (null != actor.decoder) {
						if (check>=938323378) { throw new IllegalStateException(); }
						int ignored = 0;
						if (playerType.pvpEnabled && VisibilityFlags.sharedCache.isIgnoredName(actor.identity, (short) 2048)) {
							ignored = 1;
						}

						if (ignored == 0 && (0 == client.chatLock * -1923012897 && !actor.hidden)) {
							if (check>=938323378) { throw new IllegalStateException(); }
							PlayerSync.inputBuffer.offset = 0;
							buffer.readBytes(PlayerSync.inputBuffer.data, 0, textLength, (byte) 8);
							PlayerSync.inputBuffer.offset = 0;
							String message = BitmapGlyphBase.toDisplayText(VertexNormal.toSentenceCase(TileOrientation.readString(PlayerSync.inputBuffer, 2109760241), (byte) 0));
							actor.overheadText = message.trim();
							((Actor) actor).overheadTextChanged(-1);
							actor.textColor = (textInfo >> 8) * 21589365;
							actor.textEffect = -385669353 * (textInfo & 255);
							actor.overheadTextCycle = -1840988354;
							byte[] maskBytes = null;
							// maskLength is already limited to 0 to 8 above. With 0, maskBytes
							// stays null and so does chatMask.
							if (maskLength > 0 && maskLength <= 8) {
								if (check>=938323378) { throw new IllegalStateException(); }
								maskBytes = new byte[maskLength];

								for (int i = 0; i < maskLength; ++i) {
									maskBytes[i] = buffer.readByte(1393193570);
								}
							}

							actor.chatMask = GraphicsDefaults.decodeByteTable(maskBytes, -1057055863);
							actor.autoChat = autoChat;
							boolean filtered;
							if (SpriteType.decoderCache != actor) {
								if (check>=938323378) { throw new IllegalStateException(); }
								if (playerType.pvpEnabled) {
									if (check>=938323378) { throw new IllegalStateException(); }
									if (!client.chatFilter.isEmpty() && message.toLowerCase().indexOf(client.chatFilter) == -1) {
										if (check>=938323378) { throw new IllegalStateException(); }
										filtered = true;
									} else {
										filtered = false;
									}
								} else {
									filtered = false;
								}
							} else {
								filtered = false;
							}

							actor.filtered = filtered;
							int messageType;
							if (playerType.members) {
								if (check>=938323378) { throw new IllegalStateException(); }
								int type;
								if (autoChat) {
									if (check>=938323378) { throw new IllegalStateException(); }
									type = 91;
								} else {
									type = 1;
								}

								messageType = type;
							} else {
								int type;
								if (autoChat) {
									if (check>=938323378) { throw new IllegalStateException(); }
									type = 90;
								} else {
									type = 2;
								}

								messageType = type;
							}

							if (-1 != -1453228269 * playerType.modIcon) {
								SecureRandomTask.sendMessage(messageType, ByteArrayHolder.imageTag(playerType.modIcon * -1453228269, -315619512) + actor.identity.getOriginal(835039412), message, 1134921909);
							} else {
								SecureRandomTask.sendMessage(messageType, actor.identity.getOriginal(1436963383), message, 1605638581);
							}
						}
					}
				}

				// Mask bytes follow the text, so the skip covers both; it runs even when nothing
				// was read.
				buffer.offset = 1542137265 * (textLength + startOffset + maskLength);
			}

			// Bit 4096 is a single alignment byte, kept until the movement step at the end.
			if (0 != (mask & 4096)) {
				alignmentId = buffer.readByteSub((byte) 51);
			}

			// Bit 256 is three strings, stored in options[0] to options[2].
			if (0 != (mask & 256)) {
				if (check>=938323378) { throw new IllegalStateException(); }
				for (int i = 0; i < 3; ++i) {
					if (check>=938323378) { throw new IllegalStateException(); }
					actor.options[i] = buffer.readString(-1630602750);
				}
			}

			// Bit 8 is forced overhead text. A leading '~' is stripped and the text is also posted
			// as type-2 chat. Without '~', it is posted only when the actor is
			// SpriteType.decoderCache. Either way, colour, effect and autochat are reset.
			if ((mask & 8) != 0) {
				if (check>=938323378) { return; }
				actor.overheadText = buffer.readString(-1189811773);
				((Actor) actor).overheadTextChanged(-1);
				if (actor.overheadText.charAt(0) == '~') {
					if (check>=938323378) { throw new IllegalStateException(); }
					actor.overheadText = actor.overheadText.substring(1);
					((Actor) actor).overheadTextChanged(-1);
					SecureRandomTask.sendMessage(2, actor.identity.getOriginal(580718157), actor.overheadText, 1330679619);
				} else if (actor == SpriteType.decoderCache) {
					if (check>=938323378) { return; }
					SecureRandomTask.sendMessage(2, actor.identity.getOriginal(274103816), actor.overheadText, -972993829);
				}

				actor.autoChat = false;
				actor.textColor = 0;
				actor.textEffect = 0;
				actor.overheadTextCycle = -1840988354;
			}

			// Bit 8192 carries two shorts offset from the current cycle, a long, two direction
			// bytes and a count byte.
			if (0 != (mask & 8192)) {
				actor.clientX = (buffer.readUnsignedShort(562220445) + client.cycle * 538624397) * 1561767801;
				actor.clientY = (buffer.readUnsignedShortAddLE(-316760443) + client.cycle * 538624397) * -43451151;
				actor.lockTarget = buffer.readLong(861243659);
				actor.faceDirX = buffer.readByte(1393193570);
				actor.faceDirY = buffer.readByte(1393193570);
				actor.hitCount = (byte) buffer.readUnsignedByte(1294221482);
			}

			// Bit 512 stores an alignment for this index, which later updates use when they carry
			// no alignment of their own.
			if ((mask & 512) != 0) {
				if (check>=938323378) { throw new IllegalStateException(); }
				PlayerSync.playerModels[index] = (Alignment) PlayerKit.findById(ScriptBlock.alignmentValues((byte) -32), buffer.readByte(1393193570), (byte) 67);
			}

			// Bit 4 is a byte-counted block. It is copied into a new array, and the Buffer around
			// it is both kept per index and handed to the actor.
			if (0 != (mask & 4)) {
				int length = buffer.readUnsignedByte(1438828003);
				byte[] bytes = new byte[length];
				Buffer snapshot = new Buffer(bytes);
				buffer.readBytes(bytes, 0, length, 1110149917);
				PlayerSync.playerSnapshots[index] = snapshot;
				actor.setBuffer(snapshot, 1406213924);
			}

			if (0 != (mask & 64)) {
				if (check>=938323378) { throw new IllegalStateException(); }
				// A short and a byte shifted left by 16 together form a 24-bit index. The all-ones
				// value 16777215 is replaced by a fixed sentinel.
				actor.interactingIndex = buffer.readUnsignedShort(562220445) * 2105180499;
				((Actor) actor).interactingChanged(-1);
				actor.interactingIndex += (buffer.readUnsignedByte(1237063326) << 16) * 2105180499;
				((Actor) actor).interactingChanged(-1);
				if (16777215 == 1323133659 * actor.interactingIndex) {
					if (check>=938323378) { throw new IllegalStateException(); }
					actor.interactingIndex = -2105180499;
					((Actor) actor).interactingChanged(-1);
				}
			}

			// Bit 65536 is a byte count of entries. Each entry's int is split into its high and
			// low 16 bits; for example, 0x00030005 gives 3 and 5.
			if ((mask & 65536) != 0) {
				if (check>=938323378) { throw new IllegalStateException(); }
				int count = buffer.readUnsignedByte((byte) -66);
				for (int i = 0; i < count; ++i) {
					if (check>=938323378) { return; }
					int type = buffer.readSmart(-803758123);
					int value = buffer.readByte((byte) -30);
					int packed = buffer.readIntME(1821872331);
					actor.setHealth(type, value, packed >> 16, packed & 65535, -158170952);
				}
			}

			// This runs after every block has been read, so an alignment from bit 4096 is already
			// known. It applies only to actors with a base position.
			if (actor.hasBasePosition) {
				if (check>=938323378) { throw new IllegalStateException(); }
				if (alignmentId == 127) {
					if (check>=938323378) { return; }
					actor.resetPath(-1258938525 * actor.pendingX, actor.pendingY * 47364053, 70706499);
				} else {
					Alignment alignment;
					if (Alignment.NONE.id != alignmentId) {
						alignment = (Alignment) PlayerKit.findById(ScriptBlock.alignmentValues((byte) -41), alignmentId, (byte) 7);
					} else {
						alignment = PlayerSync.playerModels[index];
					}

					actor.move(-1258938525 * actor.pendingX, 47364053 * actor.pendingY, alignment, (byte) 39);
				}
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "hd.ab(" + ')');
		}

	}

	/**
	 * Returns null for values that are zero or less, for values at or above the upper bound, and
	 * for multiples of 37, since those would end in the index-0 character.
	 */
	public static String decodeBase37Name(long encoded) {
		try {
			if (encoded > 0L && encoded < 6582952005840035281L) {
				if (encoded % 37L == 0L) {
					return null;
				} else {
					int length = 0;

					// This first pass only counts the base-37 digits so the builder can be sized;
					// for example, 38 (1*37+1) has two digits.
					for (long remaining = encoded; remaining != 0L; remaining /= 37L) {
						++length;
					}

					StringBuilder builder = new StringBuilder(length);

					while (0L != encoded) {
						long previous = encoded;
						encoded /= 37L;
						// previous - 37*encoded is the remainder, always 0 to 36. Digits come out
						// least significant first, so the result is reversed at the end.
						builder.append(Base37Codec.CHARSET[(int) (previous - 37L * encoded)]);
					}

					return builder.reverse().toString();
				}
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "hd.ah(" + ')');
		}
	}
}
