/*
 * On a dialog click this replaces the menu's shared sessionTask with a new connector for deviceId.
 * It registers the menu's session listeners on the new connector, hands it the privacy command and
 * then starts it. The requested state is fixed when the listener is built: ON maps to the privacy
 * status, and any other state to online. An error shows the not-detected toast.
 */
package eu.evrolor.cerebro;

import android.content.DialogInterface;

import com.evrolor.icam.util.BitmapLoader;
import com.evrolor.icam.util.CameraRegistry;
import com.google.gson.JsonObject;

import common.camera.core.state.ConnectionState;

import eu.evrolor.cerebro.setting.CameraConnector;
import eu.evrolor.cerebro.setting.OnOffState;
import eu.securecam.cerebro.R;

import org.json.JSONObject;

/**
 * Turns the camera's privacy mode on or off; once the camera confirms, its status follows.
 */
class PrivacyConfirmListener implements DialogInterface.OnClickListener {
    final MainMenuActivity menu;
    final String deviceId;
    final OnOffState state;

    PrivacyConfirmListener(MainMenuActivity menu, String deviceId, OnOffState state) {
        this.menu = menu;
        this.deviceId = deviceId;
        this.state = state;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Builds {"privacy":{"cmd":"set","enable":...}}, where enable is true only for ON.
        final JsonObject privacy = new JsonObject();
        privacy.add("privacy", new JsonObject());
        privacy.getAsJsonObject("privacy").addProperty("cmd", "set");
        privacy.getAsJsonObject("privacy").addProperty("enable", state == OnOffState.ON);
        // The old connector is stopped and released before the field is replaced, so the previous
        // link is closed before the new one opens.
        if (menu.sessionTask != null) {
            menu.sessionTask.stop();
            menu.sessionTask.release();
        }
        menu.sessionTask = new CameraConnector(menu.appContext, deviceId);
        // The menu's listeners are registered on the new sessionTask before it starts.
        menu.registerSessionListeners();
        menu.sessionTask.send(() -> privacy, new CameraConnector.MessageCallback() {
            @Override
            public void onJsonResult(JSONObject json) {
                // The camera is looked up again when the answer arrives, and a camera no longer in
                // the registry is skipped.
                CameraRegistry.Camera camera = CameraRegistry.getInstance().getCamera(deviceId);
                if (camera != null) {
                    camera.setStatus(state == OnOffState.ON ? ConnectionState.PRIVACY.code : ConnectionState.ONLINE.code);
                }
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
        // The connector is started last, after the command has been handed to send.
        menu.sessionTask.start();
    }
}
