package unnamed;

/**
 * Host hook: run when the player continues a dialog, before the packet is sent. The host stand-in
 * takes no event for it, so nothing is posted.
 */
public class DialogListener {

	/**
	 * The body is empty, so widgetId and slot have no effect.
	 */
	static void onDialogProcessed(int widgetId, int slot) {
	}
}
