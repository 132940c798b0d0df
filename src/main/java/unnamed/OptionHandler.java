/*
 * Reads and writes one int setting for a record type, and also holds static client helpers for
 * colours, bit tests, script option opcodes and a camera reset. Each read override fills
 * settingValue from a Buffer, and each write override sends it through EntryRegistry.writeValue.
 * executeOption is the main path. It pops operands from the shared IntStack.intValues /
 * ExecState.intStackSize stack and maps an option id to a device kind (PacketType) or a game kind
 * (CacheIndexType). It then reads, writes or reports the range of that option through
 * ClientPreferences.current and the audio setters, pushes any result back, and returns 1 when it
 * handles the opcode or 2 when it does not. updateViewport acts only after
 * client.cameraResetPending has been raised elsewhere, and it lowers that flag itself once the
 * reset is applied.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A record subclass whose only per-instance data are owner and settingValue, so the flags, header,
 * body and copy forms all carry the same single int.
 */
public class OptionHandler extends AbstractRecord {

    static final int maxSlots = 3;

    /**
     * Bound once by the constructor; being final, a handler stays tied to the registry it was
     * built with.
     */
    final RecordOwner owner;

    /**
     * Never stored as read. Readers multiply the buffer int by 1209867719, and writers multiply by
     * 1505334263 before output, so any new reader or writer must apply the same factor to stay
     * compatible with the existing ones.
     */
    int settingValue = -1209867719;

    public static final int typeCode = 9;

    static final String separator = "_";

    // Raises each RGB channel to the given power and sets the alpha bits.
    public static int applyGamma(int rgb, double gamma) {
        try {
            // Each channel becomes a fraction of 256, so 0..255 maps to 0 up to 255/256. For
            // example, 0x80 gives 0.5.
            double red = (double)(rgb >> 16 & 255) / 256.0D;
            double green = (double)(rgb >> 8 & 255) / 256.0D;
            double blue = (double)(rgb & 255) / 256.0D;
            // With a positive gamma each power stays below 1 (and 0 stays 0), so the truncated
            // channels below stay within 0..255. Gamma 2 turns 0.5 into 0.25.
            double redPow = Math.pow(red, gamma);
            double greenPow = Math.pow(green, gamma);
            double bluePow = Math.pow(blue, gamma);
            // The cast truncates rather than rounds: 0.25 * 256 is exactly 64, but 0.3 * 256 =
            // 76.8 becomes 76.
            int redOut = (int)(redPow * 256.0D);
            int greenOut = (int)(greenPow * 256.0D);
            int blueOut = (int)(bluePow * 256.0D);
            // Channels are joined by addition, which gives the same result as OR only while each
            // channel is at most 255.
            int color = (redOut << 16) + (greenOut << 8) + blueOut;
            // Adding -16777216 (0xFF000000) to a value below 2^24 fills the top eight bits, giving
            // an opaque colour. For example, 0x808080 at gamma 2 yields 0xFF404040.
            color = color + -16777216;
            return color;
        } catch (RuntimeException ex) {
            // Any runtime failure goes to Cp1252Codec.wrapException with a method label, and the
            // exception it returns is thrown in its place. The other try blocks in this file
            // follow the same pattern.
            throw Cp1252Codec.wrapException(ex, "fs.az(" + ')');
        }
    }

    @Override
    void readFlags(Buffer buffer, byte guard) {
        try {
            // Same opening as the other read overrides: the int is scaled into settingValue. Then
            // one unsigned byte is read and its value is dropped.
            this.settingValue = buffer.readInt((byte) 25) * 1209867719;
            buffer.readUnsignedByte(168532258);
            // A second unsigned byte acts as a marker. When it is 255, the buffer is left right
            // after the two bytes and nothing more is read.
            if (buffer.readUnsignedByte(-1054510925) != 255) {
                // A marker other than 255 requires guard above 1. Otherwise the
                // IllegalStateException is raised and then wrapped by the catch below.
                if(guard <= 1) {
                    throw new IllegalStateException();
                }
                // Moves the offset back by a fixed amount before reading a long whose value is
                // discarded, so the bytes consumed depend on the marker.
                buffer.offset -= 1542137265;
                buffer.readLong(599383995);
            }
        } catch (RuntimeException ex) {
            throw Cp1252Codec.wrapException(ex, "fs.az(" + ')');
        }
    }

