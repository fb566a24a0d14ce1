/*
 * Lists installed cameras with online or offline labels, up to the limit that PlanGroupLimit gives
 * for the current camera's cloud plan. The title shows the count against that limit. The
 * registry's order decides which cameras fit.
 */
package eu.evrolor.cerebro.group;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evrolor.icam.util.CameraRegistry;

import eu.evrolor.cerebro.setting.CloudPlan;
import eu.securecam.cerebro.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The device group of the current camera: the installed cameras, as many as the current camera's
 * plan lets a group hold (PlanGroupLimit).
 */
public class EvrolorGroupAct extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_group);
        CameraRegistry registry = CameraRegistry.getInstance();
        // Expects a current camera, since its cloud plan id is read directly.
        int limit = new PlanGroupLimit(CloudPlan.fromId(registry.getCurrentCamera().getCloudPlanId())).provide();
        List<String> names = new ArrayList<>();
        for (CameraRegistry.Camera camera : registry.getCameras()) {
            // For example, with a limit of 2 and three cameras, the first two are added, the third
            // is skipped, and the title gets 2 and 2.
            if (names.size() < limit) {
                names.add(getString(camera.isOnline() ? R.string.group_camera_online : R.string.group_camera_offline,
                        camera.getDisplayName()));
            }
        }
        ((TextView) findViewById(R.id.group_title)).setText(getString(R.string.group_title, names.size(), limit));
        ((ListView) findViewById(R.id.group_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }
}
