package unnamed;

import net.runelite.rs.api.RSWidget;

/**
 * An interface component. Components of one interface group are loaded together
 * (WidgetLoader); if3 components (isIf3) may also be created by scripts as children of a layer.
 */
public class Widget2 extends LinkedNode2 implements RSWidget {
	int id = 1995795371;
	int childIndex = -167670317;
	int parentId = -629038243;
	int type;
	int contentType;
	boolean isIf3 = false;
	boolean created = false;
	boolean hidden = false;
	boolean upToDate = false;
	int rootIndex = 67737281;
	int drawCycle = -1441323531;

	int x = 0;
	int y = 0;
	/** The position modes (0 to 5) and the positions they are taken from. */
	int xAlignment = 0;
	int yAlignment = 0;
	int posX = 0;
	int posY = 0;
	int width = 0;
	int height = 0;
	int rawWidth = 0;
	int rawHeight = 0;
	int widthAlignment = 0;
	int heightAlignment = 0;
	int aspectWidth = 1 * -1093217765;
	int aspectHeight = 1 * 1867666791;
	int scrollX;
	int scrollY;
	int scrollWidth;
	int scrollHeight;
	int contentWidth;
	boolean noClickThrough = false;
	boolean noScrollThrough = false;
	boolean noClip = false;

	int color;
	int secondaryColor;
	int mouseOverColor;
	int colour;
	int transparencyTop;
	int transparencyBottom;
	PathMode fillMode = PathMode.SOLID;
	int spriteId = 987890451;
	/** Type 5: the sprite drawn (a group of the sprite archive), -1 for none; spriteId is the model that script op 1201 sets. */
	int graphicId = -1;

	int modelId;
	int animationId = 1967341443;
	int modelOffsetX;
	int modelAngleX;
	int modelAngleY;
	int modelAngleZ;
	int modelRotation;
	int modelScale;
	int modelZoom = 100 * -1076982771;
	boolean modelTransparent = false;
	int renderFlags;
	/** A player appearance shown in the component (script op 1207). */
	NetQueue queue;

	String text = "";
	/** Type 4: the font (a group id of the font archive and of the sprite archive), alignments and shadow. */
	int fontId = -1;
	int textXAlignment;
	int textYAlignment;
	boolean textShadowed;
	String[] actions;
	String opBase = "";
	String targetVerb = "";
	String spellName = "";
	boolean prioritizeOps = false;
	int mouseOverRedirect = 1810451743;

	int itemId = 541047793;
	int value = 0;
	int[] itemIds;
	int[] itemCounts;
	int[] entries;
	int[] entryDepths;
	int[] entryKeys;
	int[] entryValues;

	int[] conditionTypes;
	int[] conditionValues;
	int[][] scriptOps;

	Widget2 dragTarget;
	boolean dragRenderBehaviour = false;
	int dragDeadZone;
	int dragDeadTime;
	boolean locked = false;
	boolean isClicked = false;
	boolean containsMouse = false;
	boolean hasData = false;
	boolean hasListener = false;
	boolean hasKeyBindings = false;
	int flags;

	Widget2[] children;

	byte[][] keyCodes;
	byte[][] keyModifiers;
	int[] keyRepeatRates;
	int[] keyInitialDelays;
	int[] keyNextCycles;

	byte[][] slotData;
	byte[][] slotExtraData;
	int[] slotOffsets;
	int[] slotLengths;

	int[] varTransmitTriggers;
	int[] invTransmitTriggers;
	int[] statTransmitTriggers;
	int lastVarTransmitCount;
	int lastInvTransmitCount;
	int lastStatTransmitCount;
	int lastTransmitCycle;

	Object[] loadListener;
	Object[] unloadListener;
	Object[] onClick;
	Object[] onClickRepeat;
	Object[] onRelease;
	Object[] onHold;
	Object[] onMouseOver;
	Object[] onMouseRepeat;
	Object[] onMouseLeave;
	Object[] onScroll;
	Object[] onTimer;
	Object[] onUpdate;
	Object[] onResize;
	Object[] onKey;
	Object[] onKeyPressed;
	Object[] onKeyReleased;
	Object[] onVarTransmit;
	Object[] onInvTransmit;
	Object[] onStatTransmit;
	Object[] onChatTransmit;
	Object[] onFriendTransmit;
	Object[] onClanTransmit;
	Object[] onStockTransmit;
	Object[] onMiscTransmit;
	Object[] onClanSettingsTransmit;
	Object[] onClanChannelTransmit;
	Object[] onPlayerTransmit;
	Object[] eventHandler;
	Object[] opListener;

