/*
 * Stands in for the push cloud (PushMsgIntentService.cloudUrl): keeps which phones are registered
 * for which camera's pushes, the acknowledgements and each phone's badge count.
 */
package eu.securecam.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushCloudStandIn {
    /** Push user (camera) to the registration ids of the phones registered for it. */
    public final Map<String, Set<String>> registrations = new ConcurrentHashMap<>();
    /** "device_id/seq/owner" of each acknowledgement, in arrival order. */
    public final List<String> acks = new CopyOnWriteArrayList<>();
    public final Map<String, Integer> badges = new ConcurrentHashMap<>();
    private final HttpServer server;

    public PushCloudStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/push/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        int result;
        try {
            JSONObject body = new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            result = answer(ex.getRequestURI().getPath(), body);
        } catch (Exception e) {
            result = -1;
        }
        byte[] bytes = ("{\"result\":" + result + "}").getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private int answer(String path, JSONObject body) throws Exception {
        String regId = body.optString("reg_id");
        if (regId.isEmpty()) return 2;
        switch (path) {
            case "/push/register":
                String user = body.optString("user");
                if (user.isEmpty() || body.optInt("providers") == 0) return 3;
                registrations.computeIfAbsent(user, k -> ConcurrentHashMap.newKeySet()).add(regId);
                return 0;
            case "/push/ack":
                if (!registrations.getOrDefault(body.getString("device_id"), Set.of()).contains(regId)) return 4;
                acks.add(body.getString("device_id") + "/" + body.getInt("seq") + "/" + body.getBoolean("owner"));
                return 0;
            case "/push/badge":
                badges.put(regId, body.getInt("badge"));
                return 0;
            default:
                return 1;
        }
    }
}
