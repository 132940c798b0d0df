package unnamed;

/**
 * An unlit model built from player kit parts: the encoded model of each part, with the colour
 * and texture replacements to apply when it is lit.
 */
public class KitModel {
	/** The encoded model of a single part, or null for a merged model. */
	byte[] data;
	/** The merged parts, or null for a single part. */
	KitModel[] parts;
	/**
	 * The four arrays start empty, not null, so append and readers need no null check. Index i of
	 * a find array pairs with index i of its replace array.
	 */
	short[] recolorFind = new short[0];
	short[] recolorReplace = new short[0];
	short[] textureFind = new short[0];
	short[] textureReplace = new short[0];

	KitModel(byte[] data) {
		this.data = data;
	}

	/** Merges the first count parts; null parts are skipped. */
	KitModel(KitModel[] parts, int count) {
		// Counting first sizes the merged array exactly, with no null slots; the second pass keeps
		// the parts' order.
		int n = 0;
		for (int i = 0; i < count; i++) {
			if (parts[i] != null) {
				n++;
			}
		}
		this.parts = new KitModel[n];
		n = 0;
		for (int i = 0; i < count; i++) {
			if (parts[i] != null) {
				this.parts[n++] = parts[i];
			}
		}
	}

	/** Reads file file of group group from the models archive; null when it is missing. */
	static KitModel create(Archive archive, int group, int file) {
		byte[] data = archive.takeFile(group, file, 0);
		return data == null ? null : new KitModel(data);
	}

	void setRecolor(short find, short replace) {
		recolorFind = append(recolorFind, find);
		recolorReplace = append(recolorReplace, replace);
	}

	void setTexture(short find, short replace) {
		textureFind = append(textureFind, find);
		textureReplace = append(textureReplace, replace);
	}

	static short[] append(short[] values, short value) {
		// Grows by one each call, e.g. a 2-entry array becomes 3 with the value at index 2.
		short[] grown = java.util.Arrays.copyOf(values, values.length + 1);
		grown[values.length] = value;
		return grown;
	}
}
