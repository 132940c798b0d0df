package unnamed;

/**
 * Lays out the 3D viewport inside the area given for it.
 */
public class Renderer {

	/**
	 * The viewport takes the area's size, kept within the script-set minimum and maximum (a
	 * maximum of 0 means none) and never larger than the area, centred in the area. Its zoom is
	 * zoomHeight per 256 pixels of height or zoomWidth per 256 pixels of width, whichever is
	 * smaller, kept within viewportZoomLow..viewportZoomHigh when those are set. With clear set,
	 * the part of the area the viewport leaves uncovered is filled black.
	 */
	static void setupViewport(int x, int y, int width, int height, boolean clear, int guard) {
		int viewWidth = width;
		int viewHeight = height;
		if (client.maxViewportWidth > 0 && viewWidth > client.maxViewportWidth) {
			viewWidth = client.maxViewportWidth;
		}
		if (viewWidth < client.minViewportWidth) {
			viewWidth = client.minViewportWidth;
		}
		if (client.maxViewportHeight > 0 && viewHeight > client.maxViewportHeight) {
			viewHeight = client.maxViewportHeight;
		}
		if (viewHeight < client.minViewportHeight) {
			viewHeight = client.minViewportHeight;
		}
		// Applied after the minimums, so an area smaller than a minimum still wins.
		viewWidth = Math.min(viewWidth, width);
		viewHeight = Math.min(viewHeight, height);

		int zoomHeight = client.zoomHeight > 0 ? client.zoomHeight : 256;
		int zoomWidth = client.zoomWidth > 0 ? client.zoomWidth : 256;
		// Example: a 512 by 334 view with both zooms at the default 256 gives min(334, 512) = 334.
		int zoom = Math.min(zoomHeight * viewHeight / 256, zoomWidth * viewWidth / 256);
		if (client.viewportZoomLow > 0 && zoom < client.viewportZoomLow) {
			zoom = client.viewportZoomLow;
		}
		if (client.viewportZoomHigh > 0 && zoom > client.viewportZoomHigh) {
			zoom = client.viewportZoomHigh;
		}

		// Centring rounds down. A 765-wide area with a 512-wide view puts viewX at x + 126.
		int viewX = x + (width - viewWidth) / 2;
		int viewY = y + (height - viewHeight) / 2;
		if (clear) {
			// Four strips are filled: above, below, then left and right. The side strips are only
			// as tall as the viewport, so no corner is filled twice.
			Rasterizer2D.fillRectangle(x, y, width, viewY - y, 0);
			Rasterizer2D.fillRectangle(x, viewY + viewHeight, width, y + height - viewY - viewHeight, 0);
			Rasterizer2D.fillRectangle(x, viewY, viewX - x, viewHeight, 0);
			Rasterizer2D.fillRectangle(viewX + viewWidth, viewY, x + width - viewX - viewWidth, viewHeight, 0);
		}

		client.viewportX = viewX * 546543587;
		client.viewportY = viewY * 2005608795;
		client.viewportWidth = viewWidth * 684800237;
		client.viewportHeight = viewHeight * -1314717387;
		client.viewportZoom = zoom * -498630879;
	}
}
