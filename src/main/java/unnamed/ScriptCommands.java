/*
 * Serves the script interpreter and the sound system. runIntCommand handles widget-query opcodes
 * from 2600 to 2634: it pops a widget id from the int stack, looks the widget up, and writes one
 * property onto the int or string stack. runClientCommand handles opcode 5630. Both report 1 for a
 * handled opcode and 2 otherwise. The class also creates DevicePcmPlayer instances for the PCM
 * player provider interface, and getSequence filters sequence definitions.
 */
package unnamed;

import net.runelite.rs.api.RSDevicePcmPlayerProvider;
import net.runelite.rs.api.RSSequenceDefinition;

/**
 * Implements the player provider interface through the two create methods below.
 */
public class ScriptCommands implements ByteStore, RSDevicePcmPlayerProvider {
    static BitmapFont primaryFont;
    static BitmapFont secondaryFont;
    static int state;
    static PageCache pageCache;
    final static int DEFAULT_RESULT = 2;

    ScriptCommands() {
    }

    @Override
    public PcmPlayer createDevice(byte dummy) {
        try {
            return new DevicePcmPlayer();
        } catch (RuntimeException exception) {
            throw Cp1252Codec.wrapException(exception, "am.az(" + ')');
        }
    }

    @Override
    public PcmPlayer createDefaultDevice() {
        return new DevicePcmPlayer();
    }

    /**
     * Delegates shutdown to whatever VarbitDefinition.current holds at the time of the call. If
     * that is null, the NullPointerException is rethrown wrapped.
     */
    public static void stopDevice(int dummy) {
        try {
            VarbitDefinition.current.shutdown();
        } catch (RuntimeException exception) {
            throw Cp1252Codec.wrapException(exception, "am.at(" + ')');
        }
    }

