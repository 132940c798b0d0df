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
	/**
	 * Each -1 default is scaled by the same factor that decode uses for that field.
	 */
	int notedId = -1 * -1358395285;
	int notedTemplateId;
	int placeholderId = -1 * 177076525;
	int placeholderTemplateId;
	int secondaryModelId = -1 * 279461813;
	int secondaryModelTemplateId;
	int modelScale;
	int rotation;
	int offsetX;
	int offsetY;
	int offsetZ;
	int offsetPad;
	int showCount;
	int linkedId = -1 * -932416095;
	/** The item's model in the model archive, -1 for none. */
	int modelId = -1;
	/** A members' item, whose use some scripts skip. */
	boolean restricted;
	short[] recolorTo;
	short[] retextureTo;

	ItemDefinition2() {
	}

	/**
	 * The project's own format, opcodes until 0: 1 name; 2 ground action slot (byte) and text;
	 * 3 stack variants: 10 times item and threshold (shorts); 4 noted, 5 placeholder, 6 secondary:
	 * id and template (shorts); 7 view: scale, rotation, x and y angles (shorts), z offset and pad
	 * (signed shorts); 8 show count (byte); 9 linked item (short); 10 members' item; 11 recolours,
	 * 12 retextures (byte n, n shorts); 13 model (short).
	 */
	void decode(Buffer buffer) {
		for (int opcode = buffer.readUnsignedByte(0); opcode != 0; opcode = buffer.readUnsignedByte(0)) {
			if (opcode == 1) {
				name = buffer.readString(0);
			} else if (opcode == 2) {
				// The array is made on the first action; later opcode 2 entries fill other slots.
				if (groundActions == null) {
					groundActions = new String[5];
				}
				int slot = buffer.readUnsignedByte(0);
				// The slot must be 0 to 4; a larger byte throws ArrayIndexOutOfBoundsException.
				groundActions[slot] = buffer.readString(0);
			} else if (opcode == 3) {
				// A repeated opcode 3 replaces the arrays rather than merging with them.
				stackItemIds = new int[10];
				stackThresholds = new int[10];
				// There are always exactly 10 pairs, which is 40 bytes.
				for (int i = 0; i < 10; ++i) {
					stackItemIds[i] = buffer.readUnsignedShort(0);
					stackThresholds[i] = buffer.readUnsignedShort(0);
				}
			} else if (opcode == 4) {
				notedId = buffer.readUnsignedShort(0) * -1358395285;
				notedTemplateId = buffer.readUnsignedShort(0) * 1642245741;
			} else if (opcode == 5) {
				placeholderId = buffer.readUnsignedShort(0) * 177076525;
				placeholderTemplateId = buffer.readUnsignedShort(0) * -2134774301;
			} else if (opcode == 6) {
				secondaryModelId = buffer.readUnsignedShort(0) * 279461813;
				secondaryModelTemplateId = buffer.readUnsignedShort(0) * -1125672333;
			} else if (opcode == 7) {
				modelScale = buffer.readUnsignedShort(0) * -392133595;
				rotation = buffer.readUnsignedShort(0) * 1361662685;
				offsetX = buffer.readUnsignedShort(0) * 2141148289;
				offsetY = buffer.readUnsignedShort(0) * 1363590599;
				// These two are signed and may be negative; the four before them range from 0 to
				// 65535.
				offsetZ = buffer.readShort(0) * 1997581795;
				offsetPad = buffer.readShort(0) * -1345264545;
			} else if (opcode == 8) {
				showCount = buffer.readUnsignedByte(0) * -1411653105;
			} else if (opcode == 9) {
				linkedId = buffer.readUnsignedShort(0) * -932416095;
			} else if (opcode == 10) {
				// This opcode is a flag only and carries no data.
				restricted = true;
			} else if (opcode == 11 || opcode == 12) {
				// A count of 0 gives an empty array, which still makes hasRecolor or hasRetexture
				// true.
				short[] values = new short[buffer.readUnsignedByte(0)];
				for (int i = 0; i < values.length; ++i) {
					// Values above 32767 wrap to negative shorts, but the bit pattern is kept.
					values[i] = (short) buffer.readUnsignedShort(0);
				}
				if (opcode == 11) {
					recolorTo = values;
				} else {
					retextureTo = values;
				}
			} else if (opcode == 13) {
				// Stored unscaled, unlike the other ids, so getModel compares it with -1 directly.
				modelId = buffer.readUnsignedShort(0);
			}
		}
	}

	/** Settles values that decode leaves open; the defaults above need nothing more. */
	void postDecode() {
	}

	boolean hasRecolor(int guard) {
		return recolorTo != null;
	}

	boolean hasRetexture(int guard) {
		return retextureTo != null;
	}

	/**
	 * The item's model, kept in secondCache by model id; null without a model or before its file
	 * is in the model archive. The project has no mesh code, so it is a blank placeholder.
	 */
	final ModelRender getModel(int quantity, byte guard) {
		// -1 is also the value when opcode 13 never appears.
		if (modelId == -1) {
			return null;
		}
		ModelRender model = (ModelRender) secondCache.get(modelId);
		// When the model file is missing, nothing is cached, so a later call tries again.
		if (model == null && KitModel.create(ItemDefinition.modelArchive, modelId, 0) != null) {
			model = new ModelRender();
			secondCache.put(model, modelId);
		}
		return model;
	}
}
