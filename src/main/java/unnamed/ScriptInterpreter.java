/*
 * Runs a block of integer script opcodes against a shared operand stack and fills tile values
 * around an 8x8 block. executeOpcode reads operands from IntStack.intValues at positions derived
 * from ExecState.intStackSize, computes one result, writes it back into the same array and adjusts
 * the counter. It returns 1 when a branch handled the opcode and 2 otherwise. propagateTileFlags
 * edits SceneTileData.tileHeights in place. Both methods guard on a check argument and rethrow
 * runtime failures through Cp1252Codec.wrapException, and the class owns a shared cache that two
 * methods clear.
 */
package unnamed;

public class ScriptInterpreter extends DualNode {

    static final int SIZE_LIMIT = 6;
    public static Archive interfaceHandle;
    /**
     * Shared cache built with argument 64; flushCache and resetCache both empty it, and nothing
     * else here reads it.
     */
    static LruCache cache = new LruCache(64);

    /**
     * For two-operand codes the value in the lower slot is the left operand, so 4001 with 10 below
     * 3 yields 7. Every int slot index is the stored counter multiplied by 139624089, and the top
     * value sits at that product minus 1. Codes 4032, 4033 and 4035 rewrite that top slot in place
     * without touching the counter. Most branches throw IllegalStateException when check equals
     * -927795799, so callers pass another value. Opcodes with no branch, such as 4019 to 4024 and
     * 4031, fall through to return 2.
     */
    static int executeOpcode(int opcode, ScriptContext ctx, boolean z, int check) {
        try {
            // Adds the two operands; int overflow wraps, so Integer.MAX_VALUE + 1 gives
            // Integer.MIN_VALUE.
            if (opcode == 4000) {
                if (check == -927795799) {
                    throw new IllegalStateException();
                }
                // The counter is adjusted before reading so the operands start at the new
                // counter's slot; the write then adjusts it again to pick the single result slot.
                ExecState.intStackSize -= -1855591598;
                int first = IntStack.intValues[ExecState.intStackSize * 139624089];
                int second = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = first + second;
                return 1;
            }
            // Subtracts the second operand from the first: 10 then 3 give 7.
            if (opcode == 4001) {
                if (check == -927795799) {
                    throw new IllegalStateException();
                }
                ExecState.intStackSize -= -1855591598;
                int first = IntStack.intValues[ExecState.intStackSize * 139624089];
                int second = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = first - second;
                return 1;
            }
            // Multiplies; the product wraps on overflow rather than saturating.
            if (4002 == opcode) {
                if (check == -927795799) {
                    throw new IllegalStateException();
                }
                ExecState.intStackSize -= -1855591598;
                int first = IntStack.intValues[ExecState.intStackSize * 139624089];
                int second = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = first * second;
                return 1;
            }
            // Integer division truncating toward zero, so -7 / 2 is -3. A zero divisor raises
            // ArithmeticException, which reaches the catch at the end and is rethrown through
            // wrapException. This branch has no check guard.
            if (opcode == 4003) {
                ExecState.intStackSize -= -1855591598;
                int first = IntStack.intValues[ExecState.intStackSize * 139624089];
                int second = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = first / second;
                return 1;
            }
            // Random integer in [0, bound) for a positive bound, so bound 10 yields 0 to 9. Bound
            // 0 always yields 0, and a negative bound such as -10 yields -9 to 0 because the cast
            // truncates toward zero.
            if (4004 == opcode) {
                if (check == -927795799) {
                    throw new IllegalStateException();
                }
                // Only one operand is read, at the slot named by the adjusted counter.
                int bound = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = (int) (Math.random() * (double) bound);
                return 1;
            }
            // Same as 4004 but the bound is inclusive: bound 10 yields 0 to 10.
            if (4005 == opcode) {
                int bound = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = (int) (Math.random() * (double) (bound + 1));
                return 1;
            }
            // Five operands, linear interpolation that maps i5 from the range i3..i4 onto i..i2.
            // With i=0, i2=100, i3=10, i4=20, i5=15 the result is (5*100)/10 + 0 = 50. Equal i3
            // and i4 divide by zero and end in the catch below. The multiplication runs before the
            // division, so large spans can overflow int.
            if (opcode == 4006) {
                if (check == -927795799) {
                    throw new IllegalStateException();
                }
                ExecState.intStackSize -= -344011699;
                int i = IntStack.intValues[ExecState.intStackSize * 139624089];
                int i2 = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
                int i3 = IntStack.intValues[ExecState.intStackSize * 139624089 + 2];
                int i4 = IntStack.intValues[ExecState.intStackSize * 139624089 + 3];
                int i5 = IntStack.intValues[ExecState.intStackSize * 139624089 + 4];
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = (i5 - i3) * (i2 - i) / (i4 - i3) + i;
                return 1;
            }
            // Adds i2 percent of i: i=200, i2=15 gives 200 + 3000/100 = 230. The percentage part
            // truncates, so i=5, i2=10 gives 5.
            if (4007 == opcode) {
                ExecState.intStackSize -= -1855591598;
                int i = IntStack.intValues[ExecState.intStackSize * 139624089];
                int i2 = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = i + i * i2 / 100;
                return 1;
            }
            // Sets bit i2 of i. Java masks shift counts to their low five bits, so i2 of 33 acts
            // on bit 1; the same holds for 4009, 4010 and 4026.
            if (opcode == 4008) {
                if (check == -927795799) {
                    throw new IllegalStateException();
                }
                ExecState.intStackSize -= -1855591598;
                int i = IntStack.intValues[ExecState.intStackSize * 139624089];
                int i2 = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = i | 1 << i2;
                return 1;
            }
            // Clears bit i2: -1 - (1 << i2) equals ~(1 << i2), so i=7, i2=1 gives 7 & ~2 = 5.
            if (4009 == opcode) {
                if (check == -927795799) {
                    throw new IllegalStateException();
                }
                ExecState.intStackSize -= -1855591598;
                int i = IntStack.intValues[ExecState.intStackSize * 139624089];
                int i2 = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = i & -1 - (1 << i2);
                return 1;
            }
            // Tests bit i2 of i and stores 1 when it is set and 0 when it is clear; i=5, i2=2
            // gives 1.
            if (opcode == 4010) {
                if (check == -927795799) {
                    throw new IllegalStateException();
                }
                ExecState.intStackSize -= -1855591598;
                int i = IntStack.intValues[ExecState.intStackSize * 139624089];
                int i2 = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
                int[] values = IntStack.intValues;
                // The target slot is computed after both reads, once the counter has its final
                // value.
                int index = (ExecState.intStackSize -= 927795799) * 139624089 - 1;
                int result;
                if (0 != (i & 1 << i2)) {
                    if (check == -927795799) {
                        throw new IllegalStateException();
                    }
                    result = 1;
                } else {
                    result = 0;
                }
                values[index] = result;
                return 1;
            }
            // Remainder with Java semantics: the sign follows the dividend, so -7 % 3 is -1. An i2
            // of 0 throws and is wrapped by the catch.
            if (opcode == 4011) {
                ExecState.intStackSize -= -1855591598;
                int i = IntStack.intValues[ExecState.intStackSize * 139624089];
                int i2 = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = i % i2;
                return 1;
            }
            // Raises i to the power i2. A zero base gives 0 for any exponent, including 0. The
            // cast truncates and saturates the double from Math.pow: 2 and 10 give 1024, 2 and -1
            // give 0, and results above the int range become Integer.MAX_VALUE.
            if (4012 == opcode) {
                if (check == -927795799) {
                    throw new IllegalStateException();
                }
                ExecState.intStackSize -= -1855591598;
                int i = IntStack.intValues[ExecState.intStackSize * 139624089];
                int i2 = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
                if (0 == i) {
                    if (check == -927795799) {
                        throw new IllegalStateException();
                    }
                    IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 0;
                } else {
                    IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = (int) Math.pow(i, i2);
                }
                return 1;
            }
            // Integer i2-th root of i. A zero i gives 0 whatever i2 is. Otherwise i2 of 0 gives
            // Integer.MAX_VALUE and 1 returns i unchanged. Values 2 to 4 use sqrt, cbrt and a
            // double sqrt, and any other root uses Math.pow(i, 1.0 / i2). Results truncate, so 27
            // and 3 give 3, and 10 and 2 give 3.
            if (4013 == opcode) {
                if (check == -927795799) {
                    throw new IllegalStateException();
                }
                ExecState.intStackSize -= -1855591598;
                int i = IntStack.intValues[ExecState.intStackSize * 139624089];
                int i2 = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
                if (0 == i) {
                    if (check == -927795799) {
                        throw new IllegalStateException();
                    }
                    IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 0;
                    return 1;
                }
                switch (i2) {
                    case 0: {
                        IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = Integer.MAX_VALUE;
                        break;
                    }
                    case 1: {
                        IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = i;
                        break;
                    }
                    // A negative i makes Math.sqrt return NaN, which the int cast turns into 0.
                    // Math.cbrt in case 3 keeps the sign, so -27 gives -3.
                    case 2: {
                        IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = (int) Math.sqrt(i);
                        break;
                    }
                    case 3: {
                        IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = (int) Math.cbrt(i);
                        break;
                    }
                    case 4: {
                        IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = (int) Math.sqrt(Math.sqrt(i));
                        break;
                    }
                    default: {
                        // A negative i2 gives a negative exponent, so any i above 1 yields a value
                        // below 1 that truncates to 0.
                        IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = (int) Math.pow(i, 1.0 / (double) i2);
                        break;
                    }
                }
                return 1;
            }
            // Bitwise AND of the two operands: 12 & 10 = 8.
            if (4014 == opcode) {
                ExecState.intStackSize -= -1855591598;
                int i = IntStack.intValues[ExecState.intStackSize * 139624089];
                int i2 = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = i & i2;
                return 1;
            }
            // Bitwise OR of the two operands: 12 | 10 = 14.
            if (4015 == opcode) {
                if (check == -927795799) {
                    throw new IllegalStateException();
                }
                ExecState.intStackSize -= -1855591598;
                int i = IntStack.intValues[ExecState.intStackSize * 139624089];
                int i2 = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = i | i2;
                return 1;
            }
            // Minimum of the two; when they are equal i2 is taken, which is the same number.
            if (opcode == 4016) {
                if (check == -927795799) {
                    throw new IllegalStateException();
                }
                ExecState.intStackSize -= -1855591598;
                int i = IntStack.intValues[ExecState.intStackSize * 139624089];
                int i2 = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
                int[] values = IntStack.intValues;
                int index = (ExecState.intStackSize -= 927795799) * 139624089 - 1;
                int result;
                if (i < i2) {
                    if (check == -927795799) {
                        throw new IllegalStateException();
                    }
                    result = i;
                } else {
                    result = i2;
                }
                values[index] = result;
                return 1;
            }
            // Maximum of the two operands.
            if (opcode == 4017) {
                ExecState.intStackSize -= -1855591598;
                int i = IntStack.intValues[ExecState.intStackSize * 139624089];
                int i2 = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
                int[] values = IntStack.intValues;
                int index = (ExecState.intStackSize -= 927795799) * 139624089 - 1;
                int result;
                if (i > i2) {
                    if (check == -927795799) {
                        throw new IllegalStateException();
                    }
                    result = i;
                } else {
                    result = i2;
                }
                values[index] = result;
                return 1;
            }
            // Scales i3 by the fraction i / i2 in long arithmetic, so the product of two ints
            // cannot overflow. With i=1000000, i2=1000, i3=5000 it computes 5000000000 / 1000 =
            // 5000000. The final cast keeps only the low 32 bits when the quotient is outside the
            // int range. An i2 of 0 throws and is wrapped below.
            if (opcode == 4018) {
                if (check == -927795799) {
                    throw new IllegalStateException();
                }
                // Three operands are read, from this slot and the next two.
                ExecState.intStackSize -= 1511579899;
                long i = IntStack.intValues[ExecState.intStackSize * 139624089];
                long i2 = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
                long i3 = IntStack.intValues[ExecState.intStackSize * 139624089 + 2];
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = (int) (i3 * i / i2);
                return 1;
            }
            // The single operand goes to CacheIndexType.bitCount with a fixed second argument, and
            // the result replaces it.
            if (opcode == 4025) {
                int i = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = CacheIndexType.bitCount(i, -477273760);
                return 1;
            }
            // Flips bit i2 of i with XOR: i=5, i2=0 gives 4.
            if (opcode == 4026) {
                ExecState.intStackSize -= -1855591598;
                int i = IntStack.intValues[ExecState.intStackSize * 139624089];
                int i2 = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = i ^ 1 << i2;
                return 1;
            }
            // The three operands go in order to ListenerCallback.packBits with a fixed trailing
            // argument.
            if (opcode == 4027) {
                if (check == -927795799) {
                    throw new IllegalStateException();
                }
                ExecState.intStackSize -= 1511579899;
                int i = IntStack.intValues[ExecState.intStackSize * 139624089];
                int i2 = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
                int i3 = IntStack.intValues[ExecState.intStackSize * 139624089 + 2];
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] =
                        ListenerCallback.packBits(i, i2, i3, 380838610);
                return 1;
            }
            // The three operands go in order to ChannelHandler.clearBits; 4030 uses the same call
            // to empty a field before writing into it.
            if (opcode == 4028) {
                if (check == -927795799) {
                    throw new IllegalStateException();
                }
                ExecState.intStackSize -= 1511579899;
                int i = IntStack.intValues[ExecState.intStackSize * 139624089];
                int i2 = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
                int i3 = IntStack.intValues[ExecState.intStackSize * 139624089 + 2];
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] =
                        ChannelHandler.clearBits(i, i2, i3, 1431032114);
                return 1;
            }
            // Extracts bits i2 through the index in the third operand, inclusive. Shifting left by
            // 31 minus the top index drops the higher bits, then the unsigned right shift by that
            // amount plus i2 brings the field down to bit 0 with zero fill. For i=240, i2=4, top
            // 7: 240 << 24 is 0xF0000000, and >>> 28 gives 15. Addition binds tighter than shift,
            // so the right shift count is i3 + i2.
            if (opcode == 4029) {
                ExecState.intStackSize -= 1511579899;
                int i = IntStack.intValues[ExecState.intStackSize * 139624089];
                int i2 = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
                int i3 = 31 - IntStack.intValues[ExecState.intStackSize * 139624089 + 2];
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = i << i3 >>> i3 + i2;
                return 1;
            }
            // Writes i2 into bits i3 through i4 of i. The field is emptied with clearBits, i2 is
            // limited by BitMasks.maxValue for the width i4 - i3 + 1, and the result is shifted to
            // i3 and ORed in. For i=0, i2=20, i3=4, i4=7, if maxValue gives 15 for width 4, the
            // result is 15 << 4 = 240.
            if (opcode == 4030) {
                if (check == -927795799) {
                    throw new IllegalStateException();
                }
                // Four operands are read from consecutive slots starting at the adjusted counter.
                ExecState.intStackSize -= 583784100;
                int i = IntStack.intValues[ExecState.intStackSize * 139624089];
                int i2 = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
                int i3 = IntStack.intValues[ExecState.intStackSize * 139624089 + 2];
                int i4 = IntStack.intValues[ExecState.intStackSize * 139624089 + 3];
                int i5 = ChannelHandler.clearBits(i, i3, i4, 773627001);
                int i6 = BitMasks.maxValue(i4 - i3 + 1, (byte) -26);
                // clamp the value to what fits in the bit range
                if (i2 > i6) {
                    if (check == -927795799) {
                        throw new IllegalStateException();
                    }
                    i2 = i6;
                }
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = i5 | i2 << i3;
                return 1;
            }
            // Replaces the top value in place with RankComparator2.getTableValue of it; the
            // counter is unchanged because the same slot is read and written.
            if (4032 == opcode) {
                if (check == -927795799) {
                    throw new IllegalStateException();
                }
                IntStack.intValues[ExecState.intStackSize * 139624089 - 1] =
                        RankComparator2.getTableValue(IntStack.intValues[ExecState.intStackSize * 139624089 - 1], (byte) -125);
                return 1;
            }
            if (4033 == opcode) {
                if (check == -927795799) {
                    throw new IllegalStateException();
                }
                // Converts the top value in place through EntryTable.convert.
                IntStack.intValues[ExecState.intStackSize * 139624089 - 1] =
                        EntryTable.convert(IntStack.intValues[ExecState.intStackSize * 139624089 - 1], (byte) 1);
                return 1;
            }
            // Passes the two operands, lower slot first, to Transform3D.computeAngle and stores
            // its result in one slot.
            if (4034 == opcode) {
                if (check == -927795799) {
                    throw new IllegalStateException();
                }
                ExecState.intStackSize -= -1855591598;
                int i = Transform3D.computeAngle(
                        IntStack.intValues[ExecState.intStackSize * 139624089],
                        IntStack.intValues[ExecState.intStackSize * 139624089 + 1],
                        -1336372967
                );
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = i;
                return 1;
            }
            // In-place absolute value of the top slot. Math.abs leaves Integer.MIN_VALUE negative
            // because its positive counterpart does not fit in an int.
            if (opcode == 4035) {
                if (check == -927795799) {
                    throw new IllegalStateException();
                }
                IntStack.intValues[ExecState.intStackSize * 139624089 - 1] =
                        Math.abs(IntStack.intValues[ExecState.intStackSize * 139624089 - 1]);
                return 1;
            }
            // Moves a value from the string stack to the int stack. The string counter is
            // IconBounds.lastTick, scaled by 640013743 for its index. A string that
            // SceneState.isInteger accepts is parsed by PlayerKit.parseNumber, and any other
            // string yields -1, so scripts cannot tell -1 input apart from non-numeric text.
            if (4036 == opcode) {
                if (check == -927795799) {
                    throw new IllegalStateException();
                }
                String s = IntStack.stringStack[(IconBounds.lastTick -= 739287375) * 640013743];
                int i = -1;
                if (SceneState.isInteger(s, 1153342305)) {
                    if (check == -927795799) {
                        throw new IllegalStateException();
                    }
                    i = PlayerKit.parseNumber(s, -1075386923);
                }
                // Only the int counter is adjusted here, since no int operand was read before this
                // write.
                IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = i;
                return 1;
            }
            // Returning 2 signals that no branch matched, distinct from the 1 returned by every
            // handled opcode.
            return 2;
        } catch (RuntimeException exception) {
            // Any RuntimeException, such as a zero divisor or a stack index outside intValues, is
            // handed to Cp1252Codec.wrapException with a fixed label, and the returned exception
            // is thrown.
            throw Cp1252Codec.wrapException(exception, "hm.bo(" + ')');
        }
    }


    /**
     * Empties the shared cache; same effect as resetCache.
     */
    public static void flushCache() {
        cache.clear();
    }

    /**
     * Same body as flushCache; either one empties the cache.
     */
    public static void resetCache() {
        cache.clear();
    }

    // Clears an 8x8 block and fills its edges from the neighbouring tiles
    static final void propagateTileFlags(int plane, int x, int y, int check) {
        // x + 7 and y + 7 must be valid indices in tileHeights[plane]. The block is zeroed first so
        // the corner stays 0 when no neighbour has a value.
        try {
            // Passing -191050093 as check throws IllegalStateException on the first iteration
            // here.
            for (int i = 0; i < 8; i++) {
                if (check == -191050093) {
                    throw new IllegalStateException();
                }
                for (int j = 0; j < 8; j++) {
                    if (check == -191050093) {
                        throw new IllegalStateException();
                    }
                    // Zeroes cells [x..x+7][y..y+7] on the plane; the interior stays zero and only
                    // the edges below are refilled.
                    SceneTileData.tileHeights[plane][i + x][j + y] = 0;
                }
            }
            // Left edge: for rows y+1 to y+7, column x copies column x-1. Starting at 1 leaves the
            // corner cell (x, y) for the rule at the end. With x=8, y=16, cells [8][17..23] take
            // [7][17..23].
            if (x > 0) {
                if (check == -191050093) {
                    throw new IllegalStateException();
                }
                for (int i = 1; i < 8; i++) {
                    if (check == -191050093) {
                        throw new IllegalStateException();
                    }
                    SceneTileData.tileHeights[plane][x][i + y] = SceneTileData.tileHeights[plane][x - 1][i + y];
                }
            }
            // Lower edge: for columns x+1 to x+7, row y copies row y-1. It is skipped when y is 0,
            // since there is no row below.
            if (y > 0) {
                if (check == -191050093) {
                    return;
                }
                for (int i = 1; i < 8; i++) {
                    if (check == -191050093) {
                        throw new IllegalStateException();
                    }
                    SceneTileData.tileHeights[plane][i + x][y] = SceneTileData.tileHeights[plane][i + x][y - 1];
                }
            }
            // The corner cell (x, y) takes the first non-zero value of its left neighbour, then
            // the cell below, then the diagonal (x-1, y-1). Example: left 0 and below 5 gives 5
            // and returns at once; left 3 takes 3 without checking the others.
            if (x > 0 && 0 != SceneTileData.tileHeights[plane][x - 1][y]) {
                if (check == -191050093) {
                    throw new IllegalStateException();
                }
                SceneTileData.tileHeights[plane][x][y] = SceneTileData.tileHeights[plane][x - 1][y];
            } else {
                if (y > 0) {
                    if (check == -191050093) {
                        throw new IllegalStateException();
                    }
                    if (0 != SceneTileData.tileHeights[plane][x][y - 1]) {
                        if (check == -191050093) {
                            throw new IllegalStateException();
                        }
                        SceneTileData.tileHeights[plane][x][y] = SceneTileData.tileHeights[plane][x][y - 1];
                        return;
                    }
                }
                // Reached only when the left and lower neighbours were zero or absent; the
                // diagonal needs both x and y above 0.
                if (x > 0) {
                    if (check == -191050093) {
                        return;
                    }
                    if (y > 0) {
                        if (check == -191050093) {
                            throw new IllegalStateException();
                        }
                        if (0 != SceneTileData.tileHeights[plane][x - 1][y - 1]) {
                            if (check == -191050093) {
                                return;
                            }
                            SceneTileData.tileHeights[plane][x][y] = SceneTileData.tileHeights[plane][x - 1][y - 1];
                        }
                    }
                }
            }
        } catch (RuntimeException exception) {
            // Failures such as an index past the tileHeights bounds are wrapped with a fixed label
            // and rethrown.
            throw Cp1252Codec.wrapException(exception, "hm.ao(" + ')');
        }
    }

    /**
     * Constructing an instance always throws Error; every member shown is static, so the class is
     * used without instances.
     */
    ScriptInterpreter() throws Throwable {
        throw new Error();
    }
}
