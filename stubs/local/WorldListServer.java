// Stand-in for the world-list web server: answers GET /worlds on loopback with the list of this
// machine's worlds, in the layout WorldEntry.loadWorldList reads. Each world's address is the host
// of Settings and its player count is the number of players logged in to it now.
package local;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.function.IntUnaryOperator;

public final class WorldListServer {

	/** Lists the worlds (ids) at port (0: any free port); returns the server's port. */
	public static int start(int port, int[] worlds, IntUnaryOperator players) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/worlds", exchange -> {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(0);
			out.writeShort(worlds.length);
			for (int world : worlds) {
				out.writeShort(world);
				out.writeInt(0);
				out.write((Settings.HOST + "\0" + "World " + world + "\0").getBytes("ISO-8859-1"));
				out.writeShort(0);
				out.writeByte(Math.min(players.applyAsInt(world), 255));
			}
			exchange.sendResponseHeaders(200, bytes.size());
			try (OutputStream body = exchange.getResponseBody()) {
				bytes.writeTo(body);
			}
		});
		// The web content of the game screen's news component: how many players are logged in.
		server.createContext("/news", exchange -> {
			int online = 0;
			for (int world : worlds) {
				online += players.applyAsInt(world);
			}
			byte[] json = ("{\"version\": 2, \"id\": \"news\", \"meta\": {\"count\": " + online + "}}").getBytes("UTF-8");
			exchange.sendResponseHeaders(200, json.length);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(json);
			}
		});
		server.start();
		return server.getAddress().getPort();
	}
}
