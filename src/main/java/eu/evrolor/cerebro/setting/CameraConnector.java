/*
 * Commands are objects holding a lazily built request; enqueue() parks them in pending until
 * start() and hands them to a one-thread executor afterwards, so requests run in the order given.
 * start() runs session(): it asks the relay for the camera's info, updates the registry entry,
 * runs the parked commands with the session's error, runs the settings query, and reports progress
 * to the listeners. Every callback goes through deliver(), which posts to one Handler and drops
 * the callback once stopped is set, so callbacks keep their order and none runs after stop().
 */
package eu.evrolor.cerebro.setting;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.cgi.command.Cgi;
import com.evrolor.icam.util.CameraRegistry;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import core.net.relay.CommandSender;
import core.net.relay.CommandSender.CommandException;
import core.net.relay.cgi.command.CgiCommand;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A session with one camera through the relay. Commands given before start() wait; start() reaches
 * the camera (its info and status), then sends them in order, then queries the settings when a
 * setting listener is set. Commands given after that are sent at once. The network work runs on
 * the session's own thread; every callback runs on the main thread, or on the thread that called
 * prepare().
 */
public class CameraConnector {

    private final String cameraId;
    private final List<ConnectListener> listeners = new ArrayList<>();
    /**
     * Commands given before start(); session() empties it in order, or stop() clears it.
     */
    private final List<Command> pending = new ArrayList<>();
    private SettingCommandListener settingListener;
    private SettingCommandErrorListener settingErrorListener;
    /**
     * The main thread by default; prepare() replaces it.
     */
    private Handler callbackHandler = new Handler(Looper.getMainLooper());
    private ExecutorService worker;
    private boolean started;
    /**
     * Volatile because the callbacks posted by deliver() read it on the callback thread without
     * the lock.
     */
    private volatile boolean stopped;

    public CameraConnector(Context context, String cameraId) {
        this.cameraId = cameraId;
    }

    public void addListener(ConnectListener listener) {
        listeners.add(listener);
    }

    public void setSettingCommandListener(SettingCommandListener listener) {
        settingListener = listener;
    }

    public void setSettingCommandErrorListener(SettingCommandErrorListener listener) {
        settingErrorListener = listener;
    }

    /** Callbacks run on the calling thread's Looper from now on. */
    public void prepare() {
        Looper looper = Looper.myLooper();
        if (looper != null) {
            // A thread without a Looper keeps the current handler, so callbacks still run on the
            // main thread.
            callbackHandler = new Handler(looper);
        }
    }

