/*
 * On click, asks the fragment to send its motion tracking setting with the flag set to false.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;

class StandardSensitivityListener implements View.OnClickListener {

    final AutoTrackingFrag frag;

    StandardSensitivityListener(AutoTrackingFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        frag.sendMotionTrackSetting(false);
    }
}
