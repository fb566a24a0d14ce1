/*
 * Turns a switch's checked state into a request, posted on the app's EventBus, that sets the
 * device on/offline push state to ON or OFF.
 */
package eu.evrolor.cerebro.setting.notification;

import android.widget.CompoundButton;

import eu.evrolor.cerebro.setting.DeviceOnOfflinePushState;
import eu.evrolor.cerebro.setting.LiveStreamPushState;
import eu.evrolor.cerebro.setting.PrivacyPushState;
import eu.evrolor.cerebro.setting.alert.SetEventConfigurableRequest;
import app.event.bus.EventBus;

class DeviceOnOfflineCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SystemEventFrag frag;

    DeviceOnOfflineCheckListener(SystemEventFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Privacy and live stream go out as UNKNOWN, so only the third state carries a value.
        // CompoundButton also calls this when setChecked changes the state from code.
        EventBus.getInstance().post(new SetEventConfigurableRequest(PrivacyPushState.UNKNOWN,
                LiveStreamPushState.UNKNOWN, isChecked ? DeviceOnOfflinePushState.ON : DeviceOnOfflinePushState.OFF));
    }
}
