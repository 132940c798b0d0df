/*
 * Holds clip and projection state for the rasterizer. For each axis it keeps a clip centre, its
 * negation and the distance from the centre to clipMaxX or clipMaxY. It also keeps a clipped flag,
 * alpha, zoom, a texture loader and a 1024-int buffer. Groups of methods compute the same results:
 * the set-bounds variants take the centre from differences of their arguments, and the centre
 * variants use half of the max edges. clipMaxX and clipMaxY must be set before either group runs,
 * because the derived fields subtract from them.
 */
package unnamed;

import net.runelite.rs.api.RSRasterizerFields;

public class RasterizerClip implements RSRasterizerFields {
	final static float CLIP_SCALE_LIMIT = 10000.0F;
	public boolean enabled;
	int alpha;
	static final int TILE_SIZE = 128;
	static final int DEFAULT_ZOOM = 512;
	static final float SCALED_NEAR_PLANE = 75.56675F;
	static final float DEPTH_RANGE_SCALE = 1.0075567F;
	static final float DEPTH_RANGE = 9925.0F;
	static final float NEAR_PLANE = 75.0F;
	int clipMidX2;
	public int zoom;
	public TextureCache2 textureLoader;
	public int[] buffer;
	int clipMidX;
	int clipMidY;
	int clipNegativeMidX;
	int clipMaxX;
	boolean clipped;
	int clipNegativeMidY;
	int clipMidY2;
	int clipMaxY;

	/**
	 * The centre is x - y and width - height, not a midpoint. For example, x 10 and y 2 give
	 * clipMidX 8, clipNegativeMidX -8 and clipMidX2 equal to clipMaxX - 8.
	 */
	void setClipFrame(int x, int y, int width, int height) {
		clipMidX = x - y;
		clipMidY = width - height;
		clipNegativeMidX = -clipMidX;
		clipMidX2 = clipMaxX - clipMidX;
		clipNegativeMidY = -clipMidY;
		clipMidY2 = clipMaxY - clipMidY;
	}

	void setClipBoundsAlt(int x, int y, int width, int height) {
		clipMidX = x - y;
		clipMidY = width - height;
		clipNegativeMidX = -clipMidX;
		clipMidX2 = clipMaxX - clipMidX;
		clipNegativeMidY = -clipMidY;
		clipMidY2 = clipMaxY - clipMidY;
	}

	/**
	 * zoom starts at 512, the same as DEFAULT_ZOOM; alpha starts at 0 and clipped starts false.
	 */
	RasterizerClip() {
		clipped = false;
		enabled = true;
		alpha = 0;
		zoom = 512;
		buffer = new int[1024];
	}

	// Flags the triangle as clipped when any of the three values lies outside 0..clipMaxX
	void updateClipFlag(int x, int y, int width) {
		clipped = x < 0 || x > clipMaxX || y < 0 || y > clipMaxX || width < 0 || width > clipMaxX;
	}

	void updateClipFlagAlt(int x, int y, int width) {
		clipped = x < 0 || x > clipMaxX || y < 0 || y > clipMaxX || width < 0 || width > clipMaxX;
	}

	void centerClipOnRaster() {
		// Integer division puts any odd pixel on the far side. For example, clipMaxX 765 gives
		// clipMidX 382 and clipMidX2 383.
		clipMidX = clipMaxX / 2;
		clipMidY = clipMaxY / 2;
		clipNegativeMidX = -clipMidX;
		clipMidX2 = clipMaxX - clipMidX;
		clipNegativeMidY = -clipMidY;
		clipMidY2 = clipMaxY - clipMidY;
	}

	void centerClipOnRasterAlt() {
		clipMidX = clipMaxX / 2;
		clipMidY = clipMaxY / 2;
		clipNegativeMidX = -clipMidX;
		clipMidX2 = clipMaxX - clipMidX;
		clipNegativeMidY = -clipMidY;
		clipMidY2 = clipMaxY - clipMidY;
	}

	void setClipBoundsB(int x, int y, int width, int height) {
		clipMidX = x - y;
		clipMidY = width - height;
		clipNegativeMidX = -clipMidX;
		clipMidX2 = clipMaxX - clipMidX;
		clipNegativeMidY = -clipMidY;
		clipMidY2 = clipMaxY - clipMidY;
	}

	void setClipBoundsC(int x, int y, int width, int height) {
		clipMidX = x - y;
		clipMidY = width - height;
		clipNegativeMidX = -clipMidX;
		clipMidX2 = clipMaxX - clipMidX;
		clipNegativeMidY = -clipMidY;
		clipMidY2 = clipMaxY - clipMidY;
	}

	void centerClipOnRasterB() {
		clipMidX = clipMaxX / 2;
		clipMidY = clipMaxY / 2;
		clipNegativeMidX = -clipMidX;
		clipMidX2 = clipMaxX - clipMidX;
		clipNegativeMidY = -clipMidY;
		clipMidY2 = clipMaxY - clipMidY;
	}

	void centerClipOnRasterC() {
		clipMidX = clipMaxX / 2;
		clipMidY = clipMaxY / 2;
		clipNegativeMidX = -clipMidX;
		clipMidX2 = clipMaxX - clipMidX;
		clipNegativeMidY = -clipMidY;
		clipMidY2 = clipMaxY - clipMidY;
	}

	void centerClipOnRasterD() {
		clipMidX = clipMaxX / 2;
		clipMidY = clipMaxY / 2;
		clipNegativeMidX = -clipMidX;
		clipMidX2 = clipMaxX - clipMidX;
		clipNegativeMidY = -clipMidY;
		clipMidY2 = clipMaxY - clipMidY;
	}

	void centerClipOnRasterE() {
		clipMidX = clipMaxX / 2;
		clipMidY = clipMaxY / 2;
		clipNegativeMidX = -clipMidX;
		clipMidX2 = clipMaxX - clipMidX;
		clipNegativeMidY = -clipMidY;
		clipMidY2 = clipMaxY - clipMidY;
	}

	void updateClipFlagB(int x, int y, int width) {
		clipped = x < 0 || x > clipMaxX || y < 0 || y > clipMaxX || width < 0 || width > clipMaxX;
	}

	public boolean isClipped() {
		return clipped;
	}

	public void setClipped(boolean clipped) {
		this.clipped = clipped;
	}

	public int getAlpha() {
		return alpha;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public int getZoom() {
		return zoom;
	}

	public void setZoom(int zoom) {
		this.zoom = zoom;
	}

	public int getClipMidX() {
		return clipMidX;
	}

	public int getClipMidY() {
		return clipMidY;
	}

	public int getClipNegativeMidX() {
		return clipNegativeMidX;
	}

	/**
	 * Changes only this field, so it can differ from -clipMidX until a set-bounds or centre method
	 * runs again; the other single-field setters behave the same way.
	 */
	public void setClipNegativeMidX(int clipNegativeMidX) {
		this.clipNegativeMidX = clipNegativeMidX;
	}

	public int getClipMidX2() {
		return clipMidX2;
	}

	public void setClipMidX2(int clipMidX2) {
		this.clipMidX2 = clipMidX2;
	}

	public int getClipNegativeMidY() {
		return clipNegativeMidY;
	}

	public int getClipMidY2() {
		return clipMidY2;
	}

	public void setClipMidY2(int clipMidY2) {
		this.clipMidY2 = clipMidY2;
	}

}
