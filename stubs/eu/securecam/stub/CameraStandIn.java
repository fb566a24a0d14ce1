package eu.securecam.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the cameras and the relay that carries the app's commands to them.
 * <ul>
 * <li>Relay (HTTP on 127.0.0.1): POST /cgi with a JSON command {"amid","cred","app_ver", section:
 * {"cmd":...}}. The relay checks that it knows the camera (else ret 404) and the credential, the
 * SHA-1 hex of (uuid or viewer credential) + amid (else 401). A command with no section asks for
 * the camera's info and status. Any other command needs the camera online (else 503); the camera
 * then answers from the settings it holds: "get" returns a section, "set" stores its fields, any
 * other cmd is stored as the section's last action. The music player keeps its settings ("get"
 * answers them and the file playing, "set" takes mode, level = volume and track); listing the
 * SD card's folders and files ("list" of a dir) and playing a track need an SD card (else 532).
 * Live video: "webrtc" cmd "offer" with the app's offer in "msg" is answered with an answer
 * when the offer's own "cred" is the camera's credential; "candidate" and "bye" are kept, and the
 * section's "state" tells connected or closed.
 * Privacy on/off and stopping an alarm change the status the camera reports.</li>
 * <li>Camera discovery (UDP, port DISCOVERY_PORT = 8888 unless another is given): each camera answers "ping" with
 * {"id","skypeId","model","setup"}, setup 0 while it waits to be set up; such a camera also gives
 * the phone that sets it up its "uuid", and a "wifi" "set" command sets it up (setup 1).</li>
 * </ul>
 * Each camera's state is one JSON object, which the start and the tests may read and change.
 */
public class CameraStandIn {

    public static final int DISCOVERY_PORT = 8888;
    public static final int ERR_BAD_COMMAND = 400;
    public static final int ERR_BAD_CREDENTIAL = 401;
    public static final int ERR_UNKNOWN_CAMERA = 404;
    public static final int ERR_NO_DEVICE_ONLINE = 503;
    public static final int ERR_NO_SD_CARD = 532;
    public static final int ERR_NO_FIRMWARE = 534;
    public static final int UPGRADE_STEP = 25;
    /** Status codes as the app reads them: offline, online, privacy, alarming. */
    public static final int STATUS_OFFLINE = 0;
    public static final int STATUS_ONLINE = 1;
    public static final int STATUS_PRIVACY = 2;
    public static final int STATUS_ALARMING = 3;

    private final Map<String, JsonObject> cameras = new LinkedHashMap<>();
    private HttpServer http;
    private DatagramSocket udp;

    /** Port 0 picks a free port. */
    public CameraStandIn start(int httpPort, int udpPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
        http.createContext("/cgi", this::handle);
        http.start();
        udp = new DatagramSocket(udpPort);
        Thread discovery = new Thread(this::answerPings, "camera-discovery");
        discovery.setDaemon(true);
        discovery.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        udp.close();
    }

    /** The relay's base address. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public int discoveryPort() {
        return udp.getLocalPort();
    }

    /** A camera as it leaves the factory: online, waiting to be set up, no SD card, no plan. */
    public synchronized JsonObject addCamera(String id, String model, String uuid, String viewerCred) {
        JsonObject camera = new JsonObject();
        camera.addProperty("model", model);
        camera.addProperty("uuid", uuid);
        camera.addProperty("viewer_cred", viewerCred);
        camera.addProperty("online", true);
        camera.addProperty("status", STATUS_ONLINE);
        camera.addProperty("setup", 0);
        camera.addProperty("sdcard", false);
        camera.add("files", new JsonArray());
        camera.addProperty("fwver", "1.0.0");
        camera.addProperty("type", "FREE");
        camera.addProperty("plan", 0);
        camera.addProperty("keep_days", 0);
        camera.addProperty("grant", 0);
        JsonObject music = new JsonObject();
        music.addProperty("play_all", false);
        music.addProperty("volume", 50);
        music.addProperty("repeat", false);
        music.addProperty("mode", "stop");
        music.addProperty("track", "");
        JsonObject sections = new JsonObject();
        sections.add("setting", new JsonObject());
        sections.add("music", music);
        camera.add("sections", sections);
        cameras.put(id, camera);
        return camera;
    }