    @Override
    void writeFlags(EntryRegistry buffer, byte guard) {
        try {
            // Emits only settingValue, scaled for output; guard plays no part in this writer.
            buffer.writeValue(this.settingValue * 1505334263, (byte) -45);
        } catch (RuntimeException ex) {
            throw Cp1252Codec.wrapException(ex, "fs.ah(" + ')');
        }
    }

    @Override
    void writeBody(EntryRegistry buffer) {
        // Same output as writeFlags; the four writers differ only in the byte argument passed to
        // writeValue.
        buffer.writeValue(this.settingValue * 1505334263, (byte) 11);
    }

    @Override
    void writeHeader(EntryRegistry buffer) {
        buffer.writeValue(this.settingValue * 1505334263, (byte) 68);
    }

    @Override
    void readHeader(Buffer buffer) {
        // Same sequence as readFlags without the guard check: the int, a discarded byte, a marker
        // byte, and, when the marker is not 255, an offset change plus a long read.
        this.settingValue = buffer.readInt((byte) 90) * 1209867719;
        buffer.readUnsignedByte(56755004);
        if (buffer.readUnsignedByte(49029750) != 255) {
            buffer.offset -= 1542137265;
            buffer.readLong(980420823);
        }
    }

    @Override
    void readBody(Buffer buffer) {
        // Identical consumption pattern to readHeader, so body and header data must be laid out
        // the same way in the buffer.
        this.settingValue = buffer.readInt((byte) 82) * 1209867719;
        buffer.readUnsignedByte(273932594);
        if (buffer.readUnsignedByte(158337430) != 255) {
            buffer.offset -= 1542137265;
            buffer.readLong(-673619119);
        }
    }

    @Override
    void writeCopy(EntryRegistry buffer) {
        buffer.writeValue(this.settingValue * 1505334263, (byte) 40);
    }

    @Override
    void readCopy(Buffer buffer) {
        // Copy data is read with the same int, byte, marker and optional long sequence as the
        // other readers.
        this.settingValue = buffer.readInt((byte) 98) * 1209867719;
        buffer.readUnsignedByte(-2055484578);
        if (buffer.readUnsignedByte(-1812148875) != 255) {
            buffer.offset -= 1542137265;
            buffer.readLong(1581725657);
        }
    }

    public static boolean isBitSet(long bits) {
        try {
            // Tests only bit 16 (the 0x10000 position). For example, 0x10000 and 0x3FFFF give
            // true, while 0xFFFF gives false.
            return 1 == (int)(bits >>> 16 & 1L);
        } catch (RuntimeException ex) {
            throw Cp1252Codec.wrapException(ex, "fs.an(" + ')');
        }
    }

