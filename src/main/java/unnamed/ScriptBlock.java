/*
 * Decodes a block from a Buffer: a long and an int header, then a run of one-byte opcodes ended by
 * a zero byte, where each opcode picks a PacketStateBase subclass that reads its own operands and
 * is queued in ops. apply later writes the queued ops, in wire order, into a PacketSink, but only
 * when the header matches the sink's blockHash and revision, and then it advances the revision.
 * applyUpdate joins these steps for a client.clanSettings slot. computeValue is a separate
 * interpreter for a widget's integer op arrays; StringOp.substituteArgs uses it to fill in message
 * text.
 */
package unnamed;

public class ScriptBlock {

	static final int OP_ROOT = 1;
 /**
  * In the decode loops, opcode 3 selects PushIntOp; computeValue tests the literal 3 instead of
  * this constant.
  */
 static final int OP_TYPE_FLAG = 3;
 static final int OP_MASK = 7;
 static final int OP_LIMIT = 36;
 static final int OP_SHIFT = 15;
 /**
  * In the decode loops, opcode 2 selects CounterPacket; computeValue also uses it as its opcode
  * for reading client.levels.
  */
 static final int OP_SEPARATOR = 2;
 static final int MAX_ARG_CODE = 8;

 static final int CHECK_SALT = 19136911;
	/**
	 * Holds the header long exactly as decode stores it; apply compares it against
	 * writer.blockHash only in scaled form, so any code that sets it must use the same multiplier.
	 */
	long hashId;
	public int sortKey = 1931560361;
	/**
	 * Ops in wire order. The decode methods append to it and apply walks it with first()/next(),
	 * so apply must run after decoding.
	 */
	LinkedQueue ops;

	/**
	 * Reads the same layout and opcode table as decode, but with no mode check and no exception
	 * wrapping. Every opcode from 1 to 15 has a type; 16 to 255 throw a RuntimeException with an
	 * empty message.
	 */
	void decodeBody(Buffer buffer) {
		hashId = (long)buffer.readLong(-1859646523) * -9195993730285034177L;
		sortKey = buffer.readInt((short) -459) * -1931560361;
		// Opcode 0 ends the block, so a block with no ops is just the header followed by one zero
		// byte.
		for (int opcode = buffer.readUnsignedByte(-1063916152); opcode != 0; opcode = buffer.readUnsignedByte(-1509106570)) {
			PacketStateBase op;
			if (opcode == OP_TYPE_FLAG) {
				op = new PushIntOp(this);
			} else if (opcode == 1) {
				op = new StringOp(this);
			} else if (opcode == 13) {
				op = new TaggedEntry(this);
			} else if (4 == opcode) {
				op = new StateBlock(this);
			} else if (opcode == 6) {
				op = new SettingVarProperty(this);
			} else if (opcode == 5) {
				op = new AmountValue(this);
			} else if (OP_SEPARATOR == opcode) {
				op = new CounterPacket(this);
			} else if (opcode == 7) {
				op = new SceneUpdatePacket(this);
			} else if (opcode == 14) {
				op = new ToggleState(this);
			} else if (opcode == 8) {
				op = new SetFlagOp(this);
			} else if (opcode == 9) {
				op = new LoopOp(this);
			} else if (opcode == 10) {
				op = new LabelledValue(this);
			} else if (opcode == 11) {
				op = new MapRegionPacket(this);
			} else if (12 == opcode) {
				op = new TextAttribute(this);
			} else {
				if (opcode != OP_SHIFT) {
					throw new RuntimeException("");
				}
				op = new NopOp(this);
			}
			// Each op reads its own operands here, so the next opcode byte is read right after
			// them; an op that reads too few or too many bytes shifts every later opcode.
			op.readIndexed(buffer, 1253598633);
			ops.addLast(op);
		}
	}

	/**
	 * A clan's settings changed (ServerPacket.CLAN_SETTINGS): the slot (byte) in
	 * client.clanSettings, then the change, applied to the slot's settings (new, empty settings
	 * when it has none: the code reads no whole settings).
	 */
	static void applyUpdate(Buffer buffer) {
		// The slot is read as 0 to 255; a slot at or past the array length throws.
		int slot = buffer.readUnsignedByte(0);
		if (client.clanSettings[slot] == null) {
			client.clanSettings[slot] = new PacketSink();
		}
		// The constructor decodes the whole block before apply runs. The salt -2084852238 is below
		// -2084852237, so apply's salt checks let the ops be written.
		new ScriptBlock(buffer).apply(client.clanSettings[slot], -2084852238);
	}

