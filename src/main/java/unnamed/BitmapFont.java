/*
 * Draws font glyphs into the shared Rasterizer2D pixel buffer, first clipping each glyph's
 * rectangle to the rasterizer's clip bounds. Every draw method runs the same four-sided trim. The
 * trim turns the glyph's position and size into start offsets and per-row skips for source and
 * destination. These go to blitGlyph for opaque drawing, or to blitGlyphAlpha when an alpha is
 * given. Nothing is drawn when clipping leaves no width or height.
 */
package unnamed;

import net.runelite.rs.api.RSFont;

public final class BitmapFont extends BitmapGlyphBase implements RSFont {

	/**
	 * Hands the per-glyph metrics, offsets, sizes, palette and pixel rows straight to
	 * BitmapGlyphBase.
	 */
	public BitmapFont(byte[] metrics, int[] leftOffsets, int[] topOffsets, int[] widths, int[] heights, int[] palette, byte[][] glyphPixels) {
		super(metrics, leftOffsets, topOffsets, widths, heights, palette, glyphPixels);
	}

	public BitmapFont(byte[] metrics) {
		super(metrics);
	}

	@Override
	final void drawGlyphClipped(byte[] glyph, int x, int y, int width, int height, int color) {
		// Glyph pixels are one byte each, in rows of width bytes. destOffset indexes the row-major
		// pixel buffer, and destSkip is the gap from the end of one drawn row to the start of the
		// next: buffer stride minus width.
		int destOffset = x + y * Rasterizer2D.width;
		int destSkip = Rasterizer2D.width - width;
		int srcSkip = 0;
		int srcOffset = 0;

		// Trim the glyph rectangle against the clip bounds before blitting.
		int clipped;
		// The top clip runs first, while width is still the full glyph row length, so clipped *
		// width skips whole source rows. Example: y = -2 with clipTop 0 drops two rows, moves
		// srcOffset by 2 * width and moves destOffset by two buffer rows.
		if (y < Rasterizer2D.clipTop) {
			clipped = Rasterizer2D.clipTop - y;
			height -= clipped;
			y = Rasterizer2D.clipTop;
			srcOffset += clipped * width;
			destOffset += clipped * Rasterizer2D.width;
		}

		// Uses y after the top clip, so height becomes clipBottom - y; clipBottom acts as an
		// exclusive bound.
		if (height + y > Rasterizer2D.clipBottom) {
			height -= height + y - Rasterizer2D.clipBottom;
		}

		// The left clip shifts both start offsets and widens both per-row skips by the cut.
		// Example: width 10, x = -3, clipLeft 0 gives width 7, both offsets +3, srcSkip 3 and
		// destSkip stride - 7.
		if (x < Rasterizer2D.clipLeft) {
			clipped = Rasterizer2D.clipLeft - x;
			width -= clipped;
			x = Rasterizer2D.clipLeft;
			srcOffset += clipped;
			destOffset += clipped;
			srcSkip += clipped;
			destSkip += clipped;
		}

		// The right clip keeps the start offsets but adds the cut to both skips, so each row still
		// steps over the full source row and buffer row.
		if (width + x > Rasterizer2D.clipRight) {
			clipped = x + width - Rasterizer2D.clipRight;
			width -= clipped;
			srcSkip += clipped;
			destSkip += clipped;
		}

		// A glyph wholly outside the clip area ends with width or height at or below zero and is
		// skipped.
		if (width > 0 && height > 0) {
			blitGlyph(Rasterizer2D.pixels, glyph, color, srcOffset, destOffset, width, height, destSkip, srcSkip);
		}
	}

	@Override
	final void drawGlyphClippedAlpha(byte[] glyph, int x, int y, int width, int height, int color, int alpha) {
		int destOffset = x + y * Rasterizer2D.width;
		int destSkip = Rasterizer2D.width - width;
		int srcSkip = 0;
		int srcOffset = 0;

		// Trim the glyph rectangle against the clip bounds before blitting.
		int clipped;
		if (y < Rasterizer2D.clipTop) {
			clipped = Rasterizer2D.clipTop - y;
			height -= clipped;
			y = Rasterizer2D.clipTop;
			srcOffset += clipped * width;
			destOffset += clipped * Rasterizer2D.width;
		}

		if (height + y > Rasterizer2D.clipBottom) {
			height -= height + y - Rasterizer2D.clipBottom;
		}

		if (x < Rasterizer2D.clipLeft) {
			clipped = Rasterizer2D.clipLeft - x;
			width -= clipped;
			x = Rasterizer2D.clipLeft;
			srcOffset += clipped;
			destOffset += clipped;
			srcSkip += clipped;
			destSkip += clipped;
		}

		if (width + x > Rasterizer2D.clipRight) {
			clipped = x + width - Rasterizer2D.clipRight;
			width -= clipped;
			srcSkip += clipped;
			destSkip += clipped;
		}

		if (width > 0 && height > 0) {
			blitGlyphAlpha(Rasterizer2D.pixels, glyph, color, srcOffset, destOffset, width, height, destSkip, srcSkip, alpha);
		}
	}

