/*
 * Describes model "AR1a" by 28 features: the AR1 list in the same order with MD_ENGINE appended as
 * key 27, so keys 0 to 26 mean the same features on both models.
 */
package app.device;

import android.util.SparseArray;

import static app.device.DeviceFeature.*;

/**
 * AR1a: the AR1 on iCamPro FHD hardware (code acr1501h01, hardware version 0x1012), with the
 * motion-detection engine.
 */
public class Ar1aDevice extends Ar1Device {

    /**
     * This private field is separate from Ar1Device's; only the getFeatures() override below makes
     * this list the one returned.
     */
    private static final SparseArray<DeviceFeature> FEATURES = featureMap(
            VIDEO_CALL,
            AVATAR,
            SETUP,
            ADD_WIFI,
            ADD_DEVICE,
            VIEWER,
            GOOGLE_DRIVE,
            MANUAL,
            ALERT,
            FRONT_MOTION_SENSOR,
            AUDIO_SENSOR,
            AUDIO_SENSITIVITY,
            ALERT_MODE,
            SOUND_NOTIFICATION,
            VIBRANT_NOTIFICATION,
            INTRUDER_ALERT,
            PHONE_ALARM,
            SOUND_ALARM,
            SUPPORT_FHD,
            EXTERNAL_SDCARD,
            UPLOAD_CIFS,
            SPEAKER,
            MICRO_PHONE,
            TWOWAY_AUDIO,
            NIGHT_VISION,
            FLIP_VIDEO,
            RECORDING_STAMP,
            MD_ENGINE);

    /**
     * Ar1Device() has already run and set "AR1"; this assignment replaces it.
     */
    public Ar1aDevice() {
        model = "AR1a";
    }

    @Override
    public SparseArray<DeviceFeature> getFeatures() {
        return FEATURES;
    }
}
