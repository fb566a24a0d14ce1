package eu.evrolor.cerebro.setting.alert;

import com.google.gson.JsonObject;

import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SettingRequest;
import eu.evrolor.cerebro.setting.SettingSection;

/**
 * Turns one detection on or off: the camera is given the whole new mask of detections
 * (recognize_type); its answer (the mask it now runs) comes back as the detection's info reply.
 */
public abstract class DetectionToggleEvent extends SettingRequest {
    public final boolean on;
    public final int mask;

    protected DetectionToggleEvent(boolean on, int mask) {
        this.on = on;
        this.mask = mask;
    }

    @Override
    public JsonObject build() {
        return SettingSection.set("face_recognition", "recognize_type", mask);
    }

    @Override
    public Object reply(SettingActivity.ResultCode result, JsonObject reply) {
        JsonObject section = SettingSection.of(reply, "face_recognition");
        return result == SettingActivity.ResultCode.SUCCESS && section.has("recognize_type")
                ? reply(section.get("recognize_type").getAsInt()) : null;
    }

    /** The detection's info reply for the mask the camera runs. */
    protected abstract Object reply(int value);
}
