package core.net.relay.cgi.command;

import app.cgi.command.Cgi;
import app.cgi.command.CommonParamsCgi;
import com.google.gson.JsonObject;

/**
 * What the relay is sent: a request that names its camera by "amid", with the common parameters.
 * A request with no command block asks the relay for the camera's info and status.
 */
public class CgiCommand implements Cgi {

    private final Cgi request;

    public CgiCommand(Cgi request) {
        this.request = request;
    }

    @Override
    public JsonObject build() {
        return new CommonParamsCgi(request).build();
    }
}
