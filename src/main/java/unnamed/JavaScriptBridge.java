package unnamed;

import java.applet.Applet;

/**
 * Runs script in the web page that hosts the applet, through the browser's JSObject bridge. The
 * bridge is looked up at run time, so a host without one fails with an exception.
 */
public class JavaScriptBridge {

	static Object execute(Applet applet, String script, byte guard) throws Throwable {
		// The class is looked up by name, so it need only exist at run time; without it this
		// throws ClassNotFoundException.
		Class bridge = Class.forName("netscape.javascript.JSObject");
		Object window = bridge.getMethod("getWindow", Applet.class).invoke(null, applet);
		return bridge.getMethod("eval", String.class).invoke(window, script);
	}
}
