/*
 * Holds only the result code of a volume change. The level the camera actually set is not carried.
 */
package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.SettingActivity;

/** The camera's answer to SetAlertVolumeRequest. */
public class SetAlertVolumeReply {
    public final SettingActivity.ResultCode result;

    public SetAlertVolumeReply(SettingActivity.ResultCode result) {
        this.result = result;
    }
}
