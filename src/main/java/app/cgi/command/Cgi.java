package app.cgi.command;

import com.google.gson.JsonObject;

/**
 * One command for a camera, as the JSON object that is sent to it through the relay.
 */
public interface Cgi {
    JsonObject build();
}
