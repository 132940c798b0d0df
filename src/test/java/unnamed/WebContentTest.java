package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A type-11 component's web content: the JSON message at its address and the image it names are
 * fetched through HttpFileFetcher, read by JsonContent and OverlayMessage (ConfigLoader), and
 * reach the component's script lookups.
 */
class WebContentTest {

    HttpServer server;
    HttpFileFetcher fetcher;
    String base;
    /**
     * The handler adds from the server's threads while the test reads, so the list must be
     * thread-safe.
     */
    final List<String> paths = new CopyOnWriteArrayList<>();

    @BeforeEach
    void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            paths.add(path);
            // Reads base, which is set only after server.start; this works because no request
            // arrives before the test begins.
            byte[] body = path.equals("/content") ? ("{\"version\": 2, \"id\": \"news\", \"priority\": \"3\","
                    + " \"image\": {\"src\": \"" + base + "/image\", \"placement\": [0, 0, 1, 0.5]},"
                    + " \"label\": {\"text\": \"Hello\", \"align_x\": \"centre\", \"align_y\": \"top\", \"font\": 1},"
                    + " \"behaviour\": {\"clickbounds\": [0, 0, 1, 1], \"endpoint\": \"open\"},"
                    + " \"meta\": {\"count\": 5, \"shown\": \"true\", \"title\": \"Welcome\"}}").getBytes("UTF-8") : new byte[] {1, 2, 3};
            // A fixed length, so the body is sent without chunking.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        fetcher = new HttpFileFetcher(false, 1);
    }

    @AfterEach
    void stop() {
        fetcher.shutdown();
        server.stop(0);
    }

    @Test
    void theAnswerReachesTheComponent() throws Exception {
        Widget2 widget = new Widget2();
        widget.type = 11 * 2111146169;
        widget.contentUrl = base + "/content";
        // Before any fetch, a lookup gives -1.
        assertEquals(-1, widget.indexOfString("count", 0));
        int changes = 0;
        // Polls for up to 500 × 10 ms = 5 s until the content reaches state 2.
        for (int i = 0; i < 500 && (widget.webContent == null || widget.webContent.getState(0) != 2); i++) {
            // Counts only the calls that reported a change.
            if (widget.updateModel(null, fetcher, (byte) 0)) {
                ++changes;
            }
            Thread.sleep(10);
        }
        assertEquals(2, widget.webContent.getState(0));
        assertTrue(changes > 0);
        // The image named in the JSON is fetched after the content, and each is fetched only once.
        assertEquals(List.of("/content", "/image"), paths);
        assertEquals(5, widget.indexOfString("count", 0));
        // The JSON string "true" is read as 1.
        assertEquals(1, widget.indexOfString("shown", 0));
        assertEquals(-1, widget.indexOfString("missing", 0));
        assertEquals("Welcome", widget.resolveString("title", 0));
        // A missing key gives an empty string here, where the int lookup above gives -1.
        assertEquals("", widget.resolveString("missing", 0));
        OverlayMessage message = widget.webContent.data;
        assertEquals("news", message.getId(0));
        // The priority arrives as the string "3" and is read as a number.
        assertEquals(3, message.getPriority(0));
        assertEquals("Hello", ((LayoutBox) message.labels.get(0)).label);
        assertEquals("open", message.endpoint);
        assertArrayEquals(new byte[] {1, 2, 3}, ((TransferHelper) message.images.get(0)).listener.getPayload(0));
    }
}
