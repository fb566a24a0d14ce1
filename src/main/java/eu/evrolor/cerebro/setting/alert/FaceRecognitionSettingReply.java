package eu.evrolor.cerebro.setting.alert;

import com.google.gson.JsonObject;

import eu.evrolor.cerebro.setting.SettingSection;

/**
 * The camera's "face_recognition" section: whether it recognizes at all, the detections it runs
 * (recognize_type, one bit each; bit 0 faces) and the detections its plan grants (service_grant).
 */
public class FaceRecognitionSettingReply {
    public final boolean supported;
    public final boolean enabled;
    public final int recognizeType;
    public final int serviceGrant;

    public FaceRecognitionSettingReply(JsonObject section) {
        supported = section.has("recognize_type");
        recognizeType = supported ? section.get("recognize_type").getAsInt() : 0;
        enabled = (recognizeType & 1) == 1;
        serviceGrant = section.has("service_grant") ? section.get("service_grant").getAsInt() : 0;
    }
}
