// Stand-in for the content server at http://api.example, which can't be had here.
// It lists the .mp4 files under its folder (each file's folder names its category) and serves them:
//   PUT /app/handler.php {"request_type":"get_all_items"}  ->  {"videos":[{video_id, video_name, video_category, video_url}]}
//   GET /android/<name>.mp4                                 ->  the file
// Run: java stubs/contentserver/ContentServer.java PORT FOLDER, and point the app's JVM at it with
// -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT, so that the app's URL stays as it is.

package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Each request rescans the folder, so files added while it runs are seen at once. Videos are keyed
 * by file name without ".mp4" and sorted by that name, so ids count from 1 in name order; a name
 * found in two folders keeps the file walked later. A PUT whose request_type is not get_all_items
 * gets 400, and any other request gets 404.
 */
public class ContentServer {
    static final Pattern REQUEST_TYPE = Pattern.compile("\"request_type\"\\s*:\\s*\"([^\"]*)\"");

    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> handle(exchange, folder));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Content server on 127.0.0.1:" + server.getAddress().getPort() + ", videos from " + args[1]);
    }

    static Map<String, Path> videos(File folder) throws IOException {
        Map<String, Path> videos = new TreeMap<>();
        try (Stream<Path> files = Files.walk(folder.toPath())) {
            files.filter(p -> p.toString().endsWith(".mp4"))
                    .forEach(p -> videos.put(p.getFileName().toString().replaceAll("\\.mp4$", ""), p));
        }
        return videos;
    }

    static void handle(HttpExchange exchange, File folder) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, Path> videos = videos(folder);
        String name = path.replaceFirst("^/android/(.*)\\.mp4$", "$1");
        int status = 200;
        byte[] body;
        if (path.equals("/app/handler.php") && exchange.getRequestMethod().equals("PUT")) {
            Matcher type = REQUEST_TYPE.matcher(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (type.find() && type.group(1).equals("get_all_items")) {
                String host = exchange.getRequestHeaders().getFirst("Host");
                StringBuilder json = new StringBuilder();
                int id = 1;
                for (Map.Entry<String, Path> video : videos.entrySet()) {
                    json.append(json.length() == 0 ? "" : ",").append(String.format(
                            "{\"video_id\":\"%d\",\"video_name\":\"%s\",\"video_category\":\"%s\",\"video_url\":\"http://%s/videos+and+sounds/%s.mov\"}",
                            id++, video.getKey(), video.getValue().getParent().getFileName(), host, video.getKey()));
                }
                body = ("{\"videos\":[" + json + "]}").getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
            } else {
                status = 400;
                body = "unknown request_type".getBytes(StandardCharsets.UTF_8);
            }
        } else if (!name.equals(path) && videos.containsKey(name)) {
            body = Files.readAllBytes(videos.get(name));
            exchange.getResponseHeaders().set("Content-Type", "video/mp4");
        } else {
            status = 404;
            body = "not found".getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
