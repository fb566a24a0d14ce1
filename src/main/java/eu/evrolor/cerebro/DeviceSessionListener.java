/*
 * Once a camera session reports a result, this stops the alarm of the camera named by deviceId if
 * that camera is still alarming. The stop command goes over the menu's shared sessionTask, so
 * nothing happens while that connector is null. When the camera answers with JSON, the camera is
 * marked online and the menu redraws. An error shows a not-detected toast.
 */
package eu.evrolor.cerebro;

import com.evrolor.icam.util.BitmapLoader;
import com.evrolor.icam.util.CameraRegistry;
import com.google.gson.JsonObject;

import common.camera.core.state.ConnectionState;

import eu.evrolor.cerebro.setting.CameraConnector;
import eu.securecam.cerebro.R;

import org.json.JSONObject;

/**
 * The alarm session: once the camera is reached and still alarming, the alarm is stopped.
 */
class DeviceSessionListener extends CameraConnector.ConnectListener {
    final MainMenuActivity menu;
    final String deviceId;

    DeviceSessionListener(MainMenuActivity menu, String deviceId) {
        this.menu = menu;
        this.deviceId = deviceId;
    }

    @Override
    public void onResult(String cameraId, String info) {
        final CameraRegistry.Camera camera = CameraRegistry.getInstance().getCamera(deviceId);
        // The cameraId passed in is not checked; the camera is looked up by deviceId instead.
        // Nothing is sent if that camera is unknown, no longer alarming, or there is no session.
        if (camera == null || camera.getStatus() != ConnectionState.ALARMING.code || menu.sessionTask == null) {
            return;
        }
        // Builds {"alarm":{"cmd":"stop"}}.
        final JsonObject stop = new JsonObject();
        stop.add("alarm", new JsonObject());
        stop.getAsJsonObject("alarm").addProperty("cmd", "stop");
        menu.sessionTask.send(() -> stop, new CameraConnector.MessageCallback() {
            @Override
            public void onJsonResult(JSONObject json) {
                // The status changes only after the camera answers, so a failed stop leaves the
                // camera shown as alarming.
                camera.setStatus(ConnectionState.ONLINE.code);
                menu.refreshDeviceUi();
            }

            @Override
            public void onBytesResult(byte[] bytes) {
                handleBytes(bytes);
            }

            @Override
            public void onError(int errorCode) {
                BitmapLoader.showToast(menu.appContext, R.string.home_dev_not_detected);
            }
        });
    }
}
