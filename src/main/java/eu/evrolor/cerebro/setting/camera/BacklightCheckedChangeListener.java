/*
 * Posts a SetBacklightRequest on every check change, ON when checked and OFF otherwise. setChecked
 * called from code fires it too, so a redraw must detach it first, as the audio screen does with
 * its switches.
 */
package eu.evrolor.cerebro.setting.camera;

import android.widget.CompoundButton;

import eu.evrolor.cerebro.setting.SwitchState;
import eu.evrolor.cerebro.setting.misc.SetBacklightRequest;
import app.event.bus.EventBus;

class BacklightCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final BacklightFrag frag;

    BacklightCheckedChangeListener(BacklightFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EventBus.getInstance().post(new SetBacklightRequest(isChecked ? SwitchState.ON : SwitchState.OFF));
    }
}
