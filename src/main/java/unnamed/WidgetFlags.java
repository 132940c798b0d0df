package unnamed;

public class WidgetFlags {
	/**
	 * The flags of a widget: the value set for it at run time in client.widgetFlags (keyed by id
	 * in the top 32 bits and child index below), else the flags it was loaded with.
	 */
	static int getFlags(Widget2 widget, byte guard) {
		// The id goes in the top 32 bits and the child index is added below it, so the same widget
		// always maps to the same key.
		IntNode node = (IntNode) client.widgetFlags.get(((long) (widget.id * -888813315) << 32) + (long) (widget.childIndex * 1782099365));
		// A run-time entry wins even when its value is 0; the loaded flags apply only when there
		// is no entry.
		return node != null ? node.value : widget.flags;
	}
}
