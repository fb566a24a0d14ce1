/*
 * Describes model "iBabiHD" by 24 features keyed 0 to 23, in IcamHdA1Device's order with one entry
 * fewer. Keys 0 to 16 match that class, and each later feature sits one key lower: EXTERNAL_SDCARD
 * is 17 here rather than 18.
 */
package app.device;

import android.util.SparseArray;

import static app.device.DeviceFeature.*;

/**
 * iBabi HD (acc1308h02): the iCamHD baby monitor, without the urgent call.
 */
public class IbabiHdDevice extends BaseDevice {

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
            AUDIO_SENSOR,
            AUDIO_SENSITIVITY,
            ALERT_MODE,
            SOUND_NOTIFICATION,
            VIBRANT_NOTIFICATION,
            EXTERNAL_SDCARD,
            UPLOAD_CIFS,
            SPEAKER,
            MICRO_PHONE,
            TWOWAY_AUDIO,
            NIGHT_VISION,
            RECORDING_STAMP);

    /**
     * The model string alone tells this camera apart from the four iCamHD classes, whose
     * constructors all set "iCamHD".
     */
    public IbabiHdDevice() {
        model = "iBabiHD";
    }

    @Override
    public SparseArray<DeviceFeature> getFeatures() {
        return FEATURES;
    }
}
