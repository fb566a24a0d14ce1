/*
 * Maps the privacy push switch onto a SetEventConfigurableRequest posted on the EventBus.
 */
package eu.evrolor.cerebro.setting.notification;

import android.widget.CompoundButton;

import eu.evrolor.cerebro.setting.DeviceOnOfflinePushState;
import eu.evrolor.cerebro.setting.LiveStreamPushState;
import eu.evrolor.cerebro.setting.PrivacyPushState;
import eu.evrolor.cerebro.setting.alert.SetEventConfigurableRequest;
import app.event.bus.EventBus;

class PrivacyPushCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SystemEventFrag frag;

    PrivacyPushCheckListener(SystemEventFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Privacy is the first of the request's three states and takes ON or OFF from isChecked.
        // Live stream and device on/offline go out as UNKNOWN.
        EventBus.getInstance().post(new SetEventConfigurableRequest(isChecked ? PrivacyPushState.ON : PrivacyPushState.OFF,
                LiveStreamPushState.UNKNOWN, DeviceOnOfflinePushState.UNKNOWN));
    }
}
