package core.camera.api.cgi;

import app.cgi.CgiSender;
import app.cgi.command.Cgi;
import com.google.gson.JsonObject;
import core.net.response.ApiResponse;

/**
 * A settings request for a camera, sent like any command; its Listener is a CgiSender.Callback
 * that takes the reply as an ApiResponse.
 */
public interface CgiRequest extends Cgi {

    interface Listener extends CgiSender.Callback {
        void onSuccess(ApiResponse response);

        @Override
        default void onSuccess(JsonObject reply) {
            onSuccess(new ApiResponse(reply));
        }
    }
}
