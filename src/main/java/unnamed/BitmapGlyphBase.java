package unnamed;

/**
 * A bitmap font: per character a byte-per-pixel glyph mask with its size and offsets, and the
 * advance to the next character. Text goes into the Rasterizer2D raster through the glyph
 * drawing methods of the subclass.
 */
public abstract class BitmapGlyphBase extends DualNode {
	/**
	 * Starts as 256 empty slots, so a font built from metrics alone draws nothing while drawRun
	 * still advances x.
	 */
	byte[][] glyphPixels = new byte[256][];
	int[] advances;
	int[] glyphWidths;
	int[] glyphHeights;
	int[] leftOffsets;
	int[] topOffsets;
	/** height of a line above the baseline */
	int ascent = 0;
	/** distance between the baselines of two lines */
	public int lineHeight = 0;

	BitmapGlyphBase(byte[] metrics, int[] leftOffsets, int[] topOffsets, int[] widths, int[] heights, int[] palette, byte[][] glyphPixels) {
		this.leftOffsets = leftOffsets;
		this.topOffsets = topOffsets;
		this.glyphWidths = widths;
		this.glyphHeights = heights;
		this.glyphPixels = glyphPixels;
		this.readMetrics(metrics);
		int top = Integer.MAX_VALUE;
		int bottom = Integer.MIN_VALUE;
		for (int c = 0; c < 256; ++c) {
			// Only glyphs with height set the top, so blank characters such as space do not pull
			// it up to their offset.
			if (topOffsets[c] < top && heights[c] != 0) {
				top = topOffsets[c];
			}
			if (topOffsets[c] + heights[c] > bottom) {
				bottom = topOffsets[c] + heights[c];
			}
		}
		// An ascent stored in the metrics wins; otherwise it is how far the tallest glyph rises
		// above the baseline. Example: top -10 and bottom 3 give ascent 10 and lineHeight 13.
		if (this.ascent == 0 && top != Integer.MAX_VALUE) {
			this.ascent = -top;
		}
		if (bottom != Integer.MIN_VALUE) {
			// min(top, 0) stops glyphs that all sit below the baseline from making the line
			// shorter than bottom.
			this.lineHeight = bottom - Math.min(top, 0);
		}
	}

	/**
	 * A font known only by its metrics: it measures text but has no glyphs to draw.
	 */
	BitmapGlyphBase(byte[] metrics) {
		this.readMetrics(metrics);
		// With no glyphs to measure, the line height falls back to the ascent, which is 0 when the
		// metrics hold only advances.
		this.lineHeight = this.ascent;
	}

	/**
	 * The first 256 bytes give each character's advance; a byte after them gives the ascent.
	 */
	void readMetrics(byte[] metrics) {
		this.advances = new int[256];
		// Shorter metrics leave the missing advances at 0, so those characters take no room.
		for (int c = 0; c < 256 && c < metrics.length; ++c) {
			this.advances[c] = metrics[c] & 255;
		}
		if (metrics.length > 256) {
			this.ascent = metrics[256] & 255;
		}
	}

	abstract void drawGlyphClipped(byte[] glyph, int x, int y, int width, int height, int color);

	abstract void drawGlyphClippedAlpha(byte[] glyph, int x, int y, int width, int height, int color, int alpha);

	abstract void drawGlyphShadowClipped(byte[] glyph, int x, int y, int width, int height, int color);

	abstract void drawGlyphShadowClippedAlpha(byte[] glyph, int x, int y, int width, int height, int color, int alpha);

	abstract void drawGlyphOutlineClipped(byte[] glyph, int x, int y, int width, int height, int color, int alpha);

	abstract void drawGlyphOutlineClippedAlpha(byte[] glyph, int x, int y, int width, int height, int color, int alpha);

	/**
	 * Writes color wherever the glyph mask is nonzero.
	 */
	static void blitGlyph(int[] dest, byte[] glyph, int color, int srcOffset, int destOffset, int width, int height, int destSkip, int srcSkip) {
		for (int row = 0; row < height; ++row) {
			for (int column = 0; column < width; ++column) {
				// Every source byte is stepped over, drawn or not, so glyph and raster offsets
				// stay in step; the skips then move each to the start of its next row.
				if (glyph[srcOffset++] != 0) {
					dest[destOffset] = color;
				}
				++destOffset;
			}
			destOffset += destSkip;
			srcOffset += srcSkip;
		}
	}

	/**
	 * Blends color over the raster at alpha (0..256) wherever the glyph mask is nonzero.
	 */
	static void blitGlyphAlpha(int[] dest, byte[] glyph, int color, int srcOffset, int destOffset, int width, int height, int destSkip, int srcSkip, int alpha) {
		for (int row = 0; row < height; ++row) {
			for (int column = 0; column < width; ++column) {
				if (glyph[srcOffset++] != 0) {
					dest[destOffset] = PixelBuffer.blend(dest[destOffset], color, alpha);
				}
				++destOffset;
			}
			destOffset += destSkip;
			srcOffset += srcSkip;
		}
	}

