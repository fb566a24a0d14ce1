/*
 * Describes model "AR3" by a fixed list of 30 features keyed 0 to 29. It extends BaseDevice
 * directly, yet its first 27 entries match Ar1Device's list in the same order, and backlight
 * compensation, the motion-detection engine and LED light mode are appended as keys 27, 28 and 29.
 */
package app.device;

import android.util.SparseArray;

import static app.device.DeviceFeature.*;

/**
 * AR3 (acr1601h01): the AR1 features with backlight compensation (WDR), the motion-detection
 * engine and LED light mode.
 */
public class AlertCameraSettings extends BaseDevice {

    /**
     * Built once when the class loads and shared by every instance; getFeatures() hands out this
     * same map, so a change made through it would reach every AR3 instance.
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
            BACKLIGHT_COMPENSATION,
            MD_ENGINE,
            LED_LIGHT_MODE);

    public AlertCameraSettings() {
        model = "AR3";
    }

    @Override
    public SparseArray<DeviceFeature> getFeatures() {
        return FEATURES;
    }
}
