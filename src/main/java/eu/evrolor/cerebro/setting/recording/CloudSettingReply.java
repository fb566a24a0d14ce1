package eu.evrolor.cerebro.setting.recording;

/** Whether the camera records to the cloud at all (its cloud type is not DISABLE). */
public class CloudSettingReply {
    public final boolean enabled;

    public CloudSettingReply(boolean enabled) {
        this.enabled = enabled;
    }
}
