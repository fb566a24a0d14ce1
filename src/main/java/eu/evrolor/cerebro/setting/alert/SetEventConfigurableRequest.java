/*
 * Writes the three system-event push states in one set of the "event" section, using the keys
 * GetEventConfigurableReply reads. Only the result code is kept.
 */
package eu.evrolor.cerebro.setting.alert;

import com.google.gson.JsonObject;

import eu.evrolor.cerebro.setting.DeviceOnOfflinePushState;
import eu.evrolor.cerebro.setting.LiveStreamPushState;
import eu.evrolor.cerebro.setting.PrivacyPushState;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingRequest;
import eu.evrolor.cerebro.setting.SettingSection;

/** Sets the camera's "event" settings; the camera's answer comes back as SetEventConfigurableReply. */
public class SetEventConfigurableRequest extends SettingRequest {
    public final PrivacyPushState privacy;
    public final LiveStreamPushState liveStream;
    public final DeviceOnOfflinePushState onOffline;

    /**
     * All three states are sent together. Changing one push therefore needs the current values of
     * the other two, such as the fields of a GetEventConfigurableReply.
     */
    public SetEventConfigurableRequest(PrivacyPushState privacy, LiveStreamPushState liveStream, DeviceOnOfflinePushState onOffline) {
        this.privacy = privacy;
        this.liveStream = liveStream;
        this.onOffline = onOffline;
    }

    @Override
    public JsonObject build() {
        // Key and value alternate: privacy, live_stream and on_offline, each followed by its own
        // field.
        return SettingSection.set("event", "privacy", privacy, "live_stream", liveStream, "on_offline", onOffline);
    }

    @Override
    public Object reply(SettingActivity.ResultCode result, JsonObject reply) {
        return new SetEventConfigurableReply(result);
    }
}