	/**
	 * Escapes the tag brackets so the text shows as typed: < becomes <lt> and > becomes <gt>.
	 */
	static String toDisplayText(String text) {
		int length = text.length();
		StringBuilder builder = new StringBuilder(length);
		for (int i = 0; i < length; ++i) {
			char c = text.charAt(i);
			// Each bracket becomes a tag that stringWidth and drawRun show as the single bracket,
			// so the width stays that of the typed text.
			if (c == '<') {
				builder.append("<lt>");
			} else if (c == '>') {
				builder.append("<gt>");
			} else {
				builder.append(c);
			}
		}
		return builder.toString();
	}

	/**
	 * The character a tag stands for (lt, gt), or -1 for any other tag.
	 */
	static int tagChar(String tag) {
		if (tag.equals("lt")) {
			return '<';
		} else if (tag.equals("gt")) {
			return '>';
		}
		return -1;
	}

	int charWidth(int c) {
		// Codes outside 0..255 take no width instead of throwing.
		return c >= 0 && c < 256 ? this.advances[c] : 0;
	}

	/**
	 * Width of the text in pixels; tags take no room, except lt and gt which show as < and >.
	 */
	public int stringWidth(String text) {
		if (text == null) {
			return 0;
		}
		int width = 0;
		int tagStart = -1;
		for (int i = 0; i < text.length(); ++i) {
			char c = text.charAt(i);
			// A second < restarts the tag, and a < that is never closed hides the rest of the text
			// from the width.
			if (c == '<') {
				tagStart = i;
			} else if (c == '>' && tagStart != -1) {
				int shown = tagChar(text.substring(tagStart + 1, i));
				if (shown != -1) {
					width += this.charWidth(shown);
				}
				tagStart = -1;
			} else if (tagStart == -1) {
				// Characters are measured by their cp1252 byte, the index the advance table uses.
				width += this.charWidth(Cp1252Codec.toCp1252(c) & 255);
			}
		}
		return width;
	}

	/**
	 * Breaks the text into lines: at each <br> tag, and before a word that would pass the width
	 * (lineWidths[i] for line i, the last entry for later lines; no limit when null). Returns the
	 * number of lines and stores them in lines when that is not null.
	 */
	public int splitLines(String text, int[] lineWidths, String[] lines) {
		if (text == null) {
			return 0;
		}
		int count = 0;
		StringBuilder line = new StringBuilder();
		int lineWidth = 0;
		int lastSpace = -1;
		int widthAtSpace = 0;
		int tagStart = -1;
		for (int i = 0; i < text.length(); ++i) {
			char c = text.charAt(i);
			if (c == '<') {
				tagStart = i;
				continue;
			}
			if (tagStart != -1) {
				if (c != '>') {
					continue;
				}
				String tag = text.substring(tagStart + 1, i);
				tagStart = -1;
				// A br ends the line even when it is empty, so consecutive breaks give blank
				// lines.
				if (tag.equals("br")) {
					if (lines != null) {
						lines[count] = line.toString();
					}
					++count;
					line.setLength(0);
					lineWidth = 0;
					lastSpace = -1;
					continue;
				}
				// Other tags stay in the line text for drawing but take no width, except lt and
				// gt.
				line.append('<').append(tag).append('>');
				int shown = tagChar(tag);
				if (shown != -1) {
					lineWidth += this.charWidth(shown);
				}
				continue;
			}
			if (c == ' ') {
				lastSpace = line.length();
				widthAtSpace = lineWidth;
			}
			line.append(c);
			lineWidth += this.charWidth(Cp1252Codec.toCp1252(c) & 255);
			if (lineWidths != null) {
				// Lines past the end of lineWidths use its last entry; the array must not be
				// empty.
				int limit = lineWidths[Math.min(count, lineWidths.length - 1)];
				// lastSpace > 0 means a word longer than the limit is never split, and a leading
				// space is never a break point.
				if (lineWidth > limit && lastSpace > 0) {
					if (lines != null) {
						// The space itself is dropped. Example: "ab c" with limit 30 and every
						// character 8 wide: at c the width is 32, so "ab" goes out and the line
						// restarts as "c" with width 32 - 16 - 8 = 8.
						lines[count] = line.substring(0, lastSpace);
					}
					++count;
					String rest = line.substring(lastSpace + 1);
					line.setLength(0);
					line.append(rest);
					lineWidth -= widthAtSpace + this.charWidth(' ');
					// The rest holds no space, since the break was at the last one.
					lastSpace = -1;
				}
			}
		}
		// An empty final line, as after a closing br, is not counted.
		if (line.length() > 0) {
			if (lines != null) {
				lines[count] = line.toString();
			}
			++count;
		}
		return count;
	}

