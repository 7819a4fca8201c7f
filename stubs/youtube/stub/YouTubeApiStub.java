// Stand-in for the YouTube Data API v3 server (googleapis.com cannot be reached here; see README).
// It serves playlistItems, search and videos from youtube-data.json beside it, computed from each
// request with real paging (maxResults, pageToken, nextPageToken) and filtering, and answers every
// thumbnail URL with one plain placeholder image. It listens on 127.0.0.1 only.
package youtube.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class YouTubeApiStub implements HttpHandler {
    private final HttpServer server;
    private final Map<String, List<String>> playlists = new LinkedHashMap<>();
    private final Map<String, JsonObject> videos = new LinkedHashMap<>();
    private final byte[] placeholder;

    private YouTubeApiStub(int port) throws IOException {
        Data data;
        try (InputStream in = YouTubeApiStub.class.getResourceAsStream("youtube-data.json")) {
            data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        }
        playlists.putAll(data.playlists);
        for (JsonObject video : data.videos) {
            videos.put(video.get("id").getAsString(), video);
        }
        try (InputStream in = YouTubeApiStub.class.getResourceAsStream("placeholder.png")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            placeholder = out.toByteArray();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Starts the server on the given port, or on a free one when port is 0. */
    public static YouTubeApiStub start(int port) throws IOException {
        return new YouTubeApiStub(port);
    }

    /** The base URL for Retrofit, ending with a slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** java youtube.stub.YouTubeApiStub [port]: serves until the process is stopped. */
    public static void main(String[] args) throws IOException {
        YouTubeApiStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("YouTube Data API stand-in at " + stub.baseUrl());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            // The part parameter is never read, so every item carries snippet and, outside search,
            // contentDetails; the real API returns only the parts that are named and rejects a
            // request that has no part.
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
            if (path.startsWith("/thumb/")) {
                send(exchange, 200, "image/png", placeholder);
            } else if (!path.startsWith("/youtube/v3/")) {
                error(exchange, 404, "notFound", "No such endpoint: " + path);
            } else if (!params.containsKey("key")) {
                error(exchange, 403, "forbidden", "The request is missing a valid API key.");
            } else if (path.equals("/youtube/v3/playlistItems")) {
                List<String> ids = playlists.get(params.get("playlistId"));
                if (ids == null) {
                    error(exchange, 404, "playlistNotFound", "The playlist identified with the request's playlistId parameter cannot be found.");
                } else {
                    page(exchange, params, ids, "youtube#playlistItem");
                }
            } else if (path.equals("/youtube/v3/search")) {
                // A video matches when its title and description, lowercased, contain q as a
                // substring, and matches come in file order rather than the real API's relevance
                // order; a missing q matches every video.
                String q = params.containsKey("q") ? params.get("q").toLowerCase(Locale.ROOT) : "";
                List<String> hits = new ArrayList<>();
                for (JsonObject video : videos.values()) {
                    String text = (video.get("title").getAsString() + "\n" + video.get("description").getAsString()).toLowerCase(Locale.ROOT);
                    if (text.contains(q)) {
                        hits.add(video.get("id").getAsString());
                    }
                }
                page(exchange, params, hits, "youtube#searchResult");
            } else if (path.equals("/youtube/v3/videos")) {
                JsonArray items = new JsonArray();
                for (String id : params.containsKey("id") ? params.get("id").split(",") : new String[0]) {
                    if (!id.isEmpty() && videos.containsKey(id)) {
                        items.add(item("youtube#video", id, videos.get(id)));
                    }
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("kind", "youtube#videoListResponse");
                reply.add("items", items);
                json(exchange, 200, reply);
            } else {
                error(exchange, 404, "notFound", "No such endpoint: " + path);
            }
        } catch (RuntimeException e) {
            error(exchange, 400, "badRequest", String.valueOf(e.getMessage()));
        }
    }

    /** One page of ids, maxResults (default 5, at most 50) from the offset that pageToken names. */
    private void page(HttpExchange exchange, Map<String, String> params, List<String> ids, String kind) throws IOException {
        int max = params.containsKey("maxResults") ? Math.min(50, Integer.parseInt(params.get("maxResults"))) : 5;
        String token = params.get("pageToken");
        // Here a token is "CP" followed by a decimal offset, while real tokens are opaque. For
        // example, with maxResults=2 over 5 ids, the pages start at 0, CP2 and CP4, and the last
        // page has no nextPageToken.
        int from = token == null || token.isEmpty() ? 0 : Integer.parseInt(token.substring(token.indexOf('P') + 1));
        if (from < 0 || from > ids.size() || !(token == null || token.isEmpty() || token.startsWith("CP"))) {
            error(exchange, 400, "invalidPageToken", "The request specifies an invalid page token.");
            return;
        }
        int to = Math.min(ids.size(), from + max);
        JsonArray items = new JsonArray();
        for (String id : ids.subList(from, to)) {
            items.add(item(kind, id, videos.get(id)));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("kind", kind + "ListResponse");
        if (to < ids.size()) {
            reply.addProperty("nextPageToken", "CP" + to);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalResults", ids.size());
        pageInfo.addProperty("resultsPerPage", max);
        reply.add("pageInfo", pageInfo);
        reply.add("items", items);
        json(exchange, 200, reply);
    }

    private JsonObject item(String kind, String videoId, JsonObject video) {
        JsonObject item = new JsonObject();
        item.addProperty("kind", kind);
        JsonObject snippet = new JsonObject();
        snippet.addProperty("publishedAt", video.get("publishedAt").getAsString());
        snippet.addProperty("title", video.get("title").getAsString());
        snippet.addProperty("description", video.get("description").getAsString());
        JsonObject thumbnail = new JsonObject();
        // Every thumbnail URL points back at this server, which sends the same placeholder for
        // each one, and only the default size is listed, whereas the real API lists several sizes.
        thumbnail.addProperty("url", baseUrl() + "thumb/" + videoId + ".png");
        JsonObject thumbnails = new JsonObject();
        thumbnails.add("default", thumbnail);
        snippet.add("thumbnails", thumbnails);
        item.add("snippet", snippet);
        if (kind.equals("youtube#searchResult")) {
            JsonObject id = new JsonObject();
            id.addProperty("kind", "youtube#video");
            id.addProperty("videoId", videoId);
            item.add("id", id);
            return item;
        }
        JsonObject details = new JsonObject();
        if (kind.equals("youtube#playlistItem")) {
            // A playlist item id is "PLI" followed by the video id, unlike the real API's opaque
            // item ids.
            item.addProperty("id", "PLI" + videoId);
            details.addProperty("videoId", videoId);
        } else {
            item.addProperty("id", videoId);
            details.addProperty("duration", video.get("duration").getAsString());
        }
        item.add("contentDetails", details);
        return item;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static void error(HttpExchange exchange, int code, String reason, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        error.addProperty("reason", reason);
        JsonObject reply = new JsonObject();
        reply.add("error", error);
        json(exchange, code, reply);
    }

    private static void json(HttpExchange exchange, int code, JsonObject reply) throws IOException {
        send(exchange, code, "application/json; charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static final class Data {
        Map<String, List<String>> playlists;
        List<JsonObject> videos;
    }
}
