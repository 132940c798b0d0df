/*
 * Declares abstract accessors that subclasses supply for bounds, size, tile flags, opacity and
 * level. It also has two static helpers. One appends a new LocationData to the ground-item queue
 * of a plane/x/y cell and then refreshes that pile. The other sleeps for a given number of
 * milliseconds.
 */
package unnamed;

public abstract class AbstractSceneBuilder extends SceneBase {

	public abstract int getX();

	public abstract int getOpacity(byte guard);

	public abstract int getLevel(byte guard);

	static void addSceneObject(int plane, int x, int y, int kind, int id, int flags, int reserved, int reservedExtra, int reservedLast, boolean reservedFlag, short guard) {
		try {
			// The entry is fully built before it touches the grid, so a failure while building
			// leaves the cell unchanged.
			LocationData location = new LocationData();
			location.id = kind * -1421777857;
			int scaledId = 621801189 * id;
			location.quantityChanged(scaledId * 1143807725);
			location.quantity = scaledId;
			location.setFlags(flags, -1798917199);
			// The cell's queue is created lazily on first use. The new entry then goes at the
			// tail, and SceneCache refreshes the pile so it is picked up.
			if (client.groundItems[plane][x][y] == null) {
				if (guard == 128) {
					throw new IllegalStateException();
				}
				client.groundItems[plane][x][y] = new LinkedQueue();
			}

			client.groundItems[plane][x][y].addLast(location);
			SceneCache.refreshItemPile(plane, x, y, -655053707);
		} catch (RuntimeException ex) {
			// Any RuntimeException is rethrown through wrapException, tagged with this method's
			// label.
			throw Cp1252Codec.wrapException(ex, "tq.kj(" + ')');
		}
	}

	public abstract int getMinX();

	public abstract int getMinY();

	public abstract int getMaxX();

	public abstract int getTileFlags(int index);

	public abstract int getMaxY();

	public abstract int getSize();

	public static final void sleepMillis(long millis) {
		try {
			// Zero or negative durations return at once without sleeping.
			if (millis <= 0L) {
				return;
			}

			// Multiples of ten are split into two sleeps
			if (millis % 10L == 0L) {
				// For 20 this sleeps 19 and then 1 milliseconds. Interruptions are swallowed in
				// every branch, so the call returns without the interrupt flag being set again.
				try {
					Thread.sleep(millis - 1L);
				} catch (InterruptedException ignored) {
				}

				try {
					Thread.sleep(1L);
				} catch (InterruptedException ignored) {
				}
			} else {
				try {
					Thread.sleep(millis);
				} catch (InterruptedException ignored) {
				}
			}

		} catch (RuntimeException ex) {
			throw Cp1252Codec.wrapException(ex, "tq.az(" + ')');
		}
	}

	AbstractSceneBuilder(int x, int y) {
		super(x, y);
	}
}