	/** The parts that only some component types have; set when the component is loaded. */
	TextInput textInput;
	CoordinateTriple coordinates;
	ByteStreamWriter streamWriter;
	/** Type 11: the address of its web content, a JSON message (ConfigLoader); null for none. */
	String contentUrl;
	/** Type 11: the web content loaded from contentUrl (updateModel). */
	ConfigLoader webContent;

	public Widget2() {
	}

	void decodeOldFormat(Buffer buffer, int guard) {
		isIf3 = false;
		decodeOpcodes(buffer);
	}

	/** Skips the leading 0xFF marker; the rest is the same opcode list. */
	void decodeNewFormat(Buffer buffer, int guard) {
		buffer.readUnsignedByte(0);
		isIf3 = true;
		decodeOpcodes(buffer);
	}

	/** The extra file holds the component's hash (a long). */
	void decodeExtra(Buffer buffer, int guard) {
		hash = buffer.readLong(0);
	}

	/**
	 * The project's own format, opcodes until 0: 1 type (byte); 2 content type (short); 3 parent
	 * child index (short); 4 hidden; 5 x/y modes (bytes), x/y (signed shorts); 6 width/height modes
	 * (bytes), raw width/height (signed shorts); 7 aspect width/height (shorts); 8 scroll
	 * width/height (shorts); 9 content width (short); 10/11/12 colour, secondary, hover colour
	 * (ints); 13 top/bottom transparency (bytes); 14 fill mode (byte); 15 sprite (short); 16 model
	 * angles x/y/z, zoom (shorts); 17 model transparent; 18 text; 19 op slot (byte), text; 20 op
	 * base; 21 spell name; 22 hover redirect (short); 23 item (short), count (int); 24 items (short
	 * n, n times id + 1 short and count int); 25 conditions (byte n, n times type byte and value int);
	 * 26 value scripts (byte n, each a short length and that many ints); 27 flags (int); 28 no
	 * click through; 29 no scroll through; 30/31/32 var/inv/stat triggers (byte n, n ints); 33 font
	 * (short); 34 text x/y alignment (bytes: 0 left/top, 1 centre, 2 right/bottom); 35 text
	 * shadowed; 36 web content address (string, type 11); 40 to 68 the listeners in field order
	 * (byte n, n args each a tag byte, 0 int or 1 string, and the value). Type 12 components get
	 * their text input.
	 * <p>
	 * Types: the code itself tests 0 (layer: children and a mounted interface), 8 (tooltip: the
	 * input pass records it under the mouse), 9 (line from x, y to x + width, y + height, both
	 * ends in, so width and height may be negative), 11 (model content) and 12 (text input). The
	 * drawn ones it leaves open are this format's: 3 rectangle (colour, fill mode, transparency),
	 * 4 text, 5 sprite, 6 model.
	 */
	void decodeOpcodes(Buffer buffer) {
		for (int opcode = buffer.readUnsignedByte(0); opcode != 0; opcode = buffer.readUnsignedByte(0)) {
			if (opcode == 1) {
				type = buffer.readUnsignedByte(0) * 2111146169;
			} else if (opcode == 2) {
				contentType = buffer.readUnsignedShort(0) * -2096606121;
			} else if (opcode == 3) {
				parentId = (id * -888813315 & ~0xFFFF | buffer.readUnsignedShort(0)) * 629038243;
			} else if (opcode == 4) {
				hidden = true;
			} else if (opcode == 5) {
				xAlignment = buffer.readUnsignedByte(0);
				yAlignment = buffer.readUnsignedByte(0);
				posX = buffer.readShort(0) * -1895438757;
				posY = buffer.readShort(0) * 81841311;
			} else if (opcode == 6) {
				widthAlignment = buffer.readUnsignedByte(0) * -1630697913;
				heightAlignment = buffer.readUnsignedByte(0) * 1823025121;
				rawWidth = buffer.readShort(0) * -186027801;
				rawHeight = buffer.readShort(0) * -1399674007;
			} else if (opcode == 7) {
				aspectWidth = buffer.readUnsignedShort(0) * -1093217765;
				aspectHeight = buffer.readUnsignedShort(0) * 1867666791;
			} else if (opcode == 8) {
				scrollWidth = buffer.readUnsignedShort(0) * 400485037;
				scrollHeight = buffer.readUnsignedShort(0) * 410174221;
			} else if (opcode == 9) {
				contentWidth = buffer.readUnsignedShort(0) * -988442239;
			} else if (opcode == 10) {
				color = buffer.readInt(0) * 1781872497;
			} else if (opcode == 11) {
				secondaryColor = buffer.readInt(0) * -445010407;
			} else if (opcode == 12) {
				mouseOverColor = buffer.readInt(0) * 1391971905;
			} else if (opcode == 13) {
				transparencyTop = buffer.readUnsignedByte(0) * -1339039317;
				transparencyBottom = buffer.readUnsignedByte(0) * -1022639189;
			} else if (opcode == 14) {
				fillMode = (PathMode) ArrayFinder.findByKey(PathFinder.getVariants(0), buffer.readUnsignedByte(0));
			} else if (opcode == 15) {
				graphicId = buffer.readUnsignedShort(0);
			} else if (opcode == 16) {
				modelAngleX = buffer.readUnsignedShort(0) * -1464356383;
				modelAngleY = buffer.readUnsignedShort(0) * 2070939477;
				modelAngleZ = buffer.readUnsignedShort(0) * -46484101;
				modelZoom = buffer.readUnsignedShort(0) * -1076982771;
			} else if (opcode == 17) {
				modelTransparent = true;
			} else if (opcode == 18) {
				text = buffer.readString(0);
			} else if (opcode == 19) {
				int slot = buffer.readUnsignedByte(0);
				setOp(slot, buffer.readString(0), (byte) 0);
			} else if (opcode == 20) {
				opBase = buffer.readString(0);
			} else if (opcode == 21) {
				spellName = buffer.readString(0);
			} else if (opcode == 22) {
				mouseOverRedirect = buffer.readUnsignedShort(0) * -1810451743;
			} else if (opcode == 23) {
				itemId = buffer.readUnsignedShort(0) * -541047793;
				value = buffer.readInt(0) * 353212923;
			} else if (opcode == 24) {
				itemIds = new int[buffer.readUnsignedShort(0)];
				itemCounts = new int[itemIds.length];
				for (int i = 0; i < itemIds.length; ++i) {
					itemIds[i] = buffer.readUnsignedShort(0);
					itemCounts[i] = buffer.readInt(0);
				}
			} else if (opcode == 25) {
				conditionTypes = new int[buffer.readUnsignedByte(0)];
				conditionValues = new int[conditionTypes.length];
				for (int i = 0; i < conditionTypes.length; ++i) {
					conditionTypes[i] = buffer.readUnsignedByte(0);
					conditionValues[i] = buffer.readInt(0);
				}
			} else if (opcode == 26) {
				scriptOps = new int[buffer.readUnsignedByte(0)][];
				for (int i = 0; i < scriptOps.length; ++i) {
					scriptOps[i] = new int[buffer.readUnsignedShort(0)];
					for (int j = 0; j < scriptOps[i].length; ++j) {
						scriptOps[i][j] = buffer.readInt(0);
					}
				}
			} else if (opcode == 27) {
				flags = buffer.readInt(0);
			} else if (opcode == 28) {
				noClickThrough = true;
			} else if (opcode == 29) {
				noScrollThrough = true;
			} else if (opcode >= 30 && opcode <= 32) {
				int[] triggers = new int[buffer.readUnsignedByte(0)];
				for (int i = 0; i < triggers.length; ++i) {
					triggers[i] = buffer.readInt(0);
				}
				if (opcode == 30) {
					varTransmitTriggers = triggers;
				} else if (opcode == 31) {
					invTransmitTriggers = triggers;
				} else {
					statTransmitTriggers = triggers;
				}
			} else if (opcode == 33) {
				fontId = buffer.readUnsignedShort(0);
			} else if (opcode == 34) {
				textXAlignment = buffer.readUnsignedByte(0);
				textYAlignment = buffer.readUnsignedByte(0);
			} else if (opcode == 35) {
				textShadowed = true;
			} else if (opcode == 36) {
				contentUrl = buffer.readString(0);
			} else if (opcode >= 40 && opcode <= 68) {
				Object[] args = new Object[buffer.readUnsignedByte(0)];
				for (int i = 0; i < args.length; ++i) {
					args[i] = buffer.readUnsignedByte(0) == 0 ? (Object) buffer.readInt(0) : buffer.readString(0);
				}
				setListener(opcode - 40, args);
				hasListener = true;
			}
		}
		if (type * 569638281 == 12) {
			textInput = new TextInput();
		}
	}

