/*
 * Builds a world-map icon for a region, caching its label entry, icon id and sprite size. The
 * constructor stores the index and owning region, then calls load, which looks up a definition by
 * index, takes the map icon id from its transformed holder, has the owner create the label entry
 * and records the icon sprite's width and height. The getters only read these cached fields back.
 * runStringOp is a static script handler that pops a definition id and pushes that definition's
 * name.
 */
package unnamed;

import net.runelite.rs.api.RSWorldMapIcon_1;

public class WorldMapIcon extends IconBounds implements RSWorldMapIcon_1 {
	/**
	 * Label entry made by the owner region in load; getDefinition and getIconDef both return it.
	 */
	WorldMapLabelEntry icon;
	/**
	 * Region that creates the label entry; load needs it to be assigned already.
	 */
	final WorldMapRegion owner;
	int iconId;
	/**
	 * Set once in the constructor; load uses it as the definition key.
	 */
	final int index;
	/**
	 * localX and localY hold the icon sprite's width and height, or zero when load finds no
	 * sprite.
	 */
	int localX;
	int localY;
	static final int KIND_NONE = 0;
	public static final int KIND_MAX = 3;
	static final int FLAGS_MASK = 765;

	@Override
	WorldMapLabelEntry getDefinition(int ignored) {
		try {
			return this.icon;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ks.af(" + ')');
		}
	}

	void load(int opaque) {
		try {
			// Loads the definition for this icon's index; its transformed holder supplies
			// mapIconId.
			ModelHolder holder = MouseRecorder.loadDefinition(this.index * 2085532593, -1126485821);
			ModelHolder label = holder.transform(-1570210474);
			this.iconId = label.mapIconId * -1157360183;
			// iconId must be assigned before this line and the next, because both read it back
			// through readType.
			this.icon = this.owner.createLabel(WidgetLoader.getWidgetDefinition(this.iconId * -204262685, -563109027), -1520917729);
			WorldMapElementDefinition widget = WidgetLoader.getWidgetDefinition(this.readType(-1650655075), -1034166694);
			PixelBuffer text = widget.getIconSprite(false, 906997331);
			// With no sprite both sizes are set to zero, so getWidth and getHeight then return 0.
			if (text != null) {
				// Throws when opaque is at or above this bound; the constructor passes a smaller
				// value.
				if(opaque >= 2012385153) {
					throw new IllegalStateException();
				}

				this.localX = text.width * 2078495863;
				this.localY = -824316781 * text.height;
			} else {
				this.localX = 0;
				this.localY = 0;
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ks.az(" + ')');
		}
	}

	@Override
	public int getFrame() {
		return this.localX * -1397963449;
	}

	@Override
	public int readType(int ignored) {
		try {
			return this.iconId * -204262685;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ks.ah(" + ')');
		}
	}

	@Override
	int getWidth(int ignored) {
		try {
			return this.localX * -1397963449;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ks.at(" + ')');
		}
	}

	@Override
	int getIndex() {
		return -1397963449 * this.localX;
	}

	@Override
	public int getSize() {
		return -204262685 * this.iconId;
	}

	@Override
	public int getPriority() {
		return -204262685 * this.iconId;
	}

	@Override
	int getHeight(int ignored) {
		try {
			return this.localY * 1893994907;
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ks.an(" + ')');
		}
	}

	@Override
	int getBaseX() {
		return this.localX * -1397963449;
	}

	@Override
	public int getBaseY() {
		return -1397963449 * this.localX;
	}

	@Override
	int getLayer() {
		return -1397963449 * this.localX;
	}

	/**
	 * index and owner are assigned before load runs, because load reads both.
	 */
	WorldMapIcon(WorldCoord start, WorldCoord end, int index, WorldMapRegion owner) {
		super(start, end);
		this.index = index * 454931793;
		this.owner = owner;
		this.load(-657663237);
	}

	@Override
	int getOffsetX() {
		return -1397963449 * this.localX;
	}

	@Override
	WorldMapLabelEntry getIconDef() {
		return this.icon;
	}

	@Override
	int getOffsetY() {
		return this.localY * 1893994907;
	}

	// Opcode 6809 pushes the definition's name, or an empty string when there is none.
	static int runStringOp(final int opcode, final ScriptContext context, final boolean flag, int opaque) {
		try {
			// Returns 1 when this handler ran opcode 6809 and 2 otherwise, so another handler can
			// be tried.
			if(6809 == opcode) {
				if(opaque >= 173516319) {
					throw new IllegalStateException();
				}

				// Pops one int: the int stack size is updated first and the updated value indexes
				// intValues to give the definition id.
				ModelHolder definition = MouseRecorder.loadDefinition(IntStack.intValues[(ExecState.intStackSize -= -927795799) * 139624089], -1126485821);
				String[] strings = IntStack.stringStack;
				// The string stack size kept in IconBounds.lastTick is advanced, and the slot at
				// the new value minus one receives the name.
				int index = (IconBounds.lastTick += 739287375) * 640013743 - 1;
				String name;
				if (null != definition) {
					if(opaque >= 173516319) {
						throw new IllegalStateException();
					}

					name = definition.name;
				} else {
					name = "";
				}

				strings[index] = name;
				return 1;
			} else {
				return 2;
			}
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "ks.bi(" + ')');
		}
	}
}
