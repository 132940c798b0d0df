/*
 * Orders SortableEntry objects by their ticks field for use as a java.util.Comparator; compare,
 * the compareNodes methods and the compareKeys and compareValues variants all give the same
 * three-way answer. The file also holds two static helpers with no tie to the ordering: a handler
 * that moves viewport and zoom settings between the client's static fields and the shared int
 * stack, and an integer parser that takes a radix. Runtime failures in the wrapped methods leave
 * through Cp1252Codec.wrapException with a label.
 */
package unnamed;

import java.util.Comparator;

import net.runelite.rs.api.RSByteArrayNode;

class RecordComparator implements Comparator, RSByteArrayNode {
	static final int ORDER_KEY = 4;

	final TimedCache timedCache;

	/**
	 * Multiplies both ticks values by the same long constant and returns 1, -1 or 0 from the
	 * products; equal products count as equal entries, with no other tie-break.
	 */
	int compareByKey(SortableEntry a, SortableEntry b, int mode) {
		try {
			if (a.ticks * -1978792705490221987L > -1978792705490221987L * b.ticks) {
				return 1;
			} else if (-1978792705490221987L * a.ticks < -1978792705490221987L * b.ticks) {
				if (mode <= -2143666865) {
					throw new IllegalStateException();
				} else {
					return -1;
				}
			} else {
				return 0;
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "rl.az(" + ')');
		}
	}

	RecordComparator(TimedCache timedCache) {
		this.timedCache = timedCache;
	}

	/**
	 * compareNodesA to D and compare all go through compareByKey, differing only in the int they
	 * pass.
	 */
	public int compareNodesA(Object first, Object second) {
		return compareByKey((SortableEntry) first, (SortableEntry) second, -518259616);
	}

