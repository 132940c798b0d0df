/*
 * Runs script opcodes 3300 to 3332 against the shared integer stack IntStack.intValues, whose size
 * is kept in ExecState.intStackSize. Each handled branch reads its operands at positions given by
 * that size, moves the size, stores one result just below the new size, and returns 1; an opcode
 * with no branch returns 2 and changes nothing. Results come from client fields or helper calls.
 * getTypes supplies the ScriptType list that ScriptType's static initializer indexes, and loading
 * the class caches a London TimeZone first.
 */
package unnamed;

import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

public final class ScriptOps2 {

	static final int OPCODE_BASE = 27;
	public static final long MILLIS_PER_DAY = 86400000L;
	static BitmapFont activeState;
	public static final int REVISION = 11745;
	/**
	 * Raw map from zone id string to TimeZone, read and filled under its own lock.
	 */
	static final HashMap ZONE_CACHE = new HashMap();

	static {
		TimeZone zone;
		// Lookup and insert happen under the map's lock, so concurrent first users store a single
		// TimeZone for the id and later lookups reuse it.
		synchronized(ZONE_CACHE) {
			TimeZone cached = (TimeZone)ZONE_CACHE.get("Europe/London");
			if(null == cached) {
				cached = TimeZone.getTimeZone("Europe/London");
				ZONE_CACHE.put("Europe/London", cached);
			}

			zone = cached;
		}

		Calendar.getInstance(zone);
	}

