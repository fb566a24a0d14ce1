/*
 * Describes model "Fairy" by 24 features keyed 0 to 23. Without MOTION_CONTROL and MUSIC_PLAYER,
 * every later entry sits lower than on the iCamHD lists: for example, EXTERNAL_SDCARD is key 16
 * here but 18 on IcamHdA1Device.
 */
package app.device;

import android.util.SparseArray;

import static app.device.DeviceFeature.*;

/**
 * Fairy (acc1308h04): the Petite features without pan/tilt or music player.
 */
public class FairyDevice extends BaseDevice {

    /**
     * Unlike the iCamHD lists, this one ends with BACKLIGHT_COMPENSATION at key 23.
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
            URGENT_CALL,
            EXTERNAL_SDCARD,
            UPLOAD_CIFS,
            SPEAKER,
            MICRO_PHONE,
            TWOWAY_AUDIO,
            NIGHT_VISION,
            RECORDING_STAMP,
            BACKLIGHT_COMPENSATION);

    public FairyDevice() {
        model = "Fairy";
    }

    @Override
    public SparseArray<DeviceFeature> getFeatures() {
        return FEATURES;
    }
}
