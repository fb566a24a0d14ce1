/*
 * Holds one SpeakerVolume and, in build, hands it to SettingSection.set under the "audio"
 * section's "volume" key. reply ignores the body and wraps only the result code, so the caller
 * learns success or failure but not the volume the camera applied.
 */
package eu.evrolor.cerebro.setting.audio;

import com.google.gson.JsonObject;

import eu.evrolor.cerebro.setting.SpeakerVolume;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingRequest;
import eu.evrolor.cerebro.setting.SettingSection;

/** Sets the camera's "audio" settings; the camera's answer comes back as SetAudioReply. */
public class SetSpeakerVolumeRequest extends SettingRequest {
    public final SpeakerVolume volume;

    public SetSpeakerVolumeRequest(SpeakerVolume volume) {
        this.volume = volume;
    }

    @Override
    public JsonObject build() {
        return SettingSection.set("audio", "volume", volume);
    }

    @Override
    public Object reply(SettingActivity.ResultCode result, JsonObject reply) {
        return new SetAudioReply(result);
    }
}
