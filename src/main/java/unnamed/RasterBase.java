package unnamed;

/**
 * A pixel buffer of width by height (stored scaled), with an optional depth buffer, that can be
 * made the 2D drawing target (ClientState3).
 */
public abstract class RasterBase {

	public int[] pixels;
	float[] depthBuffer;
	int width;
	int height;

	/** Makes this buffer the drawing target, with the clip covering all of it. */
	final void apply(short guard) {
		ClientState3.pixels = this.pixels;
		ClientState3.width = this.width * -6207961;
		ClientState3.height = this.height * 706062905;
		ClientState3.depth = this.depthBuffer;
		ClientState3.setClip(0, 0, ClientState3.width, ClientState3.height);
	}

	public int[] getPixels() {
		return this.pixels;
	}

	/** Shows the whole buffer on its component with its top left at (x, y). The last argument is a guard. */
	public abstract void draw(int x, int y, int generation);
}
