package unnamed;

/**
 * A pixel buffer of width by height (stored scaled), with an optional depth buffer, that can be
 * made the 2D drawing target (Rasterizer2D).
 */
public abstract class RasterBase {

	public int[] pixels;
	float[] depthBuffer;
	int width;
	int height;

	/** Makes this buffer the drawing target, with the clip covering all of it. */
	final void apply(short guard) {
		Rasterizer2D.pixels = this.pixels;
		// These sizes are stored scaled here, but Rasterizer2D holds plain values.
		Rasterizer2D.width = this.width * -6207961;
		Rasterizer2D.height = this.height * 706062905;
		Rasterizer2D.depth = this.depthBuffer;
		// The clip is reset to the whole buffer, so any clip set on the previous target is lost.
		Rasterizer2D.setClip(0, 0, Rasterizer2D.width, Rasterizer2D.height);
	}

	public int[] getPixels() {
		return this.pixels;
	}

	/** Shows the whole buffer on its component with its top left at (x, y). The last argument is a guard. */
	public abstract void draw(int x, int y, int generation);
}
