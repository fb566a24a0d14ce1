package core.net.relay;

import android.os.Handler;
import android.os.Looper;

import app.cgi.CgiSender;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import core.net.relay.cgi.command.CgiCommand;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends commands to cameras through the relay: each command is POSTed as JSON to
 * {@code relayUrl + "/cgi"}, and the relay answers with the camera's reply, whose "ret" is 0 or
 * the camera's (or relay's) error code.
 */
public class CommandSender {

    /** The relay's base address, a setting: the start and the tests point it at the stand-in. */
    public static String relayUrl = "https://relay.service.example";
    public static int timeoutMs = 10000;

    /** The code reported when no reply comes back (no network, no relay, unreadable reply). */
    public static final int ERROR_NO_ANSWER = -1;

    /** Sends on a new thread; the callback runs on the main thread. */
    public void send(final CgiCommand command, final CgiSender.Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject reply = null;
                int code = 0;
                try {
                    reply = exchange(command);
                } catch (CommandException e) {
                    code = e.code;
                }
                final JsonObject result = reply;
                final int errorCode = code;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFailure(errorCode);
                        }
                    }
                });
            }
        }).start();
    }

    /** Sends on the calling thread (never the main one) and returns the reply. */
    public static JsonObject exchange(CgiCommand command) throws CommandException {
        return parse(post(command));
    }

    /** The raw reply to a command. */
    public static byte[] post(CgiCommand command) throws CommandException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(relayUrl + "/cgi").openConnection();
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(command.build().toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                return body.toByteArray();
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            throw new CommandException(ERROR_NO_ANSWER);
        }
    }

    /** A JSON reply whose "ret" is 0; any other "ret" throws with that code. */
    public static JsonObject parse(byte[] body) throws CommandException {
        JsonElement json;
        try {
            json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            throw new CommandException(ERROR_NO_ANSWER);
        }
        if (!json.isJsonObject() || !json.getAsJsonObject().has("ret")) {
            throw new CommandException(ERROR_NO_ANSWER);
        }
        int ret = json.getAsJsonObject().get("ret").getAsInt();
        if (ret != 0) {
            throw new CommandException(ret);
        }
        return json.getAsJsonObject();
    }

    /** A command that got no reply, or an error code from the relay or the camera. */
    public static class CommandException extends Exception {
        public final int code;

        public CommandException(int code) {
            super("error " + code);
            this.code = code;
        }
    }
}
