/*
 * Builds the "audio" request that sets "two_way_audio", using the same section name and reply type
 * as MicStateEvent. A subscriber to SetAudioReply therefore cannot tell which of the two requests
 * was answered.
 */
package eu.evrolor.cerebro.setting.event;

import com.google.gson.JsonObject;

import eu.evrolor.cerebro.setting.TwoWayAudioState;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingRequest;
import eu.evrolor.cerebro.setting.SettingSection;

/** Sets the camera's "audio" settings; the camera's answer comes back as eu.evrolor.cerebro.setting.audio.SetAudioReply. */
public class TwoWayAudioEvent extends SettingRequest {
    public final TwoWayAudioState twoWayAudio;

    public TwoWayAudioEvent(TwoWayAudioState twoWayAudio) {
        this.twoWayAudio = twoWayAudio;
    }

    @Override
    public JsonObject build() {
        return SettingSection.set("audio", "two_way_audio", twoWayAudio);
    }

    @Override
    public Object reply(SettingActivity.ResultCode result, JsonObject reply) {
        // The reply json is not read; only the result code comes back.
        return new eu.evrolor.cerebro.setting.audio.SetAudioReply(result);
    }
}
