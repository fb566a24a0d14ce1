package eu.evrolor.cerebro.setting;

import androidx.lifecycle.LiveData;

import app.cgi.CgiSender;
import app.cgi.command.Cgi;
import common.camera.core.state.ConnectionState;
import eu.evrolor.cerebro.setting.config.CameraSettings;

/**
 * What a settings screen knows of the camera it sets up: its settings and state, and the way to
 * send it a command. SettingActivity is the one the settings fragments run in.
 */
public interface DeviceState {

    /** Sends a command to the camera; the reply or the error code reaches the callback. */
    void send(Cgi cgi, CgiSender.Callback callback);

    /** The camera's cloud recording type, as the cloud status reports it. */
    void setCameraType(CameraType type);

    /** Whether the camera's settings can be changed here. */
    boolean isSupported();

    /** The camera's settings as last read from it; never a null value. */
    LiveData<CameraSettings> getSettings();

    /** The camera's connection state as last reached. */
    LiveData<ConnectionState> getState();

    /** The Google account the camera records to, "" when none. */
    String googleAccount();

    String title();

    SettingActivity.Options options();
}
