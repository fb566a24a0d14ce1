/*
 * Describes an "iCamHD" variant by 29 features keyed 0 to 28. The three alarms take keys 18 to 20,
 * between VIBRANT_NOTIFICATION and URGENT_CALL, which pushes URGENT_CALL to key 21 and
 * RECORDING_STAMP to 28.
 */
package app.device;

import android.util.SparseArray;

import static app.device.DeviceFeature.*;

/**
 * iCamHD variant B2: B1 with intruder, phone and sound alarms.
 */
public class IcamHdB2Device extends BaseDevice {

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
            INTRUDER_ALERT,
            PHONE_ALARM,
            SOUND_ALARM,
            URGENT_CALL,
            EXTERNAL_SDCARD,
            UPLOAD_CIFS,
            SPEAKER,
            MICRO_PHONE,
            TWOWAY_AUDIO,
            NIGHT_VISION,
            RECORDING_STAMP);

    /**
     * The model is "iCamHD", as on A1, B1 and D1; only getFeatures() differs.
     */
    public IcamHdB2Device() {
        model = "iCamHD";
    }

    @Override
    public SparseArray<DeviceFeature> getFeatures() {
        return FEATURES;
    }
}
