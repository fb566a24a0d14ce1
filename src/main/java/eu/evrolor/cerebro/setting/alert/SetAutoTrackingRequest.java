/*
 * Turns motion tracking on or off by sending a boolean "enable" under "motion_track". The answer
 * comes back as SetMotionTrackReply.
 */
package eu.evrolor.cerebro.setting.alert;

import com.google.gson.JsonObject;

import eu.evrolor.cerebro.setting.AutoTrackingState;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingRequest;
import eu.evrolor.cerebro.setting.SettingSection;

/** Sets the camera's "motion_track" settings; the camera's answer comes back as SetMotionTrackReply. */
public class SetAutoTrackingRequest extends SettingRequest {
    public final AutoTrackingState state;

    public SetAutoTrackingRequest(AutoTrackingState state) {
        this.state = state;
    }

    @Override
    public JsonObject build() {
        // Only ON maps to true. Any other AutoTrackingState, and null as well, sends false without
        // throwing.
        return SettingSection.set("motion_track", "enable", state == AutoTrackingState.ON);
    }

    @Override
    public Object reply(SettingActivity.ResultCode result, JsonObject reply) {
        // Only the result code is kept. The camera's reply body is dropped.
        return new SetMotionTrackReply(result);
    }
}
