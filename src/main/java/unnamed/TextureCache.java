package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Supplies the 3D rasterizer with texture pixels: size by size ints per texture id, kept for at
 * most capacity textures, least recently used dropped first. The texture art itself is not in the
 * project, so each texture is a blank placeholder.
 */
public class TextureCache implements TextureCache2 {
	Archive textureArchive;
	Archive spriteArchive;
	int capacity;
	double brightness;
	int size;
	LinkedHashMap loaded;

	public TextureCache(Archive textureArchive, Archive spriteArchive, int capacity, double brightness, int size) {
		this.textureArchive = textureArchive;
		this.spriteArchive = spriteArchive;
		this.capacity = capacity;
		this.brightness = brightness;
		this.size = size;
		// The third argument makes this map access-ordered, so each get moves a texture to the
		// most recent end and the eldest entry is always the least recently used one.
		this.loaded = new LinkedHashMap(16, 0.75F, true) {
			@Override
			protected boolean removeEldestEntry(Map.Entry eldest) {
				// Runs after every put and reads capacity each time, so a new capacity takes
				// effect at the next put. With capacity 0, each put removes the entry it just
				// added, but the caller still gets its array.
				return this.size() > TextureCache.this.capacity;
			}
		};
	}

	/**
	 * Runs interpreter opcodes 1100 to 1199 and 2100 to 2199. No op of this range is known from the code, so each
	 * reports 2 (not handled), as the other ranges without ops do.
	 */
	static int runScript(int opcode, ScriptContext state, boolean primary, int guard) {
		return 2;
	}

	/**
	 * How much of the texture data is loaded, in percent. The placeholder textures need nothing
	 * from the archives, so they are always all there.
	 */
	public int getLoadedPercent(int guard) {
		return 100;
	}

	/**
	 * Drops every loaded texture, so each is built again at its next use (after a brightness
	 * change, for one).
	 */
	public void reloadTextures(int guard) {
		// Afterwards isTextureLoaded and isTextureCached are false for every id until
		// getTextureData builds the texture again.
		this.loaded.clear();
	}

	/**
	 * Takes a new brightness; textures are built again with it at their next use.
	 */
	public void applyBrightness(double brightness) {
		this.brightness = brightness;
		this.reloadTextures(0);
	}

	/**
	 * Steps the scrolling of animated textures to the given cycle. The placeholder textures do
	 * not move.
	 */
	public void animate(int cycle, int guard) {
	}

	@Override
	public int[] getTextureData(int textureId) {
		if (textureId < 0) {
			// A negative id has no texture. Nothing is stored for it, and the caller must handle
			// null.
			return null;
		}
		// The int id is boxed to an Integer key. In this access-ordered map, get also counts as a
		// use for eviction.
		int[] pixels = (int[]) this.loaded.get(textureId);
		if (pixels == null) {
			// New int arrays are all zero, so a placeholder is size * size zero pixels (size 64
			// gives 4096 ints).
			pixels = new int[this.size * this.size];
			this.loaded.put(textureId, pixels);
		}
		return pixels;
	}

	@Override
	public boolean isTextureLoaded(int textureId) {
		// containsKey does not count as a use, so asking here never delays eviction.
		return this.loaded.containsKey(textureId);
	}

	/** The texture's average colour. */
	@Override
	public int getTexturePixel(int textureId, int guard) {
		return 0;
	}

	@Override
	public boolean isTextureOpaque(int textureId, byte guard) {
		return true;
	}

	@Override
	public boolean isTextureAnimated(int textureId, int guard) {
		return false;
	}

	@Override
	public int getTextureWidth(int textureId) {
		return this.size;
	}

	@Override
	public int[] getTexturePalette(int textureId) {
		return null;
	}

	@Override
	public int[] getTextureRows(int textureId) {
		// This is the same array as getTextureData, not a copy, so a write through one shows in
		// the other.
		return this.getTextureData(textureId);
	}

	@Override
	public boolean isTextureTiled(int textureId) {
		return false;
	}

	@Override
	public boolean isTextureDirty(int textureId) {
		return false;
	}

	@Override
	public int getTextureHeight(int textureId) {
		return this.size;
	}

	@Override
	public int[] getTextureRegion(int textureId, int guard) {
		return this.getTextureData(textureId);
	}

	@Override
	public boolean isTextureCached(int textureId) {
		return this.loaded.containsKey(textureId);
	}

	@Override
	public boolean isTextureReady(int textureId) {
		// This depends only on the id's sign, not on whether the texture is in the map.
		return textureId >= 0;
	}

	@Override
	public boolean isTextureValid(int textureId) {
		return textureId >= 0;
	}
}
