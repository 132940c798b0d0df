package unnamed;

/**
 * A map element that stands for itself: its element id, label and sprite size are fixed when it
 * is built (a WorldMapIcon resolves them from a location instead).
 */
public class SimpleMapIcon extends IconBounds {

	final int elementId;
	final WorldMapLabelEntry label;
	final int width;
	final int height;

	SimpleMapIcon(WorldCoord pos, WorldCoord dest, int elementId, WorldMapLabelEntry label) {
		super(pos, dest);
		// The id is stored scaled; readType, getSize and getPriority read it back with their
		// constant, so change them together.
		this.elementId = elementId * 1696753279;
		this.label = label;
		// Size is taken once here; a missing sprite gives 0 by 0, which later getters keep.
		PixelBuffer sprite = WidgetLoader.getWidgetDefinition(elementId, -450559037).getIconSprite(false, 906997331);
		if (sprite != null) {
			this.width = sprite.width;
			this.height = sprite.height;
		} else {
			this.width = 0;
			this.height = 0;
		}
	}

	@Override
	public int readType(int spec) {
		return this.elementId * 221469055;
	}

	@Override
	int getSize() {
		return this.elementId * 221469055;
	}

	@Override
	int getPriority() {
		return this.elementId * 221469055;
	}

	@Override
	public int getFrame() {
		return this.width;
	}

	@Override
	int getOffsetX() {
		return this.width;
	}

	@Override
	int getOffsetY() {
		return this.height;
	}

	@Override
	WorldMapLabelEntry getDefinition(int spec) {
		return this.label;
	}

	@Override
	WorldMapLabelEntry getIconDef() {
		return this.label;
	}

	@Override
	int getLayer() {
		return this.width;
	}

	@Override
	int getIndex() {
		return this.width;
	}

	@Override
	int getWidth(int spec) {
		return this.width;
	}

	@Override
	int getHeight(int spec) {
		return this.height;
	}

	@Override
	int getBaseX() {
		return this.width;
	}

	@Override
	public int getBaseY() {
		return this.width;
	}
}
