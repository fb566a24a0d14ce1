/*
 * Posts a TwoWayAudioEvent matching the switch's new position on each toggle. refreshControls
 * detaches it during redraws, and a successful SetAudioReply makes the switch position the
 * fragment's cached two-way audio state.
 */
package eu.evrolor.cerebro.setting.camera;

import android.widget.CompoundButton;

import eu.evrolor.cerebro.setting.TwoWayAudioState;
import eu.evrolor.cerebro.setting.event.TwoWayAudioEvent;
import app.event.bus.EventBus;

class TwoWayAudioSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final AudioSettingFrag frag;

    TwoWayAudioSwitchListener(AudioSettingFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EventBus.getInstance().post(new TwoWayAudioEvent(isChecked ? TwoWayAudioState.ON : TwoWayAudioState.OFF));
    }
}
