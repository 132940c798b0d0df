package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The world list download through HttpFileFetcher, its parse and the world sorts. */
class WorldListTest {

    HttpServer server;
    HttpFileFetcher fetcher;
    String base;
    final AtomicReference<String> userAgent = new AtomicReference<>();

    static byte[] worldList() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(0);
        // Each world: id, flags, location, player count. Only 308's flags make it members-only.
        int[][] worlds = {{302, 1, 0, 250}, {301, 0, 2, 40}, {308, 65536, 1, 255}};
        out.writeShort(worlds.length);
        for (int[] w : worlds) {
            out.writeShort(w[0]);
            out.writeInt(w[1]);
            out.write(("w" + w[0] + ".example").getBytes("ISO-8859-1"));
            out.write(0);
            // World 308 gets activity "-", which the sort below places last in ascending order.
            out.write((w[0] == 308 ? "-" : "Trade").getBytes("ISO-8859-1"));
            out.write(0);
            out.writeShort(w[2]);
            out.writeByte(w[3]);
        }
        return bytes.toByteArray();
    }

    @BeforeEach
    void start() throws Exception {
        byte[] list = worldList();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", ex -> {
            userAgent.set(ex.getRequestHeaders().getFirst("User-Agent"));
            String path = ex.getRequestURI().getPath();
            if (path.equals("/missing")) {
                // -1 sends the 404 without a body.
                ex.sendResponseHeaders(404, -1);
            } else {
                // "/chunked" sends no length, so the fetcher reads blocks until the stream ends.
                ex.sendResponseHeaders(200, path.equals("/chunked") ? 0 : list.length);
                try (OutputStream body = ex.getResponseBody()) {
                    body.write(list);
                }
            }
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The 214 must show up at the end of the User-Agent header.
        fetcher = new HttpFileFetcher(false, 214);
    }

    @AfterEach
    void stop() {
        fetcher.shutdown();
        server.stop(0);
        // Clears the statics the test set, so later tests start without a fetcher, cache or world
        // list.
        EntityMovement.sharedEffects = null;
        ArraySorter2.cache = null;
        WorldEntry.worlds = null;
    }

    private static UrlRequest await(UrlRequest request) throws InterruptedException {
        // Polls for up to 500 × 10 ms = 5 s until isStampMismatch reports the request finished.
        for (int i = 0; i < 500 && !request.isStampMismatch((byte) -1); i++)
            Thread.sleep(10);
        return request;
    }

    private static int status(UrlRequest request) {
        return request.stamp * -1353508695;
    }

    private static int[] ids() {
        return Arrays.stream(WorldEntry.worlds).mapToInt(w -> w.worldId * -176443707).toArray();
    }

    @Test
    void loadWorldListDownloadsParsesAndSortsById() throws Exception {
        EntityMovement.sharedEffects = fetcher;
        AdvancedLabel.worldListUrl = base + "/worlds";
        // The first call only starts the download and returns false.
        assertFalse(WorldEntry.loadWorldList());
        boolean loaded = false;
        for (int i = 0; i < 500 && !(loaded = WorldEntry.loadWorldList()); i++)
            Thread.sleep(10);
        assertTrue(loaded);
        assertNull(ArraySorter2.cache);
        assertTrue(userAgent.get().endsWith("/214"));

        assertEquals(3, WorldEntry.worldCount * 1731085089);
        // The list arrived as 302, 301, 308 and is sorted by id after loading.
        assertArrayEquals(new int[] {301, 302, 308}, ids());
        WorldEntry w308 = WorldEntry.worlds[2];
        assertEquals("w308.example", w308.address);
        assertEquals(255, w308.playerCount * 1952378561);
        assertEquals(1, w308.location * -1695983185);
        assertTrue(w308.isMembersOnly());
        assertFalse(WorldEntry.worlds[0].isMembersOnly());

        // Column 1 (players) descending, then column 3 (activity): "-" goes last when ascending.
        WorldEntry.sortAllWorlds(1, true, 0, false);
        // Players descending: 255 (308), 250 (302), 40 (301).
        assertArrayEquals(new int[] {308, 302, 301}, ids());
        WorldEntry.sortAllWorlds(3, false, 0, false);
        assertArrayEquals(new int[] {301, 302, 308}, ids());
        WorldEntry.sortAllWorlds(2, false, -1, false);
        // Location ascending: 0 (302), 1 (308), 2 (301).
        assertArrayEquals(new int[] {302, 308, 301}, ids());

        // Sort key 2 restores the order the list arrived in.
        FloorUnderlay.quickSortObjects(WorldEntry.worlds, 0, 2, new int[] {2, 0, 1, 3}, new int[] {1, 1, 1, 1}, (byte) -20);
        assertArrayEquals(new int[] {302, 301, 308}, ids());
    }

    @Test
    void fetcherRecordsStatusAndPayloadOrFailure() throws Exception {
        UrlRequest chunked = await(fetcher.request(new URL(base + "/chunked"), (byte) 120));
        assertEquals(200, status(chunked));
        // The chunked body is read to the end and matches the full list.
        assertArrayEquals(worldList(), chunked.getPayload(0));

        UrlRequest missing = await(fetcher.request(new URL(base + "/missing"), (byte) 120));
        assertEquals(404, status(missing));
        assertNull(missing.getPayload(0));

        // Protocols other than http/https, and refused connections, are marked -2 without a payload.
        UrlRequest other = await(fetcher.request(new URL("file:///nonexistent"), (byte) 120));
        assertEquals(-2, status(other));
        // With the server stopped, the next connection is refused.
        server.stop(0);
        UrlRequest refused = await(fetcher.request(new URL(base + "/worlds"), (byte) 120));
        assertEquals(-2, status(refused));
        assertNull(refused.getPayload(0));
    }
}
