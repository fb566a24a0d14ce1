/*
 * Builds the request body that asks a camera to apply a hotfix, nesting the given command's JSON.
 */
package core.net.relay.cgi.hotfix.request;

import app.cgi.command.Cgi;
import com.google.gson.JsonObject;
import core.net.relay.cgi.hotfix.HotfixCommand;

/**
 * Asks the camera to apply a hotfix: {"hotfix":{"cmd":...}}.
 */
public class HotfixRequest implements Cgi {

    private final HotfixCommand command;

    public HotfixRequest(HotfixCommand command) {
        this.command = command;
    }

    @Override
    public JsonObject build() {
        JsonObject json = new JsonObject();
        // With the default HotfixCommand this yields {"hotfix":{"cmd":"cloud_link"}}.
        json.add("hotfix", command.build());
        return json;
    }
}
