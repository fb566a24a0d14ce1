/*
 * Holds only the result code that SetIntruderGreetingRequest gets back. Nothing from the body of
 * the reply is carried.
 */
package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.SettingActivity;

/** The camera's answer to SetIntruderGreetingRequest. */
public class IntruderGreetingSettingReply {
    public final SettingActivity.ResultCode result;

    public IntruderGreetingSettingReply(SettingActivity.ResultCode result) {
        this.result = result;
    }
}