	/**
	 * Dispatches on the opcode i by a chain of equality checks. Opcodes inside the range with no
	 * branch, such as 3319, 3320 and 3328 to 3330, fall through to return 2. canAssist and ctx are
	 * not read here.
	 */
	static int executeOp(int i, ScriptContext ctx, boolean canAssist, int guard) {
		try {
			if(i == 3300) {
				if(guard == 1698650740) {
					throw new IllegalStateException();
				}

				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = client.cycle * 538624397;
				return 1;
			}

			if(3301 == i) {
				if(guard == 1698650740) {
					throw new IllegalStateException();
				}

				ExecState.intStackSize -= -1855591598;
				// Two-operand branches move the size once and then read two neighbouring slots,
				// the first operand at the lower index, before storing the single result.
				int first = IntStack.intValues[ExecState.intStackSize * 139624089];
				int second = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = ArithmeticOps.combine(first, second, -1416050896);
				return 1;
			}

			if(3302 == i) {
				if(guard == 1698650740) {
					throw new IllegalStateException();
				}

				ExecState.intStackSize -= -1855591598;
				int first = IntStack.intValues[ExecState.intStackSize * 139624089];
				int second = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = WorldEntry.lookupWorldValue(first, second, (byte)-77);
				return 1;
			}

			if(3303 == i) {
				if(guard == 1698650740) {
					throw new IllegalStateException();
				}

				ExecState.intStackSize -= -1855591598;
				int first = IntStack.intValues[ExecState.intStackSize * 139624089];
				int second = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = ClientKeyComparator.sumCountsForKey(first, second, (byte)-36);
				return 1;
			}

			if(i == 3304) {
				if(guard == 1698650740) {
					throw new IllegalStateException();
				}

				// One-operand branches read the operand and store the result into the same region,
				// so the stack size ends where it started.
				int index = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = InventoryDefinition.getDefinition(index).capacity * -1271664897;
				return 1;
			}

			if(3305 == i) {
				if(guard == 1698650740) {
					throw new IllegalStateException();
				}

				int index = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
				// The operand is used directly as an array index; an out-of-range value throws
				// ArrayIndexOutOfBoundsException, which the catch below wraps.
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = client.currentLevels[index];
				return 1;
			}

			if(i == 3306) {
				if(guard == 1698650740) {
					throw new IllegalStateException();
				}

				int index = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = client.levels[index];
				return 1;
			}

			if(i == 3307) {
				if(guard == 1698650740) {
					throw new IllegalStateException();
				}

				int index = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = client.experience[index];
				return 1;
			}

			if(3308 == i) {
				if(guard == 1698650740) {
					throw new IllegalStateException();
				}

				int plane = TransferHelper.pendingCount * -228574189;
				// x and y each add a base value to a position shifted right by 7, which divides by
				// 128 and rounds down.
				int x = OwnWorldOfferComparator.regionBaseX * 1754165711 + (SpriteType.decoderCache.x * 1862821053 >> 7);
				int y = (985421299 * SpriteType.decoderCache.y >> 7) + -181082999 * MinimapOffsets.baseY;
				// packed as plane << 28 | x << 14 | y
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = y + ((x << 14) + (plane << 28));
				return 1;
			}

			if(3309 == i) {
				if(guard == 1698650740) {
					throw new IllegalStateException();
				}

				int packed = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
				// Example: plane 1, x 3200, y 3200 pack to 320867456; shifting right 14 gives
				// 19584, and masking with 16383 leaves x = 3200.
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = packed >> 14 & 16383;
				return 1;
			}

			if(i == 3310) {
				if(guard == 1698650740) {
					throw new IllegalStateException();
				}

				int packed = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
				// Arithmetic shift, so the same 320867456 gives plane 1.
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = packed >> 28;
				return 1;
			}

			if(3311 == i) {
				if(guard == 1698650740) {
					throw new IllegalStateException();
				}

				int packed = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
				// Keeps the low 14 bits, so 320867456 gives y = 3200.
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = packed & 16383;
				return 1;
			}

			if(3312 == i) {
				if(guard == 1698650740) {
					throw new IllegalStateException();
				}

				int[] stack = IntStack.intValues;
				int index = (ExecState.intStackSize -= 927795799) * 139624089 - 1;
				int flag;
				// Pushes 1 on a members world and 0 otherwise.
				if(client.isMembersWorld) {
					if(guard == 1698650740) {
						throw new IllegalStateException();
					}

					flag = 1;
				} else {
					flag = 0;
				}

				stack[index] = flag;
				return 1;
			}

			if(3313 == i) {
				if(guard == 1698650740) {
					throw new IllegalStateException();
				}

				ExecState.intStackSize -= -1855591598;
				// Same as opcode 3301 except that 32768 is added to the first operand before the
				// call; 3314 and 3315 do the same for 3302 and 3303.
				int first = 32768 + IntStack.intValues[ExecState.intStackSize * 139624089];
				int second = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = ArithmeticOps.combine(first, second, -685721067);
				return 1;
			}

			if(i == 3314) {
				if(guard == 1698650740) {
					throw new IllegalStateException();
				}

				ExecState.intStackSize -= -1855591598;
				int first = IntStack.intValues[ExecState.intStackSize * 139624089] + 32768;
				int second = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = WorldEntry.lookupWorldValue(first, second, (byte)-120);
				return 1;
			}

			if(3315 == i) {
				ExecState.intStackSize -= -1855591598;
				int first = 32768 + IntStack.intValues[ExecState.intStackSize * 139624089];
				int second = IntStack.intValues[1 + ExecState.intStackSize * 139624089];
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = ClientKeyComparator.sumCountsForKey(first, second, (byte)-31);
				return 1;
			}

			if(3316 == i) {
				// Staff levels below 2 are reported as 0, so scripts see only levels 2 and up.
				if(client.staffModLevel * 1268471839 >= 2) {
					if(guard == 1698650740) {
						throw new IllegalStateException();
					}

					IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = client.staffModLevel * 1268471839;
				} else {
					IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 0;
				}

				return 1;
			}

			if(3317 == i) {
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = client.rebootTimer * -1030172277;
				return 1;
			}

			if(3318 == i) {
				if(guard == 1698650740) {
					throw new IllegalStateException();
				}

				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = client.currentWorldId * 667514601;
				return 1;
			}

			if(3321 == i) {
				if(guard == 1698650740) {
					throw new IllegalStateException();
				}

				// Integer division truncates: if runEnergy after its multiplier is 7550, this
				// pushes 75, while opcode 3331 pushes 7550.
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = client.runEnergy * 1117430523 / 100;
				return 1;
			}

			if(3322 == i) {
				if(guard == 1698650740) {
					throw new IllegalStateException();
				}

				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = client.weight * -1474026165;
				return 1;
			}

			if(i == 3323) {
				if(client.playerMod) {
					if(guard == 1698650740) {
						throw new IllegalStateException();
					}

					IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 1;
				} else {
					IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 0;
				}

				return 1;
			}

			if(i == 3324) {
				if(guard == 1698650740) {
					throw new IllegalStateException();
				}

				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = -260383041 * client.worldProperties;
				return 1;
			}

			if(i == 3325) {
				if(guard == 1698650740) {
					throw new IllegalStateException();
				}

				ExecState.intStackSize -= 583784100;
				int first = IntStack.intValues[ExecState.intStackSize * 139624089];
				int second = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
				int third = IntStack.intValues[2 + ExecState.intStackSize * 139624089];
				int fourth = IntStack.intValues[ExecState.intStackSize * 139624089 + 3];
				// With first plus fourth equal to 3200, second 3200 and third 1, this gives
				// 320867456, the same value 3308 builds for plane 1 at 3200, 3200.
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = first + (second << 14) + (third << 28) + fourth;
				return 1;
			}

			if(3326 == i) {
				if(guard == 1698650740) {
					throw new IllegalStateException();
				}

				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 770080737 * client.playerState;
				return 1;
			}

			if(3327 == i) {
				if(guard == 1698650740) {
					throw new IllegalStateException();
				}

				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = client.playerSetting * 1850835207;
				return 1;
			}

			if(3331 == i) {
				if(guard == 1698650740) {
					throw new IllegalStateException();
				}

				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = client.runEnergy * 1117430523;
				return 1;
			}

			if(3332 == i) {
				if(guard == 1698650740) {
					throw new IllegalStateException();
				}

				int index = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
				// The index comes unchecked from the stack, as in 3305 to 3307.
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = client.skillValues[index];
				return 1;
			}

			// Reached only when no branch matched; nothing on the stack has been touched.
			return 2;
		} catch (RuntimeException e) {
			// Any RuntimeException from a branch, including bad stack or array indices, is
			// rethrown through Cp1252Codec.wrapException with a fixed tag string.
			throw Cp1252Codec.wrapException(e, "ma.bp(" + ')');
		}
	}

	/**
	 * Returns a new array of all eight ScriptType constants on each call, in the same order as
	 * ScriptType.allTypes; calling it from ScriptType also runs this class's static initializer if
	 * it has not run yet.
	 */
	static ScriptType[] getTypes(int guard) {
		try {
			return new ScriptType[]{ScriptType.OBJECT, ScriptType.STRING, ScriptType.BYTE_ARRAY, ScriptType.BOOLEAN, ScriptType.VOID, ScriptType.UNKNOWN, ScriptType.LONG, ScriptType.INTEGER};
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ma.az(" + ')');
		}
	}

	/**
	 * Always throws, so no instance can be created through it.
	 */
	ScriptOps2() throws Throwable {
		throw new Error();
	}
}
