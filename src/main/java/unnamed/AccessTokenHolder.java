package unnamed;

/** The access token handed to the client in its environment (JX_ACCESS_TOKEN). */
public class AccessTokenHolder {
	/**
	 * Holds the token as text; this class never sets or clears it.
	 */
	static String accessToken;
}
