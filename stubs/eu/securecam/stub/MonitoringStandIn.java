/*
 * Stands in for the alarm-monitoring API (the noonlight/ endpoints of NoonlightConfig): keeps per
 * camera its arm state, subscription status, country and the alarms that can still be cancelled;
 * and the free-trial sign-up page (GET /free30Days?amid=...), which starts a camera's one trial
 * (disarmed until it is armed).
 */
package eu.securecam.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class MonitoringStandIn {
    public final Map<String, Integer> armStates = new ConcurrentHashMap<>();
    public final Map<String, String> subscriptions = new ConcurrentHashMap<>();
    public final Map<String, String> countries = new ConcurrentHashMap<>();
    public final Set<String> alarms = ConcurrentHashMap.newKeySet();
    private final HttpServer server;

    public MonitoringStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String reply;
        try {
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JSONObject body = new JSONObject(text.isEmpty() ? "{}" : text);
            String query = ex.getRequestURI().getQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                String[] kv = pair.split("=", 2);
                body.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
            reply = answer(ex.getRequestMethod() + " " + ex.getRequestURI().getPath(), body);
        } catch (Exception e) {
            reply = error("-1", String.valueOf(e.getMessage()));
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private String answer(String call, JSONObject body) throws Exception {
        switch (call) {
            case "PUT /noonlight/status": {
                JSONArray ids = new JSONArray(), states = new JSONArray();
                JSONArray list = body.getJSONArray("amid_list");
                for (int i = 0; i < list.length(); i++) {
                    Integer state = armStates.get(list.getString(i));
                    if (state != null) {
                        ids.put(list.getString(i));
                        states.put(state);
                    }
                }
                return new JSONObject().put("noonlight", ids).put("service", states).toString();
            }
            case "POST /services/chkAMIDStatus": {
                String amid = body.getString("amid");
                if (!keyOf(amid).equalsIgnoreCase(body.optString("key"))) return error("-3", "bad key");
                return new JSONObject().put("status", subscriptions.getOrDefault(amid, "none"))
                        .put("createdAt", System.currentTimeMillis() / 1000).toString();
            }
            case "GET /free30Days": {
                // The page a browser opens; action=edit only edits the contact of a running trial.
                String amid = body.getString("amid");
                String status = subscriptions.getOrDefault(amid, "none");
                if (body.optString("action").equals("edit")) {
                    return new JSONObject().put("status", status).toString();
                }
                if (!status.equals("none")) return error("-5", "trial not available: " + status);
                subscriptions.put(amid, "free-trial");
                armStates.putIfAbsent(amid, 0);
                return new JSONObject().put("status", "free-trial").toString();
            }
            case "PUT /noonlight/location": {
                JSONArray names = new JSONArray(), codes = new JSONArray();
                JSONArray list = body.getJSONArray("amid_list");
                for (int i = 0; i < list.length(); i++) {
                    String code = countries.getOrDefault(list.getString(i), "");
                    names.put(code.equals("US") ? "United States" : code);
                    codes.put(code);
                }
                return new JSONObject().put("country", names).put("code", codes).toString();
            }
            case "POST /services/getEditUrl": {
                String amid = body.getString("amid");
                if (!keyOf(amid).equalsIgnoreCase(body.optString("key"))) return error("-3", "bad key");
                return new JSONObject().put("url", baseUrl() + "/activate?amid=" + amid).toString();
            }
            case "PUT /noonlight/services": {
                String amid = body.getString("amid");
                String status = subscriptions.getOrDefault(amid, "none");
                if (!status.equals("free-trial") && !status.equals("subscribed")) {
                    return error("-4", "no active subscription: " + status);
                }
                armStates.put(amid, body.getInt("service"));
                return new JSONObject().put("errcode", "0").toString();
            }
            case "DELETE /noonlight/delAlarm": {
                boolean found = alarms.remove(body.getString("amid") + "/" + body.getString("pic"));
                return new JSONObject().put("errcode", found ? "0" : "-2").toString();
            }
            default:
                return error("-1", "unknown call " + call);
        }
    }

    /** Errors are written the way the app looks for them: {"errcode": ...} with a space. */
    private static String error(String code, String message) {
        return "{\"errcode\": \"" + code + "\", \"message\": " + JSONObject.quote(message) + "}";
    }

    private static String keyOf(String amid) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest((amid + "noonlight").getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }
}
