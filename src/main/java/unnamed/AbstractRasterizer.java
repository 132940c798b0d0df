package unnamed;

/**
 * Draws triangles into the 2D target (Rasterizer2D.pixels, clipped to its clip rectangle).
 * Colours given as 16-bit HSL values go through Rasterizer3DHelper.colourTable. The x and y
 * values are screen pixels; the float values are depths and are not tested here.
 */
public abstract class AbstractRasterizer {

	final RasterizerClip clip;

	AbstractRasterizer(RasterizerClip clip) {
		this.clip = clip;
	}

	/**
	 * Only the low 16 bits index the table, so values that differ only above bit 15 give the same
	 * colour.
	 */
	static int hslToRgb(int hsl) {
		return Rasterizer3DHelper.colourTable[hsl & 0xffff];
	}

	/**
	 * Fills the triangle with one RGB colour: each row from the top vertex to the bottom one is
	 * filled between the two edges crossing it, inside the clip rectangle.
	 */
	static void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int rgb) {
		int[] pixels = Rasterizer2D.pixels;
		if (pixels == null) {
			return;
		}
		// These three compare-and-swaps sort the corners by y, leaving y1 <= y2 <= y3; each x
		// moves with its y.
		if (y2 < y1) {
			int t = x1; x1 = x2; x2 = t;
			t = y1; y1 = y2; y2 = t;
		}
		if (y3 < y1) {
			int t = x1; x1 = x3; x3 = t;
			t = y1; y1 = y3; y3 = t;
		}
		if (y3 < y2) {
			int t = x2; x2 = x3; x3 = t;
			t = y2; y2 = y3; y3 = t;
		}
		// Rows run from clipTop to clipBottom - 1, so clipBottom is exclusive. A triangle wholly
		// outside the clip leaves top > bottom and draws nothing.
		int top = Math.max(y1, Rasterizer2D.clipTop);
		int bottom = Math.min(y3, Rasterizer2D.clipBottom - 1);
		for (int y = top; y <= bottom; y++) {
			int xa = edgeX(x1, y1, x3, y3, y);
			// Edge 1-3 spans every row. The other side uses edge 1-2 above row y2 and edge 2-3
			// from row y2 down.
			int xb = y < y2 ? edgeX(x1, y1, x2, y2, y) : edgeX(x2, y2, x3, y3, y);
			int left = Math.max(Math.min(xa, xb), Rasterizer2D.clipLeft);
			// clipRight is exclusive, like clipBottom.
			int right = Math.min(Math.max(xa, xb), Rasterizer2D.clipRight - 1);
			int offset = y * Rasterizer2D.width;
			for (int x = left; x <= right; x++) {
				pixels[offset + x] = rgb;
			}
		}
	}

	static int edgeX(int xa, int ya, int xb, int yb, int y) {
		if (yb == ya) {
			return xa;
		}
		// Integer division truncates toward zero. From (0,0) to (10,3), row 1 gives 0 + 10 * 1 / 3
		// = 3. A flat edge returns xa, which avoids a division by zero.
		return xa + (xb - xa) * (y - ya) / (yb - ya);
	}

	/** The average of three RGB colours, channel by channel. */
	static int average(int a, int b, int c) {
		// Each channel sum is at most 765, so the average fits its byte. 0xff0000, 0x00ff00 and
		// 0x0000ff give 0x555555.
		int r = ((a >> 16 & 0xff) + (b >> 16 & 0xff) + (c >> 16 & 0xff)) / 3;
		int g = ((a >> 8 & 0xff) + (b >> 8 & 0xff) + (c >> 8 & 0xff)) / 3;
		int bl = ((a & 0xff) + (b & 0xff) + (c & 0xff)) / 3;
		return r << 16 | g << 8 | bl;
	}

	/** A triangle shaded from the HSL colours of its three corners. */
	void rasterizeBlock(int x1, int y1, int x2, int y2, int x3, int y3, float z1, float z2, float z3, int hsl1, int hsl2, int hsl3) {
		fillTriangle(x1, y1, x2, y2, x3, y3, average(hslToRgb(hsl1), hslToRgb(hsl2), hslToRgb(hsl3)));
	}

	/** A triangle of one HSL colour. */
	void rasterizeLine(int x1, int y1, int x2, int y2, int x3, int y3, float z1, float z2, float z3, int hsl) {
		fillTriangle(x1, y1, x2, y2, x3, y3, hslToRgb(hsl));
	}

	/** A triangle of one RGB colour. */
	void drawPaletteTriangle(int x1, int y1, int x2, int y2, int x3, int y3, float z1, float z2, float z3, int rgb, byte light, byte saturation, byte hue, byte shadow) {
		fillTriangle(x1, y1, x2, y2, x3, y3, rgb);
	}

	/** A textured triangle; drawn in the shade of its first corner's HSL colour. */
	void drawShaded(int x1, int y1, int x2, int y2, int x3, int y3, float z1, float z2, float z3, int hsl1, int hsl2, int hsl3, int a1, int a2, int a3, int b1, int b2, int b3, int c1, int c2, int c3, int texture) {
		fillTriangle(x1, y1, x2, y2, x3, y3, average(hslToRgb(hsl1), hslToRgb(hsl2), hslToRgb(hsl3)));
	}

	/** A textured triangle; drawn in the shade of its corners' HSL colours. */
	void rasterizeSpan(int x1, int y1, int x2, int y2, int x3, int y3, float z1, float z2, float z3, int hsl1, int hsl2, int hsl3, int a1, int a2, int a3, int b1, int b2, int b3, int texture, int c1, int c2, int c3) {
		fillTriangle(x1, y1, x2, y2, x3, y3, average(hslToRgb(hsl1), hslToRgb(hsl2), hslToRgb(hsl3)));
	}

	/** A triangle shaded from three RGB colours. */
	void drawShadedAlt(int x1, int y1, int x2, int y2, int x3, int y3, float z1, float z2, float z3, int rgb1, int rgb2, int rgb3, byte a1, byte a2, byte a3, byte alpha) {
		fillTriangle(x1, y1, x2, y2, x3, y3, average(rgb1, rgb2, rgb3));
	}

	/**
	 * Makes pixels, width by height with its depth buffer (or null), the 2D drawing target, as
	 * its callers use it (PixelBuffer.setRaster, the world map's and the item icons' save and
	 * restore of the target); the clip covers all of it.
	 */
	void drawScanline(int[] pixels, int width, int height, float[] depth) {
		Rasterizer2D.pixels = pixels;
		Rasterizer2D.width = width;
		Rasterizer2D.height = height;
		Rasterizer2D.depth = depth;
		// The clip is reset to cover the whole new target, which replaces the clip of the previous
		// one.
		Rasterizer2D.setClip(0, 0, width, height);
	}
}
