/*
 * Describes model "iCamPro FHD" by the longest list in this package, 33 features keyed 0 to 32. It
 * is the only list with MOTION_TRACK, and its order differs from the others: MOTION_TRACK is key
 * 11, between ALERT and FRONT_MOTION_SENSOR, and RECORDING_STAMP comes last at key 32.
 */
package app.device;

import android.util.SparseArray;

import static app.device.DeviceFeature.*;

/**
 * iCamPro FHD (acr1501h01): pan/tilt and motion tracking. DeviceFactory vetoes MOTION_CONTROL when bit 12
 * of the hardware version is set.
 */
public class IcamProFhdDevice extends BaseDevice {

    /**
     * Shared by every instance; MOTION_CONTROL is key 1, and BACKLIGHT_COMPENSATION, FLIP_VIDEO
     * and MD_ENGINE take keys 29 to 31.
     */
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
            MOTION_TRACK,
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

    public IcamProFhdDevice() {
        model = "iCamPro FHD";
    }

    @Override
    public SparseArray<DeviceFeature> getFeatures() {
        return FEATURES;
    }
}
