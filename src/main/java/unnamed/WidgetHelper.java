package unnamed;

public class WidgetHelper {
	/** The session id handed to the client in its environment (JX_SESSION_ID). */
	static String sessionId;
}
