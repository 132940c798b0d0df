// Starts the stand-in servers of stubs/local on this machine's loopback, at the ports of Settings.
package local;

public final class Servers {

	public static void main(String[] args) throws Exception {
		UpdateServer.start(Settings.UPDATE_PORT);
		System.out.println("update server stand-in on " + Settings.HOST + ":" + Settings.UPDATE_PORT);
		Thread.currentThread().join();
	}
}