    /** The state the stand-in holds for a camera, or null. */
    public synchronized JsonObject camera(String id) {
        return cameras.get(id);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        try (InputStream in = exchange.getRequestBody()) {
            reply = answer(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (RuntimeException e) {
            reply = error(ERR_BAD_COMMAND);
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    synchronized JsonObject answer(JsonObject request) {
        String id = request.get("amid").getAsString();
        JsonObject camera = cameras.get(id);
        if (camera == null) {
            return error(ERR_UNKNOWN_CAMERA);
        }
        String cred = request.has("cred") ? request.get("cred").getAsString() : "";
        if (!cred.equalsIgnoreCase(sha1(camera.get("uuid").getAsString() + id))
                && !cred.equalsIgnoreCase(sha1(camera.get("viewer_cred").getAsString() + id))) {
            return error(ERR_BAD_CREDENTIAL);
        }
        boolean online = camera.get("online").getAsBoolean();
        JsonObject sections = camera.getAsJsonObject("sections");
        JsonObject reply = error(0);
        boolean command = false;
        for (Map.Entry<String, JsonElement> entry : request.entrySet()) {
            String name = entry.getKey();
            if (name.equals("amid") || name.equals("cred") || name.equals("app_ver")) {
                continue;
            }
            command = true;
            if (!online) {
                return error(ERR_NO_DEVICE_ONLINE);
            }
            if (!entry.getValue().isJsonObject() || !entry.getValue().getAsJsonObject().has("cmd")) {
                return error(ERR_BAD_COMMAND);
            }
            JsonObject block = entry.getValue().getAsJsonObject();
            String cmd = block.get("cmd").getAsString();
            if (name.equals("music") && !camera.get("sdcard").getAsBoolean()
                    && (cmd.equals("list") || (block.has("mode") && block.get("mode").getAsString().equals("play")))) {
                return error(ERR_NO_SD_CARD);
            }
            if (name.equals("webrtc")) {
                JsonObject webrtc = signal(camera, id, cmd, block);
                if (webrtc == null) {
                    return error(ERR_BAD_CREDENTIAL);
                }
                reply.add(name, webrtc);
                continue;
            }
            if (name.equals("upgrade")) {
                JsonObject answer = upgrade(camera, cmd);
                if (answer.has("ret")) {
                    return answer;
                }
                reply.add(name, answer);
                continue;
            }
            if (name.equals("music") && cmd.equals("list")) {
                reply.add("files", filesIn(camera.getAsJsonArray("files"), block.get("dir").getAsString()));
                continue;
            }
            JsonObject section = sections.has(name) ? sections.getAsJsonObject(name) : new JsonObject();
            sections.add(name, section);
            for (Map.Entry<String, JsonElement> field : block.entrySet()) {
                if (!cmd.equals("get") && !(cmd.equals("set") && field.getKey().equals("cmd"))) {
                    section.add(field.getKey(), field.getValue().deepCopy());
                }
            }
            if (name.equals("music") && block.has("level")) {
                section.add("volume", block.get("level"));
            }
            if (name.equals("wifi") && cmd.equals("set")) {
                camera.addProperty("setup", 1);
            }
            JsonObject answer = section.deepCopy();
            if (name.equals("music")) {
                answer.addProperty("playing", section.get("mode").getAsString().equals("play")
                        ? section.get("track").getAsString() : "");
            }
            reply.add(name, answer);
            if (name.equals("privacy") && block.has("enable")) {
                camera.addProperty("status", block.get("enable").getAsBoolean() ? STATUS_PRIVACY : STATUS_ONLINE);
            } else if (name.equals("alarm") && cmd.equals("stop")) {
                camera.addProperty("status", STATUS_ONLINE);
            }
        }
        if (!command) {
            JsonObject setting = sections.getAsJsonObject("setting");
            reply.addProperty("amid", id);
            reply.addProperty("model", camera.get("model").getAsString());
            reply.addProperty("name", setting.has("fullname") ? setting.get("fullname").getAsString() : "");
            reply.addProperty("status", online ? camera.get("status").getAsInt() : STATUS_OFFLINE);
            for (String key : new String[] {"fwver", "type", "plan", "keep_days", "grant"}) {
                reply.add(key, camera.get(key));
            }
        }
        return reply;
    }

    /**
     * Firmware upgrade: "start" needs a newer firmware on offer (else ERR_NO_FIRMWARE); each
     * "progress" query finds the upgrade UPGRADE_STEP further on, and at 100 the camera runs the
     * new firmware.
     */
    private static JsonObject upgrade(JsonObject camera, String cmd) {
        if (cmd.equals("start")) {
            if (!camera.has("new_fwver")) {
                return error(ERR_NO_FIRMWARE);
            }
            camera.addProperty("upgrade", 0);
        } else if (cmd.equals("progress") && camera.has("upgrade")) {
            int progress = Math.min(100, camera.get("upgrade").getAsInt() + UPGRADE_STEP);
            camera.addProperty("upgrade", progress);
            if (progress == 100) {
                camera.add("fwver", camera.remove("new_fwver"));
            }
        } else {
            return error(ERR_BAD_COMMAND);
        }
        JsonObject answer = new JsonObject();
        answer.add("progress", camera.get("upgrade"));
        return answer;
    }

    /** Offers the camera a firmware to upgrade to. */
    public synchronized void offerFirmware(String id, String version) {
        cameras.get(id).addProperty("new_fwver", version);
    }

    /** The folders (type 0) and files (type 1) right inside dir, each by its full path. */
    private static JsonArray filesIn(JsonArray files, String dir) {
        JsonArray result = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonElement file : files) {
            String path = file.getAsString();
            if (!path.startsWith(dir)) {
                continue;
            }
            int slash = path.indexOf('/', dir.length());
            String name = slash < 0 ? path : path.substring(0, slash);
            if (!seen.contains(name)) {
                seen.add(name);
                JsonObject item = new JsonObject();
                item.addProperty("type", slash < 0 ? 1 : 0);
                item.addProperty("name", name);
                result.add(item);
            }
        }
        return result;
    }

    /** One signalling message of a live session; null when the offer's credential is wrong. */
    private static JsonObject signal(JsonObject camera, String id, String cmd, JsonObject block) {
        JsonObject sections = camera.getAsJsonObject("sections");
        JsonObject session = sections.has("webrtc") ? sections.getAsJsonObject("webrtc") : new JsonObject();
        sections.add("webrtc", session);
        JsonObject msg = block.has("msg") ? block.getAsJsonObject("msg") : new JsonObject();
        JsonObject reply = new JsonObject();
        if (cmd.equals("offer")) {
            String cred = msg.has("cred") ? msg.get("cred").getAsString() : "";
            if (!cred.equalsIgnoreCase(sha1(camera.get("uuid").getAsString() + id))
                    && !cred.equalsIgnoreCase(sha1(camera.get("viewer_cred").getAsString() + id))) {
                return null;
            }
            String offer = msg.get("sdp").getAsString();
            JsonObject answer = new JsonObject();
            answer.addProperty("type", "answer");
            answer.addProperty("sdp", offer.replace("a=recvonly", "a=sendonly").replace("a=sendrecv", "a=sendonly"));
            answer.addProperty("app_conn_id", msg.get("app_conn_id").getAsString());
            session.add("offer", msg.deepCopy());
            session.add("candidates", new JsonArray());
            session.addProperty("state", "connected");
            reply.add("answer", answer);
        } else if (cmd.equals("candidate") && session.has("candidates")) {
            session.getAsJsonArray("candidates").add(msg.deepCopy());
        } else if (cmd.equals("bye")) {
            session.add("bye", msg.deepCopy());
            session.addProperty("state", "closed");
        }
        reply.addProperty("state", session.has("state") ? session.get("state").getAsString() : "");
        return reply;
    }

    private static JsonObject error(int ret) {
        JsonObject json = new JsonObject();
        json.addProperty("ret", ret);
        return json;
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void answerPings() {
        byte[] buffer = new byte[1024];
        while (!udp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                udp.receive(packet);
                if (!new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).trim().equals("ping")) {
                    continue;
                }
                for (byte[] reply : pingReplies()) {
                    udp.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
                }
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private synchronized List<byte[]> pingReplies() {
        List<byte[]> replies = new ArrayList<>();
        for (Map.Entry<String, JsonObject> entry : cameras.entrySet()) {
            JsonObject json = new JsonObject();
            json.addProperty("id", entry.getKey());
            json.addProperty("skypeId", entry.getKey());
            json.addProperty("model", entry.getValue().get("model").getAsString());
            json.addProperty("setup", entry.getValue().get("setup").getAsInt());
            if (entry.getValue().get("setup").getAsInt() == 0) {
                json.addProperty("uuid", entry.getValue().get("uuid").getAsString());
            }
            replies.add(json.toString().getBytes(StandardCharsets.UTF_8));
        }
        return replies;
    }
}
