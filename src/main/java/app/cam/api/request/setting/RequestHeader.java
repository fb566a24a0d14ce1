package app.cam.api.request.setting;

import com.google.gson.JsonObject;

/** The head of a setting request's block: the command, "set" unless given. */
public class RequestHeader {
    private final String cmd;

    public RequestHeader() {
        this("set");
    }

    public RequestHeader(String cmd) {
        this.cmd = cmd;
    }

    public JsonObject block() {
        JsonObject block = new JsonObject();
        block.addProperty("cmd", cmd);
        return block;
    }
}
