package eu.securecam.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the vendor's cloud API (the app's HumanFlowConfig.apiUrl). It serves the daily
 * summary's id: POST /hf/gettid.php?amid=... with the admin cameras the phone holds. The request
 * counts only with today's key (md5 of yyyyMMdd + amid) and a camera that is among the admins;
 * each camera keeps the id it was first given.
 * With a folder ({@link #serveFrom}) it also serves, from files there:
 * <ul>
 * <li>the heat map images: GET /hf/heatmap.php?amid=..&type=heatmap|path|both answers
 * heatmap/&lt;amid&gt;/&lt;type&gt;.png, or 404;</li>
 * <li>the cameras' cloud recordings, a folder per camera: recordings/&lt;amid&gt;/&lt;day&gt;/&lt;name&gt;.mp4,
 * with an optional &lt;name&gt;.txt (the description, its event marks) and &lt;name&gt;.jpg (the
 * thumbnail). GET /recordings/list?amid=..&path=..&source=acloud|gdrive lists a folder, GET
 * /recordings/file?id=.. serves a file, POST /recordings/delete?id=.. deletes a recording with its
 * side files. Recordings kept on Google Drive (source gdrive) need a token that POST /drive/auth
 * (account, code) hands out for a code granted by {@link #grantDrive}; else 401.</li>
 * </ul>
 * Further cloud services add their contexts to {@link #server}.
 */
public class CloudStandIn {
    public final HttpServer server;
    final Map<String, String> tids = new ConcurrentHashMap<>();
    final Map<String, String> driveCodes = new ConcurrentHashMap<>();
    final Map<String, String> driveTokens = new ConcurrentHashMap<>();
    private File folder;

    public CloudStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hf/gettid.php", this::getTid);
        server.createContext("/hf/heatmap.php", this::heatmap);
        server.createContext("/recordings/", this::recordings);
        server.createContext("/drive/auth", this::driveAuth);
        server.start();
    }

    /** The folder holding heatmap/ and recordings/. */
    public CloudStandIn serveFrom(File folder) {
        this.folder = folder;
        return this;
    }

    /** Google gave the phone signed in as account this one-time code for the Drive scope. */
    public void grantDrive(String account, String code) {
        driveCodes.put(account, code);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The daily-summary id given to a camera, or null before it asked. */
    public String tidOf(String amid) {
        return tids.get(amid);
    }

    private void getTid(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String amid = query != null && query.startsWith("amid=") ? query.substring(5) : "";
        JsonObject answer = new JsonObject();
        try (InputStreamReader body = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonObject request = JsonParser.parseReader(body).getAsJsonObject();
            String key = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date()) + amid;
            boolean admin = Arrays.asList(request.get("adminNames").getAsString().split("/")).contains(amid);
            if (!"POST".equals(exchange.getRequestMethod()) || !md5(key).equalsIgnoreCase(request.get("key").getAsString()) || !admin) {
                answer.addProperty("result", -1);
            } else {
                String tid = tids.computeIfAbsent(amid, id -> "T" + (tids.size() + 1) + "-" + id);
                int hours = (int) TimeUnit.MILLISECONDS.toHours(TimeZone.getDefault().getOffset(System.currentTimeMillis()));
                answer.addProperty("result", 0);
                answer.addProperty("tid", tid);
                answer.addProperty("t", hours);
                answer.addProperty("z", hours);
            }
        } catch (RuntimeException e) {
            answer.addProperty("result", -1);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void heatmap(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        File image = file("heatmap/" + query.get("amid") + "/" + query.get("type") + ".png");
        send(exchange, image != null && image.isFile() ? 200 : 404, image != null && image.isFile()
                ? Files.readAllBytes(image.toPath()) : new byte[0], "image/png");
    }

    private void recordings(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String action = exchange.getRequestURI().getPath().substring("/recordings/".length());
        if (action.equals("list")) {
            if ("gdrive".equals(query.get("source")) && !driveTokens.containsValue(String.valueOf(query.get("token")))) {
                send(exchange, 401, new byte[0], "application/json");
                return;
            }
            File dir = file("recordings/" + query.get("amid") + "/" + query.getOrDefault("path", ""));
            JsonArray files = new JsonArray();
            File[] entries = dir == null ? null : dir.listFiles();
            if (entries != null) {
                Arrays.sort(entries);
                for (File entry : entries) {
                    if (entry.isDirectory() || entry.getName().endsWith(".mp4")) {
                        files.add(entry(entry));
                    }
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("files", files);
            send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json");
            return;
        }
        File target = file("recordings/" + query.get("id"));
        if (target == null || !target.isFile()) {
            send(exchange, 404, new byte[0], "application/octet-stream");
        } else if (action.equals("file")) {
            send(exchange, 200, Files.readAllBytes(target.toPath()), target.getName().endsWith(".jpg") ? "image/jpeg" : "video/mp4");
        } else if (action.equals("delete") && "POST".equals(exchange.getRequestMethod())) {
            String base = target.getPath().replaceAll("\\.mp4$", "");
            Files.deleteIfExists(new File(base + ".txt").toPath());
            Files.deleteIfExists(new File(base + ".jpg").toPath());
            Files.delete(target.toPath());
            send(exchange, 200, "{\"result\":0}".getBytes(StandardCharsets.UTF_8), "application/json");
        } else {
            send(exchange, 400, new byte[0], "application/json");
        }
    }

    private JsonObject entry(File entry) throws IOException {
        String id = folder.toPath().resolve("recordings").relativize(entry.toPath()).toString().replace(File.separatorChar, '/');
        String base = entry.getPath().replaceAll("\\.mp4$", "");
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("name", entry.getName());
        json.addProperty("folder", entry.isDirectory());
        File text = new File(base + ".txt");
        json.addProperty("description", !entry.isDirectory() && text.isFile()
                ? new String(Files.readAllBytes(text.toPath()), StandardCharsets.UTF_8) : "");
        json.addProperty("thumbnail", !entry.isDirectory() && new File(base + ".jpg").isFile()
                ? url() + "/recordings/file?id=" + URLEncoder.encode(id.replaceAll("\\.mp4$", ".jpg"), "UTF-8") : "");
        return json;
    }

    private void driveAuth(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String account = query.get("account");
        if (account == null || !String.valueOf(query.get("code")).equals(driveCodes.get(account))) {
            send(exchange, 401, new byte[0], "application/json");
            return;
        }
        String token = driveTokens.computeIfAbsent(account, a -> "token-" + md5(a + driveCodes.get(a)));
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    /** A file under the folder; null outside it. */
    private File file(String relative) {
        if (folder == null || relative.contains("..")) {
            return null;
        }
        return new File(folder, relative);
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> map = new ConcurrentHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
