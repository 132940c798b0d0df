/*
 * Declares queries on a texture by id: loaded, cached, ready, valid and dirty state, size, pixel
 * and array data, and opaque, animated and tiled flags; four of the methods take an extra guard
 * argument.
 */
package unnamed;

import net.runelite.rs.api.RSTextureLoader;

public interface TextureCache2 extends RSTextureLoader
{
	boolean isTextureLoaded(int textureId);

	int getTexturePixel(int textureId, int guard);

	boolean isTextureOpaque(int textureId, byte guard);

	boolean isTextureAnimated(int textureId, int guard);

	int getTextureWidth(int textureId);

	int[] getTexturePalette(int textureId);

	int[] getTextureRows(int textureId);

	boolean isTextureTiled(int textureId);

	boolean isTextureDirty(int textureId);

	int getTextureHeight(int textureId);

	int[] getTextureData(int textureId);

	int[] getTextureRegion(int textureId, int guard);

	boolean isTextureCached(int textureId);

	boolean isTextureReady(int textureId);

	boolean isTextureValid(int textureId);
}
