// Stand-in for the photo-sharing site's post pages, which can't be reached from here.
// Each subfolder of <folder> is a post whose code is the subfolder's name:
//   GET /p/<code>/?__a=1 (also /reel/, /tv/) answers the post's JSON, graphql.shortcode_media,
//   built from the subfolder's files in name order: one file is the media itself, none or several
//   make a GraphSidecar; .mp4 files are videos. Its media URLs point back at this server:
//   GET /media/<code>/<file> answers the file's bytes. Anything else is 404.
// Run: java stubs/postserver/PostServer.java <folder> <port>   (port 0 takes a free one)
package postserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public final class PostServer implements HttpHandler {
    public final File folder;
    public final HttpServer server;

    public PostServer(File folder, int port) throws IOException {
        this.folder = folder;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.server.createContext("/", this);
        this.server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        PostServer postServer = new PostServer(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Post server: http://127.0.0.1:" + postServer.port() + "/p/<code>/");
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        // "", kind, code[, file]
        String[] parts = exchange.getRequestURI().getPath().split("/");
        File post = parts.length >= 3 ? new File(folder, parts[2]) : null;
        String query = exchange.getRequestURI().getQuery();
        if (post == null || parts[2].startsWith(".") || !post.isDirectory()) {
            answer(exchange, 404, "text/plain", "no such post".getBytes(StandardCharsets.UTF_8));
        } else if (parts.length == 3 && Arrays.asList("p", "reel", "tv").contains(parts[1]) && "__a=1".equals(query)) {
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/media/" + post.getName() + "/";
            answer(exchange, 200, "application/json", postJson(post, base).getBytes(StandardCharsets.UTF_8));
        } else if (parts.length == 4 && parts[1].equals("media") && new File(post, parts[3]).isFile()) {
            answer(exchange, 200, "application/octet-stream", Files.readAllBytes(new File(post, parts[3]).toPath()));
        } else {
            answer(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    public static String postJson(File post, String base) {
        String[] names = post.list();
        Arrays.sort(names);
        String media;
        if (names.length == 1) {
            media = node(names[0], base);
        } else {
            StringBuilder edges = new StringBuilder();
            for (String name : names) {
                edges.append(edges.length() == 0 ? "" : ",").append("{\"node\":").append(node(name, base)).append('}');
            }
            media = "{\"__typename\":\"GraphSidecar\",\"edge_sidecar_to_children\":{\"edges\":[" + edges + "]}}";
        }
        return "{\"graphql\":{\"shortcode_media\":" + media + "}}";
    }

    public static String node(String name, String base) {
        String url = "\"" + base + name.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        boolean video = name.endsWith(".mp4");
        // Nodes carry only the type, is_video and media URLs; the site's shortcode_media also has
        // fields such as shortcode, owner and dimensions.
        return "{\"__typename\":\"" + (video ? "GraphVideo" : "GraphImage") + "\",\"is_video\":" + video
                + ",\"display_url\":" + url + (video ? ",\"video_url\":" + url : "") + "}";
    }

    public static void answer(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
