package app.cgi;

import app.cgi.command.Cgi;
import com.google.gson.JsonObject;

/**
 * Sends a command to a camera; the camera's reply, or the error code, goes to the callback on the
 * main thread.
 */
public interface CgiSender {

    void send(Cgi cgi, Callback callback);

    interface Callback {
        void onSuccess(JsonObject reply);

        void onFailure(int errorCode);
    }
}
