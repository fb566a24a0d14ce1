package eu.evrolor.cerebro.setting.ai;

import androidx.lifecycle.Observer;

import com.evrolor.icam.util.CameraRegistry;

import app.event.bus.EventBus;
import common.camera.core.state.ConnectionState;
import eu.evrolor.cerebro.setting.alert.RequestFaceRecognitionSettingEvent;

/**
 * Each time the camera is reached (and when the page is first shown), its detection settings and
 * its face name table are read again; an offline camera gets nothing asked.
 */
class DeviceStateObserver implements Observer<ConnectionState> {
    final AiRecognitionFrag frag;

    DeviceStateObserver(AiRecognitionFrag frag_) {
        frag = frag_;
    }

    @Override
    public void onChanged(ConnectionState state) {
        if (state == ConnectionState.OFFLINE) {
            return;
        }
        EventBus.getInstance().post(new RequestFaceRecognitionSettingEvent());
        FaceNameTableLoader.load(frag.appContext, CameraRegistry.getInstance().getCamera(frag.deviceId));
    }
}
