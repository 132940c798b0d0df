package unnamed;

import java.awt.Desktop;
import java.net.URI;

/** Opens a web address for the player: in the page hosting the applet ("openjs") or in the desktop browser. */
public class BrowserLauncher {

	/**
	 * Returns whether the address was handed on. With mode "openjs" the page that hosts the applet
	 * opens it in a new window; any other mode asks the desktop browser. flags is not used.
	 */
	static boolean open(String url, int flags, String mode, int guard) {
		try {
			if ("openjs".equals(mode)) {
				// Backslashes are escaped before quotes; the other order would double the
				// backslashes added for the quotes and break the JavaScript string.
				String quoted = url.replace("\\", "\\\\").replace("'", "\\'");
				JavaScriptBridge.execute(UrlRequest.clientInstance, "window.open('" + quoted + "', '_blank')", (byte) 0);
			} else {
				Desktop.getDesktop().browse(new URI(url));
			}
			return true;
		} catch (Throwable e) {
			return false;
		}
	}
}