	/**
	 * Number of lines the text takes when wrapped at width.
	 */
	public int lineCount(String text, int width) {
		return this.splitLines(text, new int[] {width}, null);
	}

	/**
	 * Width of the widest line of the text wrapped at width.
	 */
	public int lineWidth(String text, int width) {
		// Two passes: the first only counts, so the array is sized exactly for the second.
		int count = this.splitLines(text, new int[] {width}, null);
		String[] lines = new String[count];
		this.splitLines(text, new int[] {width}, lines);
		int widest = 0;
		for (int i = 0; i < count; ++i) {
			widest = Math.max(widest, this.stringWidth(lines[i]));
		}
		return widest;
	}

	/**
	 * Draws the text with its left end at x and baseline at y; a shadow colour other than -1 is
	 * drawn one pixel down and right first. A col tag changes the colour, /col restores it.
	 */
	public void drawText(String text, int x, int y, int color, int shadow) {
		if (text == null) {
			return;
		}
		if (shadow != -1) {
			// The shadow pass ignores col tags, so the whole shadow stays one colour.
			this.drawRun(text, x + 1, y + 1, shadow, false);
		}
		this.drawRun(text, x, y, color, true);
	}

	public void drawTextCentered(String text, int x, int y, int color, int shadow) {
		if (text == null) {
			return;
		}
		this.drawText(text, x - this.stringWidth(text) / 2, y, color, shadow);
	}

	void drawRun(String text, int x, int y, int color, boolean useTags) {
		int current = color;
		int tagStart = -1;
		for (int i = 0; i < text.length(); ++i) {
			char c = text.charAt(i);
			int code;
			if (c == '<') {
				tagStart = i;
				continue;
			} else if (tagStart != -1) {
				if (c != '>') {
					continue;
				}
				String tag = text.substring(tagStart + 1, i);
				tagStart = -1;
				code = tagChar(tag);
				if (code == -1) {
					if (useTags && tag.startsWith("col=")) {
						try {
							// A col value that is not hex keeps the current colour.
							current = Integer.parseInt(tag.substring(4), 16);
						} catch (NumberFormatException e) {
						}
					} else if (useTags && tag.equals("/col")) {
						current = color;
					}
					continue;
				}
			} else {
				code = Cp1252Codec.toCp1252(c) & 255;
			}
			// Checked first, since a metrics-only font has no offset or size arrays.
			if (this.glyphPixels != null && this.glyphPixels[code] != null) {
				// y is the baseline, so the glyph top is raised by ascent and moved down by its
				// own top offset.
				this.drawGlyphClipped(this.glyphPixels[code], x + this.leftOffsets[code], y - this.ascent + this.topOffsets[code], this.glyphWidths[code], this.glyphHeights[code], current);
			}
			x += this.charWidth(code);
		}
	}

	/**
	 * Draws the text wrapped at width inside the box: xAlign 0 left, 1 centre, 2 right; yAlign 0
	 * top, 1 centre, 2 bottom. A lineSpacing of 0 uses the font's line height. Returns the number
	 * of lines.
	 */
	public int drawLines(String text, int x, int y, int width, int height, int color, int shadow, int xAlign, int yAlign, int lineSpacing) {
		if (text == null) {
			return 0;
		}
		if (lineSpacing == 0) {
			lineSpacing = this.lineHeight;
		}
		// As in lineWidth, the lines are counted first and then filled.
		int count = this.splitLines(text, new int[] {width}, null);
		String[] lines = new String[count];
		this.splitLines(text, new int[] {width}, lines);
		int top;
		if (yAlign == 1) {
			// top is the first baseline. Example: y 0, height 100, 3 lines of 12, ascent 10: 10 +
			// (100 - 36) / 2 = 42.
			top = y + this.ascent + (height - lineSpacing * count) / 2;
		} else if (yAlign == 2) {
			top = y + height - lineSpacing * count + this.ascent;
		} else {
			top = y + this.ascent;
		}
		for (int i = 0; i < count; ++i) {
			int lineX;
			if (xAlign == 1) {
				lineX = x + (width - this.stringWidth(lines[i])) / 2;
			} else if (xAlign == 2) {
				lineX = x + width - this.stringWidth(lines[i]);
			} else {
				lineX = x;
			}
			this.drawText(lines[i], lineX, top + i * lineSpacing, color, shadow);
		}
		return count;
	}

	/**
	 * The box around characters start to start + length - 1 of the text as drawTextCentered draws
	 * it at x with its baseline at y, for telling clicks on a link apart.
	 */
	public Bounds2 buildBounds(int start, int length, String text, int x, int y) {
		// Uses the same x - width / 2 as drawTextCentered so the box lines up; start and start +
		// length must lie within the text.
		int left = x - this.stringWidth(text) / 2 + this.stringWidth(text.substring(0, start));
		int width = this.stringWidth(text.substring(start, start + length));
		return new Bounds2(left, y - this.ascent, width, this.lineHeight);
	}
}
