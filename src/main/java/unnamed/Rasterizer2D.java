package unnamed;

/**
 * The 2D drawing target and its primitives: a pixel array of width by height (with an optional
 * depth buffer of the same size) and a clip rectangle [clipLeft, clipRight) by
 * [clipTop, clipBottom). Colours are 0xRRGGBB; an alpha of 256 is opaque.
 */
public class Rasterizer2D {

	static int[] pixels;
	static int width;
	static int height;
	static float[] depth;
	static int clipLeft;
	static int clipTop;
	static int clipRight;
	static int clipBottom;

	Rasterizer2D() {
	}

	/**
	 * This only clamps to the buffer. left >= right or top >= bottom gives an empty clip, and
	 * nothing is drawn. It reads the current width and height, so set those first.
	 */
	static void setClip(int left, int top, int right, int bottom) {
		if (left < 0) {
			left = 0;
		}
		if (top < 0) {
			top = 0;
		}
		if (right > width) {
			right = width;
		}
		if (bottom > height) {
			bottom = height;
		}
		clipLeft = left;
		clipTop = top;
		clipRight = right;
		clipBottom = bottom;
	}

	/**
	 * clip needs 4 ints, stored as left, top, right and bottom, the order restoreClip reads.
	 */
	static void saveClip(int[] clip) {
		clip[0] = clipLeft;
		clip[1] = clipTop;
		clip[2] = clipRight;
		clip[3] = clipBottom;
	}

	/**
	 * The clip is restored as saved, without clamping to the current buffer size.
	 */
	static void restoreClip(int[] clip) {
		clipLeft = clip[0];
		clipTop = clip[1];
		clipRight = clip[2];
		clipBottom = clip[3];
	}

	/**
	 * Clears the depth buffer inside the clip, so a new scene draws over nothing.
	 */
	static void resetDrawState() {
		if (depth == null) {
			return;
		}
		for (int y = clipTop; y < clipBottom; ++y) {
			int offset = y * width;
			for (int x = clipLeft; x < clipRight; ++x) {
				// 0 marks a pixel the scene has not drawn, and drawOverlay tests for anything
				// else.
				depth[offset + x] = 0.0F;
			}
		}
	}

	/**
	 * A view of the scene just drawn (client.showOverlay): inside the clip each pixel the scene
	 * wrote depth for is lightened halfway to white.
	 */
	static void drawOverlay() {
		for (int y = clipTop; depth != null && y < clipBottom; ++y) {
			for (int x = clipLeft; x < clipRight; ++x) {
				if (depth[y * width + x] != 0.0F) {
					// Alpha 128 moves each channel halfway to 255, so black becomes 0x7f7f7f.
					pixels[y * width + x] = PixelBuffer.blend(pixels[y * width + x], 0xffffff, 128);
				}
			}
		}
	}

	static void fillRectangle(int x, int y, int w, int h, int colour) {
		if (x < clipLeft) {
			w -= clipLeft - x;
			x = clipLeft;
		}
		if (y < clipTop) {
			h -= clipTop - y;
			y = clipTop;
		}
		if (x + w > clipRight) {
			w = clipRight - x;
		}
		if (y + h > clipBottom) {
			h = clipBottom - y;
		}
		// A rectangle wholly outside the clip leaves w or h at 0 or below, so the loops do not
		// run.
		for (int row = 0; row < h; ++row) {
			int offset = (y + row) * width + x;
			for (int col = 0; col < w; ++col) {
				pixels[offset + col] = colour;
			}
		}
	}

	/** Blends colour over the rectangle, its alpha (0..256) going from topAlpha on the first row to bottomAlpha on the last. */
	static void fillRectangleAlpha(int x, int y, int w, int h, int colour, int topAlpha, int bottomAlpha) {
		for (int row = Math.max(y, clipTop); row < Math.min(y + h, clipBottom); ++row) {
			// h must not be 0. Alpha steps from topAlpha on row y; for example, 0 to 256 over 4
			// rows gives 0, 64, 128 and 192.
			int alpha = topAlpha + (bottomAlpha - topAlpha) * (row - y) / h;
			for (int col = Math.max(x, clipLeft); col < Math.min(x + w, clipRight); ++col) {
				pixels[row * width + col] = PixelBuffer.blend(pixels[row * width + col], colour, alpha);
			}
		}
	}

	static void drawRectangle(int x, int y, int w, int h, int colour) {
		drawHorizontalLine(x, y, w, colour);
		// The h - 1 and w - 1 keep the far edges inside the rectangle.
		drawHorizontalLine(x, y + h - 1, w, colour);
		drawVerticalLine(x, y, h, colour);
		drawVerticalLine(x + w - 1, y, h, colour);
	}

