/*
 * Defines fixed numbered opcode types 0 to 13, some built with a Level, alongside unrelated static
 * helpers. The helpers load a table from an archive file, handle widget-tree script opcodes, reset
 * a Matrix4 pool, build menu entry text and look up an entry's identifier. runScript returns 1 for
 * an opcode it handled and 2 for any other. Widget opcodes store the widget they create or find in
 * AbstractEntryStore.cache when primary is true, and in PairArrays.sharedCache otherwise. Later
 * opcodes, such as 101, read the selected widget back from there.
 */
package unnamed;

public class OpcodeType {
	static final OpcodeType OP_0 = new OpcodeType(0);

	public static final OpcodeType SET_TEXT;

	static final OpcodeType OP_12;

	static final OpcodeType OP_13;

	static final OpcodeType SET_COLOR;

	static final OpcodeType SET_SIZE;

	public static final OpcodeType SET_ALIGN;

	public final int code;

	static final OpcodeType SET_FONT;

	static final OpcodeType OP_5;

	public static final OpcodeType OP_11;

	public static final OpcodeType OP_7;

	public static final OpcodeType OP_4;

	public static final OpcodeType OP_9;

	public static final OpcodeType OP_10;

	static {
		SET_COLOR = new OpcodeType(1);
		SET_SIZE = new OpcodeType(2);
		SET_FONT = new OpcodeType(3);
		OP_4 = new OpcodeType(4, Level.MEDIUM);
		OP_5 = new OpcodeType(5);
		SET_TEXT = new OpcodeType(6, Level.HIGH);
		OP_7 = new OpcodeType(7, Level.MAX);
		SET_ALIGN = new OpcodeType(8, Level.NONE);
		OP_9 = new OpcodeType(9, Level.ULTRA);
		OP_10 = new OpcodeType(10, Level.EXTREME);
		OP_11 = new OpcodeType(11, Level.LOW);
		OP_12 = new OpcodeType(12);
		OP_13 = new OpcodeType(13);
	}

	OpcodeType(int code) {
		this(code, (Level) null);
	}

	/**
	 * The Level argument is accepted but not stored, so each constant keeps only its code.
	 */
	OpcodeType(int code, Level level) {
		this.code = code * -2049182009;
	}

	/**
	 * Takes the file's bytes from the archive. If there are none, it returns null, and guard must
	 * be above 0. Otherwise UrlParamsBody.loadTables reads the bytes before
	 * Quaternion.loadVertices builds the result, so those two calls must run in that order.
	 */
	public static CacheRegion[] loadTypes(Archive archive, int group, int file, byte guard) {
		try {
			byte[] data = archive.takeFile(group, file, -278266477);
			boolean loaded;
			if (data == null) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}

				loaded = false;
			} else {
				UrlParamsBody.loadTables(data, (byte) -12);
				loaded = true;
			}

