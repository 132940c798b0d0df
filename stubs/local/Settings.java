// Stand-in settings: where the stand-in servers of stubs/local listen on this machine, and what
// the host example hands the client. Each can be changed with a Java system property of its name.
package local;

final class Settings {
	static final String HOST = System.getProperty("host", "127.0.0.1");
	static final int WORLD = Integer.getInteger("world", 1);
	static final int UPDATE_PORT = Integer.getInteger("update.port", 43595);
}
