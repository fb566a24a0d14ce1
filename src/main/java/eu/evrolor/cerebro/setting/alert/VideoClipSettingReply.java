package eu.evrolor.cerebro.setting.alert;

import com.google.gson.JsonObject;


import eu.evrolor.cerebro.setting.SettingSection;

/** The camera's "clip" section: whether alerts carry a video clip, and its sound. */
public class VideoClipSettingReply {
    public final boolean videoClipEnabled;
    public final boolean videoClipSoundEnabled;

    public VideoClipSettingReply(JsonObject section) {
        videoClipEnabled = SettingSection.flag(section, "enable");
        videoClipSoundEnabled = SettingSection.flag(section, "sound");
    }
}
