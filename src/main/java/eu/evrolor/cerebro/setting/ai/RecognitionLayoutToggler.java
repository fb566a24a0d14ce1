/*
 * Shows either the baby-monitor recognition layout or the standard one inside the given root view.
 * The choice depends on a single bit of the camera's function service grant.
 */
package eu.evrolor.cerebro.setting.ai;

import android.view.View;

import app.grant.ServiceGrant;
import com.evrolor.icam.util.CameraRegistry;

import eu.securecam.cerebro.R;

public class RecognitionLayoutToggler {
    private final View rootView;
    private final CameraRegistry.Camera settings;

    public RecognitionLayoutToggler(View view, CameraRegistry.Camera settings) {
        this.rootView = view;
        this.settings = settings;
    }

    public void updateLayoutVisibility() {
        int serviceGrant = this.settings.getFunctionServiceGrant();
        // A zero or negative grant always selects the standard layout. Otherwise the baby-monitor
        // bit is shifted down and tested; with a bit position of 3, a grant of 8 (0b1000) gives (8
        // >> 3) & 1 = 1, which selects the baby layout.
        boolean isBabyMonitor = serviceGrant > 0 &&
                ((serviceGrant >> ServiceGrant.SERVICE_GRANT_BABY_MONITOR.getValue()) & 1) == 1;

        // Both layouts are set on every call, so exactly one is visible even if the grant has
        // changed since the last call.
        if (isBabyMonitor) {
            rootView.findViewById(R.id.layoutSettingBabyRecognition).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.layoutSettingStandardRecognition).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.layoutSettingBabyRecognition).setVisibility(View.GONE);
            rootView.findViewById(R.id.layoutSettingStandardRecognition).setVisibility(View.VISIBLE);
        }
    }
}
