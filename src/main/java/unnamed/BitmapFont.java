package unnamed;

import net.runelite.rs.api.RSFont;

/**
 * Blits byte-per-pixel glyph masks into targetPixels, a row-major buffer whose row length is
 * stride, trimmed to the clip rectangle.
 */
public final class BitmapFont extends BitmapGlyphBase implements RSFont {

	public BitmapFont(byte[] metrics, int[] leftOffsets, int[] topOffsets, int[] widths, int[] heights, int[] palette, byte[][] glyphPixels) {
		super(metrics, leftOffsets, topOffsets, widths, heights, palette, glyphPixels);
	}

	public BitmapFont(byte[] metrics) {
		super(metrics);
	}

	@Override
	final void drawGlyphClipped(byte[] glyph, int x, int y, int width, int height, int color) {
		int destOffset = x + y * ClientState3.width;
		int destSkip = ClientState3.width - width;
		int srcSkip = 0;
		int srcOffset = 0;

		// Trim the glyph rectangle against the clip bounds before blitting.
		int clipped;
		// Top trim drops whole glyph rows, so the source moves by full glyph rows and the
		// destination by full strides.
		if (y < ClientState3.clipTop) {
			clipped = ClientState3.clipTop - y;
			height -= clipped;
			y = ClientState3.clipTop;
			srcOffset += clipped * width;
			destOffset += clipped * ClientState3.width;
		}

		// Must run after the top trim because it uses the updated y and height. The start offsets
		// stay as they are.
		if (height + y > ClientState3.clipBottom) {
			height -= height + y - ClientState3.clipBottom;
		}

		// Left trim shifts both start offsets and grows both skips by the same amount, so every
		// row still advances one full source row and one full stride.
		if (x < ClientState3.clipLeft) {
			clipped = ClientState3.clipLeft - x;
			width -= clipped;
			x = ClientState3.clipLeft;
			srcOffset += clipped;
			destOffset += clipped;
			srcSkip += clipped;
			destSkip += clipped;
		}

		// Right trim shortens rows only and moves the dropped pixels into both skips. It relies on
		// x and width already adjusted by the left trim.
		if (width + x > ClientState3.clipRight) {
			clipped = x + width - ClientState3.clipRight;
			width -= clipped;
			srcSkip += clipped;
			destSkip += clipped;
		}

		// A glyph entirely outside the clip leaves width or height zero or negative, and nothing
		// is drawn.
		if (width > 0 && height > 0) {
			blitGlyph(ClientState3.pixels, glyph, color, srcOffset, destOffset, width, height, destSkip, srcSkip);
		}
	}

	@Override
	final void drawGlyphClippedAlpha(byte[] glyph, int x, int y, int width, int height, int color, int alpha) {
		int destOffset = x + y * ClientState3.width;
		int destSkip = ClientState3.width - width;
		int srcSkip = 0;
		int srcOffset = 0;

		// Trim the glyph rectangle against the clip bounds before blitting.
		int clipped;
		if (y < ClientState3.clipTop) {
			clipped = ClientState3.clipTop - y;
			height -= clipped;
			y = ClientState3.clipTop;
			srcOffset += clipped * width;
			destOffset += clipped * ClientState3.width;
		}

		if (height + y > ClientState3.clipBottom) {
			height -= height + y - ClientState3.clipBottom;
		}

		if (x < ClientState3.clipLeft) {
			clipped = ClientState3.clipLeft - x;
			width -= clipped;
			x = ClientState3.clipLeft;
			srcOffset += clipped;
			destOffset += clipped;
			srcSkip += clipped;
			destSkip += clipped;
		}

		if (width + x > ClientState3.clipRight) {
			clipped = x + width - ClientState3.clipRight;
			width -= clipped;
			srcSkip += clipped;
			destSkip += clipped;
		}

		if (width > 0 && height > 0) {
			blitGlyphAlpha(ClientState3.pixels, glyph, color, srcOffset, destOffset, width, height, destSkip, srcSkip, alpha);
		}
	}

	@Override
	final void drawGlyphShadowClipped(byte[] glyph, int x, int y, int width, int height, int color) {
		int destOffset = x + y * ClientState3.width;
		int destSkip = ClientState3.width - width;
		int srcSkip = 0;
		int srcOffset = 0;

		// Trim the glyph rectangle against the clip bounds before blitting.
		int clipped;
		if (y < ClientState3.clipTop) {
			clipped = ClientState3.clipTop - y;
			height -= clipped;
			y = ClientState3.clipTop;
			srcOffset += clipped * width;
			destOffset += clipped * ClientState3.width;
		}

		if (height + y > ClientState3.clipBottom) {
			height -= height + y - ClientState3.clipBottom;
		}

		if (x < ClientState3.clipLeft) {
			clipped = ClientState3.clipLeft - x;
			width -= clipped;
			x = ClientState3.clipLeft;
			srcOffset += clipped;
			destOffset += clipped;
			srcSkip += clipped;
			destSkip += clipped;
		}

		if (width + x > ClientState3.clipRight) {
			clipped = x + width - ClientState3.clipRight;
			width -= clipped;
			srcSkip += clipped;
			destSkip += clipped;
		}

		if (width > 0 && height > 0) {
			blitGlyph(ClientState3.pixels, glyph, color, srcOffset, destOffset, width, height, destSkip, srcSkip);
		}
	}

