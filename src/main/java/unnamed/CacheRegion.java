package unnamed;

/**
 * A palette sprite: pixels are indices into sharedIndices (the palette), index 0 transparent.
 * The pixels cover width by height and sit at xOffset, yOffset inside the full sprite area of
 * sharedId by groupId. Drawing goes to the 2D raster of Rasterizer2D, inside its clip.
 */
public class CacheRegion {
	/** Full width of the sprite area. */
	int sharedId;
	/** Full height of the sprite area. */
	int groupId;
	int xOffset;
	int yOffset;
	int width;
	int height;
	/** The palette (RGB). */
	int[] sharedIndices;
	byte[] pixels;

	/** Adds the shifts to the red, green and blue of every palette colour, each kept in 0..255. */
	void shiftColors(int red, int green, int blue) {
		for (int i = 0; i < this.sharedIndices.length; ++i) {
			// A shifted channel can fall below 0 or rise above 255, which is why it is clamped
			// below.
			int r = (this.sharedIndices[i] >> 16 & 255) + red;
			int g = (this.sharedIndices[i] >> 8 & 255) + green;
			int b = (this.sharedIndices[i] & 255) + blue;
			r = r < 0 ? 0 : r > 255 ? 255 : r;
			g = g < 0 ? 0 : g > 255 ? 255 : g;
			b = b < 0 ? 0 : b > 255 ? 255 : b;
			// Entry 0 is shifted too but is never drawn, since index 0 is transparent.
			this.sharedIndices[i] = r << 16 | g << 8 | b;
		}
	}

	/** Draws the sprite with its top-left corner of the full area at x, y. */
	void draw(int x, int y) {
		// From here on, x and y address the first stored pixel, not the corner of the full area.
		x += this.xOffset;
		y += this.yOffset;
		int src = 0;
		int w = this.width;
		int h = this.height;
		if (y < Rasterizer2D.clipTop) {
			int cut = Rasterizer2D.clipTop - y;
			h -= cut;
			y = Rasterizer2D.clipTop;
			// Cut rows move src by whole rows. For example, 3 rows cut at width 10 give src 30.
			src += cut * this.width;
		}
		if (y + h > Rasterizer2D.clipBottom) {
			h = Rasterizer2D.clipBottom - y;
		}
		if (x < Rasterizer2D.clipLeft) {
			int cut = Rasterizer2D.clipLeft - x;
			w -= cut;
			x = Rasterizer2D.clipLeft;
			// A left cut moves src by columns only. The row stride stays this.width.
			src += cut;
		}
		if (x + w > Rasterizer2D.clipRight) {
			w = Rasterizer2D.clipRight - x;
		}
		// A sprite that is clipped away or empty draws nothing.
		if (w <= 0 || h <= 0) {
			return;
		}
		int[] raster = Rasterizer2D.pixels;
		int dst = x + y * Rasterizer2D.width;
		for (int row = 0; row < h; ++row) {
			// Source rows step by the sprite width, destination rows by the raster width.
			int s = src + row * this.width;
			int d = dst + row * Rasterizer2D.width;
			for (int col = 0; col < w; ++col) {
				int index = this.pixels[s + col] & 255;
				if (index != 0) {
					raster[d + col] = this.sharedIndices[index];
				}
			}
		}
	}

	/** Draws the full sprite area stretched to w by h at x, y. */
	void drawScaled(int x, int y, int w, int h) {
		int fullWidth = this.sharedId;
		int fullHeight = this.groupId;
		// A zero size would divide by zero in the mapping below.
		if (w <= 0 || h <= 0 || fullWidth <= 0 || fullHeight <= 0) {
			return;
		}
		int[] raster = Rasterizer2D.pixels;
		for (int dy = 0; dy < h; ++dy) {
			int py = y + dy;
			if (py < Rasterizer2D.clipTop || py >= Rasterizer2D.clipBottom) {
				continue;
			}
			// Maps the output row into the full area, then into the stored box. With h = 2 *
			// fullHeight, each source row is drawn twice.
			int sy = dy * fullHeight / h - this.yOffset;
			if (sy < 0 || sy >= this.height) {
				continue;
			}
			for (int dx = 0; dx < w; ++dx) {
				int px = x + dx;
				if (px < Rasterizer2D.clipLeft || px >= Rasterizer2D.clipRight) {
					continue;
				}
				int sx = dx * fullWidth / w - this.xOffset;
				if (sx < 0 || sx >= this.width) {
					continue;
				}
				int index = this.pixels[sx + sy * this.width] & 255;
				if (index != 0) {
					raster[px + py * Rasterizer2D.width] = this.sharedIndices[index];
				}
			}
		}
	}
}
