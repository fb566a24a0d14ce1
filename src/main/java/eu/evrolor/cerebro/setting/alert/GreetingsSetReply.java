/*
 * Holds only the result code. SetGreetingsRequest drops the body of the reply when it builds this
 * object.
 */
package eu.evrolor.cerebro.setting.alert;

import eu.evrolor.cerebro.setting.SettingActivity;

/** The camera's answer to SetGreetingsRequest. */
public class GreetingsSetReply {
    public final SettingActivity.ResultCode result;

    public GreetingsSetReply(SettingActivity.ResultCode result) {
        this.result = result;
    }
}
