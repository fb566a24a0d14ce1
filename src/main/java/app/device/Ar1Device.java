/*
 * Describes model "AR1" by 27 features keyed 0 to 26 in the listed order. Ar1aDevice extends this
 * class but keeps its own list and overrides getFeatures(), so it inherits nothing here beyond the
 * constructor's run.
 */
package app.device;

import android.util.SparseArray;

import static app.device.DeviceFeature.*;

/**
 * AR1 (acr1502h01): a fixed FHD alert camera.
 */
public class Ar1Device extends BaseDevice {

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
            RECORDING_STAMP);

    /**
     * This also runs first inside Ar1aDevice's constructor, which then overwrites model.
     */
    public Ar1Device() {
        model = "AR1";
    }

    @Override
    public SparseArray<DeviceFeature> getFeatures() {
        return FEATURES;
    }
}