	/**
	 * Keeps Object identity, so two comparators are equal only if they are the same instance.
	 */
	@Override
	public boolean equals(Object other) {
		try {
			return super.equals(other);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "rl.equals(" + ')');
		}
	}

	/**
	 * Same result as compareByKey, without the int parameter or the exception wrapping.
	 */
	int compareKeys(SortableEntry a, SortableEntry b) {
		if (a.ticks * -1978792705490221987L > -1978792705490221987L * b.ticks) {
			return 1;
		} else {
			return -1978792705490221987L * a.ticks < -1978792705490221987L * b.ticks ? -1 : 0;
		}
	}

	public int compareNodesB(Object first, Object second) {
		return compareByKey((SortableEntry) first, (SortableEntry) second, -1264600638);
	}

	public int compareNodesC(Object first, Object second) {
		return compareByKey((SortableEntry) first, (SortableEntry) second, -49915092);
	}

	public int compareNodesD(Object first, Object second) {
		return compareByKey((SortableEntry) first, (SortableEntry) second, -1170521617);
	}

	/**
	 * Identity comparison like equals, without the wrapping.
	 */
	public boolean identityEquals(Object other) {
		return super.equals(other);
	}

	/**
	 * Same result as compareKeys.
	 */
	int compareValues(SortableEntry a, SortableEntry b) {
		if (a.ticks * -1978792705490221987L > -1978792705490221987L * b.ticks) {
			return 1;
		} else {
			return -1978792705490221987L * a.ticks < -1978792705490221987L * b.ticks ? -1 : 0;
		}
	}

	/**
	 * Runs one script opcode from 6200 to 6223 against viewport and zoom state: setters take their
	 * arguments from the shared int stack and getters leave results on it. Returns 1 when the
	 * opcode was handled and 2 for any other, touching nothing in that case.
	 */
	static int executeClientOp(int opcode, ScriptContext context, boolean semitrusted, byte flag) {
		try {
			if (opcode == 6200) {
				if (flag == 1) throw new IllegalStateException();

				// Adjusts the stack size, then reads the entries at and just above the new size as
				// the height and width arguments.
				ExecState.intStackSize -= -1855591598;
				// Stored after scaleFromLevel; opcode 6205 reports it back through
				// ExperienceTable.logScale.
				client.zoomHeight = (short) TotalQuantityComparator.scaleFromLevel(IntStack.intValues[139624089 * ExecState.intStackSize], 1822681689);
				// The short cast comes before the check, so an argument above 32767 can wrap
				// negative and be replaced: 40000 becomes -25536, then 256.
				if (client.zoomHeight <= 0) {
					client.zoomHeight = 256;
				}

				client.zoomWidth = (short) TotalQuantityComparator.scaleFromLevel(IntStack.intValues[1 + 139624089 * ExecState.intStackSize], 1822681689);
				if (client.zoomWidth <= 0) {
					if (flag == 1) throw new IllegalStateException();

					client.zoomWidth = 256;
				}

				return 1;
			} else if (6201 == opcode) {
				if (flag == 1) throw new IllegalStateException();

				ExecState.intStackSize -= -1855591598;
				client.viewportZoomLow = (short) IntStack.intValues[ExecState.intStackSize * 139624089];
				if (client.viewportZoomLow <= 0) {
					if (flag == 1) throw new IllegalStateException();

					client.viewportZoomLow = 256;
				}

				// A non-positive high value falls back to 320, while the low one falls back to
				// 256.
				client.viewportZoomHigh = (short) IntStack.intValues[139624089 * ExecState.intStackSize + 1];
				if (client.viewportZoomHigh <= 0) {
					if (flag == 1) throw new IllegalStateException();

					client.viewportZoomHigh = 320;
				}

				return 1;
			} else if (6202 == opcode) {
				if (flag == 1) throw new IllegalStateException();

				// Takes four arguments at offsets 0 to 3 from the adjusted size: minimum width,
				// maximum width, minimum height, maximum height.
				ExecState.intStackSize -= 583784100;
				client.minViewportWidth = (short) IntStack.intValues[ExecState.intStackSize * 139624089];
				if (client.minViewportWidth <= 0) {
					if (flag == 1) throw new IllegalStateException();

					client.minViewportWidth = 1;
				}

				client.maxViewportWidth = (short) IntStack.intValues[1 + 139624089 * ExecState.intStackSize];
				// A non-positive maximum becomes 32767, the largest short; a maximum below the
				// minimum is raised to it, so minimum 500 with maximum 300 leaves both at 500.
				if (client.maxViewportWidth <= 0) {
					client.maxViewportWidth = 32767;
				} else if (client.maxViewportWidth < client.minViewportWidth) {
					if (flag == 1) throw new IllegalStateException();

					client.maxViewportWidth = client.minViewportWidth;
				}

				client.minViewportHeight = (short) IntStack.intValues[2 + 139624089 * ExecState.intStackSize];
				if (client.minViewportHeight <= 0) {
					if (flag == 1) throw new IllegalStateException();

					client.minViewportHeight = 1;
				}

				client.maxViewportHeight = (short) IntStack.intValues[ExecState.intStackSize * 139624089 + 3];
				if (client.maxViewportHeight <= 0) {
					client.maxViewportHeight = 32767;
				} else if (client.maxViewportHeight < client.minViewportHeight) {
					if (flag == 1) throw new IllegalStateException();

					client.maxViewportHeight = client.minViewportHeight;
				}

				return 1;
			} else if (opcode == 6203) {
				// With a viewport widget, setupViewport runs with its size before viewportWidth
				// and viewportHeight are read; without one, both results are -1.
				if (client.viewportWidget != null) {
					Renderer.setupViewport(0, 0, client.viewportWidget.width * 1338661573, -209931135 * client.viewportWidget.height, false, -783899767);
					// Each store adjusts the size and writes the slot just below it, so statement
					// order decides which value ends on top.
					IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = client.viewportWidth * 320464101;
					IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = client.viewportHeight * -1387919075;
				} else {
					IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = -1;
					IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = -1;
				}

				return 1;
			} else if (opcode == 6204) {
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = client.viewportZoomLow;
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = client.viewportZoomHigh;
				return 1;
			} else if (6205 == opcode) {
				if (flag == 1) throw new IllegalStateException();

				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = ExperienceTable.logScale(client.zoomHeight, 1695955385);
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = ExperienceTable.logScale(client.zoomWidth, 1695955385);
				return 1;
			} else if (opcode == 6220) {
				if (flag == 1) throw new IllegalStateException();

				// Opcodes 6220 and 6221 always push 0.
				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 0;
				return 1;
			} else if (6221 == opcode) {
				if (flag == 1) throw new IllegalStateException();

				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 0;
				return 1;
			} else if (opcode == 6222) {
				if (flag == 1) throw new IllegalStateException();

				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 1478693243 * CounterPacket.sharedCounter;
				return 1;
			} else if (opcode == 6223) {
				if (flag == 1) throw new IllegalStateException();

				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 876070529 * TileOrientation.lastTileIndex;
				return 1;
			} else {
				return 2;
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "rl.by(" + ')');
		}
	}

	/**
	 * Parses sequence in radix 2 to 36 into an int; any other radix throws
	 * IllegalArgumentException with the radix as its message.
	 */
	public static int parseInt(CharSequence sequence, int radix, boolean allowSign, byte flag) {
		try {
			if (radix >= 2) {
				if (flag >= 1) throw new IllegalStateException();

				if (radix <= 36) {
					int isNegative = 0;
					int hasDigit = 0;
					int result = 0;
					int length = sequence.length();

					for (int index = 0; index < length; ++index) {
						if (flag >= 1) throw new IllegalStateException();

						int ch = sequence.charAt(index);
						if (index == 0) {
							if (flag >= 1) throw new IllegalStateException();

							// A leading '-' is accepted whether or not allowSign is set; allowSign
							// only governs a leading '+'.
							if (ch == '-') {
								if (flag >= 1) throw new IllegalStateException();

								isNegative = 1;
								continue;
							}

							if (ch == '+' && allowSign) {
								if (flag >= 1) throw new IllegalStateException();
								continue;
							}
						}

						// Any other character, including a sign after the first position, is
						// rejected.
						if ((ch < '0' || ch > '9') && (ch < 'A' || ch > 'Z') && (ch < 'a' || ch > 'z')) {
							throw new NumberFormatException();
						}

						if (flag >= 1) throw new IllegalStateException();

						// Maps 0-9 to 0-9 and letters of either case to 10-35: 'F' gives 70 - 55 =
						// 15 and 'f' gives 102 - 87 = 15.
						if (ch <= 57) {
							if (flag >= 1) throw new IllegalStateException();

							ch -= 48;
						} else if (ch <= 90) {
							if (flag >= 1) throw new IllegalStateException();

							ch -= 55;
						} else {
							ch -= 87;
						}

						if (ch >= radix) {
							if (flag >= 1) throw new IllegalStateException();

							throw new NumberFormatException();
						}

						// Negative numbers accumulate downward digit by digit, so the int minimum
						// parses: -214748364 * 10 - 8 = -2147483648.
						if (isNegative != 0) {
							ch = -ch;
						}

						// For 2147483648 the last step wraps to -2147483648, and dividing by 10
						// gives -214748364 rather than 214748364, so it is rejected.
						int newResult = result * radix + ch;
						// overflow check
						if (newResult / radix != result) {
							throw new NumberFormatException();
						}

						result = newResult;
						hasDigit = 1;
					}

					// An empty sequence, or one holding only a sign, has no digits and is
					// rejected.
					if (hasDigit == 0) {
						if (flag >= 1) throw new IllegalStateException();

						throw new NumberFormatException();
					} else {
						return result;
					}
				}

				if (flag >= 1) throw new IllegalStateException();
			}

			throw new IllegalArgumentException("" + radix);
		} catch (RuntimeException e) {
			// NumberFormatException and IllegalArgumentException are RuntimeExceptions, so they
			// also leave through this catch and reach callers as whatever wrapException returns.
			throw Cp1252Codec.wrapException(e, "rl.at(" + ')');
		}
	}

	/**
	 * A non-SortableEntry argument fails at the cast inside the try and is wrapped like any other
	 * failure.
	 */
	@Override
	public int compare(Object first, Object second) {
		try {
			return this.compareByKey((SortableEntry) first, (SortableEntry) second, -841356644);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "rl.compare(" + ')');
		}
	}
}
