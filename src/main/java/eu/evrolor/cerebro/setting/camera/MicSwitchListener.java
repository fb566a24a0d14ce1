/*
 * Posts a MicStateEvent on each user toggle of the microphone switch, ON when checked and OFF
 * otherwise. refreshControls detaches it while redrawing, and when a successful SetAudioReply
 * arrives the switch position becomes the cached mic state.
 */
package eu.evrolor.cerebro.setting.camera;

import android.widget.CompoundButton;

import eu.evrolor.cerebro.setting.MicState;
import eu.evrolor.cerebro.setting.event.MicStateEvent;
import app.event.bus.EventBus;

class MicSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final AudioSettingFrag frag;

    MicSwitchListener(AudioSettingFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The camera confirms with SetAudioReply; until then the switch shows the request.
        EventBus.getInstance().post(new MicStateEvent(isChecked ? MicState.ON : MicState.OFF));
    }
}