	public ScriptBlock(Buffer buffer) {
		ops = new LinkedQueue();
		// 19136782 is the only mode that decode accepts for a block that has ops.
		decode(buffer, 19136782);

	}

	/**
	 * A mode other than 19136782 throws IllegalStateException at the first opcode, so only an
	 * empty block decodes with it. Every RuntimeException, including the empty-message one for an
	 * unknown opcode, goes to Cp1252Codec.wrapException with a method tag, and the result is
	 * thrown.
	 */
	void decode(Buffer buffer, int mode) {
        try {
        hashId = (long)buffer.readLong(920270664) * -9195993730285034177L;
		sortKey = buffer.readInt((short) 1870) * -1931560361;
		for (int opcode = buffer.readUnsignedByte(-1316132993); opcode != 0; opcode = buffer.readUnsignedByte(-49127812)) {
			// This check runs before every dispatch, so the checks repeated inside the branches
			// below can only see a mode that has already passed it.
			if (mode != 19136782) {
				throw new IllegalStateException();
			}
			PacketStateBase op;
			if (opcode == OP_TYPE_FLAG) {
                if (mode != 19136782) {
                    throw new IllegalStateException();
                }
				op = new PushIntOp(this);
			} else if (opcode == 1) {
				if (mode != 19136782) {
					throw new IllegalStateException();
				}
				op = new StringOp(this);
			} else if (opcode == 13) {
				op = new TaggedEntry(this);
			} else if (4 == opcode) {
				if (mode != 19136782) {
					throw new IllegalStateException();
				}
				op = new StateBlock(this);
			} else if (opcode == 6) {
				op = new SettingVarProperty(this);
			} else if (opcode == 5) {
				op = new AmountValue(this);
			} else if (OP_SEPARATOR == opcode) {
				if (mode != 19136782) {
					throw new IllegalStateException();
				}
				op = new CounterPacket(this);
			} else if (opcode == 7) {
				if (mode != 19136782) {
					throw new IllegalStateException();
				}
				op = new SceneUpdatePacket(this);
			} else if (opcode == 14) {
				if (mode != 19136782) {
					throw new IllegalStateException();
				}
				op = new ToggleState(this);
			} else if (opcode == 8) {
				if (mode != 19136782) {
					throw new IllegalStateException();
				}
				op = new SetFlagOp(this);
			} else if (opcode == 9) {
				if (mode != 19136782) {
					throw new IllegalStateException();
				}
				op = new LoopOp(this);
			} else if (opcode == 10) {
				if (mode != 19136782) {
					throw new IllegalStateException();
				}
				op = new LabelledValue(this);
			} else if (opcode == 11) {
				if (mode != 19136782) {
					throw new IllegalStateException();
				}
				op = new MapRegionPacket(this);
			} else if (12 == opcode) {
				if (mode != 19136782) {
					return;
				}
				op = new TextAttribute(this);
			} else {
				// Opcodes 16 to 255 reach this point and fail. The catch below rewraps the
				// failure, and the ops queued before it stay in ops.
				if (opcode != OP_SHIFT) {
					throw new RuntimeException("");
				}
				if (mode != 19136782) {
					throw new IllegalStateException();
				}
				op = new NopOp(this);

			}

			op.readIndexed(buffer, 1253598633);
			ops.addLast(op);
		}
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "fh.az(" + ')');
        }

	}
	/**
	 * Reads the same header and opcode table as decodeBody; the loop stops at the first zero
	 * opcode.
	 */
	void decodeLegacy(Buffer buffer) {
		hashId = (long)buffer.readLong(-1404116485) * -9195993730285034177L;
		sortKey = buffer.readInt((short) 9115) * -1931560361;
		for (int opcode = buffer.readUnsignedByte(102672649); opcode != 0; opcode = buffer.readUnsignedByte(-670850160)) {
			PacketStateBase op;
			if (opcode == OP_TYPE_FLAG) {
				op = new PushIntOp(this);
			} else if (opcode == 1) {
				op = new StringOp(this);
			} else if (opcode == 13) {
				op = new TaggedEntry(this);
			} else if (4 == opcode) {
				op = new StateBlock(this);
			} else if (opcode == 6) {
				op = new SettingVarProperty(this);
			} else if (opcode == 5) {
				op = new AmountValue(this);
			} else if (OP_SEPARATOR == opcode) {
				op = new CounterPacket(this);
			} else if (opcode == 7) {
				op = new SceneUpdatePacket(this);
			} else if (opcode == 14) {
				op = new ToggleState(this);
			} else if (opcode == 8) {
				op = new SetFlagOp(this);
			} else if (opcode == 9) {
				op = new LoopOp(this);
			} else if (opcode == 10) {
				op = new LabelledValue(this);
			} else if (opcode == 11) {
				op = new MapRegionPacket(this);
			} else if (12 == opcode) {
				op = new TextAttribute(this);
			} else {
				if (opcode != OP_SHIFT) {
					throw new RuntimeException("");
				}
				op = new NopOp(this);
			}

			op.readIndexed(buffer, 1253598633);
			ops.addLast(op);
		}

	}
	/**
	 * Reads the same header and opcode table as decodeBody; an unknown opcode throws an unwrapped
	 * RuntimeException.
	 */
	void decodeV2(Buffer buffer) {
		hashId = (long)buffer.readLong(-1752583996) * -9195993730285034177L;
		sortKey = buffer.readInt((short) -10603) * -1931560361;
		for (int opcode = buffer.readUnsignedByte(41884225); opcode != 0; opcode = buffer.readUnsignedByte(3097326)) {
			PacketStateBase op;
			if (opcode == OP_TYPE_FLAG) {
				op = new PushIntOp(this);
			} else if (opcode == 1) {
				op = new StringOp(this);
			} else if (opcode == 13) {
				op = new TaggedEntry(this);
			} else if (4 == opcode) {
				op = new StateBlock(this);
			} else if (opcode == 6) {
				op = new SettingVarProperty(this);
			} else if (opcode == 5) {
				op = new AmountValue(this);
			} else if (OP_SEPARATOR == opcode) {
				op = new CounterPacket(this);
			} else if (opcode == 7) {
				op = new SceneUpdatePacket(this);
			} else if (opcode == 14) {
				op = new ToggleState(this);
			} else if (opcode == 8) {
				op = new SetFlagOp(this);
			} else if (opcode == 9) {
				op = new LoopOp(this);
			} else if (opcode == 10) {
				op = new LabelledValue(this);
			} else if (opcode == 11) {
				op = new MapRegionPacket(this);
			} else if (12 == opcode) {
				op = new TextAttribute(this);
			} else {
				if (opcode != OP_SHIFT) {
					throw new RuntimeException("");
				}
				op = new NopOp(this);
			}

			op.readIndexed(buffer, 1253598633);
			ops.addLast(op);
		}

	}
	/**
	 * Reads the same header and opcode table as decodeBody, appending each op to ops after it
	 * reads its operands.
	 */
	void decodeV3(Buffer buffer) {
		hashId = (long)buffer.readLong(-1444325315) * -9195993730285034177L;
		sortKey = buffer.readInt((short) 17429) * -1931560361;
		for (int opcode = buffer.readUnsignedByte(-1695455672); opcode != 0; opcode = buffer.readUnsignedByte(-103720618)) {
			PacketStateBase op;
			if (opcode == OP_TYPE_FLAG) {
				op = new PushIntOp(this);
			} else if (opcode == 1) {
				op = new StringOp(this);
			} else if (opcode == 13) {
				op = new TaggedEntry(this);
			} else if (4 == opcode) {
				op = new StateBlock(this);
			} else if (opcode == 6) {
				op = new SettingVarProperty(this);
			} else if (opcode == 5) {
				op = new AmountValue(this);
			} else if (OP_SEPARATOR == opcode) {
				op = new CounterPacket(this);
			} else if (opcode == 7) {
				op = new SceneUpdatePacket(this);
			} else if (opcode == 14) {
				op = new ToggleState(this);
			} else if (opcode == 8) {
				op = new SetFlagOp(this);
			} else if (opcode == 9) {
				op = new LoopOp(this);
			} else if (opcode == 10) {
				op = new LabelledValue(this);
			} else if (opcode == 11) {
				op = new MapRegionPacket(this);
			} else if (12 == opcode) {
				op = new TextAttribute(this);
			} else {
				if (opcode != OP_SHIFT) {
					throw new RuntimeException("");
				}
				op = new NopOp(this);
			}

			op.readIndexed(buffer, 1253598633);
			ops.addLast(op);
		}

	}
	/**
	 * Reads the same header and opcode table as decodeBody, with the same zero terminator and the
	 * same failure on opcodes above 15.
	 */
	void decodeV4(Buffer buffer) {
		hashId = (long)buffer.readLong(1140460773) * -9195993730285034177L;
		sortKey = buffer.readInt((short) 16063) * -1931560361;
		for (int opcode = buffer.readUnsignedByte(-2037648139); opcode != 0; opcode = buffer.readUnsignedByte(-718165080)) {
			PacketStateBase op;
			if (opcode == OP_TYPE_FLAG) {
				op = new PushIntOp(this);
			} else if (opcode == 1) {
				op = new StringOp(this);
			} else if (opcode == 13) {
				op = new TaggedEntry(this);
			} else if (4 == opcode) {
				op = new StateBlock(this);
			} else if (opcode == 6) {
				op = new SettingVarProperty(this);
			} else if (opcode == 5) {
				op = new AmountValue(this);
			} else if (OP_SEPARATOR == opcode) {
				op = new CounterPacket(this);
			} else if (opcode == 7) {
				op = new SceneUpdatePacket(this);
			} else if (opcode == 14) {
				op = new ToggleState(this);
			} else if (opcode == 8) {
				op = new SetFlagOp(this);
			} else if (opcode == 9) {
				op = new LoopOp(this);
			} else if (opcode == 10) {
				op = new LabelledValue(this);
			} else if (opcode == 11) {
				op = new MapRegionPacket(this);
			} else if (12 == opcode) {
				op = new TextAttribute(this);
			} else {
				if (opcode != OP_SHIFT) {
					throw new RuntimeException("");
				}
				op = new NopOp(this);
			}

			op.readIndexed(buffer, 1253598633);
			ops.addLast(op);
		}

	}

    /**
     * Builds a new array on every call, in the fixed order LOW, HIGH, NORMAL, NONE, so callers
     * that index by position get this order and not the enum's own values() order.
     */
    public static Priority[] priorityValues(int salt) {
        try {
            return new Priority[]{Priority.LOW, Priority.HIGH, Priority.NORMAL, Priority.NONE};
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "fh.at(" + ')');
        }
    }

	/**
	 * Builds a new array on every call, in the fixed order LEFT, CENTER, NONE, RIGHT; positions 2
	 * and 3 are NONE and RIGHT.
	 */
	public static Alignment[] alignmentValues(byte first) {
		try {
			return new Alignment[]{Alignment.LEFT, Alignment.CENTER, Alignment.NONE, Alignment.RIGHT};
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "fh.at(" + ')');
		}
	}
	/**
	 * If the hash matches but the revision does not, a salt of -2084852237 or above returns
	 * quietly, and a lower salt, such as the one applyUpdate passes, throws. A hash mismatch
	 * always throws. Both throws go through wrapException.
	 */
	public void apply(PacketSink writer, int salt) {

        try {
        if (-7511183678987547969L * hashId == 6824289527656795237L * writer.blockHash) {
			if (-527511193 * sortKey == writer.revision * 537603749) {
					// With a salt of -2084852237 or above and at least one op, the first pass
					// throws before anything is written; an empty ops list writes nothing and
					// still advances the revision.
					for (PacketStateBase packet = (PacketStateBase) ops.first(); packet != null; packet = (PacketStateBase) ops.next()) {
                        if (salt >= -2084852237) {
                            throw new IllegalStateException();
                        }
						packet.writeFlagged(writer, (byte) -123);
					}
					// The revision changes only after every op has been written. Because
					// 1673595181 × 537603749 is odd, it is never 0 mod 2^32, so a second apply of
					// the same block fails the revision check.
					writer.revision += 1673595181;
					return;
				} else if (salt >= -2084852237) {
					return;
				}
			}
			throw new RuntimeException("");

        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "fh.ah(" + ')');
        }
	}

	/**
	 * Runs widget.scriptOps[index] as a stream of opcodes and operands. Each value opcode loads a
	 * number and folds it into result with the pending operator; 15, 16 and 17 set that operator
	 * to subtract, divide or multiply; 0 returns result. Example: [20,10,16,20,3,17,20,4,0] gives
	 * 10, then 10/3=3, then 3*4=12. The method returns -2 when scriptOps is null or index is too
	 * large, and -1 on any exception inside the stream.
	 */
	static final int computeValue(Widget2 widget, int index, int salt) {
        try {
		if (null != widget.scriptOps) {
            if (salt != -1220326076) {
                throw new IllegalStateException();
            }
			if (index < widget.scriptOps.length) {
				try {
					int[] op_holder = widget.scriptOps[index];
					int pos = 0;
					int result = 0;
					int operator = 0;

					while (true) {
						// A stream with no 0 terminator runs off the end of the array; the catch
						// below turns the bounds exception into -1.
						int opcode = op_holder[pos++];
						int value = 0;
						// Set to a non-zero value only by opcodes 15 to 17; it becomes the next
						// operator instead of being folded in.
						int toAdd = 0;
						if (0 == opcode) {
                            if (salt != -1220326076) {
                                throw new IllegalStateException();
                            }
							return result;
						}
                        if (opcode == 1) {
                            value = client.currentLevels[op_holder[pos++]];
                        }
                        if (OP_SEPARATOR == opcode) {
                            if (salt != -1220326076) {
                                throw new IllegalStateException();
                            }
							value = client.levels[op_holder[pos++]];
						}
                        if (3 == opcode) {
                            if (salt != -1220326076) {
                                throw new IllegalStateException();
                            }
                            value = client.experience[op_holder[pos++]];
                        }
						itemSum: {
						if (4 == opcode) {
                            if (salt != -1220326076) {
                                throw new IllegalStateException();
                            }
							// Two operands form the component id, high part first: 12 and 5 give
							// (12<<16)+5 = 786437.
							int componentId = (op_holder[pos++] << 16) + op_holder[pos++];
							Widget2 child = EntryTable.sharedCache.getWidget(componentId, 1225894769);
							// All three operands are read even when childIndex is -1, so the
							// stream stays aligned.
							int childIndex = op_holder[pos++];
                            if (-1 != childIndex) {
								// For a restricted definition, off a members world (client.isMembersWorld),
								// the sum is skipped and value stays 0.
								if (DefinitionLoader.loadItem(childIndex, -1830872847).restricted) {
                                    if (salt != -1220326076) {
                                        throw new IllegalStateException();
                                    }
									if (!client.isMembersWorld) {
										break itemSum;
									}
                                    if (salt != -1220326076) {
                                        throw new IllegalStateException();
                                    }
								}

								for (int i = 0; i < child.itemIds.length; i++) {
                                    if (salt != -1220326076) {
                                        throw new IllegalStateException();
                                    }
                                    // Item ids in the widget are stored one higher than
                                    // childIndex, so childIndex 995 matches entries equal to 996;
                                    // the counts of every matching slot are added together.
                                    if (1 + childIndex == child.itemIds[i]) {
                                        if (salt != -1220326076) {
                                            throw new IllegalStateException();
                                        }
                                        value += child.itemCounts[i];
                                    }
								}
							}
                        }
						}

                        if (5 == opcode) {
                            if (salt != -1220326076) {
                                throw new IllegalStateException();
                            }
							value = VarpTable.varpBackup[op_holder[pos++]];
						}
						if (6 == opcode) {
                            if (salt != -1220326076) {
                                throw new IllegalStateException();
                            }
							// The level picks the entry level-1, so level 1 reads xpTable[0];
							// level 0 indexes -1 and the method returns -1.
							value = ExperienceTable.xpTable[client.levels[op_holder[pos++]] - 1];
						}

                        if (7 == opcode) {
                            if (salt != -1220326076) {
                                throw new IllegalStateException();
                            }
                            // Integer arithmetic multiplies before dividing and truncates: 93750
                            // gives 9375000/46875 = 200. A product past Integer.MAX_VALUE wraps
                            // before the division.
                            value = VarpTable.varpBackup[op_holder[pos++]] * 100 / 46875;
                        }
						if (opcode == 8) {
                            if (salt != -1220326076) {
                                throw new IllegalStateException();
                            }
                            value = 855640211 * SpriteType.decoderCache.combatLevel;
						}
						if (opcode == 9) {
                            if (salt != -1220326076) {
                                throw new IllegalStateException();
                            }
							// Adds the levels of the first 25 skills whose ENABLED_SKILLS flag is
							// set.
							for (int skill = 0; skill < 25; skill++) {
                                if (salt != -1220326076) {
                                    throw new IllegalStateException();
                                }
                                if (ExperienceTable.ENABLED_SKILLS[skill]) {
                                    value += client.levels[skill];
                                }
							}
						}

						itemPresent: {
						if (10 == opcode) {
                            if (salt != -1220326076) {
                                throw new IllegalStateException();
                            }
							int componentId = (op_holder[pos++] << 16) + op_holder[pos++];
							Widget2 child = EntryTable.sharedCache.getWidget(componentId, 1728884536);
							int childIndex = op_holder[pos++];
							if (childIndex != -1) {
								if (DefinitionLoader.loadItem(childIndex, -723798896).restricted) {
                                    if (salt != -1220326076) {
                                        throw new IllegalStateException();
                                    }
                                    if (!client.isMembersWorld) {
										break itemPresent;
									}
                                    if (salt != -1220326076) {
                                        throw new IllegalStateException();
                                    }
                                }

								for (int i = 0; i < child.itemIds.length; i++) {
                                    if (salt != -1220326076) {
                                        throw new IllegalStateException();
                                    }
                                    if (1 + childIndex == child.itemIds[i]) {
                                        if (salt != -1220326076) {
                                            throw new IllegalStateException();
                                        }
                                        // 999999999 marks that the item is present; substituteArgs
                                        // renders any value of 999999999 or more as "*". The loop
                                        // stops at the first match.
                                        value = 999999999;
										break;
									}
								}
							}
						}
						}

                        if (11 == opcode) {
                            if (salt != -1220326076) {
                                throw new IllegalStateException();
                            }
                            value = client.runEnergy * 1117430523;
                        }
						if (opcode == 12) {
                            if (salt != -1220326076) {
                                throw new IllegalStateException();
                            }
                            value = client.weight * -1474026165;
                        }
						if (opcode == 13) {
							int varpValue = VarpTable.varpBackup[op_holder[pos++]];
							int bit = op_holder[pos++];
							// Shift binds tighter than &, so this tests bit "bit" of the varp:
							// varp 5 with bit 2 gives 5&4=4, so the value is 1. Java masks the
							// shift count to its low five bits.
							value = (varpValue & 1 << bit) != 0 ? 1 : 0;
                        }

						if (14 == opcode) {
							value = VarpTable.getVarbit(op_holder[pos++]);
						}
						if (opcode == 15) {
                            if (salt != -1220326076) {
                                throw new IllegalStateException();
                            }
                            toAdd = 1;
                        }

						if (opcode == 16) {
						    if (salt != -1220326076) {
						        throw new IllegalStateException();
						    }
                            toAdd = 2;
                        }
						if (17 == opcode) {
                            if (salt != -1220326076) {
                                throw new IllegalStateException();
                            }
							toAdd = 3;
						}

						if (18 == opcode) {
							// The shift floors the scaled position by 128 before it is added to
							// the scaled base.
							value = OwnWorldOfferComparator.regionBaseX * 1754165711 + (SpriteType.decoderCache.x * 1862821053 >> 7);
						}

						if (19 == opcode) {
                            if (salt != -1220326076) {
                                throw new IllegalStateException();
                            }
							value = MinimapOffsets.baseY * -181082999 + ((985421299 * SpriteType.decoderCache.y) >> 7);
						}

                        if (opcode == 20) {
                            if (salt != -1220326076) {
                                throw new IllegalStateException();
                            }
                            // Opcode 20 loads its operand as a literal constant.
                            value = op_holder[pos++];
                        }

						// Opcodes this method does not know also reach this branch with value 0,
						// so they add 0 under the default operator, or multiply result to 0 after
						// a pending 17.
						if (0 == toAdd) {
                            if (salt != -1220326076) {
                                throw new IllegalStateException();
                            }
							if (0 == operator) {
								result += value;
                            }

							if (1 == operator) {
                                if (salt != -1220326076) {
                                    throw new IllegalStateException();
                                }
								result -= value;
							}

							if (2 == operator) {
								// A zero divisor is skipped, leaving result unchanged, but the
								// operator still resets to addition below.
								if (0 != value) {
                                    if (salt != -1220326076) {
                                        throw new IllegalStateException();
                                    }
									result /= value;
								}
                            }

							if (3 == operator) {
								result *= value;
							}

							// Each operator covers only the next value; after it, values are added
							// again.
							operator = 0;
						} else {
							operator = toAdd;
						}
					}
				} catch (Exception e) {
					// This catches exceptions from within the stream, including bad operand
					// indexes and a negative index; the salt checks inside also land here as -1.
					return -1;
				}
			}
            if (salt != -1220326076) {
                throw new IllegalStateException();
            }
        }

		// Reached when scriptOps is null or index is not below its length.
		return -2;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, "fh.mb(" + ')');
        }
	}

}
