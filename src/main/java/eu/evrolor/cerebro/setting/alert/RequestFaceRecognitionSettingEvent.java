/*
 * Sends a get for the "face_recognition" section and, on success, parses that section into a
 * FaceRecognitionSettingReply.
 */
package eu.evrolor.cerebro.setting.alert;

import com.google.gson.JsonObject;

import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingRequest;
import eu.evrolor.cerebro.setting.SettingSection;

/** Asks the camera for its face recognition settings (FaceRecognitionSettingReply). */
public class RequestFaceRecognitionSettingEvent extends SettingRequest {

    @Override
    public JsonObject build() {
        return SettingSection.get("face_recognition");
    }

    @Override
    public Object reply(SettingActivity.ResultCode result, JsonObject reply) {
        // Any result other than SUCCESS yields null, so no settings reply is made and
        // SettingSection.of is never reached.
        return result == SettingActivity.ResultCode.SUCCESS
                ? new FaceRecognitionSettingReply(SettingSection.of(reply, "face_recognition")) : null;
    }
}
