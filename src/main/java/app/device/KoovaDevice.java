/*
 * Describes model "Koova" by 27 features keyed 0 to 26, in IsensorHdDevice's order with
 * SUPPORT_FHD added at key 18, TWOWAY_AUDIO at 23 and LED_LIGHT_MODE appended at 26. Keys 0 to 17
 * match the iSensor HD list, and from key 18 on every key of the two maps holds a different
 * feature.
 */
package app.device;

import android.util.SparseArray;

import static app.device.DeviceFeature.*;

/**
 * Koova (acs1503h01): iSensor family with FHD, two-way audio and LED light mode.
 */
public class KoovaDevice extends BaseDevice {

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
            RECORDING_STAMP,
            LED_LIGHT_MODE);

    public KoovaDevice() {
        model = "Koova";
    }

    /**
     * Returns the shared static map itself, the same object for every instance.
     */
    @Override
    public SparseArray<DeviceFeature> getFeatures() {
        return FEATURES;
    }
}
