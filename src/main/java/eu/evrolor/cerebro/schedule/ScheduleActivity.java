/*
 * Reads the current camera's schedule through a CameraConnector and writes it back on Save. The
 * get command is given before start(), so it waits until the camera is reached; Save comes after
 * start() and is sent at once. Replies land in Reply, which fills the switch and both time fields;
 * after a successful save the reply also shows a toast.
 */
package eu.evrolor.cerebro.schedule;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import app.cgi.command.Cgi;
import com.evrolor.icam.util.BitmapLoader;
import com.evrolor.icam.util.CameraRegistry;
import com.google.gson.JsonObject;

import eu.evrolor.cerebro.setting.CameraConnector;
import eu.securecam.cerebro.R;

import org.json.JSONObject;

/**
 * The current camera's daily schedule: whether it is on, and the time it starts and ends, as the
 * camera holds them; Save sends them to the camera.
 */
public class ScheduleActivity extends Activity {
    private CameraConnector connector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);
        CameraRegistry.Camera camera = CameraRegistry.getInstance().getCurrentCamera();
        ((TextView) findViewById(R.id.schedule_camera_name)).setText(camera.getDisplayName());
        connector = new CameraConnector(this, camera.getId());
        send("get", new Reply());
        findViewById(R.id.schedule_save).setOnClickListener(v -> send("set", new Reply() {
            @Override
            public void onJsonResult(JSONObject json) {
                super.onJsonResult(json);
                BitmapLoader.showToast(ScheduleActivity.this, R.string.schedule_saved);
            }
        }));
        connector.start();
    }

    @Override
    protected void onDestroy() {
        // release() also stops the callbacks, so a reply that arrives after the screen closes
        // touches no views.
        connector.release();
        super.onDestroy();
    }

    private void send(final String cmd, CameraConnector.MessageCallback reply) {
        final JsonObject block = new JsonObject();
        block.addProperty("cmd", cmd);
        // Only set carries values, read from the views when Save is tapped; e.g. the camera gets
        // {"schedule":{"cmd":"set","enable":true,"start":"08:00","end":"18:00"}} plus the camera
        // id that the connector adds.
        if (cmd.equals("set")) {
            block.addProperty("enable", ((CompoundButton) findViewById(R.id.schedule_enable)).isChecked());
            block.addProperty("start", ((EditText) findViewById(R.id.schedule_start)).getText().toString());
            block.addProperty("end", ((EditText) findViewById(R.id.schedule_end)).getText().toString());
        }
        connector.send(new Cgi() {
            @Override
            public JsonObject build() {
                JsonObject json = new JsonObject();
                // The block is wrapped under schedule each time the connector builds the command.
                json.add("schedule", block);
                return json;
            }
        }, reply);
    }

    /** The camera's schedule shows as it answers. */
    private class Reply extends CameraConnector.MessageCallback {
        @Override
        public void onJsonResult(JSONObject json) {
            JSONObject schedule = json.optJSONObject("schedule");
            // A reply without a schedule object, such as a plain acknowledgement, leaves the
            // fields as they are.
            if (schedule != null) {
                ((CompoundButton) findViewById(R.id.schedule_enable)).setChecked(schedule.optBoolean("enable"));
                ((EditText) findViewById(R.id.schedule_start)).setText(schedule.optString("start"));
                ((EditText) findViewById(R.id.schedule_end)).setText(schedule.optString("end"));
            }
        }

        @Override
        public void onBytesResult(byte[] bytes) {
            // Bytes that were not plain JSON are parsed leniently and then reach onJsonResult or
            // onError as above.
            handleBytes(bytes);
        }

        @Override
        public void onError(int errorCode) {
            // Covers both a failed request and a reply whose ret is not 0.
            BitmapLoader.showError(ScheduleActivity.this, errorCode, "");
        }
    }
}
