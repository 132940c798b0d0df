package unnamed;

/**
 * Told about the songs of WidgetManager.entities (kept in WidgetManager.listeners): onUpdate when
 * one is laid out or moved, onEntityRemoved when one is stopped and removed; x and y are the
 * song's position fields.
 */
public interface MidiListener {
	/**
	 * Implementations receive only the two position fields, not the song itself.
	 */
	void onUpdate(int x, int y, int guard);

	void onEntityRemoved(int x, int y, int guard);
}