			if (!loaded) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}

				return null;
			} else {
				return Quaternion.loadVertices(655931485);
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "iv.az(" + ')');
		}
	}

	static int runScript(int opcode, ScriptContext context, boolean primary, short guard) {
		try {
			Widget2 widget;
			// Opcode 100 pops a parent id, a type and a child index, and creates a child widget at
			// that index. Type 0 throws a RuntimeException.
			if (opcode == 100) {
				ExecState.intStackSize -= 1511579899;
				int parentId = IntStack.intValues[ExecState.intStackSize * 139624089];
				int type = IntStack.intValues[ExecState.intStackSize * 139624089 + 1];
				int childIndex = IntStack.intValues[139624089 * ExecState.intStackSize + 2];
				if (0 == type) {
					if (guard != 256) {
						throw new IllegalStateException();
					}

					throw new RuntimeException();
				} else {
					widget = EntryTable.sharedCache.getWidget(parentId, 1864209995);
					if (null == widget.children) {
						if (guard != 256) {
							throw new IllegalStateException();
						}

						// A parent with no children gets an array of exactly childIndex + 1 slots.
						widget.children = new Widget2[childIndex + 1];
					}

					if (widget.children.length <= childIndex) {
						// Grows the array to childIndex + 1, copying the old entries and leaving
						// the new slots null.
						Widget2[] grown = new Widget2[1 + childIndex];

						for (int index = 0; index < widget.children.length; ++index) {
							grown[index] = widget.children[index];
						}

						widget.children = grown;
					}

					// Children must be created in order from 0. Creating index 3 while slot 2 is
					// empty throws with message "2", while index 0 is always allowed.
					if (childIndex > 0 && null == widget.children[childIndex - 1]) {
						throw new RuntimeException("" + (childIndex - 1));
					} else {
						Widget2 child = new Widget2();
						child.type = type * 2111146169;
						child.id = 1 * widget.id;
						child.parentId = child.id * -697309929;
						child.childIndex = 167670317 * childIndex;
						child.created = true;
						// Only type 12 sets up a text input, with a listener and an overlay
						// attached to the child.
						if (12 == type) {
							if (guard != 256) {
								throw new IllegalStateException();
							}

							child.initialize((byte) -75);
							child.getTextInput(-649228921).setListener(new ListenerCallback(child), 2061492133);
							child.getTextInput(87753229).setOverlay(new EntityOverlay(child), 182286842);
						}

						widget.children[childIndex] = child;
						if (primary) {
							if (guard != 256) {
								throw new IllegalStateException();
							}

							AbstractEntryStore.cache = child;
						} else {
							PairArrays.sharedCache = child;
						}

						// Marks the parent dirty after the new child is stored and selected.
						WorldMapData.markWidgetDirty(widget, (byte) 38);
						return 1;
					}
				}
			} else if (opcode == 101) {
				if (primary) {
					if (guard != 256) {
						throw new IllegalStateException();
					}

					widget = AbstractEntryStore.cache;
				} else {
					widget = PairArrays.sharedCache;
				}

				Widget2 removed = widget;
				Widget2 parent = EntryTable.sharedCache.getWidget(removed.id * -888813315, 1794627757);
				parent.children[removed.childIndex * 1782099365] = null;
				WorldMapData.markWidgetDirty(parent, (byte) 38);
				return 1;
			} else if (102 == opcode) {
				if (guard != 256) {
					throw new IllegalStateException();
				}

				widget = EntryTable.sharedCache.getWidget(IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089], 631937363);
				widget.children = null;
				WorldMapData.markWidgetDirty(widget, (byte) 8);
				return 1;
			} else if (200 == opcode) {
				ExecState.intStackSize -= -1855591598;
				int id = IntStack.intValues[ExecState.intStackSize * 139624089];
				int childId = IntStack.intValues[1 + ExecState.intStackSize * 139624089];
				Widget2 found = EntryTable.sharedCache.getChild(id, childId, 1646682128);
				if (null != found) {
					if (guard != 256) {
						throw new IllegalStateException();
					}

					if (childId != -1) {
						if (guard != 256) {
							throw new IllegalStateException();
						}

						IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 1;
						if (primary) {
							if (guard != 256) {
								throw new IllegalStateException();
							}

							AbstractEntryStore.cache = found;
						} else {
							PairArrays.sharedCache = found;
						}

						return 1;
					}
				}

				IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 0;
				return 1;
			} else if (201 == opcode) {
				if (guard != 256) {
					throw new IllegalStateException();
				}

				Widget2 found = EntryTable.sharedCache.getWidget(IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089], 150209139);
				if (null != found) {
					if (guard != 256) {
						throw new IllegalStateException();
					}

					IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 1;
					if (primary) {
						if (guard != 256) {
							throw new IllegalStateException();
						}

						AbstractEntryStore.cache = found;
					} else {
						PairArrays.sharedCache = found;
					}
				} else {
					IntStack.intValues[(ExecState.intStackSize -= 927795799) * 139624089 - 1] = 0;
				}

				return 1;
			} else {
				return 2;
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "iv.an(" + ')');
		}
	}

	/**
	 * Replaces the pool with an empty array of the given size and sets PoolCounter.count back to
	 * 0. A negative size makes the array allocation throw, and that exception is wrapped.
	 */
	static void initStore(int size, byte guard) {
		try {
			Matrix4.poolSize = 1019165131 * size;
			Matrix4.pool = new Matrix4[size];
			PoolCounter.count = 0;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "iv.az(" + ')');
		}
	}

	/**
	 * Returns "" for a negative index. Otherwise it returns the menu action alone when the target
	 * is empty, or action + separator + target when it is not. guard must be 0 or above on the
	 * first two paths.
	 */
	static String getPlayerName(int index, byte guard) {
		try {
			if (index < 0) {
				if (guard <= -1) {
					throw new IllegalStateException();
				}

				return "";
			} else if (client.menuTargets[index].length() > 0) {
				if (guard <= -1) {
					throw new IllegalStateException();
				}

				return client.menuActions[index] + MenuOption.separator + client.menuTargets[index];
			} else {
				return client.menuActions[index];
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "iv.ly(" + ')');
		}
	}

	/**
	 * Gets the packed entry at index and returns its identifier from
	 * ViewportCulling.getIdentifier. An index outside packedEntries throws, and that exception is
	 * wrapped.
	 */
	public static int getWorldId(int index, byte guard) {
		try {
			return ViewportCulling.getIdentifier(ViewportCulling.packedEntries[index]);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "iv.ao(" + ')');
		}
	}
}
