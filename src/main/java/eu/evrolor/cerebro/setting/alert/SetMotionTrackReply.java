package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.SettingActivity;

/** The camera's answer to motion tracking on or off. */
public class SetMotionTrackReply {
    public final SettingActivity.ResultCode result;

    public SetMotionTrackReply(SettingActivity.ResultCode result) {
        this.result = result;
    }
}
