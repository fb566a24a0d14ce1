/*
 * Reads from the "event" section a configurable flag and one push state for each system event.
 * Each value is read through SettingSection under its own key.
 */
package eu.evrolor.cerebro.setting.alert;

import com.google.gson.JsonObject;

import eu.evrolor.cerebro.setting.DeviceOnOfflinePushState;
import eu.evrolor.cerebro.setting.LiveStreamPushState;
import eu.evrolor.cerebro.setting.PrivacyPushState;
import eu.evrolor.cerebro.setting.SettingSection;

/** The camera's "event" section: whether its system events can be chosen for push, and which are. */
public class GetEventConfigurableReply {
    public final boolean configurable;
    public final PrivacyPushState privacyPushState;
    public final LiveStreamPushState liveStreamPushState;
    public final DeviceOnOfflinePushState deviceOnOfflinePushState;

    public GetEventConfigurableReply(JsonObject section) {
        // The flag is read on its own. The three states below are read whatever value this flag
        // holds.
        configurable = SettingSection.flag(section, "configurable");
        privacyPushState = SettingSection.state(section, "privacy", PrivacyPushState.class);
        // The keys privacy, live_stream and on_offline are the same ones
        // SetEventConfigurableRequest writes back to the camera.
        liveStreamPushState = SettingSection.state(section, "live_stream", LiveStreamPushState.class);
        deviceOnOfflinePushState = SettingSection.state(section, "on_offline", DeviceOnOfflinePushState.class);
    }
}
