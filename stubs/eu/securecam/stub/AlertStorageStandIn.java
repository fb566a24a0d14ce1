/*
 * Routes each request by its first path segment: token, queue and names go to the in-memory
 * services, and any other path is read as bucket/key against the root folder, whatever the bucket
 * name.
 */
package eu.securecam.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for the cloud's alert storage: the S3 bucket of alert files (object listing, objects,
 * multi-object delete, in the S3 REST form the AWS client speaks), the per-camera storage token,
 * the face-learning queue and the face name table. The bucket is a folder on disk, one sub-folder
 * per camera id; the queue and the name table are kept in memory.
 */
public class AlertStorageStandIn {
    public final File root;
    /** Messages received on the face-learning queue, in order. */
    public final List<String> queue = Collections.synchronizedList(new ArrayList<String>());
    /** Name table per camera id: name to learned count. */
    public final Map<String, Map<String, Integer>> names = Collections.synchronizedMap(new LinkedHashMap<String, Map<String, Integer>>());
    private HttpServer server;

    public AlertStorageStandIn(File root) {
        this.root = root;
    }

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
            String query = ex.getRequestURI().getRawQuery();
            byte[] body = readAll(ex);
            String[] seg = path.substring(1).split("/", 2);
            if (seg.length == 2 && seg[1].isEmpty()) seg = new String[] {seg[0]};
            if ("token".equals(seg[0])) {
                // A camera without a folder in the bucket gets no token.
                if (seg.length < 2 || !new File(root, seg[1]).isDirectory()) { send(ex, 404, "text/plain", new byte[0]); return; }
                send(ex, 200, "application/json", new JSONObject().put("accessKey", "AK" + seg[1]).put("secretKey", "SK")
                        .put("sessionToken", "T" + System.nanoTime()).put("prefix", seg[1] + "/").toString().getBytes(StandardCharsets.UTF_8));
            } else if ("queue".equals(seg[0]) && "POST".equals(ex.getRequestMethod())) {
                learn(new String(body, StandardCharsets.UTF_8));
                send(ex, 200, "application/json", "{\"ok\":true}".getBytes(StandardCharsets.UTF_8));
            } else if ("names".equals(seg[0]) && seg.length == 2) {
                JSONArray users = new JSONArray();
                Map<String, Integer> table = names.get(seg[1]);
                if (table != null) for (Map.Entry<String, Integer> e : table.entrySet())
                    users.put(new JSONObject().put("name", e.getKey()).put("learned", e.getValue()));
                send(ex, 200, "application/json", new JSONObject().put("users", users).toString().getBytes(StandardCharsets.UTF_8));
            } else if (seg.length == 1 && query != null && query.startsWith("delete")) {
                delete(ex, new String(body, StandardCharsets.UTF_8));
            } else if (seg.length == 1) {
                // Only prefix is read from the query; unlike S3, delimiter, marker and max-keys
                // are ignored.
                list(ex, param(query, "prefix"));
            } else {
                File f = new File(root, seg[1]);
                if (!f.isFile()) { send(ex, 404, "application/xml", "<Error><Code>NoSuchKey</Code></Error>".getBytes(StandardCharsets.UTF_8)); return; }
                // Unlike S3, a Range header is ignored and the whole object is always sent.
                byte[] data = Files.readAllBytes(f.toPath());
                ex.getResponseHeaders().add("ETag", "\"" + md5(data) + "\"");
                send(ex, 200, f.getName().endsWith(".jpg") ? "image/jpeg" : "application/octet-stream", data);
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void learn(String message) throws org.json.JSONException {
        queue.add(message);
        JSONObject msg = new JSONObject(message);
        if (msg.optInt("op") != 2) return;
        JSONArray faces = msg.getJSONArray("faces");
        for (int i = 0; i < faces.length(); i++) {
            String name = faces.getJSONObject(i).getString("user");
            Map<String, Integer> table = names.computeIfAbsent(msg.optString("amid"), k -> new LinkedHashMap<>());
            table.merge(name, 1, Integer::sum);
        }
    }

    private void list(HttpExchange ex, String prefix) throws IOException {
        List<String> keys = new ArrayList<>();
        collect(root, "", keys);
        Collections.sort(keys);
        // Unlike S3, the listing is never truncated at 1000 keys, and each LastModified is one
        // fixed value rather than the file's time.
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ListBucketResult xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\"><Name>")
                .append(bucket(ex)).append("</Name><Prefix>").append(prefix == null ? "" : esc(prefix))
                .append("</Prefix><Marker></Marker><MaxKeys>1000</MaxKeys><IsTruncated>false</IsTruncated>");
        for (String key : keys) {
            if (prefix != null && !key.startsWith(prefix)) continue;
            File f = new File(root, key);
            xml.append("<Contents><Key>").append(esc(key)).append("</Key><LastModified>2026-01-01T00:00:00.000Z</LastModified><ETag>&quot;")
                    .append(md5(Files.readAllBytes(f.toPath()))).append("&quot;</ETag><Size>").append(f.length())
                    .append("</Size><StorageClass>STANDARD</StorageClass></Contents>");
        }
        send(ex, 200, "application/xml", xml.append("</ListBucketResult>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private void delete(HttpExchange ex, String body) throws IOException {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><DeleteResult xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\">");
        Matcher m = Pattern.compile("<Key>(.*?)</Key>").matcher(body);
        // Unlike S3, a Quiet request still gets a Deleted entry for every key.
        while (m.find()) {
            String key = m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
            new File(root, key).delete();
            // S3 reports a missing key as deleted too.
            xml.append("<Deleted><Key>").append(esc(key)).append("</Key></Deleted>");
        }
        send(ex, 200, "application/xml", xml.append("</DeleteResult>").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void collect(File dir, String prefix, List<String> keys) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) collect(f, prefix + f.getName() + "/", keys);
            else keys.add(prefix + f.getName());
        }
    }

    private static String bucket(HttpExchange ex) {
        return ex.getRequestURI().getPath().replace("/", "");
    }

    private static String param(String query, String name) throws IOException {
        if (query == null) return null;
        for (String p : query.split("&")) {
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).equals(name)) return URLDecoder.decode(p.substring(eq + 1), "UTF-8");
        }
        return null;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        return ex.getRequestBody().readAllBytes();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().add("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(body); }
    }
}