    // Runs a client option opcode; returns 2 when the opcode is not handled here.
    static int executeOption(int opcode, ScriptContext context, boolean flag, int guard) {
        try {
            // Operands come from IntStack.intValues through ExecState.intStackSize, which is
            // shared across calls. Each case lowers the size first and then reads upward from the
            // new base, so the first value a script pushed sits at the base index. Callers must
            // pass guard above -2067701829; at or below that, most branches throw
            // IllegalStateException, which the catch wraps.
            if (3200 == opcode) {
                if (guard <= -2067701829) {
                    throw new IllegalStateException();
                }
                // Three consecutive operands are handed unchanged to StateBlock.queueSoundEffect.
                ExecState.intStackSize -= 1511579899;
                int first = IntStack.intValues[139624089 * ExecState.intStackSize];
                int second = IntStack.intValues[1 + 139624089 * ExecState.intStackSize];
                int third = IntStack.intValues[ExecState.intStackSize * 139624089 + 2];
                StateBlock.queueSoundEffect(first, second, third, 872299831);
                return 1;
            } else if (3201 == opcode) {
                if (guard <= -2067701829) {
                    throw new IllegalStateException();
                }
                // Five operands are read. The first becomes a one-element id list and the other
                // four pass straight through; 3221 makes the same call with a two-element list.
                ExecState.intStackSize -= -344011699;
                int first = IntStack.intValues[ExecState.intStackSize * 139624089];
                int second = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
                int third = IntStack.intValues[ExecState.intStackSize * 139624089 + 2];
                int fourth = IntStack.intValues[ExecState.intStackSize * 139624089 + 3];
                int fifth = IntStack.intValues[4 + 139624089 * ExecState.intStackSize];
                ArrayList entryIds = new ArrayList();
                entryIds.add(Integer.valueOf(first));
                FriendSystem.updateFriendMenuEntries(entryIds, second, third, fourth, fifth, (byte) -22);
                return 1;
            } else if (3202 == opcode) {
                if (guard <= -2067701829) {
                    throw new IllegalStateException();
                }
                // Two operands go to ScriptCommands.runPairCommand in stack order.
                ExecState.intStackSize -= -1855591598;
                int first = IntStack.intValues[ExecState.intStackSize * 139624089];
                int second = IntStack.intValues[1 + 139624089 * ExecState.intStackSize];
                ScriptCommands.runPairCommand(first, second, (short) 16689);
                return 1;
            } else if (3212 != opcode) {
                if (guard <= -2067701829) {
                    throw new IllegalStateException();
                }
                if (opcode != 3213) {
                    if (guard <= -2067701829) {
                        throw new IllegalStateException();
                    }
                    if (opcode != 3209) {
                        if (guard <= -2067701829) {
                            throw new IllegalStateException();
                        }
                        if (3181 != opcode) {
                            if (guard <= -2067701829) {
                                throw new IllegalStateException();
                            }
                            if (opcode != 3203) {
                                if (guard <= -2067701829) {
                                    throw new IllegalStateException();
                                }
                                if (3205 != opcode) {
                                    if (guard <= -2067701829) {
                                        throw new IllegalStateException();
                                    }
                                    if (3207 != opcode) {
                                        if (opcode != 3214) {
                                            if (guard <= -2067701829) {
                                                throw new IllegalStateException();
                                            }
                                            if (opcode != 3215 && 3210 != opcode && opcode != 3182) {
                                                if (guard <= -2067701829) {
                                                    throw new IllegalStateException();
                                                }
                                                if (opcode != 3204) {
                                                    if (guard <= -2067701829) {
                                                        throw new IllegalStateException();
                                                    }
                                                    if (opcode != 3206) {
                                                        if (guard <= -2067701829) {
                                                            throw new IllegalStateException();
                                                        }
                                                        if (3208 != opcode) {
                                                            // 3211 counts as handled but neither reads nor
                                                            // changes the stack.
                                                            if (3211 == opcode) {
                                                                return 1;
                                                            }

                                                            int value;
                                                            // Pops one option id and looks it up among the
                                                            // device kinds. It pushes 1 only when a match exists
                                                            // and is not PacketType.UNKNOWN, otherwise 0, so an
                                                            // unknown id answers 0 instead of throwing.
                                                            if (3216 == opcode) {
                                                                value = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
                                                                boolean enabled = false;
                                                                PacketType deviceOption = (PacketType)PlayerKit.findById(AudioSession.getDefaultKinds(-1462427277), value, (byte) 28);
                                                                if (deviceOption != null) {
                                                                    if(guard <= -2067701829) {
                                                                        throw new IllegalStateException();
                                                                    }

                                                                    enabled = deviceOption != PacketType.UNKNOWN;
                                                                }

                                                                // The answer is pushed back as a single 0 or 1
                                                                // value.
                                                                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = enabled ? 1 : 0;
                                                                return 1;
                                                            }

                                                            // Same test as 3216, but against the game modes,
                                                            // with CacheIndexType.NONE counting as absent.
                                                            if (opcode == 3218) {
                                                                if (guard <= -2067701829) {
                                                                    throw new IllegalStateException();
                                                                }
                                                                value = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
                                                                boolean enabled = false;
                                                                CacheIndexType gameOption = (CacheIndexType)PlayerKit.findById(MathUtil.getModes(-289082948), value, (byte) 49);
                                                                if (null != gameOption) {
                                                                    enabled = gameOption != CacheIndexType.NONE;
                                                                }

                                                                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = enabled ? 1 : 0;
                                                                return 1;
                                                            }

                                                            if (opcode != 3217) {
                                                                if (3219 != opcode) {
                                                                    if (opcode == 3220) {
                                                                        if (guard <= -2067701829) {
                                                                            throw new IllegalStateException();
                                                                        }
                                                                        // Two operands are passed to
                                                                        // AuthenticationHandler.applyPair.
                                                                        ExecState.intStackSize -= -1855591598;
                                                                        value = IntStack.intValues[ExecState.intStackSize * 139624089];
                                                                        int second = IntStack.intValues[1 + ExecState.intStackSize * 139624089];
                                                                        AuthenticationHandler.applyPair(value, second, (byte) -23);
                                                                        return 1;
                                                                    }

                                                                    if (opcode == 3221) {
                                                                        if (guard <= -2067701829) {
                                                                            throw new IllegalStateException();
                                                                        }
                                                                        // Six operands are read. The first two form the id
                                                                        // list and the remaining four are passed as in 3201.
                                                                        ExecState.intStackSize -= -1271807498;
                                                                        value = IntStack.intValues[ExecState.intStackSize * 139624089];
                                                                        int second = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
                                                                        int third = IntStack.intValues[ExecState.intStackSize * 139624089 + 2];
                                                                        int fourth = IntStack.intValues[139624089 * ExecState.intStackSize + 3];
                                                                        int fifth = IntStack.intValues[4 + 139624089 * ExecState.intStackSize];
                                                                        int sixth = IntStack.intValues[5 + ExecState.intStackSize * 139624089];
                                                                        ArrayList entryIds = new ArrayList();
                                                                        entryIds.add(Integer.valueOf(value));
                                                                        entryIds.add(Integer.valueOf(second));
                                                                        FriendSystem.updateFriendMenuEntries(entryIds, third, fourth, fifth, sixth, (byte) -46);
                                                                        return 1;
                                                                    }

                                                                    if (3222 == opcode) {
                                                                        if (guard <= -2067701829) {
                                                                            throw new IllegalStateException();
                                                                        }
                                                                        // Four operands are passed in stack order to
                                                                        // WorldMapElementDefinition.openWorldMapPanel.
                                                                        ExecState.intStackSize -= 583784100;
                                                                        value = IntStack.intValues[139624089 * ExecState.intStackSize];
                                                                        int second = IntStack.intValues[1 + 139624089 * ExecState.intStackSize];
                                                                        int third = IntStack.intValues[ExecState.intStackSize * 139624089 + 2];
                                                                        int fourth = IntStack.intValues[3 + ExecState.intStackSize * 139624089];
                                                                        WorldMapElementDefinition.openWorldMapPanel(value, second, third, fourth, 1258476699);
                                                                        return 1;
                                                                    }

                                                                    // An opcode matched nowhere in this method returns 2
                                                                    // without having read or changed the stack.
                                                                    return 2;
                                                                }

                                                                if (guard <= -2067701829) {
                                                                    throw new IllegalStateException();
                                                                }
                                                            }

                                                            // Range query for 3217 (device id) and 3219 (game
                                                            // id). Unlike 3216 and 3218, an id that matches
                                                            // nothing here throws a RuntimeException naming the
                                                            // id.
                                                            PacketType deviceOption = PacketType.UNKNOWN;
                                                            CacheIndexType gameOption = CacheIndexType.NONE;
                                                            value = -1;
                                                            int minValue = -1;
                                                            int optionId;
                                                            if (opcode == 3217) {
                                                                if (guard <= -2067701829) {
                                                                    throw new IllegalStateException();
                                                                }

                                                                optionId = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
                                                                deviceOption = (PacketType)PlayerKit.findById(AudioSession.getDefaultKinds(-2092039324), optionId, (byte) 116);
                                                                if (null == deviceOption) {
                                                                    if (guard <= -2067701829) {
                                                                        throw new IllegalStateException();
                                                                    }

                                                                    throw new RuntimeException(String.format("Unrecognized device option %d", new Object[]{Integer.valueOf(optionId)}));
                                                                }
                                                            }

                                                            if (3219 == opcode) {
                                                                if (guard <= -2067701829) {
                                                                    throw new IllegalStateException();
                                                                }

                                                                optionId = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
                                                                gameOption = (CacheIndexType)PlayerKit.findById(MathUtil.getModes(1038813874), optionId, (byte) 48);
                                                                if (gameOption == null) {
                                                                    if (guard <= -2067701829) {
                                                                        throw new IllegalStateException();
                                                                    }

                                                                    throw new RuntimeException(String.format("Unrecognized game option %d", new Object[]{Integer.valueOf(optionId)}));
                                                                }
                                                            }

                                                            // Which lookup ran decides the kind: device ranges
                                                            // apply while gameOption is still NONE, and game
                                                            // ranges apply otherwise.
                                                            if (gameOption == CacheIndexType.NONE) {
                                                                if (guard <= -2067701829) {
                                                                    throw new IllegalStateException();
                                                                }

                                                                // Device ranges, chosen by the tag times a constant:
                                                                // 1 to 3 are 0..1 switches, 4 runs
                                                                // 0..Integer.MAX_VALUE, and 5 is 0..100; any other
                                                                // tag throws.
                                                                switch(deviceOption.tag * 1651537883) {
                                                                    case 1:
                                                                    case 2:
                                                                    case 3:
                                                                        minValue = 0;
                                                                        value = 1;
                                                                        break;
                                                                    case 4:
                                                                        minValue = 0;
                                                                        value = Integer.MAX_VALUE;
                                                                        break;
                                                                    case 5:
                                                                        minValue = 0;
                                                                        value = 100;
                                                                        break;
                                                                    default:
                                                                        Object[] formatArgs = new Object[]{deviceOption.toString()};
                                                                        String message = String.format("Unkown device option: %s.", formatArgs);
                                                                        throw new RuntimeException(message);
                                                                }
                                                            } else {
                                                                // Game ranges: index 1 is a 0..1 switch and indexes
                                                                // 2 to 4 are 0..100 percentages, the same percentage
                                                                // scale used by the getters and setters below.
                                                                switch(gameOption.index * 1696853149) {
                                                                    case 1:
                                                                        minValue = 0;
                                                                        value = 1;
                                                                        break;
                                                                    case 2:
                                                                    case 3:
                                                                    case 4:
                                                                        minValue = 0;
                                                                        value = 100;
                                                                        break;
                                                                    default:
                                                                        Object[] formatArgs = new Object[]{gameOption.toString()};
                                                                        String message = String.format("Unkown game option: %s.", formatArgs);
                                                                        throw new RuntimeException(message);
                                                                }
                                                            }

                                                            // The minimum is pushed first and the maximum
                                                            // second, so the maximum ends on top with the
                                                            // minimum beneath it.
                                                            IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = minValue;
                                                            IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = value;
                                                            return 1;
                                                        }

                                                        if (guard <= -2067701829) {
                                                            throw new IllegalStateException();
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // Get-option path. result starts at 0, and the lookups
                                        // mirror the set path except that no new value is popped.
                                        // 3214 takes a device id, 3215 a game id and 3210 either;
                                        // 3182, 3204, 3206 and 3208 name a fixed option and pop
                                        // nothing.
                                        int result = 0;
                                        PacketType deviceOption = PacketType.UNKNOWN;
                                        CacheIndexType gameOption = CacheIndexType.NONE;
                                        int optionId = -1;
                                        if (opcode == 3214) {
                                            optionId = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
                                            deviceOption = (PacketType)PlayerKit.findById(AudioSession.getDefaultKinds(-1419908468), optionId, (byte) 38);
                                            if (null == deviceOption) {
                                                if (guard <= -2067701829) {
                                                    throw new IllegalStateException();
                                                }

                                                throw new RuntimeException(String.format("Unrecognized device option %d", new Object[]{Integer.valueOf(optionId)}));
                                            }
                                        }

                                        if (3215 == opcode) {
                                            if (guard <= -2067701829) {
                                                throw new IllegalStateException();
                                            }

                                            optionId = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
                                            gameOption = (CacheIndexType)PlayerKit.findById(MathUtil.getModes(-67957529), optionId, (byte) 112);
                                            if (null == gameOption) {
                                                throw new RuntimeException(String.format("Unrecognized game option %d", new Object[]{Integer.valueOf(optionId)}));
                                            }
                                        }

                                        if (opcode == 3210) {
                                            if (guard <= -2067701829) {
                                                throw new IllegalStateException();
                                            }

                                            // The id is tried first as a device option and, only
                                            // if that lookup returns null, as a game option, so an
                                            // id present in both resolves to the device option.
                                            optionId = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
                                            deviceOption = (PacketType)PlayerKit.findById(AudioSession.getDefaultKinds(-1754557553), optionId, (byte) 61);
                                            if (null == deviceOption) {
                                                if (guard <= -2067701829) {
                                                    throw new IllegalStateException();
                                                }

                                                gameOption = (CacheIndexType)PlayerKit.findById(MathUtil.getModes(-1544102900), optionId, (byte) 52);
                                                if (null == gameOption) {
                                                    if (guard <= -2067701829) {
                                                        throw new IllegalStateException();
                                                    }

                                                    throw new RuntimeException(String.format("Unrecognized client option %d", new Object[]{Integer.valueOf(optionId)}));
                                                }
                                            }
                                        } else if (opcode == 3182) {
                                            if (guard <= -2067701829) {
                                                throw new IllegalStateException();
                                            }

                                            deviceOption = PacketType.FIRST;
                                        } else if (opcode == 3204) {
                                            if (guard <= -2067701829) {
                                                throw new IllegalStateException();
                                            }

                                            gameOption = CacheIndexType.TYPE_7;
                                        } else if (opcode == 3206) {
                                            if (guard <= -2067701829) {
                                                throw new IllegalStateException();
                                            }

                                            gameOption = CacheIndexType.TYPE_8;
                                        } else if (opcode == 3208) {
                                            if (guard <= -2067701829) {
                                                throw new IllegalStateException();
                                            }

                                            gameOption = CacheIndexType.DEFAULT_TYPE_4;
                                        }

                                        if (CacheIndexType.NONE == gameOption) {
                                            if (guard <= -2067701829) {
                                                throw new IllegalStateException();
                                            }

                                            // Device switches come back as 1 or 0. Tag 4 returns
                                            // the stored limit unchanged, and tag 5 returns
                                            // whatever ConfigLoader.computeRandomOffset yields.
                                            switch(deviceOption.tag * 1651537883) {
                                                case 1:
                                                    result = ClientPreferences.current.isPrimaryToggleOn(-1626356214) ? 1 : 0;
                                                    break;
                                                case 2:
                                                    result = ClientPreferences.current.isSecondaryToggleOn(-1236790038) ? 1 : 0;
                                                    break;
                                                case 3:
                                                    result = ClientPreferences.current.isTertiaryToggleOn((byte) 54) ? 1 : 0;
                                                    break;
                                                case 4:
                                                    result = ClientPreferences.current.getDeviceLimit(395586602);
                                                    break;
                                                case 5:
                                                    result = ConfigLoader.computeRandomOffset((byte) -31);
                                                    break;
                                                default:
                                                    Object[] formatArgs = new Object[]{deviceOption.toString()};
                                                    String message = String.format("Unkown device option: %s.", formatArgs);
                                                    throw new RuntimeException(message);
                                            }
                                        } else {
                                            switch(gameOption.index * 1696853149) {
                                                case 1:
                                                    result = ClientPreferences.current.isGameToggleOn(319550549) ? 1 : 0;
                                                    break;
                                                case 2:
                                                    // Music volume is held on 0..255 and reported as a
                                                    // rounded percentage. For example, 128 gives 12800 /
                                                    // 255 = 50.2, reported as 50.
                                                    result = Math.round((float)(100 * ClientPreferences.current.getMusicVolume(-1723333194)) / 255.0F);
                                                    break;
                                                case 3:
                                                    // Sound effect and area volumes use 0..127. For
                                                    // example, a stored 64 reports as round(6400 / 127 =
                                                    // 50.4) = 50.
                                                    result = Math.round((float)(ClientPreferences.current.getSoundEffectVolume(1260067848) * 100) / 127.0F);
                                                    break;
                                                case 4:
                                                    result = Math.round((float)(ClientPreferences.current.getAreaSoundVolume(52631059) * 100) / 127.0F);
                                                    break;
                                                default:
                                                    Object[] formatArgs = new Object[]{gameOption.toString()};
                                                    String message = String.format("Unkown game option: %s.", formatArgs);
                                                    throw new RuntimeException(message);
                                            }
                                        }

                                        // Each get opcode pushes exactly one value.
                                        IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = result;
                                        return 1;
                                    }
                                    if (guard <= -2067701829) {
                                        throw new IllegalStateException();
                                    }
                                }
                            }
                        }
                    }

                }
            }
            PacketType deviceOption = PacketType.UNKNOWN;
            CacheIndexType gameOption = CacheIndexType.NONE;
            // Set-option path. The new value is popped first, so scripts push the option id (for
            // 3212, 3213 and 3209) before the value; the fixed-option opcodes 3181, 3203, 3205 and
            // 3207 pop only the value.
            int newValue = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
            int optionId;
            if (3212 == opcode) {
                optionId = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
                deviceOption = (PacketType)PlayerKit.findById(AudioSession.getDefaultKinds(-1672942614), optionId, (byte) 37);
                if (null == deviceOption) {
                    if (guard <= -2067701829) {
                        throw new IllegalStateException();
                    }

                    throw new RuntimeException(String.format("Unrecognized device option %d", new Object[]{Integer.valueOf(optionId)}));
                }
            }

            if (opcode == 3213) {
                if (guard <= -2067701829) {
                    throw new IllegalStateException();
                }

                optionId = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
                gameOption = (CacheIndexType)PlayerKit.findById(MathUtil.getModes(449816066), optionId, (byte) 74);
                if (null == gameOption) {
                    if (guard <= -2067701829) {
                        throw new IllegalStateException();
                    }

                    throw new RuntimeException(String.format("Unrecognized game option %d", new Object[]{Integer.valueOf(optionId)}));
                }
            }

            // Same device-first, game-second fallback as the 3210 getter, failing only when
            // neither lookup matches.
            if (opcode == 3209) {
                optionId = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
                deviceOption = (PacketType)PlayerKit.findById(AudioSession.getDefaultKinds(-1774484626), optionId, (byte) 96);
                if (deviceOption == null) {
                    if (guard <= -2067701829) {
                        throw new IllegalStateException();
                    }

                    gameOption = (CacheIndexType)PlayerKit.findById(MathUtil.getModes(625999482), optionId, (byte) 45);
                    if (null == gameOption) {
                        if (guard <= -2067701829) {
                            throw new IllegalStateException();
                        }

                        throw new RuntimeException(String.format("Unrecognized client option %d", new Object[]{Integer.valueOf(optionId)}));
                    }
                }
            } else if (3181 == opcode) {
                deviceOption = PacketType.FIRST;
            } else if (3203 == opcode) {
                if (guard <= -2067701829) {
                    throw new IllegalStateException();
                }

                gameOption = CacheIndexType.TYPE_7;
            } else if (opcode == 3205) {
                if (guard <= -2067701829) {
                    throw new IllegalStateException();
                }

                gameOption = CacheIndexType.TYPE_8;
            } else if (3207 == opcode) {
                gameOption = CacheIndexType.DEFAULT_TYPE_4;
            }

            if (gameOption == CacheIndexType.NONE) {
                switch(deviceOption.tag * 1651537883) {
                    case 1: {
                        boolean enabled;
                        // Only exactly 1 turns a switch on; 0, 2 and -1 all turn it off.
                        if (newValue == 1) {
                            if (guard <= -2067701829) {
                                throw new IllegalStateException();
                            }
                            enabled = true;
                        } else {
                            enabled = false;
                        }
                        ClientPreferences.current.setPrimaryToggle(enabled, 428808063);
                        break;
                    }
                    case 2: {
                        boolean enabled;
                        if (1 == newValue) {
                            if (guard <= -2067701829) {
                                throw new IllegalStateException();
                            }
                            enabled = true;
                        } else {
                            enabled = false;
                        }
                        ClientPreferences.current.setSecondaryToggle(enabled, (byte) 104);
                        break;
                    }
                    case 3: {
                        boolean enabled;
                        if (1 == newValue) {
                            if (guard <= -2067701829) {
                                throw new IllegalStateException();
                            }
                            enabled = true;
                        } else {
                            enabled = false;
                        }
                        ClientPreferences.current.setTertiaryToggle(enabled, (byte) -52);
                        break;
                    }
                    case 4:
                        // Negative limits are raised to 0. There is no upper bound, in line with
                        // the 0..Integer.MAX_VALUE range reported for tag 4.
                        if (newValue < 0) {
                            if (guard <= -2067701829) {
                                throw new IllegalStateException();
                            }

                            newValue = 0;
                        }

                        ClientPreferences.current.setDeviceLimit(newValue, -452808219);
                        break;
                    case 5:
                        // Tag 5 passes the value to NamedEntry.setVolume without clamping, unlike
                        // the game volumes below.
                        NamedEntry.setVolume(newValue, 1441838111);
                        break;
                    default:
                        throw new RuntimeException(String.format("Unkown device option: %s.", new Object[]{deviceOption.toString()}));
                }
            } else {
                switch(gameOption.index * 1696853149) {
                    case 1:
                        // Same rule as the device switches: only 1 enables.
                        ClientPreferences.current.setGameToggle(1 == newValue, (byte) -32);
                        break;
                    case 2:
                        // Input is clamped to 0..100 and scaled to 0..255. For example, 50 gives
                        // round(12750 / 100 = 127.5) = 128, which the getter turns back into 50;
                        // -5 becomes 0 and 150 becomes 255.
                        InventoryDefinition.setMasterVolume(Math.round((float)(255 * Math.min(Math.max(newValue, 0), 100)) / 100.0F), -2083220223);
                        break;
                    case 3:
                        // The clamped percentage is scaled to 0..127. For example, 50 gives
                        // round(63.5) = 64, which reads back as 50 through the getter.
                        EffectsAudio.setEffectsVolume(Math.round((float)(127 * Math.min(Math.max(newValue, 0), 100)) / 100.0F), -1602149141);
                        break;
                    case 4:
                        // Same 0..127 scaling, here for the area sound volume that game index 4
                        // reads back.
                        ObjectSound.setVolume(Math.round((float)(127 * Math.min(Math.max(newValue, 0), 100)) / 100.0F), (byte) 0);
                        break;
                    default:
                        throw new RuntimeException(String.format("Unkown game option: %s.", new Object[]{gameOption.toString()}));
                }
            }

            // The changed option is kept in the preferences file.
            ColorUtil.cacheResource(0);
            // Reached by every set opcode that did not throw, after the option change and the
            // ColorUtil.cacheResource call.
            return 1;
        } catch (RuntimeException ex) {
            throw Cp1252Codec.wrapException(ex, "fs.ak(" + ')');
        }
    }

    OptionHandler(RecordOwner registry) {
        // Only binds owner; settingValue keeps its field initializer until one of the read
        // overrides runs.
        this.owner = registry;
    }

    static void updateViewport(int guard) {
        try {
            // Does nothing unless a reset is pending and SpriteType.decoderCache is set. The flag
            // stays raised until a call finds valid coordinates, so later calls retry the work.
            if (client.cameraResetPending && SpriteType.decoderCache != null) {
                // Callers must pass -472926015. Any other guard throws in some branches and
                // returns early in others, but the pending flag is never cleared either way.
                if(guard != -472926015) {
                    throw new IllegalStateException();
                }
                // Only the first entry of pathX and pathY is checked. A negative tile or one at
                // 104 or above on either axis leaves every field unchanged.
                int tileX = SpriteType.decoderCache.pathX[0];
                int tileY = SpriteType.decoderCache.pathY[0];
                if (tileX >= 0) {
                    if(guard != -472926015) {
                        throw new IllegalStateException();
                    }
                    if(tileY >= 0) {
                        if(guard != -472926015) {
                            return;
                        }
                        if (tileX < 104) {
                            if(guard != -472926015) {
                                return;
                            }
                            if(tileY < 104) {
                                NamedEntry.originX = 638990423 * SpriteType.decoderCache.x;
                                // The height is the tile height from GeometryUtil.getTileHeight at
                                // the cache's x and y, with TransferHelper.pendingCount as the
                                // third argument, minus client.cameraHeightOffset. Each static is
                                // read through its own multiplier.
                                int height = GeometryUtil.getTileHeight(SpriteType.decoderCache.x * 1862821053, 985421299 * SpriteType.decoderCache.y, -228574189 * TransferHelper.pendingCount, (byte) 9) - client.cameraHeightOffset * 1778250469;
                                // Keeps the lower of the new height and
                                // FloorUnderlay.instanceCount. Both are compared in their read
                                // form and the winner is stored rescaled, so this method can only
                                // lower that stored value.
                                if (height < FloorUnderlay.instanceCount * -408656389) {
                                    if(guard != -472926015) {
                                        return;
                                    }
                                    FloorUnderlay.instanceCount = height * 314760499;
                                }

                                // Clearing cameraResetPending comes after every field update, so
                                // one request applies the reset once.
                                SkeletonData.lastSpecial = SpriteType.decoderCache.y * -1498964905;
                                client.cameraResetPending = false;
                                return;
                            }
                            if(guard != -472926015) {
                                throw new IllegalStateException();
                            }
                        }
                    }
                }

            }
        } catch (RuntimeException ex) {
            // A failure anywhere in the reset is wrapped under its own label, leaving the pending
            // flag as it was at the point of failure.
            throw Cp1252Codec.wrapException(ex, "fs.ov(" + ')');
        }
    }

}
