package unnamed;

import net.runelite.rs.api.RSSpritePixels;

/**
 * A true-colour sprite: width by height int pixels stored row by row, 0 meaning transparent,
 * placed at (xOffset, yOffset) inside a full frame of sharedId by groupId pixels. Drawing goes
 * into the Rasterizer2D raster, inside its clip.
 */
public final class PixelBuffer extends DualNode implements RSSpritePixels {
	public int[] pixels;
	public int width;
	public int height;
	public int xOffset;
	public int yOffset;
	/** full frame width and height */
	public int sharedId;
	public int groupId;

	public PixelBuffer(int[] pixels, int width, int height) {
		this.pixels = pixels;
		// A sprite built from raw pixels fills its whole frame, so both offsets are 0.
		this.width = this.sharedId = width;
		this.height = this.groupId = height;
		this.xOffset = this.yOffset = 0;
	}

	public PixelBuffer(int width, int height) {
		this(new int[width * height], width, height);
	}

	PixelBuffer() {
	}

	/**
	 * Grows the pixels to the full frame (sharedId by groupId), placing the old ones at their
	 * offsets, so the offsets become 0.
	 */
	public void normalize() {
		// When the sprite already fills its frame, nothing is copied and the same array is kept.
		if (this.width == this.sharedId && this.height == this.groupId) {
			return;
		}
		int[] full = new int[this.sharedId * this.groupId];
		for (int y = 0; y < this.height; ++y) {
			for (int x = 0; x < this.width; ++x) {
				// This needs xOffset + width <= sharedId and yOffset + height <= groupId;
				// otherwise rows spill into the next row or the index runs past the array.
				full[x + this.xOffset + (y + this.yOffset) * this.sharedId] = this.pixels[x + y * this.width];
			}
		}
		this.pixels = full;
		this.width = this.sharedId;
		this.height = this.groupId;
		this.xOffset = 0;
		this.yOffset = 0;
	}

	/**
	 * Makes this sprite the raster that later drawing writes into.
	 */
	public void setRaster() {
		Rasterizer3DHelper.tintPixels(this.pixels, this.width, this.height, null);
	}

	public void drawAt(int x, int y) {
		// With alpha 0, opaque pixels are copied as they are and transparent ones (0) are skipped.
		this.drawBlended(x, y, 0, 0);
	}

	public void drawTransparentAt(int x, int y) {
		this.drawBlended(x, y, 0, 0);
	}

	/**
	 * Draws the opaque pixels with colour laid over them at the given alpha (0..256).
	 */
	public void drawTinted(int x, int y, int alpha, int colour) {
		this.drawBlended(x, y, alpha, colour);
	}

	void drawBlended(int x, int y, int alpha, int colour) {
		// The offsets place the stored pixels where they sit inside the full frame.
		x += this.xOffset;
		y += this.yOffset;
		// The sprite is intersected with the clip. An empty intersection draws nothing, because
		// the loops below never run.
		int left = Math.max(x, Rasterizer2D.clipLeft);
		int top = Math.max(y, Rasterizer2D.clipTop);
		int right = Math.min(x + this.width, Rasterizer2D.clipRight);
		int bottom = Math.min(y + this.height, Rasterizer2D.clipBottom);
		for (int row = top; row < bottom; ++row) {
			// This is the sprite row start minus x, so src + column indexes the sprite pixel under
			// that screen column.
			int src = (row - y) * this.width - x;
			int dst = row * Rasterizer2D.width;
			for (int column = left; column < right; ++column) {
				int pixel = this.pixels[src + column];
				if (pixel != 0) {
					Rasterizer2D.pixels[dst + column] = alpha == 0 ? pixel : blend(pixel, colour, alpha);
				}
			}
		}
	}

	/**
	 * Red and blue are mixed together in one int and green on its own, each weighted out of 256
	 * and then shifted down. Alpha 0 gives under and 256 gives over; 128 over 0x000000 with
	 * 0xffffff gives 0x7f7f7f. The >>> stops a red value above 0x7f from being sign-extended.
	 */
	static int blend(int under, int over, int alpha) {
		int keep = 256 - alpha;
		return ((under & 0xff00ff) * keep + (over & 0xff00ff) * alpha & 0xff00ff00)
				+ ((under & 0xff00) * keep + (over & 0xff00) * alpha & 0xff0000) >>> 8;
	}

	/**
	 * Draws the whole frame stretched to width by height, nearest pixel, skipping transparent ones.
	 */
	public void drawScaledAt(int x, int y, int width, int height) {
		// This keeps the divisions by width and height below from ever dividing by zero.
		if (width <= 0 || height <= 0) {
			return;
		}
		int frameWidth = this.sharedId;
		int frameHeight = this.groupId;
		for (int row = 0; row < height; ++row) {
			int screenY = y + row;
			if (screenY < Rasterizer2D.clipTop || screenY >= Rasterizer2D.clipBottom) {
				continue;
			}
			// Maps the output row back into the frame and then, by removing the offset, into the
			// sprite. For example, a frame 32 high drawn 64 high uses each row twice.
			int spriteY = row * frameHeight / height - this.yOffset;
			if (spriteY < 0 || spriteY >= this.height) {
				continue;
			}
			for (int column = 0; column < width; ++column) {
				int screenX = x + column;
				if (screenX < Rasterizer2D.clipLeft || screenX >= Rasterizer2D.clipRight) {
					continue;
				}
				int spriteX = column * frameWidth / width - this.xOffset;
				if (spriteX < 0 || spriteX >= this.width) {
					continue;
				}
				int pixel = this.pixels[spriteX + spriteY * this.width];
				if (pixel != 0) {
					Rasterizer2D.pixels[screenX + screenY * Rasterizer2D.width] = pixel;
				}
			}
		}
	}

