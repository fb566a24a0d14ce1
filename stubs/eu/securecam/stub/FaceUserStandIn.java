package eu.securecam.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the cloud's face-user API, on the cloud stand-in's server. Each camera (amid, with
 * its uuid for the credential, SHA-1 hex of uuid + amid) keeps its users {id, name, type, learned},
 * the most images a user may learn (max_learned) and its learning queue. All calls are POST
 * /face/<call> with a JSON body {"amid","cred",...}; a wrong credential or unknown camera gives
 * {"rc":-1}.
 * <ul>
 * <li>users: the name table {"rc":0,"max_learned","users":[...]}</li>
 * <li>remove {"id"}: {"rc":0} once the user is gone, else -1; removeall: {"rc":0}</li>
 * <li>register: a push client for the learning results, {"rc":0,"client"}</li>
 * <li>learn {"client","code"}: the first call with a code queues the learning; the next takes the
 * face the camera captured: {"rc":0,"bucketName","objectKey"} (objectKey is the face id)</li>
 * <li>name {"client","face","name"}: names the captured face; a known name learns one more image,
 * refused (rc -2) at max_learned; a new name takes the next id</li>
 * </ul>
 */
public class FaceUserStandIn {
    public static final String BUCKET = "face-learning";

    private final Map<String, JsonObject> cameras = new LinkedHashMap<>();
    private int clients;

    public FaceUserStandIn(CloudStandIn cloud) {
        cloud.server.createContext("/face/", this::handle);
    }

    /** A camera's state: {"uuid","max_learned","next_id","users":[],"queue":{code: state},"faces":{}}. */
    public synchronized JsonObject addCamera(String amid, String uuid, int maxLearned) {
        JsonObject camera = new JsonObject();
        camera.addProperty("uuid", uuid);
        camera.addProperty("max_learned", maxLearned);
        camera.addProperty("next_id", 1);
        camera.add("users", new JsonArray());
        camera.add("queue", new JsonObject());
        camera.add("faces", new JsonObject());
        cameras.put(amid, camera);
        return camera;
    }

    /** Adds a user as if it had been learned. */
    public synchronized void addUser(String amid, String name, int type, int learned) {
        JsonObject camera = cameras.get(amid);
        JsonObject user = new JsonObject();
        int id = camera.get("next_id").getAsInt();
        camera.addProperty("next_id", id + 1);
        user.addProperty("id", id);
        user.addProperty("name", name);
        user.addProperty("type", type);
        user.addProperty("learned", learned);
        camera.getAsJsonArray("users").add(user);
    }

    public synchronized JsonArray users(String amid) {
        return cameras.get(amid).getAsJsonArray("users").deepCopy();
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try (InputStreamReader body = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            answer = answer(exchange.getRequestURI().getPath().substring("/face/".length()),
                    JsonParser.parseReader(body).getAsJsonObject());
        } catch (RuntimeException e) {
            answer = rc(-1);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    synchronized JsonObject answer(String call, JsonObject request) {
        String amid = request.get("amid").getAsString();
        JsonObject camera = cameras.get(amid);
        if (camera == null || !sha1(camera.get("uuid").getAsString() + amid).equalsIgnoreCase(request.get("cred").getAsString())) {
            return rc(-1);
        }
        JsonArray users = camera.getAsJsonArray("users");
        switch (call) {
            case "users": {
                JsonObject table = rc(0);
                table.add("max_learned", camera.get("max_learned"));
                table.add("users", users.deepCopy());
                return table;
            }
            case "remove": {
                int id = request.get("id").getAsInt();
                for (int i = 0; i < users.size(); i++) {
                    if (users.get(i).getAsJsonObject().get("id").getAsInt() == id) {
                        users.remove(i);
                        return rc(0);
                    }
                }
                return rc(-1);
            }
            case "removeall":
                camera.add("users", new JsonArray());
                return rc(0);
            case "register": {
                JsonObject reply = rc(0);
                reply.addProperty("client", "C" + (++clients));
                return reply;
            }
            case "learn": {
                JsonObject queue = camera.getAsJsonObject("queue");
                String code = request.get("code").getAsString();
                if (!queue.has(code)) {
                    queue.addProperty(code, "queued");
                    return rc(0);
                }
                String face = "F" + amid + "-" + code;
                camera.getAsJsonObject("faces").addProperty(face, code);
                queue.remove(code);
                JsonObject reply = rc(0);
                reply.addProperty("bucketName", BUCKET);
                reply.addProperty("objectKey", face);
                return reply;
            }
            case "name":
                return name(camera, request.get("face").getAsString(), request.get("name").getAsString());
            default:
                return rc(-1);
        }
    }

    private JsonObject name(JsonObject camera, String face, String name) {
        if (camera.getAsJsonObject("faces").remove(face) == null) {
            return rc(-1);
        }
        for (com.google.gson.JsonElement element : camera.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("name").getAsString().equals(name)) {
                int learned = user.get("learned").getAsInt();
                if (learned >= camera.get("max_learned").getAsInt()) {
                    return rc(-2);
                }
                user.addProperty("learned", learned + 1);
                return rc(0);
            }
        }
        JsonObject user = new JsonObject();
        int id = camera.get("next_id").getAsInt();
        camera.addProperty("next_id", id + 1);
        user.addProperty("id", id);
        user.addProperty("name", name);
        user.addProperty("type", 0);
        user.addProperty("learned", 1);
        camera.getAsJsonArray("users").add(user);
        return rc(0);
    }

    private static JsonObject rc(int rc) {
        JsonObject json = new JsonObject();
        json.addProperty("rc", rc);
        return json;
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
