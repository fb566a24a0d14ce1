package com.evrolor.icam.util;

import android.content.Context;

import app.event.bus.EventBus;
import com.google.gson.JsonObject;
import common.camera.core.state.ConnectionState;
import core.net.relay.CommandSender;
import core.net.relay.CommandSender.CommandException;
import core.net.relay.cgi.command.CgiCommand;
import core.util.provider.request.CameraIdRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Asks the relay for the state of the installed cameras and stores it on each camera in the
 * registry, then posts AllDevStatusEvent or ServiceGrantEvent on the app's bus. Requests run one
 * after another on the manager's own thread.
 */
public class DeviceStatusManager {

    private static DeviceStatusManager instance;

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private volatile boolean released;

    public static synchronized DeviceStatusManager getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceStatusManager();
        }
        return instance;
    }

    /** Requests already given still run, and their events come marked cancelled. */
    public static synchronized void release() {
        if (instance != null) {
            instance.released = true;
            instance.worker.shutdown();
            instance = null;
        }
    }

    /** The status of every camera; a camera the relay does not know reads as offline. */
    public void updateAllStatus(Context context) {
        worker.execute(() -> {
            int result = 0;
            for (CameraRegistry.Camera camera : CameraRegistry.getInstance().getCameras()) {
                try {
                    camera.setStatus(info(camera.getId()).get("status").getAsInt());
                } catch (CommandException e) {
                    if (e.code == CommandSender.ERROR_NO_ANSWER) {
                        result = -1;
                        break;
                    }
                    camera.setStatus(ConnectionState.OFFLINE.code);
                }
            }
            EventBus.getInstance().post(new AllDevStatusEvent(result, released));
        });
    }

    /** The service grants of every camera; resultCode 0 when all were read. */
    public void requestServiceGrant(Context context) {
        worker.execute(() -> {
            int result = 0;
            for (CameraRegistry.Camera camera : CameraRegistry.getInstance().getCameras()) {
                try {
                    camera.setFunctionServiceGrant(info(camera.getId()).get("grant").getAsInt());
                } catch (CommandException e) {
                    result = e.code;
                }
            }
            EventBus.getInstance().post(new ServiceGrantEvent(result));
        });
    }

    /** Has the camera take a snapshot. */
    public void requestSnapshot(Context context, final String cameraId) {
        worker.execute(() -> {
            try {
                CommandSender.exchange(new CgiCommand(() -> {
                    JsonObject json = new CameraIdRequest(cameraId).build();
                    JsonObject snapshot = new JsonObject();
                    snapshot.addProperty("cmd", "take");
                    json.add("snapshot", snapshot);
                    return json;
                }));
            } catch (CommandException e) {
                Logger.error("snapshot of " + cameraId + " failed: " + e.code);
            }
        });
    }

    private static JsonObject info(String cameraId) throws CommandException {
        return CommandSender.exchange(new CgiCommand(new CameraIdRequest(cameraId)));
    }

    /** resultCode -1: the relay could not be reached. */
    public static class AllDevStatusEvent {
        public final int resultCode;
        /** The manager was released before the answer came. */
        public final boolean cancelled;

        public AllDevStatusEvent(int resultCode, boolean cancelled) {
            this.resultCode = resultCode;
            this.cancelled = cancelled;
        }
    }

    /** resultCode 0: every camera's grant was read. */
    public static class ServiceGrantEvent {
        public final int resultCode;

        public ServiceGrantEvent(int resultCode) {
            this.resultCode = resultCode;
        }
    }
}