	@Override
	final void drawGlyphShadowClippedAlpha(byte[] glyph, int x, int y, int width, int height, int color, int alpha) {
		int destOffset = x + y * ClientState3.width;
		int destSkip = ClientState3.width - width;
		int srcSkip = 0;
		int srcOffset = 0;

		// Trim the glyph rectangle against the clip bounds before blitting.
		int clipped;
		if (y < ClientState3.clipTop) {
			clipped = ClientState3.clipTop - y;
			height -= clipped;
			y = ClientState3.clipTop;
			srcOffset += clipped * width;
			destOffset += clipped * ClientState3.width;
		}

		if (height + y > ClientState3.clipBottom) {
			height -= height + y - ClientState3.clipBottom;
		}

		if (x < ClientState3.clipLeft) {
			clipped = ClientState3.clipLeft - x;
			width -= clipped;
			x = ClientState3.clipLeft;
			srcOffset += clipped;
			destOffset += clipped;
			srcSkip += clipped;
			destSkip += clipped;
		}

		if (width + x > ClientState3.clipRight) {
			clipped = x + width - ClientState3.clipRight;
			width -= clipped;
			srcSkip += clipped;
			destSkip += clipped;
		}

		if (width > 0 && height > 0) {
			blitGlyphAlpha(ClientState3.pixels, glyph, color, srcOffset, destOffset, width, height, destSkip, srcSkip, alpha);
		}
	}

	@Override
	final void drawGlyphOutlineClipped(byte[] glyph, int x, int y, int width, int height, int color, int alpha) {
		int destOffset = x + y * ClientState3.width;
		int destSkip = ClientState3.width - width;
		int srcSkip = 0;
		int srcOffset = 0;

		// Trim the glyph rectangle against the clip bounds before blitting.
		int clipped;
		if (y < ClientState3.clipTop) {
			clipped = ClientState3.clipTop - y;
			height -= clipped;
			y = ClientState3.clipTop;
			srcOffset += clipped * width;
			destOffset += clipped * ClientState3.width;
		}

		if (height + y > ClientState3.clipBottom) {
			height -= height + y - ClientState3.clipBottom;
		}

		if (x < ClientState3.clipLeft) {
			clipped = ClientState3.clipLeft - x;
			width -= clipped;
			x = ClientState3.clipLeft;
			srcOffset += clipped;
			destOffset += clipped;
			srcSkip += clipped;
			destSkip += clipped;
		}

		if (width + x > ClientState3.clipRight) {
			clipped = x + width - ClientState3.clipRight;
			width -= clipped;
			srcSkip += clipped;
			destSkip += clipped;
		}

		if (width > 0 && height > 0) {
			blitGlyphAlpha(ClientState3.pixels, glyph, color, srcOffset, destOffset, width, height, destSkip, srcSkip, alpha);
		}
	}

	@Override
	final void drawGlyphOutlineClippedAlpha(byte[] glyph, int x, int y, int width, int height, int color, int alpha) {
		int destOffset = x + y * ClientState3.width;
		int destSkip = ClientState3.width - width;
		int srcSkip = 0;
		int srcOffset = 0;

		// Trim the glyph rectangle against the clip bounds before blitting.
		int clipped;
		if (y < ClientState3.clipTop) {
			clipped = ClientState3.clipTop - y;
			height -= clipped;
			y = ClientState3.clipTop;
			srcOffset += clipped * width;
			destOffset += clipped * ClientState3.width;
		}

		if (height + y > ClientState3.clipBottom) {
			height -= height + y - ClientState3.clipBottom;
		}

		if (x < ClientState3.clipLeft) {
			clipped = ClientState3.clipLeft - x;
			width -= clipped;
			x = ClientState3.clipLeft;
			srcOffset += clipped;
			destOffset += clipped;
			srcSkip += clipped;
			destSkip += clipped;
		}

		if (width + x > ClientState3.clipRight) {
			clipped = x + width - ClientState3.clipRight;
			width -= clipped;
			srcSkip += clipped;
			destSkip += clipped;
		}

		if (width > 0 && height > 0) {
			blitGlyphAlpha(ClientState3.pixels, glyph, color, srcOffset, destOffset, width, height, destSkip, srcSkip, alpha);
		}
	}
}
