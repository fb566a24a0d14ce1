package eu.evrolor.cerebro.setting;

import com.google.gson.JsonObject;

import app.cgi.command.Cgi;

/**
 * A request event a settings fragment posts on the bus: the command it stands for (build()) and
 * the reply event that the camera's answer makes. SettingActivity sends the command to the camera
 * and posts the reply event back on the bus. (A class, not an interface: the bus hands events to
 * the subscribers of their classes.)
 */
public abstract class SettingRequest implements Cgi {

    /** The reply event; reply is the camera's answer, null when result is not SUCCESS. */
    public abstract Object reply(SettingActivity.ResultCode result, JsonObject reply);
}
