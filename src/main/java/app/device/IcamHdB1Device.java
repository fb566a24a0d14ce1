/*
 * Describes an "iCamHD" variant by 26 features keyed 0 to 25. BACK_MOTION_SENSOR takes key 12,
 * right after FRONT_MOTION_SENSOR, so every A1 feature from AUDIO_SENSOR on moves up one key:
 * URGENT_CALL to 18 and RECORDING_STAMP to 25.
 */
package app.device;

import android.util.SparseArray;

import static app.device.DeviceFeature.*;

/**
 * iCamHD variant B1: A1 with a back motion sensor.
 */
public class IcamHdB1Device extends BaseDevice {

    private static final SparseArray<DeviceFeature> FEATURES = featureMap(
            VIDEO_CALL,
            MOTION_CONTROL,
            AVATAR,
            SETUP,
            ADD_WIFI,
            ADD_DEVICE,
            VIEWER,
            MUSIC_PLAYER,
            GOOGLE_DRIVE,
            MANUAL,
            ALERT,
            FRONT_MOTION_SENSOR,
            BACK_MOTION_SENSOR,
            AUDIO_SENSOR,
            AUDIO_SENSITIVITY,
            ALERT_MODE,
            SOUND_NOTIFICATION,
            VIBRANT_NOTIFICATION,
            URGENT_CALL,
            EXTERNAL_SDCARD,
            UPLOAD_CIFS,
            SPEAKER,
            MICRO_PHONE,
            TWOWAY_AUDIO,
            NIGHT_VISION,
            RECORDING_STAMP);

    /**
     * This is the same model string as the other iCamHD variants, so the class alone marks this
     * variant.
     */
    public IcamHdB1Device() {
        model = "iCamHD";
    }

    @Override
    public SparseArray<DeviceFeature> getFeatures() {
        return FEATURES;
    }
}
