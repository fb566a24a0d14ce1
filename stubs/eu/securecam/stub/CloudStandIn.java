package eu.securecam.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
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
 * Further cloud services add their contexts to {@link #server}.
 */
public class CloudStandIn {
    public final HttpServer server;
    final Map<String, String> tids = new ConcurrentHashMap<>();

    public CloudStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/hf/gettid.php", this::getTid);
        server.start();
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
}
