package eu.evrolor.cerebro.setting.alert;

import com.google.gson.JsonObject;

/** The learning code, null when the camera gave none; specialMode tells why. */
public class LearningCodeReply {
    public final String learningCode;
    public final String specialMode;

    public LearningCodeReply(JsonObject section) {
        learningCode = section != null && section.has("learning_code") ? section.get("learning_code").getAsString() : null;
        specialMode = section != null && section.has("special_mode") ? section.get("special_mode").getAsString() : null;
    }
}
