/*
 * Reads three fields from the camera's audio section, each through SettingSection.state typed by
 * its enum class: "volume", "mic" and "two_way_audio". AudioSettingFrag copies all three into its
 * cached state when this reply arrives, then redraws.
 */
package eu.evrolor.cerebro.setting.audio;

import com.google.gson.JsonObject;

import eu.evrolor.cerebro.setting.MicState;
import eu.evrolor.cerebro.setting.SpeakerVolume;
import eu.evrolor.cerebro.setting.TwoWayAudioState;
import eu.evrolor.cerebro.setting.SettingSection;

/** The camera's "audio" section: speaker volume, microphone and two-way audio. */
public class VolumeSettingReply {
    public final SpeakerVolume volume;
    public final MicState mic;
    public final TwoWayAudioState twoWayAudio;

    public VolumeSettingReply(JsonObject section) {
        volume = SettingSection.state(section, "volume", SpeakerVolume.class);
        mic = SettingSection.state(section, "mic", MicState.class);
        twoWayAudio = SettingSection.state(section, "two_way_audio", TwoWayAudioState.class);
    }
}
