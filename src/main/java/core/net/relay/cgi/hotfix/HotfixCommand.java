package core.net.relay.cgi.hotfix;

import app.cgi.command.Cgi;
import com.google.gson.JsonObject;

/**
 * The hotfix that repairs a camera's link to the cloud.
 */
public class HotfixCommand implements Cgi {

    @Override
    public JsonObject build() {
        JsonObject json = new JsonObject();
        json.addProperty("cmd", "cloud_link");
        return json;
    }
}