	void setListener(int index, Object[] args) {
		switch (index) {
		case 0: loadListener = args; break;
		case 1: unloadListener = args; break;
		case 2: onClick = args; break;
		case 3: onClickRepeat = args; break;
		case 4: onRelease = args; break;
		case 5: onHold = args; break;
		case 6: onMouseOver = args; break;
		case 7: onMouseRepeat = args; break;
		case 8: onMouseLeave = args; break;
		case 9: onScroll = args; break;
		case 10: onTimer = args; break;
		case 11: onUpdate = args; break;
		case 12: onResize = args; break;
		case 13: onKey = args; break;
		case 14: onKeyPressed = args; break;
		case 15: onKeyReleased = args; break;
		case 16: onVarTransmit = args; break;
		case 17: onInvTransmit = args; break;
		case 18: onStatTransmit = args; break;
		case 19: onChatTransmit = args; break;
		case 20: onFriendTransmit = args; break;
		case 21: onClanTransmit = args; break;
		case 22: onStockTransmit = args; break;
		case 23: onMiscTransmit = args; break;
		case 24: onClanSettingsTransmit = args; break;
		case 25: onClanChannelTransmit = args; break;
		case 26: onPlayerTransmit = args; break;
		case 27: eventHandler = args; break;
		default: opListener = args; break;
		}
	}

