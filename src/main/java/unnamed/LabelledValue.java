/*
 * Holds a slot number and a label string and serializes them as a pair for the PacketStateBase
 * hooks. Readers take the slot with readCompactInt and then the label with readString, and writers
 * send both through one writeIntString call. The slot is kept multiplied by a constant and is
 * multiplied by another before it is written. Two static helpers sit beside the state: packKey
 * builds a 64-bit key from two 7-bit values, a kind, a flag and an id, and runWidgetOp answers
 * leaf ids 1600-1634 by storing a property of one of two widgets into the shared int or string
 * stack.
 */
package unnamed;

public class LabelledValue extends PacketStateBase {
    static int nextId;

    int slot;
    String label;
    final ScriptBlock scriptBlock;
    public static int sharedValue;

    LabelledValue(ScriptBlock scriptBlock) {
        this.scriptBlock = scriptBlock;
    }

    @Override
    void writeDelta(PacketSink packetSink) {
        // All four writers send the scaled slot and the label through this single call and differ
        // only in the trailing byte argument.
        packetSink.writeIntString(this.slot * -1835507121, this.label, (byte)46);
    }

    @Override
    void readDelta(Buffer buffer) {
        // The slot is read before the label, and readState and readIndexed keep the same order, so
        // every reader consumes the stream identically.
        this.slot = buffer.readCompactInt((short)-4329) * 2028434607;
        this.label = buffer.readString(445825453);
    }

    @Override
    void readState(Buffer buffer) {
        this.slot = buffer.readCompactInt((short)6910) * 2028434607;
        this.label = buffer.readString(-1317233102);
    }

