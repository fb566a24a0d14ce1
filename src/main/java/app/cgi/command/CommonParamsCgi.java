package app.cgi.command;

import app.cgi.message.CredentialHash;
import com.evrolor.icam.util.AppVersion;
import com.evrolor.icam.util.CameraRegistry;
import com.google.gson.JsonObject;

/**
 * The wrapped device command (which names the camera by "amid") plus the parameters every command
 * carries: the app version and the credential hash of that camera, or "" when it is not installed.
 */
public class CommonParamsCgi implements Cgi {

    private final Cgi device;

    public CommonParamsCgi(Cgi device) {
        this.device = device;
    }

    @Override
    public JsonObject build() {
        JsonObject json = device.build().deepCopy();
        CameraRegistry.Camera camera = json.has("amid")
                ? CameraRegistry.getInstance().getCamera(json.get("amid").getAsString()) : null;
        json.addProperty("app_ver", "Android " + new AppVersion().provide());
        json.addProperty("cred", camera == null ? "" : new CredentialHash(camera).provide());
        return json;
    }
}
