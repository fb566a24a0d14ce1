/*
 * Builds the JSON fragment that names a camera by its id under "amid".
 */
package core.util.provider.request;

import app.cgi.command.Cgi;
import com.google.gson.JsonObject;

/**
 * Names the camera a command is for.
 */
public class CameraIdRequest implements Cgi {

    private final String cameraId;

    public CameraIdRequest(String cameraId) {
        this.cameraId = cameraId;
    }

    @Override
    public JsonObject build() {
        JsonObject json = new JsonObject();
        // "amid" is the key the relay uses to find the camera.
        json.addProperty("amid", cameraId);
        return json;
    }
}