	/** Gives a script-created component the parts of its type, as loading does: a type-12 one its text input. */
	void initialize(byte guard) {
		if (type * 569638281 == 12) {
			textInput = new TextInput();
		}
	}

	TextInput getTextInput(int guard) {
		return textInput;
	}

	CoordinateTriple getCoordinates(int guard) {
		return coordinates;
	}

	ByteStreamWriter getStreamWriter(byte guard) {
		return streamWriter;
	}

	boolean isVisible(int guard) {
		return !hidden;
	}

	/** True when the component reacts to the mouse or keys through any script. */
	boolean hasInputHandlers(int guard) {
		return onClick != null || onClickRepeat != null || onRelease != null || onHold != null || onMouseOver != null || onMouseRepeat != null || onMouseLeave != null || onScroll != null || onKey != null || onKeyPressed != null || onKeyReleased != null || hasListener || hasKeyBindings;
	}

	boolean isDraggable(int guard) {
		return dragTarget != null || dragDeadZone != 0 || dragDeadTime != 0;
	}

	/** Sets op slot (0 to 9) to text, growing actions to hold it. */
	void setOp(int slot, String text, byte guard) {
		if (actions == null || actions.length <= slot) {
			String[] grown = new String[slot + 1];
			if (actions != null) {
				System.arraycopy(actions, 0, grown, 0, actions.length);
			}
			actions = grown;
		}
		actions[slot] = text;
	}

	/** Host hook, run after hidden changed. */
	public void onHiddenChanged(int index) {
	}

	/** The component of that id (group << 16 | child), marked for redraw: the one a server packet changes. */
	static Widget2 changed(int id) {
		Widget2 widget = EntryTable.sharedCache.getWidget(id, 65281);
		WorldMapData.markWidgetDirty(widget, (byte) 0);
		return widget;
	}

	/** Moves the component to x, y in its position modes, and lays the root interface out again. */
	void setPosition(int x, int y) {
		posX = x * -1895438757;
		posY = y * 81841311;
		ScriptOps.refreshComponent(client.rootInterface * -1830863367, 765, 503, false, 0);
	}

	/** Shows model in the component, as script op 1201 sets it. */
	void setModel(int model) {
		colour = -1431686210;
		spriteId = model * -987890451;
	}

	/** Hides or shows the component, as script op 1003 does. */
	void setHidden(boolean hidden) {
		if (this.hidden != hidden) {
			this.hidden = hidden;
			onHiddenChanged(-1);
		}
	}

	public int getXPositionMode() {
		return xAlignment;
	}

	public int getYPositionMode() {
		return yAlignment;
	}

	public int getOriginalX() {
		return posX * 2141247955;
	}

	public int getOriginalY() {
		return posY * -114208929;
	}

	public int getWidth() {
		return width * 1338661573;
	}

	public int getHeight() {
		return height * -209931135;
	}

	public void setRelativeX(int x) {
		this.x = x * 1018827703;
	}

	public void setRelativeY(int y) {
		this.y = y * -1952826289;
	}

