/*
 * Click handler for the more-sensitive button; it asks AutoTrackingFrag to send a motion track
 * request in sensitive mode.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;

class MoreSensitivityListener implements View.OnClickListener {

    final AutoTrackingFrag frag;

    MoreSensitivityListener(AutoTrackingFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        frag.sendMotionTrackSetting(true);
    }
}
