/*
 * Holds one script call frame, with int and string locals, a program counter and its script, and
 * in a static method runs four widget opcodes. runWidgetOp reads operands from IntStack.intValues
 * while adjusting ExecState.intStackSize, then either queues a ScriptEvent on client.scriptEvents
 * or adds a Bounds record to ScriptIntStack.pendingBounds.
 */
package unnamed;

import net.runelite.rs.api.RSScriptFrame;

public class ScriptFrame implements RSScriptFrame {
	String[] stringLocals;
	int pc = -1778698261;
	int[] intLocals;
	static boolean loggingEnabled = false;
	static final int FRAME_LIMIT = 30;
	ScriptContext script;

	ScriptFrame() {
	}

	/**
	 * Returns 1 when the opcode was handled, 0 when 1927 or 2927 finds a widget without an event
	 * handler, and 2 for any opcode other than 1927, 1928, 2927 and 2928. With a guard of 16 or
	 * less, only 1927 on the non-primary widget with a handler avoids an IllegalStateException.
	 */
	static int runWidgetOp(int opcode, ScriptContext script, boolean primary, byte guard) {
		try {
			if (1927 != opcode && guard <= 16) {
				throw new IllegalStateException();
			}

			if (1927 == opcode || opcode == 2927) {
				if (opcode == 2927 && guard <= 16) {
					throw new IllegalStateException();
				}

				// Once the scaled ScriptIntStack.size reaches 10, the call fails with a
				// RuntimeException instead of queueing another event.
				if (ScriptIntStack.size * 1509184871 >= 10) {
					if (guard <= 16) {
						throw new IllegalStateException();
					}

					throw new RuntimeException();
				}

				Widget2 widget;
				// 1927 takes the widget from one of two static slots chosen by primary; 2927 takes
				// a widget id from the int stack and looks it up.
				if (opcode < 2000) {
					Widget2 source;
					if (primary) {
						if (guard <= 16) {
							throw new IllegalStateException();
						}

						source = AbstractEntryStore.cache;
					} else {
						source = PairArrays.sharedCache;
					}

					widget = source;
				} else {
					if (guard <= 16) {
						throw new IllegalStateException();
					}

					widget = EntryTable.sharedCache.getWidget(IntStack.intValues[139624089 * (ExecState.intStackSize -= -927795799)], 891769268);
				}

				if (widget.eventHandler == null) {
					if (guard <= 16) {
						throw new IllegalStateException();
					}

					return 0;
				} else {
					ScriptEvent event = new ScriptEvent();
					event.sourceNode = widget;
					event.arguments = widget.eventHandler;
					event.opFlags = 1002401863 * ScriptIntStack.size + 1889100321;
					client.scriptEvents.addLast(event);
					return 1;
				}
			} else if (opcode == 1928) {
				if (guard <= 16) {
					throw new IllegalStateException();
				}

				Widget2 source;
				if (primary) {
					if (guard <= 16) {
						throw new IllegalStateException();
					}

					source = AbstractEntryStore.cache;
				} else {
					source = PairArrays.sharedCache;
				}

				Widget2 widget = source;
				int value = IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089];
				// Only values 1 to 10 are accepted; 0 or 11, for example, fall through to the
				// RuntimeException below.
				if (value >= 1) {
					if (guard <= 16) {
						throw new IllegalStateException();
					}

					if (value <= 10) {
						Bounds bounds = new Bounds(value, -888813315 * widget.id, 1782099365 * widget.childIndex, widget.itemId * -599119121);
						ScriptIntStack.pendingBounds.add(bounds);
						return 1;
					}

					if (guard <= 16) {
						throw new IllegalStateException();
					}
				}

				throw new RuntimeException();
			} else if (opcode == 2928) {
				if (guard <= 16) {
					throw new IllegalStateException();
				}

				// Three consecutive operands are read from the adjusted position: widget id, a
				// second argument for Bounds, and the value, which again must lie in 1 to 10.
				ExecState.intStackSize -= 1511579899;
				int widgetId = IntStack.intValues[139624089 * ExecState.intStackSize];
				int param = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
				int value = IntStack.intValues[139624089 * ExecState.intStackSize + 2];
				if (value >= 1) {
					if (value <= 10) {
						Widget2 target = EntryTable.sharedCache.getWidget(widgetId, 1884457140);
						Bounds bounds = new Bounds(value, widgetId, param, target.itemId * -599119121);
						ScriptIntStack.pendingBounds.add(bounds);
						return 1;
					}

					if (guard <= 16) {
						throw new IllegalStateException();
					}
				}

				throw new RuntimeException();
			} else {
				return 2;
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "cc.av(" + ')');
		}
	}

}
