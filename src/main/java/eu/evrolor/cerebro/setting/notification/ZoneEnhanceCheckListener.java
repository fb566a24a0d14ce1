/*
 * Posts a SetZoneEnhanceRequest on the EventBus whenever the zone enhance switch changes. It
 * carries ON when the switch is checked and OFF otherwise, and the request holds only this one
 * state.
 */
package eu.evrolor.cerebro.setting.notification;

import android.widget.CompoundButton;

import eu.evrolor.cerebro.setting.ZoneEnhanceState;
import eu.evrolor.cerebro.setting.alert.SetZoneEnhanceRequest;
import app.event.bus.EventBus;

class ZoneEnhanceCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SensorAlertFrag frag;

    ZoneEnhanceCheckListener(SensorAlertFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EventBus.getInstance().post(new SetZoneEnhanceRequest(isChecked ? ZoneEnhanceState.ON : ZoneEnhanceState.OFF));
    }
}
