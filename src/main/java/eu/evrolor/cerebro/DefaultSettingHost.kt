/*
 * A DeviceState that does nothing: send drops the command without calling the callback,
 * setCameraType ignores its input, isSupported is false, state reports OFFLINE and the text
 * getters return empty strings.
 */
package eu.evrolor.cerebro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.cgi.command.Cgi
import app.cgi.CgiSender
import common.camera.core.state.ConnectionState
import eu.evrolor.cerebro.setting.CameraType
import eu.evrolor.cerebro.setting.DeviceState
import eu.evrolor.cerebro.setting.SettingActivity
import eu.evrolor.cerebro.setting.config.CameraSettings
import eu.evrolor.cerebro.setting.config.DefaultCameraSettings

class DefaultSettingHost : DeviceState {

    override fun send(cgi: Cgi, callback: CgiSender.Callback) {
    }

    override fun setCameraType(type: CameraType) {
    }

    override fun isSupported(): Boolean {
        return false
    }

    override fun getSettings(): LiveData<CameraSettings> {
        val settings = MutableLiveData<CameraSettings>()
        // Each call creates a new LiveData already holding DefaultCameraSettings, so observers of
        // one call never see another call's data.
        settings.value = DefaultCameraSettings()
        return settings
    }

    override fun getState(): LiveData<ConnectionState> {
        return MutableLiveData(ConnectionState.OFFLINE)
    }

    override fun googleAccount(): String {
        return ""
    }

    override fun title(): String {
        return ""
    }

    override fun options(): SettingActivity.Options {
        return SettingActivity.Options(false, false, 0)
    }
}
