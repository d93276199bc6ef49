/*
 * Stand-in server for what this app fetches and can't be had here: the publisher's data files
 * (served as they are from data/publisher/) and the YouTube Data API v3 (videos, search and
 * channels, answered by filtering data/videos.json and data/channels.json). A key that
 * data/api_keys.txt doesn't list gets 403 and no items. See README.md.
 *
 * Alone: mvn -q test-compile exec:java -Dexec.mainClass=standin.StandInServer -Dexec.classpathScope=test -Dexec.args=PORT
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class StandInServer {

    public final AtomicInteger requests = new AtomicInteger();
    private final Path data;
    private final HttpServer server;

    /**
     * Starts serving the files in the data folder on 127.0.0.1; port 0 takes a free one.
     */
    public StandInServer(Path data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/publisher/", this::publisher);
        server.createContext("/youtube/v3/", this::youtube);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(Paths.get("stubs/server/data"), args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in server: " + server.url() + "publisher/ and " + server.url() + "youtube/v3/");
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void publisher(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        Path file = data.resolve(exchange.getRequestURI().getPath().substring(1));
        if (Files.isRegularFile(file)) {
            send(exchange, 200, new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "{}");
        }
    }

    /**
     * The part parameter is never read, and each answer holds only an id and a short snippet,
     * where the YouTube Data API returns the parts asked for.
     */
    private void youtube(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        if (!Files.readAllLines(data.resolve("api_keys.txt")).contains(query.get("key"))) {
            send(exchange, 403, "{\"error\":{\"code\":403,\"message\":\"The request is missing a valid API key.\"}}");
            return;
        }
        // Thumbnail URLs point at /thumbnails/ on this server, which registers no context for that
        // path, so they get a 404 rather than an image.
        String thumbnails = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/thumbnails/";
        JsonObject answer = new JsonObject();
        JsonArray items = new JsonArray();
        String method = exchange.getRequestURI().getPath().substring("/youtube/v3/".length());
        if (method.equals("videos") || method.equals("channels")) {
            List<JsonObject> all = read(method.equals("videos") ? "videos.json" : "channels.json");
            for (String id : query.getOrDefault("id", "").split(",")) {
                for (JsonObject item : all) {
                    if (item.get("id").getAsString().equals(id.trim())) {
                        items.add(resource(item, new JsonPrimitive(id.trim()), thumbnails));
                    }
                }
            }
        } else if (method.equals("search")) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject video : read("videos.json")) {
                String id = video.get("id").getAsString();
                // relatedToVideoId matches every video except the given one, in file order, where
                // the real search ranks related videos; without order=date no ranking is applied.
                if (query.containsKey("channelId") ? video.get("channelId").getAsString().equals(query.get("channelId"))
                        : !id.equals(query.get("relatedToVideoId"))) {
                    found.add(video);
                }
            }
            if ("date".equals(query.get("order"))) {
                found.sort(Comparator.comparingInt(video -> video.get("daysAgo").getAsInt()));
            }
            String pageToken = query.getOrDefault("pageToken", "");
            // The page token is the plain offset into the filtered list, unlike the API's opaque
            // tokens.
            int from = pageToken.isEmpty() ? 0 : Integer.parseInt(pageToken);
            int to = Math.min(found.size(), from + Integer.parseInt(query.getOrDefault("maxResults", "5")));
            for (JsonObject video : found.subList(Math.min(from, to), to)) {
                JsonObject id = new JsonObject();
                id.addProperty("kind", "youtube#video");
                id.addProperty("videoId", video.get("id").getAsString());
                items.add(resource(video, id, thumbnails));
            }
            if (to < found.size()) {
                answer.addProperty("nextPageToken", String.valueOf(to));
            }
        } else {
            send(exchange, 404, "{}");
            return;
        }
        answer.add("items", items);
        send(exchange, 200, answer.toString());
    }

    /**
     * A video or channel of the data files in the API's form: id and snippet.
     */
    private static JsonObject resource(JsonObject item, JsonElement id, String thumbnails) {
        JsonObject snippet = new JsonObject();
        snippet.addProperty("title", item.get("title").getAsString());
        if (item.has("daysAgo")) {
            snippet.addProperty("channelId", item.get("channelId").getAsString());
            snippet.addProperty("publishedAt", Instant.now().minus(item.get("daysAgo").getAsInt(), ChronoUnit.DAYS).toString());
        }
        JsonObject medium = new JsonObject();
        medium.addProperty("url", thumbnails + item.get("id").getAsString() + ".jpg");
        JsonObject sizes = new JsonObject();
        sizes.add("medium", medium);
        snippet.add("thumbnails", sizes);
        JsonObject resource = new JsonObject();
        resource.add("id", id);
        resource.add("snippet", snippet);
        return resource;
    }

    private List<JsonObject> read(String file) throws IOException {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : JsonParser.parseString(new String(Files.readAllBytes(data.resolve(file)), StandardCharsets.UTF_8)).getAsJsonArray()) {
            items.add(item.getAsJsonObject());
        }
        return items;
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
