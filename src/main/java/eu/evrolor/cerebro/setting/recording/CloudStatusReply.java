package eu.evrolor.cerebro.setting.recording;

import com.google.gson.JsonObject;

import eu.evrolor.cerebro.setting.CameraType;
import eu.evrolor.cerebro.setting.CloudPlan;

/**
 * The cloud reported the camera's recording status (the settings that read it redraw): its account
 * type and plan, from the camera's info ("type", "plan").
 */
public class CloudStatusReply {
    public final boolean loaded;
    public final CameraType cloudStatus;
    public final CloudPlan cloudPlan;

    public CloudStatusReply(JsonObject info) {
        loaded = info.has("type") && info.has("plan");
        cloudStatus = cameraType(info);
        cloudPlan = loaded ? CloudPlan.fromId(info.get("plan").getAsInt()) : CloudPlan._0Day;
    }

    /** The type the info names; FREE when it names none or another. */
    public static CameraType cameraType(JsonObject info) {
        try {
            return CameraType.valueOf(info.get("type").getAsString());
        } catch (RuntimeException e) {
            return CameraType.FREE;
        }
    }
}