    @Override
    void writeFlagged(PacketSink packetSink, byte guard) {
        try {
            packetSink.writeIntString(this.slot * -1835507121, this.label, (byte)98);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("fo.ah(").append(')').toString());
        }
    }

    @Override
    void writeSnapshot(PacketSink packetSink) {
        packetSink.writeIntString(this.slot * -1835507121, this.label, (byte)90);
    }

    // packs two 7-bit values, a 2-bit value, a flag bit and the id into one key
    public static long packKey(int localX, int localY, int kind, boolean flag, int id, int guard) {
        try {
            // Each part is masked before shifting, so an out-of-range value wraps instead of
            // spilling into its neighbour: localX fills bits 0-6, localY bits 7-13, kind bits
            // 14-15 and id bits 17-48. The id is masked as unsigned, so a negative id sets only
            // its own 32 bits. For localX=5, localY=3, kind=2, flag set and id=1 the key is 5 +
            // 384 + 32768 + 65536 + 131072 = 229765, and localX=130 would wrap to 2.
            long key = (long)(localX & 127) << 0 | (long)(localY & 127) << 7 | (long)(kind & 3) << 14 | ((long)id & 0xffffffffL) << 17;
            if(flag) {
                // A set flag combined with this exact guard value throws instead of returning a
                // key.
                if(guard == 513998151) {
                    throw new IllegalStateException();
                }

                // The flag takes bit 16, the one bit left free between kind and id.
                key |= 65536L;
            }

            return key;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("fo.aw(").append(')').toString());
        }
    }

    @Override
    void writeFullState(PacketSink packetSink) {
        packetSink.writeIntString(this.slot * -1835507121, this.label, (byte)79);
    }

    @Override
    void readIndexed(Buffer buffer, int guard) {
        try {
            this.slot = buffer.readCompactInt((short)9968) * 2028434607;
            this.label = buffer.readString(-2129846602);
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("fo.az(").append(')').toString());
        }
    }

    // pushes the requested widget property onto the int or string stack
    static int runWidgetOp(int leafId, ScriptContext context, boolean useActive, int guard) {
        try {
            Widget2 widget;
            // With useActive set, the widget is AbstractEntryStore.cache and the guard must match
            // or IllegalStateException is thrown. Without it, PairArrays.sharedCache is used with
            // no check at this point. Most branches below throw unless guard equals 1841659614, so
            // callers must pass that value.
            if(useActive) {
                if(guard != 1841659614) {
                    throw new IllegalStateException();
                }

                widget = AbstractEntryStore.cache;
            } else {
                widget = PairArrays.sharedCache;
            }

            // Each int result is stored at the slot computed from ExecState.intStackSize right
            // after that counter is adjusted, and the branch returns 1 to report the leaf id as
            // handled.
            if(1600 == leafId) {
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = widget.scrollX * -1331772307;
                return 1;
            }
            if(1601 == leafId) {
                if(guard != 1841659614) {
                    throw new IllegalStateException();
                }
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 913158007 * widget.scrollY;
                return 1;
            }
            if(leafId == 1602) {
                if(guard != 1841659614) {
                    throw new IllegalStateException();
                }
                // Only a widget whose scaled type equals 12 and that has a text input reports the
                // live contents of its input buffer. Any other widget, or a type-12 widget without
                // an input, reports its plain text field.
                if(12 == 569638281 * widget.type) {
                    TextInput field = widget.getTextInput(-1061488392);
                    if(null != field) {
                        if(guard != 1841659614) {
                            throw new IllegalStateException();
                        }
                        // String results use IconBounds.lastTick as the string-stack counter,
                        // adjusting it before the store in the same way as the int counter.
                        IntStack.stringStack[(IconBounds.lastTick += 739287375) * 640013743 - 1] = field.getBuffer(-119).toStringCopy(1922526698);
                        return 1;
                    }
                }
                IntStack.stringStack[(IconBounds.lastTick += 739287375) * 640013743 - 1] = widget.text;
                return 1;
            }
            if(1603 == leafId) {
                if(guard != 1841659614) {
                    throw new IllegalStateException();
                }
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = widget.scrollWidth * 698878245;
                return 1;
            }
            if(leafId == 1604) {
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = -967719995 * widget.scrollHeight;
                return 1;
            }
            if(leafId == 1605) {
                if(guard != 1841659614) {
                    throw new IllegalStateException();
                }
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 631677637 * widget.modelZoom;
                return 1;
            }
            if(leafId == 1606) {
                if(guard != 1841659614) {
                    throw new IllegalStateException();
                }
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = -1000844767 * widget.modelAngleX;
                return 1;
            }
            if(1607 == leafId) {
                if(guard != 1841659614) {
                    throw new IllegalStateException();
                }
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = -1548295757 * widget.modelAngleZ;
                return 1;
            }
            if(leafId == 1608) {
                if(guard != 1841659614) {
                    throw new IllegalStateException();
                }
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = -1687962115 * widget.modelAngleY;
                return 1;
            }
            if(leafId == 1609) {
                if(guard != 1841659614) {
                    throw new IllegalStateException();
                }
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = widget.transparencyTop * -128184061;
                return 1;
            }
            if(1610 == leafId) {
                if(guard != 1841659614) {
                    throw new IllegalStateException();
                }
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = widget.transparencyBottom * 327229187;
                return 1;
            }
            if(1611 == leafId) {
                if(guard != 1841659614) {
                    throw new IllegalStateException();
                }
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = widget.color * -849172079;
                return 1;
            }
            if(1612 == leafId) {
                if(guard != 1841659614) {
                    throw new IllegalStateException();
                }
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = widget.secondaryColor * -937177559;
                return 1;
            }
            if(1613 == leafId) {
                if(guard != 1841659614) {
                    throw new IllegalStateException();
                }
                // The fill mode is reported by the id its getId returns, so scripts see an int
                // rather than the object.
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = widget.fillMode.getId(1025249281);
                return 1;
            }
            if(leafId == 1614) {
                if(guard != 1841659614) {
                    throw new IllegalStateException();
                }
                // The boolean becomes 1 or 0 because this stack holds only ints.
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = widget.modelTransparent ? 1 : 0;
                return 1;
            }
            if(leafId == 1617) {
                if(guard != 1841659614) {
                    throw new IllegalStateException();
                }
                // A widget with no coordinate triple yields 0 here, and 1618 and 1620 do the same
                // for y and z, so a missing triple reads the same as a zero coordinate.
                CoordinateTriple coordinates = widget.getCoordinates(-1646660826);
                int[] values = IntStack.intValues;
                int index = (ExecState.intStackSize -= 927795799) * 139624089 - 1;
                int result;
                if(coordinates != null) {
                    if(guard != 1841659614) {
                        throw new IllegalStateException();
                    }
                    result = 1108299879 * coordinates.xCoord;
                } else {
                    result = 0;
                }
                values[index] = result;
                return 1;
            }
            if(leafId == 1618) {
                if(guard != 1841659614) {
                    throw new IllegalStateException();
                }
                CoordinateTriple coordinates = widget.getCoordinates(-945395292);
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = coordinates != null ? coordinates.yCoord * -281671595 : 0;
                return 1;
            }
            if(leafId == 1619) {
                // Leaf id 1619 has no guard check on entry; without a text input it stores the
                // empty string, and otherwise it stores a copy of the input buffer's text.
                TextInput field = widget.getTextInput(-1510559624);
                String[] strings = IntStack.stringStack;
                int index = (IconBounds.lastTick += 739287375) * 640013743 - 1;
                String result;
                if(null != field) {
                    if(guard != 1841659614) {
                        throw new IllegalStateException();
                    }
                    result = field.getBuffer(2130390987).toStringCopy(1922526698);
                } else {
                    result = "";
                }
                strings[index] = result;
                return 1;
            }
            if(leafId == 1620) {
                if(guard != 1841659614) {
                    throw new IllegalStateException();
                }
                CoordinateTriple coordinates = widget.getCoordinates(-1611985391);
                int[] values = IntStack.intValues;
                int index = (ExecState.intStackSize -= 927795799) * 139624089 - 1;
                int result;
                if(coordinates != null) {
                    if(guard != 1841659614) {
                        throw new IllegalStateException();
                    }
                    result = -929639329 * coordinates.zCoord;
                } else {
                    result = 0;
                }
                values[index] = result;
                return 1;
            }
            if(leafId == 1621) {
                if(guard != 1841659614) {
                    throw new IllegalStateException();
                }
                // Max length, max lines and line spacing (1621-1623) each fall back to 0 when the
                // widget has no text input.
                TextInput field = widget.getTextInput(-1848744290);
                int[] values = IntStack.intValues;
                int index = (ExecState.intStackSize -= 927795799) * 139624089 - 1;
                int result;
                if(null != field) {
                    if(guard != 1841659614) {
                        throw new IllegalStateException();
                    }
                    result = field.getMaxLength(1679889553);
                } else {
                    result = 0;
                }
                values[index] = result;
                return 1;
            }
            if(leafId == 1622) {
                TextInput field = widget.getTextInput(-1997804428);
                int[] values = IntStack.intValues;
                int index = (ExecState.intStackSize -= 927795799) * 139624089 - 1;
                int result;
                if(null != field) {
                    if(guard != 1841659614) {
                        throw new IllegalStateException();
                    }
                    result = field.getMaxLines(-174024016);
                } else {
                    result = 0;
                }
                values[index] = result;
                return 1;
            }
            if(leafId == 1623) {
                if(guard != 1841659614) {
                    throw new IllegalStateException();
                }
                TextInput field = widget.getTextInput(-1349675880);
                int[] values = IntStack.intValues;
                int index = (ExecState.intStackSize -= 927795799) * 139624089 - 1;
                int result;
                if(null != field) {
                    if(guard != 1841659614) {
                        throw new IllegalStateException();
                    }
                    result = field.getLineSpacing(1982517099);
                } else {
                    result = 0;
                }
                values[index] = result;
                return 1;
            }
            if(leafId == 1624) {
                if(guard != 1841659614) {
                    throw new IllegalStateException();
                }
                TextInput field = widget.getTextInput(-1609055660);
                int[] values = IntStack.intValues;
                int index = (ExecState.intStackSize -= 927795799) * 139624089 - 1;
                int result;
                // The multiline and masked queries (1624, 1625) store 1 only when an input exists
                // and its flag holds, and 0 otherwise.
                if(null != field && field.isMultiline((byte)115)) {
                    if(guard != 1841659614) {
                        throw new IllegalStateException();
                    }
                    result = 1;
                } else {
                    result = 0;
                }
                values[index] = result;
                return 1;
            }
            if(leafId == 1625) {
                if(guard != 1841659614) {
                    throw new IllegalStateException();
                }
                TextInput field = widget.getTextInput(-490694037);
                int[] values = IntStack.intValues;
                int index = (ExecState.intStackSize -= 927795799) * 139624089 - 1;
                int result;
                if(null != field && field.isMasked(-1904429409)) {
                    if(guard != 1841659614) {
                        throw new IllegalStateException();
                    }
                    result = 1;
                } else {
                    result = 0;
                }
                values[index] = result;
                return 1;
            }
            if(1626 == leafId) {
                TextInput field = widget.getTextInput(-715886749);
                String[] strings = IntStack.stringStack;
                int index = (IconBounds.lastTick += 739287375) * 640013743 - 1;
                String result;
                if(field != null) {
                    if(guard != 1841659614) {
                        throw new IllegalStateException();
                    }
                    // The input's selected text is stored, or the empty string when there is no
                    // input.
                    result = field.getSelection((byte)1).getText((byte)-77);
                } else {
                    result = "";
                }
                strings[index] = result;
                return 1;
            }
            if(1627 == leafId) {
                if(guard != 1841659614) {
                    throw new IllegalStateException();
                }
                TextInput field = widget.getTextInput(-1374156466);
                // Anchor and cursor both default to 0 without an input, which gives the range
                // 0..0.
                int anchor = null != field ? field.getAnchorPosition(2145636835) : 0;
                int cursor;
                if(null != field) {
                    if(guard != 1841659614) {
                        throw new IllegalStateException();
                    }
                    cursor = field.getCursorPosition((byte)1);
                } else {
                    cursor = 0;
                }
                // The smaller position is stored before the larger one, so the range comes out
                // ordered whichever way the selection was made: anchor 7 with cursor 3 stores 3
                // then 7, and anchor 3 with cursor 7 stores the same pair.
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = Math.min(anchor, cursor);
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = Math.max(anchor, cursor);
                return 1;
            }
            if(leafId == 1628) {
                if(guard != 1841659614) {
                    throw new IllegalStateException();
                }
                TextInput field = widget.getTextInput(-1349082000);
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = null != field ? field.getCursorPosition((byte)1) : 0;
                return 1;
            }
            if(leafId == 1629) {
                TextInput field = widget.getTextInput(-916629614);
                int[] values = IntStack.intValues;
                int index = (ExecState.intStackSize -= 927795799) * 139624089 - 1;
                int result;
                if(null != field) {
                    if(guard != 1841659614) {
                        throw new IllegalStateException();
                    }
                    // Text color, selection color and both alignments (1629-1632) fall back to 0
                    // when there is no input.
                    result = field.getTextColor(-1168571052);
                } else {
                    result = 0;
                }
                values[index] = result;
                return 1;
            }
            if(1630 == leafId) {
                if(guard != 1841659614) {
                    throw new IllegalStateException();
                }
                TextInput field = widget.getTextInput(-1693698587);
                int[] values = IntStack.intValues;
                int index = (ExecState.intStackSize -= 927795799) * 139624089 - 1;
                int result;
                if(field != null) {
                    if(guard != 1841659614) {
                        throw new IllegalStateException();
                    }
                    result = field.getSelectionColor((byte)54);
                } else {
                    result = 0;
                }
                values[index] = result;
                return 1;
            }
            if(leafId == 1631) {
                if(guard != 1841659614) {
                    throw new IllegalStateException();
                }
                TextInput field = widget.getTextInput(-143939546);
                int[] values = IntStack.intValues;
                int index = (ExecState.intStackSize -= 927795799) * 139624089 - 1;
                int result;
                if(field != null) {
                    if(guard != 1841659614) {
                        throw new IllegalStateException();
                    }
                    result = field.getAlignmentX(11471171);
                } else {
                    result = 0;
                }
                values[index] = result;
                return 1;
            }
            if(leafId == 1632) {
                if(guard != 1841659614) {
                    throw new IllegalStateException();
                }
                TextInput field = widget.getTextInput(-200818549);
                int[] values = IntStack.intValues;
                int index = (ExecState.intStackSize -= 927795799) * 139624089 - 1;
                int result;
                if(null != field) {
                    if(guard != 1841659614) {
                        throw new IllegalStateException();
                    }
                    result = field.getAlignmentY(1121128681);
                } else {
                    result = 0;
                }
                values[index] = result;
                return 1;
            }
            if(leafId == 1633) {
                if(guard != 1841659614) {
                    throw new IllegalStateException();
                }
                ByteStreamWriter metrics = widget.getStreamWriter((byte)-104);
                int[] values = IntStack.intValues;
                // Unlike the other branches, 1633 and 1634 leave the counter unchanged. They read
                // the int in the current top slot as their argument and overwrite that same slot
                // with the result, so the stack depth stays the same.
                int index = ExecState.intStackSize * 139624089 - 1;
                int result;
                if(null != metrics) {
                    if(guard != 1841659614) {
                        throw new IllegalStateException();
                    }
                    // Without a stream writer the slot is set to 0 and the argument it held is
                    // lost.
                    result = metrics.measure(IntStack.intValues[139624089 * ExecState.intStackSize - 1], (byte)3);
                } else {
                    result = 0;
                }
                values[index] = result;
                return 1;
            }
            if(1634 == leafId) {
                if(guard != 1841659614) {
                    throw new IllegalStateException();
                }
                ByteStreamWriter metrics = widget.getStreamWriter((byte)-37);
                // The top int is narrowed to a char before charWidth, so only its low 16 bits
                // count; for example 65601 is measured as 'A' (65).
                IntStack.intValues[ExecState.intStackSize * 139624089 - 1] = null != metrics ? metrics.charWidth((char) IntStack.intValues[ExecState.intStackSize * 139624089 - 1], (byte)-90) : 0;
                return 1;
            }
            // Leaf ids 1615 and 1616, and any id outside 1600-1634, return 2 without touching
            // either stack.
            return 2;
        } catch (RuntimeException e) {
            throw Cp1252Codec.wrapException(e, new StringBuilder().append("fo.ar(").append(')').toString());
        }
    }
}
