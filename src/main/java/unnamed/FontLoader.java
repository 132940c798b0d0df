package unnamed;

import java.util.HashMap;

/** Builds fonts from their glyph sprites (sprite archive) and metrics (font archive). */
public class FontLoader {
	final Archive spriteArchive;
	final Archive fontArchive;
	final HashMap fonts = new HashMap();

	FontLoader(Archive spriteArchive, Archive fontArchive) {
		this.spriteArchive = spriteArchive;
		this.fontArchive = fontArchive;
	}

	/**
	 * Returns the map of the fonts loaded so far, adding each requested type whose sprites and
	 * metrics are ready. The last argument is a guard.
	 */
	HashMap load(FontType[] types, int guard) {
		for (FontType type : types) {
			// Fonts already built are kept, so a later call only adds the missing types.
			if (fonts.containsKey(type)) {
				continue;
			}
			// A type whose files are not ready yet is skipped and tried again on a later call.
			if (!spriteArchive.checkEntry(type.name, "", (byte) 0) || !fontArchive.checkEntry(type.name, "", (byte) 0)) {
				continue;
			}
			byte[] glyphs = spriteArchive.readFile(type.name, "", (byte) 0);
			byte[] metrics = fontArchive.readFile(type.name, "", (byte) 0);
			if (glyphs == null || metrics == null) {
				continue;
			}
			// decodeModelData fills shared static arrays. The font must be built from them before
			// clearModelData empties them, so keep this order.
			ModelLoader.decodeModelData(glyphs);
			BitmapFont font = new BitmapFont(metrics, ModelLoader.xOffsets, ModelLoader.yOffsets, ModelLoader.widths, SortableNode.lookupTable, ModelBounds.sharedIndices, ModelLoader.pixels);
			ModelLoader.clearModelData();
			fonts.put(type, font);
		}
		// Returns the loader's own map, so changing it changes the loader's fonts.
		return fonts;
	}
}
