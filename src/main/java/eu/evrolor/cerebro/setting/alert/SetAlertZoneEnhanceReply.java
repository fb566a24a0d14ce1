package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.SettingActivity;

/** The camera's answer to a change of zone enhance. */
public class SetAlertZoneEnhanceReply {
    public final SettingActivity.ResultCode result;

    public SetAlertZoneEnhanceReply(SettingActivity.ResultCode result) {
        this.result = result;
    }
}
