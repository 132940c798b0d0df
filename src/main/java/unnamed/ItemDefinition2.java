package unnamed;

/**
 * An item definition (DefinitionLoader.loadItem): names and actions, the stack variants, the
 * noted and placeholder templates and the view used to draw its icon.
 */
public class ItemDefinition2 extends DualNode {
	/** Definitions by id. */
	static LruCache firstCache = new LruCache(64);
	/** Item models by id. */
	static LruCache secondCache = new LruCache(50);
	/** Item icon sprites by their packed key (ItemDefinition.renderItemIcon). */
	static LruCache iconCache = new LruCache(200);

	String name;
	String[] groundActions;
	int[] stackItemIds;
	int[] stackThresholds;
	int notedId;
	int notedTemplateId;
	int placeholderId;
	int placeholderTemplateId;
	int secondaryModelId;
	int secondaryModelTemplateId;
	int modelScale;
	int rotation;
	int offsetX;
	int offsetY;
	int offsetZ;
	int offsetPad;
	int showCount;
	int linkedId;
	/** A members' item, whose use some scripts skip. */
	boolean restricted;
	short[] recolorTo;
	short[] retextureTo;

	ItemDefinition2() {
	}

	void decode(Buffer buffer) {
		throw new UnsupportedOperationException("ItemDefinition2.decode: not written yet");
	}

	void postDecode() {
		throw new UnsupportedOperationException("ItemDefinition2.postDecode: not written yet");
	}

	boolean hasRecolor(int guard) {
		return recolorTo != null;
	}

	boolean hasRetexture(int guard) {
		return retextureTo != null;
	}

	final ModelRender getModel(int quantity, byte guard) {
		throw new UnsupportedOperationException("ItemDefinition2.getModel: not written yet");
	}
}
