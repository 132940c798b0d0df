/*
 * Combines a base type for route strategies with several static helpers that share only their
 * error handling. The base type has four public int fields and five abstract step tests for
 * subclasses to implement. The helpers are a percent-encoder for URL parts, a date formatter that
 * uses the shared IntStack.calendar, and two script-opcode handlers that read and write the shared
 * integer stack. Each opcode handler returns 1 when it handled the opcode and 2 when it did not,
 * so a dispatcher can try handlers in turn. Every helper passes a caught RuntimeException through
 * Cp1252Codec.wrapException with a tag string.
 */
package unnamed;

import java.util.Date;

import net.runelite.rs.api.RSRouteStrategy;

public abstract class AbstractRouteStrategy implements RSRouteStrategy {
	public int stepX;

	public int stepY;

	public int cost;

	public int flags;

	/**
	 * Builds the result one character at a time. ASCII letters, digits and . - * _ are copied as
	 * they are, and a space becomes '+'. Any other character is turned into one byte by
	 * OutgoingPacket.encodeCp1252 and written as '%' followed by two uppercase hex digits. An
	 * empty sequence returns "" without checking guard.
	 */
	public static String encodeUrlComponent(CharSequence sequence, byte guard) {
		try {
			int length = sequence.length();
			StringBuilder builder = new StringBuilder(length);

			for (int index = 0; index < length; ++index) {
				// guard must be 1; any other value throws IllegalStateException when the first
				// character is reached.
				if (guard != 1) {
					throw new IllegalStateException();
				}

				char current = sequence.charAt(index);
				if ((current >= 'a' && current <= 'z') || (current >= 'A' && current <= 'Z') || (current >= '0' && current <= '9') || '.' == current || '-' == current || '*' == current || current == '_') {
					if (guard != 1) {
						throw new IllegalStateException();
					}

					builder.append(current);
				} else if (current == ' ') {
					if (guard != 1) {
						throw new IllegalStateException();
					}

					builder.append('+');
				} else {
					byte encoded = OutgoingPacket.encodeCp1252(current, 1605172721);
					builder.append('%');
					// The & 15 after the shift removes the sign bits, because a byte above 127 is
					// negative in Java. For example, (byte) 0xE9 >> 4 gives -2, and -2 & 15 gives
					// 14.
					int high = encoded >> 4 & 15;
					if (high >= 10) {
						if (guard != 1) {
							throw new IllegalStateException();
						}

						// 55 + 10 = 65 = 'A', so nibbles 10 to 15 become 'A' to 'F'. Lower nibbles
						// add 48, the code of '0'. A byte 0x2F gives '2' (48 + 2) and then 'F' (55
						// + 15), so the output is "%2F".
						builder.append((char) (55 + high));
					} else {
						builder.append((char) (high + 48));
					}

					int low = encoded & 15;
					if (low >= 10) {
						builder.append((char) (low + 55));
					} else {
						builder.append((char) (low + 48));
					}
				}
			}

			return builder.toString();
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "iw.az(" + ')');
		}
	}

	protected abstract boolean canStepNorth(int x, int y, int level, SceneState state);

	protected abstract boolean canStepWithCost(int x, int y, int level, SceneState state, int extra);

	protected abstract boolean canStepSouth(int x, int y, int level, SceneState state);

	protected abstract boolean canStepEast(int x, int y, int level, SceneState state);

	protected abstract boolean canStepDiagonal(int x, int y, int level, SceneState state);

	/**
	 * Handles only opcode 7108. It changes the shared stack size, then writes 1 or 0 from
	 * IconBounds.isReady into the slot computed from the new size. guard must equal -1799199799 on
	 * that path. Any other opcode returns 2 and leaves the stack untouched.
	 */
	static int runStatusScript(int opcode, ScriptContext context, boolean primary, int guard) {
		try {
			if (7108 == opcode) {
				if (guard != -1799199799) {
					throw new IllegalStateException();
				}

				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = IconBounds.isReady(1795217828) ? 1 : 0;
				return 1;
			} else {
				return 2;
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "iw.ba(" + ')');
		}
	}

	protected AbstractRouteStrategy() {
	}

	/**
	 * Reads the fields from the shared calendar with the standard Calendar constants: 7
	 * DAY_OF_WEEK, 5 DAY_OF_MONTH, 2 MONTH, 1 YEAR, 11 HOUR_OF_DAY, 12 MINUTE, 13 SECOND. The text
	 * always ends in " GMT"; the calendar's own time zone decides the values.
	 */
	public static String formatHttpDate(long time) {
		try {
			IntStack.calendar.setTime(new Date(time));
			int dayOfWeek = IntStack.calendar.get(7);
			int day = IntStack.calendar.get(5);
			int month = IntStack.calendar.get(2);
			int year = IntStack.calendar.get(1);
			int hour = IntStack.calendar.get(11);
			int minute = IntStack.calendar.get(12);
			int second = IntStack.calendar.get(13);
			// DAY_OF_WEEK counts from 1, so it is shifted down by one, while MONTH counts from 0
			// and is used as the index directly. Day, hour, minute and second are zero-padded by
			// writing /10 and %10 as two digits, so hour 7 prints as "07".
			return DateNames.dayNames[dayOfWeek - 1] + ", " + day / 10 + day % 10 + "-" + DateNames.monthNames[0][month] + "-" + year + " " + hour / 10 + hour % 10 + ":" + minute / 10 + minute % 10 + ":" + (second / 10) + second % 10 + " GMT";
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "iw.az(" + ')');
		}
	}

	/**
	 * Handles five camera opcodes and returns 2 for anything else. 5504 pops pitch and yaw
	 * targets, 5505 and 5506 push the pitch and yaw targets, 5530 pops a height offset and 5531
	 * pushes it. For 5504, 5530 and 5531, guard must be above 783159561.
	 */
	static int runClientScript(int opcode, ScriptContext context, boolean primary, int guard) {
		try {
			if (5504 == opcode) {
				if (guard <= 783159561) {
					throw new IllegalStateException();
				}

				ExecState.intStackSize -= -1855591598;
				int pitch = IntStack.intValues[ExecState.intStackSize * 139624089];
				int yaw = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
				// When cameraLocked is set, the popped values are dropped. The stack still shrank,
				// though, so the script's stack stays balanced. onCameraPitchTargetChanged runs
				// between the two assignments, so it sees the new pitch while the yaw is still the
				// old one.
				if (!client.cameraLocked) {
					client.cameraPitchTarget = -950289033 * pitch;
					client.onCameraPitchTargetChanged(-1);
					client.cameraYawTarget = yaw * -1455229149;
				}

				return 1;
			} else if (opcode == 5505) {
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 2121411655 * client.cameraPitchTarget;
				return 1;
			} else if (5506 == opcode) {
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = -1007554421 * client.cameraYawTarget;
				return 1;
			} else if (opcode == 5530) {
				if (guard <= 783159561) {
					throw new IllegalStateException();
				}

				int value = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
				// A negative offset is stored as 0; for example, -5 becomes 0.
				if (value < 0) {
					if (guard <= 783159561) {
						throw new IllegalStateException();
					}

					value = 0;
				}

				client.cameraHeightOffset = -1774093587 * value;
				return 1;
			} else if (opcode == 5531) {
				if (guard <= 783159561) {
					throw new IllegalStateException();
				}

				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 1778250469 * client.cameraHeightOffset;
				return 1;
			} else {
				return 2;
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "iw.bj(" + ')');
		}
	}
}