	/** Host hook, run after the layout set x. */
	public void setForcedX() {
	}

	/** Host hook, run after the layout set y. */
	public void setForcedY() {
	}

	/**
	 * The sprite mask of the component's sprite (graphic components), or null: per row of the
	 * sprite, the first and last non-transparent pixel. Kept in the loader's mask cache by sprite.
	 */
	SpriteMask getSprite(WidgetLoader loader, boolean active, byte guard) {
		int sprite = graphicId;
		if (sprite == -1) {
			return null;
		}
		SpriteMask mask = (SpriteMask) loader.spriteMasksCache.get(sprite);
		if (mask != null) {
			return mask;
		}
		CacheRegion image = ModelLoader.loadSingleModel(loader.fileArchive, sprite, 0);
		if (image == null) {
			return null;
		}
		int[] starts = new int[image.height];
		int[] widths = new int[image.height];
		for (int y = 0; y < image.height; ++y) {
			int first = 0;
			int last = -1;
			for (int x = 0; x < image.width; ++x) {
				if (image.pixels[x + y * image.width] != 0) {
					if (last < 0) {
						first = x;
					}
					last = x;
				}
			}
			starts[y] = first;
			widths[y] = last - first;
		}
		mask = new SpriteMask(image.width, image.height, widths, starts, 0);
		loader.spriteMasksCache.put(mask, sprite);
		return mask;
	}

	/** Type 5: the component's sprite from the sprite archive, kept in the loader's sprite cache. */
	PixelBuffer getImage(WidgetLoader loader) {
		int sprite = graphicId;
		PixelBuffer image = (PixelBuffer) loader.widgetSpriteCache.get(sprite);
		if (image == null && sprite != -1 && (image = ModelLoader.loadFirstModelGroup(loader.fileArchive, sprite, 0)) != null) {
			loader.widgetSpriteCache.put(image, sprite);
		}
		return image;
	}

	/** Type 4: the font of fontId, its glyphs from the sprite group and its metrics from the font group of that id. */
	BitmapFont getFont(WidgetLoader loader) {
		BitmapFont font = (BitmapFont) loader.fontsCache.get(fontId);
		byte[] glyphs = font != null || fontId == -1 ? null : loader.fileArchive.takeFile(fontId, 0, 0);
		byte[] metrics = glyphs == null ? null : loader.fontArchive.takeFile(fontId, 0, 0);
		if (metrics != null) {
			ModelLoader.decodeModelData(glyphs);
			font = new BitmapFont(metrics, ModelLoader.xOffsets, ModelLoader.yOffsets, ModelLoader.widths, SortableNode.lookupTable, ModelBounds.sharedIndices, ModelLoader.pixels);
			ModelLoader.clearModelData();
			loader.fontsCache.put(font, fontId);
		}
		return font;
	}

	/**
	 * Type 11 components: brings the web content up to date, its load started at the first call
	 * and advanced by the client's UrlRequester; true when its state changed.
	 */
	boolean updateModel(WidgetLoader loader, UrlRequester effects, byte guard) {
		if (contentUrl == null) {
			return false;
		}
		if (webContent == null) {
			webContent = new ConfigLoader();
			webContent.beginLoad(contentUrl, "", effects);
		}
		int state = webContent.getState(0);
		webContent.dispatch(effects, 0);
		return webContent.getState(0) != state;
	}

	/** Type 11: the model content; none, as no code makes one. */
	ModelContent getContent(int guard) {
		return null;
	}

	/** Whether the model content (getContent) asks for a new layout; never, as there is none. */
	boolean needsRevalidate(int guard) {
		return false;
	}

	/**
	 * Type 12 components: the text input's buffer measures and lays out its text in the
	 * component's font (fontId, getFont); true when the buffer took that font now.
	 */
	boolean updateText(WidgetLoader loader, int guard) {
		BitmapFont font = getFont(loader);
		if (font == null || textInput.buffer.metrics == font) {
			return false;
		}
		textInput.buffer.setMetrics(font, 0);
		return true;
	}

	/** Type 11: the web content's int value under the key text; -1 when there is none. */
	int indexOfString(String text, int guard) {
		return webContent == null || webContent.data == null ? -1 : webContent.getIntValue(text, 0);
	}

	/** Type 11: the web content's string value under the key text; "" when there is none. */
	String resolveString(String text, int guard) {
		String value = webContent == null || webContent.data == null ? null : webContent.getStringValue(text, 0);
		return value == null ? "" : value;
	}
}