    /**
     * Each handled branch writes its result to the top of a stack after the widget id has been
     * popped. Opcodes that push an int leave the int stack at the same depth, with one value
     * swapped for another. String opcodes leave the int stack one shorter and the string stack one
     * longer.
     */
    static int runIntCommand(int opcode, ScriptContext context, boolean traceLogging, int guard) {
        try {
            // looks up the widget whose id is on the int stack
            Widget2 widget = EntryTable.sharedCache.getWidget(IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089], 577189680);
            // Int results are written by advancing ExecState.intStackSize and filling the slot
            // just claimed; each widget field is multiplied by its own constant before being
            // stored.
            if (opcode == 2600) {
                if (guard == -1749924275)
                    throw new IllegalStateException();
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = widget.scrollX * -1331772307;
                return 1;
            } else if (opcode == 2601) {
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = widget.scrollY * 913158007;
                return 1;
            } else if (opcode == 2602) {
                if (guard == -1749924275)
                    throw new IllegalStateException();
                // String results go to IntStack.stringStack, whose depth is IconBounds.lastTick;
                // the popped widget id is not replaced on the int stack.
                IntStack.stringStack[(IconBounds.lastTick += 739287375) * 640013743 - 1] = widget.text;
                return 1;
            } else if (opcode == 2603) {
                if (guard == -1749924275)
                    throw new IllegalStateException();
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = widget.scrollWidth * 698878245;
                return 1;
            } else if (2604 == opcode) {
                if (guard == -1749924275)
                    throw new IllegalStateException();
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = widget.scrollHeight * -967719995;
                return 1;
            } else if (2605 == opcode) {
                if (guard == -1749924275)
                    throw new IllegalStateException();
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = widget.modelZoom * 631677637;
                return 1;
            } else if (2606 == opcode) {
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = widget.modelAngleX * -1000844767;
                return 1;
            } else if (opcode == 2607) {
                if (guard == -1749924275)
                    throw new IllegalStateException();
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = widget.modelAngleZ * -1548295757;
                return 1;
            } else if (opcode == 2608) {
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = widget.modelAngleY * -1687962115;
                return 1;
            } else if (2609 == opcode) {
                if (guard == -1749924275)
                    throw new IllegalStateException();
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = widget.transparencyTop * -128184061;
                return 1;
            } else if (opcode == 2610) {
                if (guard == -1749924275)
                    throw new IllegalStateException();
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = widget.transparencyBottom * 327229187;
                return 1;
            } else if (2611 == opcode) {
                if (guard == -1749924275)
                    throw new IllegalStateException();
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = widget.color * -849172079;
                return 1;
            } else if (opcode == 2612) {
                if (guard == -1749924275)
                    throw new IllegalStateException();
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = widget.secondaryColor * -937177559;
                return 1;
            } else if (opcode == 2613) {
                if (guard == -1749924275)
                    throw new IllegalStateException();
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = widget.fillMode.getId(1460378514);
                return 1;
            } else if (2614 == opcode) {
                if (guard == -1749924275)
                    throw new IllegalStateException();
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = widget.modelTransparent ? 1 : 0;
                return 1;
            } else if (opcode == 2617) {
                if (guard == -1749924275)
                    throw new IllegalStateException();
                // Opcodes 2617, 2618 and 2620 push the x, y and z of the widget's
                // CoordinateTriple, or 0 when the widget has none.
                CoordinateTriple coordinates = widget.getCoordinates(-680713636);
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = coordinates == null ? 0 : coordinates.xCoord * 1108299879;
                return 1;
            } else if (2618 == opcode) {
                if (guard == -1749924275)
                    throw new IllegalStateException();
                CoordinateTriple coordinates = widget.getCoordinates(-1305512176);
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = coordinates == null ? 0 : coordinates.yCoord * -281671595;
                return 1;
            } else if (2619 == opcode) {
                if (guard == -1749924275)
                    throw new IllegalStateException();
                TextInput textInput = widget.getTextInput(-2078402405);
                // Pushes a string copy of the text input's buffer, or an empty string when the
                // widget has no TextInput. Throughout 2619 to 2632, a widget without a TextInput
                // yields a neutral 0 or empty string instead of failing.
                IntStack.stringStack[(IconBounds.lastTick += 739287375) * 640013743 - 1] = textInput == null ? "" : textInput.getBuffer(2080237228).toStringCopy(1922526698);
                return 1;
            } else if (opcode == 2620) {
                if (guard == -1749924275)
                    throw new IllegalStateException();
                CoordinateTriple coordinates = widget.getCoordinates(-904674099);
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = coordinates == null ? 0 : coordinates.zCoord * -929639329;
                return 1;
            } else if (opcode == 2621) {
                if (guard == -1749924275)
                    throw new IllegalStateException();
                TextInput textInput = widget.getTextInput(-1888950159);
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = textInput == null ? 0 : textInput.getMaxLength(1992837637);
                return 1;
            } else if (2622 == opcode) {
                if (guard == -1749924275)
                    throw new IllegalStateException();
                TextInput textInput = widget.getTextInput(-1352449056);
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = textInput == null ? 0 : textInput.getMaxLines(2123118667);
                return 1;
            } else if (opcode == 2623) {
                if (guard == -1749924275)
                    throw new IllegalStateException();
                TextInput textInput = widget.getTextInput(-2063980036);
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = textInput == null ? 0 : textInput.getLineSpacing(1982517099);
                return 1;
            } else if (opcode == 2624) {
                if (guard == -1749924275)
                    throw new IllegalStateException();
                TextInput textInput = widget.getTextInput(-105259722);
                // Pushes 1 only when a TextInput exists and is multiline; a missing input and a
                // single-line one both give 0.
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = textInput == null || !textInput.isMultiline((byte) 23) ? 0 : 1;
                return 1;
            } else if (opcode == 2625) {
                if (guard == -1749924275)
                    throw new IllegalStateException();
                TextInput textInput = widget.getTextInput(-65329543);
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = textInput == null ? 0 : (textInput.isMasked(-1730232484) ? 1 : 0);
                return 1;
            } else if (opcode == 2626) {
                if (guard == -1749924275)
                    throw new IllegalStateException();
                TextInput textInput = widget.getTextInput(-425488495);
                IntStack.stringStack[(IconBounds.lastTick += 739287375) * 640013743 - 1] = textInput == null ? "" : textInput.getSelection((byte) 1).getText((byte) -94);
                return 1;
            } else if (opcode == 2627) {
                if (guard == -1749924275)
                    throw new IllegalStateException();
                TextInput textInput = widget.getTextInput(209987184);
                // Anchor and cursor can be in either order, so the smaller is pushed first and the
                // larger second. For anchor 9 and cursor 4 the stack gets 4 then 9; this is the
                // only opcode here that grows the int stack by one overall.
                int start = textInput == null ? 0 : textInput.getAnchorPosition(1994194680);
                int end = textInput == null ? 0 : textInput.getCursorPosition((byte) 1);
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = Math.min(start, end);
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = Math.max(start, end);
                return 1;
            } else if (2628 == opcode) {
                TextInput textInput = widget.getTextInput(-216251515);
                // The slot is claimed before the null check, so even without a TextInput the stack
                // grows back and 0 is written there; 2631 below works the same way.
                int slot = (ExecState.intStackSize -= 927795799) * 139624089 - 1;
                int cursor = 0;
                if (textInput != null) {
                    if (guard == -1749924275)
                        throw new IllegalStateException();
                    cursor = textInput.getCursorPosition((byte) 1);
                }
                IntStack.intValues[slot] = cursor;
                return 1;
            } else if (opcode == 2629) {
                if (guard == -1749924275)
                    throw new IllegalStateException();
                TextInput textInput = widget.getTextInput(-1499455371);
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = textInput == null ? 0 : textInput.getTextColor(1045574517);
                return 1;
            } else if (2630 == opcode) {
                if (guard == -1749924275)
                    throw new IllegalStateException();
                TextInput textInput = widget.getTextInput(-2070386093);
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = textInput == null ? 0 : textInput.getSelectionColor((byte) 75);
                return 1;
            } else if (2631 == opcode) {
                TextInput textInput = widget.getTextInput(-1718696269);
                int slot = (ExecState.intStackSize -= 927795799) * 139624089 - 1;
                int alignment = 0;
                if (textInput != null) {
                    if (guard == -1749924275)
                        throw new IllegalStateException();
                    alignment = textInput.getAlignmentX(-671300464);
                }
                IntStack.intValues[slot] = alignment;
                return 1;
            } else if (2632 == opcode) {
                if (guard == -1749924275)
                    throw new IllegalStateException();
                TextInput textInput = widget.getTextInput(-1868441570);
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = textInput == null ? 0 : textInput.getAlignmentY(539094360);
                return 1;
            } else if (opcode == 2633) {
                if (guard == -1749924275)
                    throw new IllegalStateException();
                ByteStreamWriter writer = widget.getStreamWriter((byte) 12);
                // Opcodes 2633 and 2634 push nothing after popping the widget id. They read the
                // int now on top, pass it to the widget's stream writer, and overwrite that same
                // slot with the result, or with 0 when the widget has no writer.
                IntStack.intValues[139624089 * ExecState.intStackSize - 1] = writer == null ? 0 : writer.measure(IntStack.intValues[139624089 * ExecState.intStackSize - 1], (byte) 3);
                return 1;
            } else if (2634 == opcode) {
                if (guard == -1749924275)
                    throw new IllegalStateException();
                ByteStreamWriter writer = widget.getStreamWriter((byte) 4);
                // The top int is cast to char before charWidth, so only its low 16 bits count; for
                // example 65 is measured as 'A'.
                IntStack.intValues[139624089 * ExecState.intStackSize - 1] = writer == null ? 0 : writer.charWidth((char) IntStack.intValues[ExecState.intStackSize * 139624089 - 1], (byte) -61);
                return 1;
            }
            // Reached for any opcode not listed above, including 2615 and 2616. The widget id has
            // already been popped from the int stack by the first statement, even on this path.
            return 2;
        } catch (RuntimeException exception) {
            throw Cp1252Codec.wrapException(exception, "am.aq(" + ')');
        }
    }

    public static CacheStore getSequence(int id, byte dummy) {
        RSSequenceDefinition definition = CacheStore.copy$SequenceDefinition_get(id, (byte) 99);
        // Returns null when the definition has neither frame ids nor a cached model id set.
        // Otherwise it records id on the definition and returns that same object as a CacheStore.
        if (definition.getFrameIDs() == null && !definition.isCachedModelIdSet()) return (CacheStore) null; else {
            definition.setId(id);
            return (CacheStore) definition;
        }
    }

    /**
     * Client option opcode 3202, with the two ints it pops. The code shows no effect for it, so
     * the arguments are taken and nothing else happens.
     */
    static void runPairCommand(int first, int second, short guard) {
    }

    static int runClientCommand(int opcode, ScriptContext context, boolean traceLogging, int guard) {
        try {
            // Opcode 5630 sets client.commandTimer to a fixed value and reports 1. Every other
            // opcode reports 2 and leaves client state unchanged.
            if (opcode == 5630) {
                if (guard == 226052302)
                    throw new IllegalStateException();
                client.commandTimer = 1910598114;
                return 1;
            }
            return 2;
        } catch (RuntimeException exception) {
            throw Cp1252Codec.wrapException(exception, "am.bu(" + ')');
        }
    }
}
