/*
 * Describes model "iSensorHD" by 24 features keyed 0 to 23. It lists SPEAKER and MICRO_PHONE at
 * keys 20 and 21 but leaves out TWOWAY_AUDIO, so NIGHT_VISION follows at key 22 and
 * RECORDING_STAMP ends the list at 23.
 */
package app.device;

import android.util.SparseArray;

import static app.device.DeviceFeature.*;

/**
 * iSensor HD (acs1310h01): a fixed sensor camera without pan/tilt or two-way audio.
 */
public class IsensorHdDevice extends BaseDevice {

    /**
     * Built once and shared; INTRUDER_ALERT, PHONE_ALARM and SOUND_ALARM hold keys 15 to 17.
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
            EXTERNAL_SDCARD,
            UPLOAD_CIFS,
            SPEAKER,
            MICRO_PHONE,
            NIGHT_VISION,
            RECORDING_STAMP);

    public IsensorHdDevice() {
        model = "iSensorHD";
    }

    @Override
    public SparseArray<DeviceFeature> getFeatures() {
        return FEATURES;
    }
}
