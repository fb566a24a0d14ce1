/*
 * Builds the motion-tracking sensitivity command by putting the "sensitive" flag into the header's
 * block and nesting that block under "motion_track"; with a default header, true gives
 * {"motion_track":{"cmd":"set","sensitive":true}}.
 */
package app.cam.api.request.setting.tracking;

import com.google.gson.JsonObject;

import app.cam.api.request.setting.RequestHeader;
import core.camera.api.cgi.CgiRequest;

/** Sets the motion tracking sensitivity: more sensitive, or standard. */
public class MotionTrackRequest implements CgiRequest {
    private final RequestHeader header;
    private final boolean moreSensitive;

    public MotionTrackRequest(RequestHeader header, boolean moreSensitive) {
        this.header = header;
        this.moreSensitive = moreSensitive;
    }

    @Override
    public JsonObject build() {
        // header.block() returns a new object on each call, so adding the flag never changes the
        // header and build() can run more than once.
        JsonObject block = header.block();
        block.addProperty("sensitive", moreSensitive);
        JsonObject json = new JsonObject();
        json.add("motion_track", block);
        return json;
    }
}
