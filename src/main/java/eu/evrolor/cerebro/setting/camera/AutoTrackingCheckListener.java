/*
 * Reacts to the auto-tracking switch by posting a SetAutoTrackingRequest with ON or OFF on the
 * event bus, then passing the same checked value to the fragment's setAutoTracking.
 */
package eu.evrolor.cerebro.setting.camera;

import android.widget.CompoundButton;

import app.event.bus.EventBus;

import eu.evrolor.cerebro.setting.AutoTrackingState;
import eu.evrolor.cerebro.setting.alert.SetAutoTrackingRequest;

class AutoTrackingCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AutoTrackingFrag frag;

    AutoTrackingCheckListener(AutoTrackingFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EventBus.getInstance().post(new SetAutoTrackingRequest(isChecked ? AutoTrackingState.ON : AutoTrackingState.OFF));
        this.frag.setAutoTracking(isChecked);
    }
}
