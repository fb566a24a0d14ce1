/*
 * Lets the user send a new Wi-Fi name and password to one camera. onCreate looks the camera up in
 * CameraRegistry by the "device_id" extra and closes the screen with a toast unless it is known
 * and online. The apply button passes the trimmed name and the raw password to apply, which builds
 * a {"wifi":{"cmd":"set",...}} command and sends it through a CameraConnector kept in a field so
 * onDestroy can release it. A JSON reply closes the screen with a confirmation; a byte reply or an
 * error leaves it open with the error shown.
 */
package eu.evrolor.cerebro.wifichange;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.cgi.command.Cgi;

import com.evrolor.icam.util.BitmapLoader;
import com.evrolor.icam.util.CameraRegistry;
import com.google.gson.JsonObject;

import eu.evrolor.cerebro.setting.CameraConnector;
import eu.securecam.cerebro.R;

import org.json.JSONObject;

/**
 * Sends a new home Wi-Fi (name and password) to the camera named by the "device_id" extra. The
 * camera must be online, since the new network reaches it through its current one.
 */
public class WifiChangeActivity extends AppCompatActivity {
    String deviceId;
    EditText ssidInput;
    EditText passwordInput;
    /**
     * Null until the first apply; each apply replaces it, and onDestroy releases whichever one it
     * holds last.
     */
    CameraConnector connector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_change);
        setTitle(R.string.camera_option_wifi);
        deviceId = getIntent().getStringExtra("device_id");
        // A missing extra skips the registry lookup, so a missing extra and an unknown id both
        // reach the same check below.
        CameraRegistry.Camera camera = deviceId == null ? null : CameraRegistry.getInstance().getCamera(deviceId);
        if (camera == null || !camera.isOnline()) {
            BitmapLoader.showToast(this, R.string.relay_ret_no_dev_online, true);
            finish();
            // finish only schedules the close, so the return keeps the inputs and button from
            // being wired on a screen that is going away.
            return;
        }
        ssidInput = (EditText) findViewById(R.id.wifiChange_ssid);
        passwordInput = (EditText) findViewById(R.id.wifiChange_password);
        findViewById(R.id.wifiChange_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means "  Home " is sent as "Home" and a name made only of spaces counts
                // as empty; the password is passed exactly as typed.
                apply(ssidInput.getText().toString().trim(), passwordInput.getText().toString());
            }
        });
    }

    void apply(final String ssid, final String password) {
        // Only the name is checked; an empty password goes out as "".
        if (ssid.isEmpty()) {
            ssidInput.setError(getString(R.string.wifi_change_ssid_empty));
            return;
        }
        // Every callback path below either finishes the screen or hides this progress.
        BitmapLoader.showProgress(this);
        connector = new CameraConnector(this, deviceId);
        connector.send(new Cgi() {
            @Override
            public JsonObject build() {
                JsonObject wifi = new JsonObject();
                wifi.addProperty("cmd", "set");
                wifi.addProperty("ssid", ssid);
                wifi.addProperty("password", password);
                JsonObject command = new JsonObject();
                command.add("wifi", wifi);
                return command;
            }
        }, new CameraConnector.MessageCallback() {
            @Override
            public void onJsonResult(JSONObject json) {
                // Any JSON reply counts as success; its content is not read.
                BitmapLoader.hideProgress(WifiChangeActivity.this);
                BitmapLoader.showToast(WifiChangeActivity.this, R.string.wifi_change_sent, true);
                finish();
            }

            @Override
            public void onBytesResult(byte[] bytes) {
                // A binary reply is handled as a failure with code -1, so it hides the progress
                // and shows the error the same way.
                onError(-1);
            }

            @Override
            public void onError(int errorCode) {
                BitmapLoader.hideProgress(WifiChangeActivity.this);
                // The screen stays open, so the user can correct the fields and apply again.
                BitmapLoader.showError(WifiChangeActivity.this, errorCode, "");
            }
        });
        // start comes after send, so the connector already has the command and its callback when
        // it starts.
        connector.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (connector != null) {
            connector.release();
        }
    }
}
