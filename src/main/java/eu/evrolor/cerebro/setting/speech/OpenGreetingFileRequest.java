package eu.evrolor.cerebro.setting.speech;

import com.google.gson.JsonObject;

import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingRequest;
import eu.evrolor.cerebro.setting.alert.OpenAlertFileChooserRequest;

/** Asks the camera for the greeting files in a folder of its SD card; answered by MusicFileListReply. */
public class OpenGreetingFileRequest extends SettingRequest {
    public final String tag;
    public final String dir;

    public OpenGreetingFileRequest(String tag, String dir) {
        this.tag = tag;
        this.dir = dir;
    }

    @Override
    public JsonObject build() {
        return OpenAlertFileChooserRequest.list(dir);
    }

    @Override
    public Object reply(SettingActivity.ResultCode result, JsonObject reply) {
        return new MusicFileListReply(tag, result, OpenAlertFileChooserRequest.files(result, reply));
    }
}
