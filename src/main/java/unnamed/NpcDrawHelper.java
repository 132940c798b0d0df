/*
 * Holds only static state; the constructor throws Error, so no instance can be built. drawNpcs
 * draws the widget layer stored at a given index of the client's layer arrays and passes the
 * current mouse position.
 */
package unnamed;

public class NpcDrawHelper extends DualNode {

	public static int count;

	public static LruCache cache;

	public static final int SIZE = 2;

	static {
		cache = new LruCache(64);
	}

	NpcDrawHelper() throws Throwable {
		throw new Error();
	}

	/**
	 * A negative index draws nothing.
	 */
	static final void drawNpcs(int index, int check) {
		try {
			if (index < 0) {
				return;
			}

			SceneState.drawLayer(client.widgetLayerIds[index], client.widgetLayerXs[index], client.widgetLayerYs[index], client.widgetLayerWidths[index], client.widgetLayerHeights[index], client.widgetLayerScrollXs[index], client.widgetLayerScrollYs[index], InputHandler.mouseX * -1117338649, InputHandler.mouseY * -1799863503, 959505107);
		} catch (RuntimeException e) {
			throw Cp1252Codec.wrapException(e, "hs.lz(" + ')');
		}
	}
}