	/**
	 * Draws the sprite over the given screen rectangle, scaled to fill it.
	 */
	public void setViewport(int x, int y, int width, int height) {
		this.drawScaledAt(x, y, width, height);
	}

	/**
	 * Draws the sprite with its corner at (x, y) inside a mask of maskWidth by maskHeight placed at
	 * (maskX, maskY); row r of the mask shows only columns starts[r] to starts[r] + widths[r], both
	 * ends included.
	 */
	public void drawMasked(int x, int y, int maskX, int maskY, int maskWidth, int maskHeight, int[] starts, int[] widths) {
		for (int row = 0; row < this.height; ++row) {
			int maskRow = y + row;
			if (maskRow < 0 || maskRow >= maskHeight) {
				continue;
			}
			int screenY = maskY + maskRow;
			if (screenY < Rasterizer2D.clipTop || screenY >= Rasterizer2D.clipBottom) {
				continue;
			}
			// Rows beyond the start table are skipped rather than read past its end.
			if (maskRow >= starts.length) {
				continue;
			}
			int start = starts[maskRow];
			int end = start + widths[maskRow];
			for (int column = 0; column < this.width; ++column) {
				int maskColumn = x + column;
				if (maskColumn < start || maskColumn > end || maskColumn >= maskWidth) {
					continue;
				}
				int screenX = maskX + maskColumn;
				if (screenX < Rasterizer2D.clipLeft || screenX >= Rasterizer2D.clipRight) {
					continue;
				}
				int pixel = this.pixels[column + row * this.width];
				if (pixel != 0) {
					Rasterizer2D.pixels[screenX + screenY * Rasterizer2D.width] = pixel;
				}
			}
		}
	}

	/**
	 * Draws the sprite turned by angle (0..2047, as the map markers turn) and scaled by zoom/256
	 * about its point (centerX, centerY), which lands on the centre of a width by height mask at
	 * (x, y); row r of the mask shows only columns starts[r] to starts[r] + widths[r], both ends
	 * included.
	 */
	public void drawSprite(int x, int y, int width, int height, int centerX, int centerY, int angle, int zoom, int[] starts, int[] widths) {
		// The & 2047 wraps any angle, negative ones included, into the table range.
		int sin = Rasterizer3DHelper.sinTable[angle & 2047];
		int cos = Rasterizer3DHelper.cosTable[angle & 2047];
		for (int row = 0; row < height && row < starts.length; ++row) {
			int screenY = y + row;
			if (screenY < Rasterizer2D.clipTop || screenY >= Rasterizer2D.clipBottom) {
				continue;
			}
			int dy = row - height / 2;
			// Only the span end is clamped to the mask width; the span start is used as given.
			int end = Math.min(starts[row] + widths[row], width - 1);
			for (int column = starts[row]; column <= end; ++column) {
				int screenX = x + column;
				if (screenX < Rasterizer2D.clipLeft || screenX >= Rasterizer2D.clipRight) {
					continue;
				}
				int dx = column - width / 2;
				// Long arithmetic keeps the products with the table values from overflowing int.
				// zoom must not be 0, since a long divided by 0 throws.
				int spriteX = centerX + (int) (((long) dx * cos + (long) dy * sin) * 256 / zoom >> 16);
				int spriteY = centerY + (int) (((long) dy * cos - (long) dx * sin) * 256 / zoom >> 16);
				if (spriteX < 0 || spriteY < 0 || spriteX >= this.width || spriteY >= this.height) {
					continue;
				}
				int pixel = this.pixels[spriteX + spriteY * this.width];
				if (pixel != 0) {
					Rasterizer2D.pixels[screenX + screenY * Rasterizer2D.width] = pixel;
				}
			}
		}
	}

	/**
	 * Gives every transparent pixel that touches an opaque one (left, right, above, below) the
	 * colour.
	 */
	public void applyTint(int colour) {
		// The result goes into a new array, so pixels coloured here do not count as opaque
		// neighbours of later ones; the edge stays one pixel wide.
		int[] result = new int[this.width * this.height];
		int index = 0;
		for (int y = 0; y < this.height; ++y) {
			for (int x = 0; x < this.width; ++x) {
				int pixel = this.pixels[index];
				if (pixel == 0) {
					if (x > 0 && this.pixels[index - 1] != 0) {
						pixel = colour;
					} else if (y > 0 && this.pixels[index - this.width] != 0) {
						pixel = colour;
					} else if (x < this.width - 1 && this.pixels[index + 1] != 0) {
						pixel = colour;
					} else if (y < this.height - 1 && this.pixels[index + this.width] != 0) {
						pixel = colour;
					}
				}
				result[index++] = pixel;
			}
		}
		this.pixels = result;
	}

	/**
	 * Drop shadow: a transparent pixel whose up-left neighbour is opaque gets the colour.
	 */
	public void outline(int colour) {
		// The loop runs from bottom right to top left, so each test reads an up-left neighbour
		// that has not been changed yet. Row 0 and column 0 never change.
		for (int y = this.height - 1; y > 0; --y) {
			int row = y * this.width;
			for (int x = this.width - 1; x > 0; --x) {
				if (this.pixels[x + row] == 0 && this.pixels[x + row - 1 - this.width] != 0) {
					this.pixels[x + row] = colour;
				}
			}
		}
	}
}
