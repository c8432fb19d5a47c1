/*
 * Stand-in for the web servers that both programs call: the video site, the downloader's
 * update check, the first-run page list, the address check and the contact form. It is not
 * those servers; it does their work from a data folder, on loopback only, for any host name.
 * The programs reach it through the JVM's proxy setting:
 *   java stubs/WebStub.java <port> <data folder>
 *   java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port> ...
 * Port 0 takes a free port; the first line printed names it.
 *
 * The data folder holds:
 *   videos/<id>.txt   the video's title (first line); videos/<id>.flv its bytes
 *   version.txt       the newest version of the downloader
 *   pages.txt         the first-run page list, sent as it is
 *   contact.log       written: each contact message is appended to it
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;

public class WebStub {
    private static Path data;
    /** A new secret each start: a watch page's "t" token is only good for this server. */
    private static final byte[] SECRET = new SecureRandom().generateSeed(16);

    public static void main(String[] args) throws IOException {
        data = Paths.get(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/", WebStub::handle);
        server.start();
        System.out.println("WebStub listening on port " + server.getAddress().getPort());
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parse(ex.getRequestURI().getRawQuery());
            if (path.endsWith("/watch")) {
                String id = query.getOrDefault("v", "");
                Path title = data.resolve("videos").resolve(id + ".txt");
                if (!id.matches("[\\w-]{11}") || !Files.exists(title)) { send(ex, 404, "No such video"); return; }
                String name = Files.readAllLines(title, StandardCharsets.UTF_8).get(0);
                send(ex, 200, "<html><head><title>" + name + "</title></head><body><script>var swfArgs = {\"video_id\": \""
                        + id + "\", \"t\": \"" + token(id) + "\"};</script></body></html>");
            } else if (path.endsWith("/get_video.php")) {
                String id = query.getOrDefault("video_id", "");
                Path video = data.resolve("videos").resolve(id + ".flv");
                if (!id.matches("[\\w-]{11}") || !Files.exists(video)) send(ex, 404, "No such video");
                else if (!token(id).equals(query.get("t"))) send(ex, 403, "Wrong t");
                else send(ex, 200, Files.readAllBytes(video));
            } else if (path.endsWith("/ytdcv.php")) {
                // Three characters go before the version; the program skips them.
                send(ex, 200, "ok " + Files.readString(data.resolve("version.txt")).trim());
            } else if (path.endsWith("/pages.txt")) {
                send(ex, 200, Files.readAllBytes(data.resolve("pages.txt")));
            } else if (path.endsWith("/ip.php")) {
                send(ex, 200, ex.getRemoteAddress().getAddress().getHostAddress() + "\n"
                        + ex.getRequestHeaders().getFirst("User-Agent") + "\n" + new Date() + "\n");
            } else if (path.endsWith("/contact.php") && ex.getRequestMethod().equals("POST")) {
                Map<String, String> form = parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                if (form.getOrDefault("message", "").isBlank()) { send(ex, 400, "No message"); return; }
                String entry = "Host: " + ex.getRequestURI().getHost() + "\nE-mail: " + form.getOrDefault("email", "")
                        + "\n" + form.get("message") + "\n----\n";
                Files.writeString(data.resolve("contact.log"), entry, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                send(ex, 200, "Message received");
            } else {
                send(ex, 404, "Not found");
            }
        } catch (Exception e) {
            send(ex, 500, e.toString());
        }
    }

    private static String token(String id) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(SECRET);
        return HexFormat.of().formatHex(md.digest(id.getBytes(StandardCharsets.UTF_8)), 0, 12);
    }

    private static Map<String, String> parse(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null) return map;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void send(HttpExchange ex, int code, String body) throws IOException {
        send(ex, code, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }
}
