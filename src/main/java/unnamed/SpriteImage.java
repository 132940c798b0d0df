/*
 * Holds a 64 by 64 grid of int pixels stored row by row; each getter reads index x + y * 64, so x
 * = 3, y = 2 reads 131.
 */
package unnamed;

import net.runelite.rs.api.RSWorldMapSprite;

public final class SpriteImage implements RSWorldMapSprite {
	static final int PIXEL_COUNT = 64 * 64;
	final int[] pixels;

	SpriteImage() {
		this.pixels = new int[PIXEL_COUNT];
	}

	/**
	 * Keeps the caller's array itself, so later writes to it show through.
	 */
	SpriteImage(int[] pixels){
		this.pixels = pixels;
	}

	final int getPixel(int x, int y) {
		return this.pixels[x + y * 64];
	}

	final int getPixelChecked(int x, int y, byte check) {
		try {
			return this.pixels[x + y * 64];
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "kw.az(" + ')');
		}
	}

	final int getPixelRaw(int x, int y) {
		return this.pixels[x + y * 64];
	}

}
