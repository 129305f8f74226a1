package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the app's data, theme and image servers (data.example, assets-a/-b.example, cdn.example), which
 * can't be had here: a small static HTTP server on 127.0.0.1 serving the files under stubs/server/data.
 * In a served .json file every "{{server}}" becomes this server's base URL, so the items point back at it.
 * The app is pointed at it with the system property {@code wallpaper.server} (see {@link #start}).
 */
public final class StubServer {

    private final HttpServer server;
    private final String baseUrl;

    private StubServer(HttpServer server) {
        this.server = server;
        this.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Starts a server on a free port of 127.0.0.1 over {@code dataDir} and sets {@code wallpaper.server}. */
    public static StubServer start(File dataDir) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        StubServer stub = new StubServer(http);
        http.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            File file = new File(dataDir, path);
            byte[] body = null;
            if (!path.contains("..") && file.isFile()) {
                body = Files.readAllBytes(file.toPath());
                if (path.endsWith(".json") || path.endsWith("json_gcm")) {
                    body = new String(body, StandardCharsets.UTF_8).replace("{{server}}", stub.baseUrl)
                            .getBytes(StandardCharsets.UTF_8);
                }
            }
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        http.start();
        System.setProperty("wallpaper.server", stub.baseUrl);
        return stub;
    }

    /** Starts it over the project's stubs/server/data. */
    public static StubServer start() throws IOException {
        return start(new File("stubs/server/data"));
    }

    public String url(String path) {
        return baseUrl + path;
    }

    /** Stops it; the app falls back to the URLs the code gives. */
    public void stop() {
        server.stop(0);
        System.clearProperty("wallpaper.server");
    }
}
