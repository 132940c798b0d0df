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
	PathMode fillMode;
	int spriteId = 987890451;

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

	public Widget2() {
	}

	void decodeOldFormat(Buffer buffer, int guard) {
		throw new UnsupportedOperationException("Widget2.decodeOldFormat: not written yet");
	}

	void decodeNewFormat(Buffer buffer, int guard) {
		throw new UnsupportedOperationException("Widget2.decodeNewFormat: not written yet");
	}

	void decodeExtra(Buffer buffer, int guard) {
		throw new UnsupportedOperationException("Widget2.decodeExtra: not written yet");
	}

	/** A script-created component starts with no parts beyond the common ones. */
	void initialize(byte guard) {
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

	public int getXPositionMode() {
		return xAlignment;
	}

	public int getYPositionMode() {
		return yAlignment;
	}

	public int getOriginalX() {
		return posX;
	}

	public int getOriginalY() {
		return posY;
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

	/** The sprite mask of the component's sprite (graphic components), or null. */
	SpriteMask getSprite(WidgetLoader loader, boolean active, byte guard) {
		throw new UnsupportedOperationException("Widget2.getSprite: not written yet");
	}

	/** Type 11 components: brings the model content up to date; true when it changed. */
	boolean updateModel(WidgetLoader loader, UrlRequester effects, byte guard) {
		throw new UnsupportedOperationException("Widget2.updateModel: not written yet");
	}

	boolean needsRevalidate(int guard) {
		throw new UnsupportedOperationException("Widget2.needsRevalidate: not written yet");
	}

	/** Type 12 components: brings the text content up to date; true when it changed. */
	boolean updateText(WidgetLoader loader, int guard) {
		throw new UnsupportedOperationException("Widget2.updateText: not written yet");
	}

	int indexOfString(String text, int guard) {
		throw new UnsupportedOperationException("Widget2.indexOfString: not written yet");
	}

	String resolveString(String text, int guard) {
		throw new UnsupportedOperationException("Widget2.resolveString: not written yet");
	}
}