    public synchronized void start() {
        // A second start(), or one after stop(), does nothing, so the session runs at most once
        // per connector.
        if (started || stopped) {
            return;
        }
        started = true;
        // One thread, which ends when the session has been idle for a while.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // With the core timeout on, the thread ends after 30 idle seconds and the next execute()
        // makes a new one, so commands sent later still run.
        executor.allowCoreThreadTimeOut(true);
        worker = executor;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                session();
            }
        });
    }

    /** No further commands are sent and no further callbacks run. */
    public synchronized void stop() {
        stopped = true;
        // Clearing pending makes session()'s loop end at its next check.
        pending.clear();
    }

    public synchronized void release() {
        stop();
        listeners.clear();
        settingListener = null;
        settingErrorListener = null;
        if (worker != null) {
            // shutdownNow() interrupts the work in progress and drops the commands not yet begun.
            worker.shutdownNow();
        }
    }

    public void rename(final String name, final ConnectResultListener listener) {
        // Sent as {"setting":{"cmd":"set","fullname":name}}; any reply that CommandSender.parse
        // accepts counts as success.
        JsonObject setting = block("set");
        setting.addProperty("fullname", name);
        enqueue(new Command(section("setting", setting)) {
            @Override
            void onReply(JsonObject reply) {
                listener.onSuccess();
            }

            @Override
            void onError(int code) {
                listener.onError(code);
            }
        });
    }

    public void send(final Cgi cgi, final MessageCallback callback) {
        enqueue(new Command(cgi) {
            @Override
            void onBody(byte[] body) {
                // This command replaces the shared parsing: text that is not JSON goes to
                // onBytesResult as it is, and JSON with ret 0 goes to onJsonResult.
                JSONObject json;
                try {
                    json = new JSONObject(new String(body, StandardCharsets.UTF_8));
                } catch (JSONException e) {
                    deliver(() -> callback.onBytesResult(body));
                    return;
                }
                // A JSON reply without ret counts as ERROR_NO_ANSWER, so only an explicit ret of 0
                // succeeds.
                int ret = json.optInt("ret", CommandSender.ERROR_NO_ANSWER);
                deliver(() -> {
                    if (ret == 0) {
                        callback.onJsonResult(json);
                    } else {
                        callback.onError(ret);
                    }
                });
            }

            @Override
            void onReply(JsonObject reply) {
            }

            @Override
            void onError(int code) {
                // Already on the callback thread, since run() wraps onError in deliver().
                callback.onError(code);
            }
        });
    }

    /**
     * Both music reads send the same get request and read different fields of its music reply.
     */
    public void requestPlayingFile(final PlayingFileListener listener) {
        enqueue(new Command(section("music", block("get"))) {
            @Override
            void onStart() {
                listener.onStart();
            }

            @Override
            void onReply(JsonObject reply) {
                listener.onSuccess(reply.getAsJsonObject("music").get("playing").getAsString());
            }

            @Override
            void onError(int code) {
                listener.onFailure(code);
            }
        });
    }

    public void requestPlayerSettings(final PlayerSettingsListener listener) {
        enqueue(new Command(section("music", block("get"))) {
            @Override
            void onStart() {
                listener.onStart();
            }

            @Override
            void onReply(JsonObject reply) {
                JsonObject music = reply.getAsJsonObject("music");
                // The three fields are read as play_all, volume and repeat; e.g.
                // {"play_all":true,"volume":5,"repeat":false} gives onSuccess(true, 5, false).
                listener.onSuccess(music.get("play_all").getAsBoolean(), music.get("volume").getAsInt(),
                        music.get("repeat").getAsBoolean());
            }

            @Override
            void onError(int code) {
                listener.onFailure(code);
            }
        });
    }

    /** The music files in a folder of the camera's SD card. */
    public void requestMusicList(String dir, final GetMusicListSettingListener listener) {
        JsonObject music = block("list");
        music.addProperty("dir", dir);
        enqueue(new Command(section("music", music)) {
            @Override
            void onStart() {
                listener.onStart();
            }

            @Override
            void onReply(JsonObject reply) {
                try {
                    // The Gson array is turned into an org.json array through its text; text that
                    // org.json rejects is reported as ERROR_NO_ANSWER.
                    listener.onSuccess(new JSONArray(reply.getAsJsonArray("files").toString()));
                } catch (JSONException e) {
                    listener.onFailure(CommandSender.ERROR_NO_ANSWER);
                }
            }

            @Override
            void onError(int code) {
                listener.onFailure(code);
            }
        });
    }

    /** Mode "play" plays the track, "stop" stops; level is the volume. */
    public void setPlayer(String mode, int level, String track, final PlayerSettingListener listener) {
        // All three fields are sent for both modes.
        JsonObject music = block("set");
        music.addProperty("mode", mode);
        music.addProperty("level", level);
        music.addProperty("track", track);
        enqueue(new Command(section("music", music)) {
            @Override
            void onStart() {
                listener.onStart();
            }

            @Override
            void onReply(JsonObject reply) {
                listener.onSuccess();
            }

            @Override
            void onError(int code) {
                listener.onFailure(code);
            }
        });
    }

    /**
     * The inner request object; every request names its action in cmd.
     */
    private static JsonObject block(String cmd) {
        JsonObject block = new JsonObject();
        block.addProperty("cmd", cmd);
        return block;
    }

    private static Cgi section(String name, JsonObject block) {
        // Built lazily; each build copies the block, so nothing done to a built request reaches
        // the block kept by this lambda, and the command can be built more than once.
        return () -> {
            JsonObject json = new JsonObject();
            json.add(name, block.deepCopy());
            return json;
        };
    }

    /**
     * Synchronized with start() and stop(), so a command lands either in pending before session()
     * drains it or on the executor afterwards, and is not lost between the two.
     */
    private synchronized void enqueue(Command command) {
        if (stopped) {
            return;
        }
        if (started) {
            // Runs after any work already queued, session() included, and with error 0, so it goes
            // to the relay itself.
            worker.execute(() -> command.run(0));
        } else {
            pending.add(command);
        }
    }

    private void session() {
        // The listeners are copied under the lock, so listeners added or cleared during the
        // session do not change who is told.
        final List<ConnectListener> connectListeners;
        final SettingCommandListener onSetting;
        synchronized (this) {
            connectListeners = new ArrayList<>(listeners);
            onSetting = settingListener;
        }
        // Every listener's onStart is posted before the network is touched, so a wait indicator
        // can show while the camera is being reached.
        deliver(() -> {
            for (ConnectListener listener : connectListeners) {
                listener.onStart();
            }
            if (onSetting != null) {
                onSetting.onStart();
            }
        });
        int error = 0;
        try {
            // A command with no body carries only amid, the camera id, and asks for the camera's
            // info.
            final JsonObject info = CommandSender.exchange(command(null));
            // The registry is updated before onResult is posted, so listeners read the new status
            // and name.
            updateCamera(info);
            deliver(() -> {
                for (ConnectListener listener : connectListeners) {
                    listener.onResult(cameraId, info.toString());
                }
            });
        } catch (CommandException e) {
            // The error code is kept and handed to every parked command and to the settings query,
            // which then fail with it without sending anything.
            error = e.code;
        }
        while (true) {
            Command next;
            // Taking one command at a time under the lock lets stop() clear the rest between
            // commands.
            synchronized (this) {
                if (pending.isEmpty()) {
                    break;
                }
                next = pending.remove(0);
            }
            // Run outside the lock, since sending blocks on the network.
            next.run(error);
        }
        querySettings(error, onSetting);
        deliver(() -> {
            for (ConnectListener listener : connectListeners) {
                listener.onFinish();
            }
            if (onSetting != null) {
                onSetting.onFinish();
            }
        });
    }

    /** The recording and Google Drive settings, for the setting listeners. */
    private void querySettings(int error, final SettingCommandListener onSetting) {
        // Read when the query runs rather than at session start, unlike onSetting.
        final SettingCommandErrorListener onResult = settingErrorListener;
        if (onSetting == null && onResult == null) {
            return;
        }
        new Command(section("setting", block("get"))) {
            @Override
            void onReply(JsonObject reply) {
                JsonObject setting = reply.getAsJsonObject("setting");
                // Each value is the text under its key, or null when the key is absent; rcdmd is
                // turned into a RecordingMode.
                if (onResult != null) {
                    onResult.onSettingResult(recordingMode(text(setting, "rcdmd")), text(setting, "eml"),
                            text(setting, "fil"), text(setting, "drvuid"), text(setting, "drvrt"));
                }
                if (onSetting != null) {
                    onSetting.onSettingSuccess();
                }
            }

            @Override
            void onError(int code) {
                if (onResult != null) {
                    onResult.onSettingError(code);
                }
                if (onSetting != null) {
                    onSetting.onSettingFailure();
                }
            }
        }.run(error);
    }

    /** The recording mode by its name, null when the camera reports none or another. */
    private static RecordingMode recordingMode(String name) {
        try {
            // valueOf throws for a name that RecordingMode does not list, and that reads as null.
            return name == null ? null : RecordingMode.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Null marks an absent key, so callers get null instead of an exception.
     */
    private static String text(JsonObject json, String key) {
        return json.has(key) ? json.get(key).getAsString() : null;
    }

    /** The camera's status, name and firmware as the relay reports them. */
    private void updateCamera(JsonObject info) {
        CameraRegistry.Camera camera = CameraRegistry.getInstance().getCamera(cameraId);
        if (camera == null) {
            return;
        }
        // name and fwver change the camera only when the reply has them.
        camera.setStatus(info.get("status").getAsInt());
        if (info.has("name")) {
            camera.setFullname(info.get("name").getAsString());
        }
        if (info.has("fwver")) {
            camera.setFirmwareVersion(info.get("fwver").getAsString());
        }
    }

    private CgiCommand command(final Cgi cgi) {
        return new CgiCommand(() -> {
            // Every request carries the camera id under amid, added to a copy of the built object;
            // e.g. section("music", block("get")) goes out as
            // {"music":{"cmd":"get"},"amid":cameraId}.
            JsonObject json = cgi == null ? new JsonObject() : cgi.build().deepCopy();
            json.addProperty("amid", cameraId);
            return json;
        });
    }

    private void deliver(final Runnable callback) {
        // stopped is checked when the callback runs, not when it is posted, so a stop() in between
        // still silences it.
        callbackHandler.post(() -> {
            if (!stopped) {
                callback.run();
            }
        });
    }

    /** One command and what its reply means to its listener. */
    private abstract class Command {
        private final Cgi cgi;

        Command(Cgi cgi) {
            this.cgi = cgi;
        }

        /** Sends the command, or fails with the session's error when the camera was not reached. */
        void run(int sessionError) {
            // onStart is posted first, so it reaches the listener before this command's reply or
            // error.
            deliver(this::onStart);
            // A nonzero session error fails the command at once, with nothing sent.
            if (sessionError != 0) {
                deliver(() -> onError(sessionError));
                return;
            }
            try {
                onBody(CommandSender.post(command(cgi)));
            } catch (CommandException e) {
                deliver(() -> onError(e.code));
            }
        }

        void onBody(byte[] body) {
            try {
                // The default path: CommandSender.parse either yields the reply object or throws
                // with the code that is passed to onError.
                JsonObject reply = CommandSender.parse(body);
                deliver(() -> onReply(reply));
            } catch (CommandException e) {
                deliver(() -> onError(e.code));
            }
        }

        void onStart() {
        }

        abstract void onReply(JsonObject reply);

        abstract void onError(int code);
    }

    /** The session's progress: reaching the camera, its info (camera id, reply JSON), the end. */
    public abstract static class ConnectListener {
        public void onStart() {
        }

        public void onResult(String cameraId, String info) {
        }

        public void onFinish() {
        }
    }

    public abstract static class ConnectResultListener {
        public abstract void onSuccess();

        public abstract void onError(int errorCode);
    }

    /** The camera's reply to a command: JSON, or raw bytes when it is no plain JSON text. */
    public abstract static class MessageCallback {
        public abstract void onJsonResult(JSONObject json);

        public abstract void onBytesResult(byte[] bytes);

        public abstract void onError(int errorCode);

        /** Reads the first JSON value in the bytes (a buffer may carry more after it). */
        protected void handleBytes(byte[] bytes) {
            try {
                // Trimming drops surrounding whitespace, and the lenient reader stops after the
                // first value, so a JSON object followed by padding still parses.
                JsonReader reader = new JsonReader(new StringReader(new String(bytes, StandardCharsets.UTF_8).trim()));
                reader.setLenient(true);
                JSONObject json = new JSONObject(JsonParser.parseReader(reader).getAsJsonObject().toString());
                int ret = json.optInt("ret", CommandSender.ERROR_NO_ANSWER);
                if (ret == 0) {
                    onJsonResult(json);
                } else {
                    onError(ret);
                }
            } catch (RuntimeException | JSONException e) {
                // Gson errors and a first value that is not an object are runtime exceptions; both
                // of them, like a JSONException, report ERROR_NO_ANSWER.
                onError(CommandSender.ERROR_NO_ANSWER);
            }
        }
    }

    public abstract static class SettingCommandListener {
        public void onStart() {
        }

        public void onSettingSuccess() {
        }

        public void onSettingFailure() {
        }

        public void onFinish() {
        }
    }

    public abstract static class SettingCommandErrorListener {
        public abstract void onSettingResult(RecordingMode rcdmd, String eml, String fil, String drvuid, String drvrt);

        public abstract void onSettingError(int errorCode);
    }

    public abstract static class PlayingFileListener {
        public void onStart() {
        }

        /** The path of the file playing, empty when nothing plays. */
        public abstract void onSuccess(String path);

        public abstract void onFailure(int errorCode);
    }

    public abstract static class PlayerSettingListener {
        public void onStart() {
        }

        public abstract void onSuccess();

        public abstract void onFailure(int errorCode);
    }

    public abstract static class PlayerSettingsListener {
        public void onStart() {
        }

        public abstract void onSuccess(boolean playAll, int volume, boolean repeat);

        public abstract void onFailure(int errorCode);
    }

    public abstract static class GetMusicListSettingListener {
        public void onStart() {
        }

        public abstract void onSuccess(JSONArray files);

        public abstract void onFailure(int errorCode);
    }
}