	@Override
	final void drawGlyphShadowClipped(byte[] glyph, int x, int y, int width, int height, int color) {
		int destOffset = x + y * Rasterizer2D.width;
		int destSkip = Rasterizer2D.width - width;
		int srcSkip = 0;
		int srcOffset = 0;

		// Trim the glyph rectangle against the clip bounds before blitting.
		int clipped;
		if (y < Rasterizer2D.clipTop) {
			clipped = Rasterizer2D.clipTop - y;
			height -= clipped;
			y = Rasterizer2D.clipTop;
			srcOffset += clipped * width;
			destOffset += clipped * Rasterizer2D.width;
		}

		if (height + y > Rasterizer2D.clipBottom) {
			height -= height + y - Rasterizer2D.clipBottom;
		}

		if (x < Rasterizer2D.clipLeft) {
			clipped = Rasterizer2D.clipLeft - x;
			width -= clipped;
			x = Rasterizer2D.clipLeft;
			srcOffset += clipped;
			destOffset += clipped;
			srcSkip += clipped;
			destSkip += clipped;
		}

		if (width + x > Rasterizer2D.clipRight) {
			clipped = x + width - Rasterizer2D.clipRight;
			width -= clipped;
			srcSkip += clipped;
			destSkip += clipped;
		}

		if (width > 0 && height > 0) {
			blitGlyph(Rasterizer2D.pixels, glyph, color, srcOffset, destOffset, width, height, destSkip, srcSkip);
		}
	}

	@Override
	final void drawGlyphShadowClippedAlpha(byte[] glyph, int x, int y, int width, int height, int color, int alpha) {
		int destOffset = x + y * Rasterizer2D.width;
		int destSkip = Rasterizer2D.width - width;
		int srcSkip = 0;
		int srcOffset = 0;

		// Trim the glyph rectangle against the clip bounds before blitting.
		int clipped;
		if (y < Rasterizer2D.clipTop) {
			clipped = Rasterizer2D.clipTop - y;
			height -= clipped;
			y = Rasterizer2D.clipTop;
			srcOffset += clipped * width;
			destOffset += clipped * Rasterizer2D.width;
		}

		if (height + y > Rasterizer2D.clipBottom) {
			height -= height + y - Rasterizer2D.clipBottom;
		}

		if (x < Rasterizer2D.clipLeft) {
			clipped = Rasterizer2D.clipLeft - x;
			width -= clipped;
			x = Rasterizer2D.clipLeft;
			srcOffset += clipped;
			destOffset += clipped;
			srcSkip += clipped;
			destSkip += clipped;
		}

		if (width + x > Rasterizer2D.clipRight) {
			clipped = x + width - Rasterizer2D.clipRight;
			width -= clipped;
			srcSkip += clipped;
			destSkip += clipped;
		}

		if (width > 0 && height > 0) {
			blitGlyphAlpha(Rasterizer2D.pixels, glyph, color, srcOffset, destOffset, width, height, destSkip, srcSkip, alpha);
		}
	}

	@Override
	final void drawGlyphOutlineClipped(byte[] glyph, int x, int y, int width, int height, int color, int alpha) {
		int destOffset = x + y * Rasterizer2D.width;
		int destSkip = Rasterizer2D.width - width;
		int srcSkip = 0;
		int srcOffset = 0;

		// Trim the glyph rectangle against the clip bounds before blitting.
		int clipped;
		if (y < Rasterizer2D.clipTop) {
			clipped = Rasterizer2D.clipTop - y;
			height -= clipped;
			y = Rasterizer2D.clipTop;
			srcOffset += clipped * width;
			destOffset += clipped * Rasterizer2D.width;
		}

		if (height + y > Rasterizer2D.clipBottom) {
			height -= height + y - Rasterizer2D.clipBottom;
		}

		if (x < Rasterizer2D.clipLeft) {
			clipped = Rasterizer2D.clipLeft - x;
			width -= clipped;
			x = Rasterizer2D.clipLeft;
			srcOffset += clipped;
			destOffset += clipped;
			srcSkip += clipped;
			destSkip += clipped;
		}

		if (width + x > Rasterizer2D.clipRight) {
			clipped = x + width - Rasterizer2D.clipRight;
			width -= clipped;
			srcSkip += clipped;
			destSkip += clipped;
		}

		if (width > 0 && height > 0) {
			blitGlyphAlpha(Rasterizer2D.pixels, glyph, color, srcOffset, destOffset, width, height, destSkip, srcSkip, alpha);
		}
	}

	@Override
	final void drawGlyphOutlineClippedAlpha(byte[] glyph, int x, int y, int width, int height, int color, int alpha) {
		int destOffset = x + y * Rasterizer2D.width;
		int destSkip = Rasterizer2D.width - width;
		int srcSkip = 0;
		int srcOffset = 0;

		// Trim the glyph rectangle against the clip bounds before blitting.
		int clipped;
		if (y < Rasterizer2D.clipTop) {
			clipped = Rasterizer2D.clipTop - y;
			height -= clipped;
			y = Rasterizer2D.clipTop;
			srcOffset += clipped * width;
			destOffset += clipped * Rasterizer2D.width;
		}

		if (height + y > Rasterizer2D.clipBottom) {
			height -= height + y - Rasterizer2D.clipBottom;
		}

		if (x < Rasterizer2D.clipLeft) {
			clipped = Rasterizer2D.clipLeft - x;
			width -= clipped;
			x = Rasterizer2D.clipLeft;
			srcOffset += clipped;
			destOffset += clipped;
			srcSkip += clipped;
			destSkip += clipped;
		}

		if (width + x > Rasterizer2D.clipRight) {
			clipped = x + width - Rasterizer2D.clipRight;
			width -= clipped;
			srcSkip += clipped;
			destSkip += clipped;
		}

		if (width > 0 && height > 0) {
			blitGlyphAlpha(Rasterizer2D.pixels, glyph, color, srcOffset, destOffset, width, height, destSkip, srcSkip, alpha);
		}
	}
}
