/*
 * Binds a View click listener to one AutoTrackingFrag instance, kept in the final frag field.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;

class AutoTrackingClickListener implements View.OnClickListener {
    final AutoTrackingFrag frag;

    AutoTrackingClickListener(AutoTrackingFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View view) {

    }
}
