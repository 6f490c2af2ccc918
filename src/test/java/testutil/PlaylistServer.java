package testutil;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** A small HTTP server on the loopback address that serves the playlists a test sets up. */
public final class PlaylistServer implements AutoCloseable {
    private final HttpServer server;
    private final Map<String, Object[]> routes = new ConcurrentHashMap<>();
    /** Request paths, in the order they arrived. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** Request headers, by path (last request). */
    public final Map<String, Headers> headers = new ConcurrentHashMap<>();

    public PlaylistServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            headers.put(path, exchange.getRequestHeaders());
            Object[] route = routes.getOrDefault(path, new Object[] {404, ""});
            byte[] body = ((String) route[1]).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders((Integer) route[0], body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** Serves body with the status at path. */
    public PlaylistServer serve(String path, int status, String body) {
        routes.put(path, new Object[] {status, body});
        return this;
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** A VOD media playlist of the given segment lengths in seconds. */
    public static String vod(double... segments) {
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-TARGETDURATION:10\n");
        for (int i = 0; i < segments.length; i++) {
            sb.append("#EXTINF:").append(segments[i]).append(",\nseg").append(i).append(".ts\n");
        }
        return sb.append("#EXT-X-ENDLIST\n").toString();
    }

    /** A live media playlist (no end tag). */
    public static String live() {
        return "#EXTM3U\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:1\n#EXTINF:2.0,\na.ts\n#EXTINF:2.0,\nb.ts\n";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
