package unnamed;

/**
 * A secure connection to a server, known by its host name; the TLS client names that host to the
 * server so it can pick the matching certificate.
 */
public class ServerConnection {
	/**
	 * Final, so the host name the TLS client presents never changes after construction.
	 */
	final String host;

	ServerConnection(String host) {
		this.host = host;
	}
}
