// Stand-in for the app's backend server (which can't be had): the HTTP layer, on a loopback port.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

/**
 * Serves the backend on 127.0.0.1: any request to /api/&lt;path&gt; (path case ignored) with a JSON,
 * form or multipart body gets a {code, msg, data} answer from {@link Backend}; GET
 * /uploads/&lt;name&gt; serves an uploaded file (the seed's "seed-*" pictures are painted on first use).
 */
public final class StandInServer {
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

    private final HttpServer http;
    private final Path uploads;
    private Backend backend;
    /** Calls that fail once, by api path (lower case): the HTTP status of the failure. */
    private final Map<String, Integer> failures = new HashMap<>();

    private StandInServer(HttpServer http, Path uploads) throws IOException {
        this.http = http;
        this.uploads = uploads;
        this.backend = new Backend("http://127.0.0.1:" + port(), uploads);
    }

    /** Starts the server on the given loopback port (0 = a free one) with a fresh state from seed.json. */
    public static StandInServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        StandInServer server = new StandInServer(http, Files.createTempDirectory("standin-uploads"));
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    /** Goes back to the seed's state (the uploaded files stay until stop). */
    public synchronized void reset() throws IOException {
        backend = new Backend("http://127.0.0.1:" + port(), uploads);
        failures.clear();
    }

    /**
     * The next call to api/&lt;path&gt; (lower case) fails as an overloaded server's does: status 200
     * answers {code 400, "服务器繁忙，请稍后再试"}, another status is sent as that HTTP error.
     */
    public synchronized void failNext(String path, int status) {
        failures.put(path, status);
    }

    /** The last SMS code "sent" to the phone for the type, as the user reads it on the phone. */
    public String sentCode(String phone, int type) {
        return backend.sentCode(phone, type);
    }

    /** The last push binding the account's device sent (its JSON body), or null. */
    public String pushBinding(String phone) {
        return backend.pushBinding(phone);
    }

    /** Staff publish a release (version, shown or not, forced or not) until the next reset. */
    public void release(String version, boolean show, boolean force) {
        backend.release(version, show ? 1 : 0, force ? 1 : 0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The API base URL the app's HTTP clients take, e.g. http://127.0.0.1:18080/api/. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    /** Stops serving and deletes the uploaded files. */
    public void stop() throws IOException {
        http.stop(0);
        try (Stream<Path> files = Files.list(uploads)) {
            files.forEach(file -> file.toFile().delete());
        }
        Files.delete(uploads);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening, base URL " + server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/uploads/")) {
                serveFile(ex, path.substring("/uploads/".length()));
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String lower = path.toLowerCase(Locale.ROOT).replaceAll("/+$", "");
            JsonObject reply = null;
            if (lower.startsWith("/api/")) {
                List<Backend.Upload> files = new ArrayList<>();
                JsonObject in = parse(ex.getRequestHeaders().getFirst("Content-Type"), body, files);
                Integer failure;
                synchronized (this) {
                    failure = failures.remove(lower.substring(5));
                }
                if (failure != null) {
                    sendJson(ex, failure, "{\"code\":400,\"msg\":\"服务器繁忙，请稍后再试\"}");
                    return;
                }
                reply = backend.call(lower.substring(5), in, files, ex.getRequestHeaders().getFirst("token"));
            }
            if (reply == null) {
                sendJson(ex, 404, "{\"code\":404,\"msg\":\"接口不存在\"}");
            } else {
                sendJson(ex, 200, reply.toString());
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, "{\"code\":500,\"msg\":\"服务器错误\"}");
        } finally {
            ex.close();
        }
    }

    /** The request's fields: a JSON object, form fields or multipart fields; multipart file parts go to files. */
    private static JsonObject parse(String contentType, byte[] body, List<Backend.Upload> files) {
        String type = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        JsonObject in = new JsonObject();
        if (type.startsWith("multipart/")) {
            Matcher boundary = BOUNDARY.matcher(contentType);
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : boundary.find() ? all.split(Pattern.quote("--" + boundary.group(1))) : new String[0]) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                byte[] content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length())
                        .getBytes(StandardCharsets.ISO_8859_1);
                Matcher file = FILENAME.matcher(head);
                Matcher name = NAME.matcher(head);
                if (file.find()) {
                    files.add(new Backend.Upload(file.group(1), content));
                } else if (name.find()) {
                    in.addProperty(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    in.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        } else if (text.startsWith("{")) {
            in = JsonParser.parseString(text).getAsJsonObject();
        }
        return in;
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Path file = uploads.resolve(name);
        if (name.matches("seed-[\\w-]+\\.png") && !Files.exists(file)) {
            BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.35f, 0.9f));
            g.fillRect(0, 0, 240, 240);
            g.dispose();
            ImageIO.write(image, "png", file.toFile());
        }
        if (!name.matches("[\\w.-]+") || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
    }

    private static void sendJson(HttpExchange ex, int status, String json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
