/*
 * Describes model "iCare FHD" by 30 features keyed 0 to 29. This is the iCamPro FHD list in the
 * same order without MOTION_CONTROL, MOTION_TRACK and BACK_MOTION_SENSOR; it keeps MUSIC_PLAYER at
 * key 6 and ends with RECORDING_STAMP at key 29.
 */
package app.device;

import android.util.SparseArray;

import static app.device.DeviceFeature.*;

/**
 * iCare FHD (acc1502h01): the iCamPro FHD features on a fixed mount.
 */
public class IcareFhdDevice extends BaseDevice {

    private static final SparseArray<DeviceFeature> FEATURES = featureMap(
            VIDEO_CALL,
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
            BACKLIGHT_COMPENSATION,
            FLIP_VIDEO,
            MD_ENGINE,
            RECORDING_STAMP);

    /**
     * Sets the string that getModel(), getModelName() and getName() all return.
     */
    public IcareFhdDevice() {
        model = "iCare FHD";
    }

    @Override
    public SparseArray<DeviceFeature> getFeatures() {
        return FEATURES;
    }
}
