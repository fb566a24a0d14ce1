/*
 * Builds the "audio" request that sets "mic" to the given MicState; SettingSection.set shapes the
 * json. The answer keeps only the result code, so any values the camera echoes back are dropped.
 */
package eu.evrolor.cerebro.setting.event;

import com.google.gson.JsonObject;

import eu.evrolor.cerebro.setting.MicState;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingRequest;
import eu.evrolor.cerebro.setting.SettingSection;

/** Sets the camera's "audio" settings; the camera's answer comes back as eu.evrolor.cerebro.setting.audio.SetAudioReply. */
public class MicStateEvent extends SettingRequest {
    public final MicState mic;

    public MicStateEvent(MicState mic) {
        this.mic = mic;
    }

    @Override
    public JsonObject build() {
        return SettingSection.set("audio", "mic", mic);
    }

    @Override
    public Object reply(SettingActivity.ResultCode result, JsonObject reply) {
        // The reply body is ignored; only whether the set succeeded reaches subscribers.
        return new eu.evrolor.cerebro.setting.audio.SetAudioReply(result);
    }
}
