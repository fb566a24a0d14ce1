package core.net.response;

import com.google.gson.JsonObject;

/**
 * A camera's reply to a request.
 */
public class ApiResponse {

    private final JsonObject json;

    public ApiResponse(JsonObject json) {
        this.json = json;
    }

    public JsonObject getJson() {
        return json;
    }
}