	static void drawHorizontalLine(int x, int y, int length, int colour) {
		if (y < clipTop || y >= clipBottom) {
			return;
		}
		if (x < clipLeft) {
			length -= clipLeft - x;
			x = clipLeft;
		}
		if (x + length > clipRight) {
			length = clipRight - x;
		}
		int offset = y * width + x;
		for (int i = 0; i < length; ++i) {
			pixels[offset + i] = colour;
		}
	}

	static void drawVerticalLine(int x, int y, int length, int colour) {
		if (x < clipLeft || x >= clipRight) {
			return;
		}
		if (y < clipTop) {
			length -= clipTop - y;
			y = clipTop;
		}
		if (y + length > clipBottom) {
			length = clipBottom - y;
		}
		int offset = y * width + x;
		for (int i = 0; i < length; ++i) {
			// Adding the raster width moves the index one row down.
			pixels[offset + i * width] = colour;
		}
	}

	/**
	 * Fills the rectangle with a vertical gradient from topColour on the first row to
	 * bottomColour on the last.
	 */
	static void fillGradient(int x, int y, int w, int h, int topColour, int bottomColour) {
		if (h <= 0) {
			return;
		}
		for (int row = 0; row < h; ++row) {
			int lineY = y + row;
			if (lineY < clipTop || lineY >= clipBottom) {
				continue;
			}
			// Each channel is weighted (h - row) : row out of h. Over 4 rows the bottom colour
			// gets 0, 1/4, 2/4 and 3/4.
			int red = ((topColour >> 16 & 255) * (h - row) + (bottomColour >> 16 & 255) * row) / h;
			int green = ((topColour >> 8 & 255) * (h - row) + (bottomColour >> 8 & 255) * row) / h;
			int blue = ((topColour & 255) * (h - row) + (bottomColour & 255) * row) / h;
			drawHorizontalLine(x, lineY, w, red << 16 | green << 8 | blue);
		}
	}

	/**
	 * Blends colour over a filled circle of the given radius centred on (x, y).
	 */
	static void fillCircleAlpha(int x, int y, int radius, int colour, int alpha) {
		if (alpha <= 0) {
			return;
		}
		if (alpha > 256) {
			alpha = 256;
		}
		int inverse = 256 - alpha;
		// The colour products are worked out once, so only the old pixel changes inside the loop.
		int redBlue = (colour & 0xff00ff) * alpha;
		int greenPart = (colour & 0xff00) * alpha;
		int top = Math.max(y - radius, clipTop);
		int bottom = Math.min(y + radius + 1, clipBottom);
		for (int row = top; row < bottom; ++row) {
			int dy = row - y;
			// This is the circle's half-width on this row. The row bounds keep |dy| <= radius, so
			// the root is never of a negative number.
			int span = (int) Math.sqrt((double) (radius * radius - dy * dy));
			int left = Math.max(x - span, clipLeft);
			int right = Math.min(x + span + 1, clipRight);
			int offset = row * width;
			for (int col = left; col < right; ++col) {
				int old = pixels[offset + col];
				pixels[offset + col] = ((redBlue + (old & 0xff00ff) * inverse & 0xff00ff00)
						+ (greenPart + (old & 0xff00) * inverse & 0xff0000)) >>> 8;
			}
		}
	}

	/**
	 * Fills one span per row: row i covers columns x + starts[i] to x + starts[i] + widths[i] - 1
	 * on line y + i.
	 */
	static void drawSprite(int x, int y, int colour, int[] starts, int[] widths) {
		for (int row = 0; row < starts.length; ++row) {
			int lineY = y + row;
			if (lineY < clipTop || lineY >= clipBottom) {
				continue;
			}
			// drawHorizontalLine clips the columns and skips widths of 0 or less.
			drawHorizontalLine(x + starts[row], lineY, widths[row], colour);
		}
	}

	/**
	 * Draws a w by h tile at (x, y) from a size by size mask: covered cells (non-zero) take
	 * overColour and the others underColour. With drawUnder false the uncovered cells are left as
	 * they are.
	 */
	static void drawMaskedArea(int x, int y, int underColour, int overColour, int w, int h, byte[] mask, int size, boolean drawUnder) {
		for (int row = 0; row < h; ++row) {
			int lineY = y + row;
			if (lineY < clipTop || lineY >= clipBottom) {
				continue;
			}
			// Scales the row to a mask row and then to that row's start. For example, size 4, h 8
			// and row 5 give mask row 2 and index 8; the mask needs size * size entries.
			int maskRow = row * size / h * size;
			for (int col = 0; col < w; ++col) {
				int lineX = x + col;
				if (lineX < clipLeft || lineX >= clipRight) {
					continue;
				}
				if (mask[maskRow + col * size / w] != 0) {
					pixels[lineY * width + lineX] = overColour;
				} else if (drawUnder) {
					pixels[lineY * width + lineX] = underColour;
				}
			}
		}
	}
}
