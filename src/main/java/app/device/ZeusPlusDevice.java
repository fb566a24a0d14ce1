/*
 * Describes the Zeus Plus device. Its feature list is logged and loaded into a static SparseArray
 * at class initialization. Every instance returns that same array from getFeatures, and getModel
 * reports "Zeus Plus".
 */
package app.device;

import android.util.SparseArray;
import com.evrolor.icam.util.Logger;

public class ZeusPlusDevice extends BaseDevice {

	/**
	 * Same as M2aDevice's list plus BACKLIGHT_COMPENSATION after NIGHT_VISION, giving 32 features
	 * on keys 0 through 31.
	 */
	private static final DeviceFeature[] FEATURES = {
			DeviceFeature.VIDEO_CALL,
			DeviceFeature.MOTION_CONTROL,
			DeviceFeature.AVATAR,
			DeviceFeature.SETUP,
			DeviceFeature.ADD_WIFI,
			DeviceFeature.ADD_DEVICE,
			DeviceFeature.VIEWER,
			DeviceFeature.MUSIC_PLAYER,
			DeviceFeature.GOOGLE_DRIVE,
			DeviceFeature.MANUAL,
			DeviceFeature.ALERT,
			DeviceFeature.MOTION_TRACK,
			DeviceFeature.FRONT_MOTION_SENSOR,
			DeviceFeature.BACK_MOTION_SENSOR,
			DeviceFeature.AUDIO_SENSOR,
			DeviceFeature.AUDIO_SENSITIVITY,
			DeviceFeature.ALERT_MODE,
			DeviceFeature.SOUND_NOTIFICATION,
			DeviceFeature.VIBRANT_NOTIFICATION,
			DeviceFeature.INTRUDER_ALERT,
			DeviceFeature.PHONE_ALARM,
			DeviceFeature.SOUND_ALARM,
			DeviceFeature.SUPPORT_FHD,
			DeviceFeature.EXTERNAL_SDCARD,
			DeviceFeature.UPLOAD_CIFS,
			DeviceFeature.SPEAKER,
			DeviceFeature.MICRO_PHONE,
			DeviceFeature.TWOWAY_AUDIO,
			DeviceFeature.NIGHT_VISION,
			DeviceFeature.BACKLIGHT_COMPENSATION,
			DeviceFeature.FLIP_VIDEO,
			DeviceFeature.MD_ENGINE,
	};

	/**
	 * Static and shared, so changing the array returned by getFeatures affects every
	 * ZeusPlusDevice. It is filled by the static block, which class initialization runs before any
	 * constructor.
	 */
	private static final SparseArray<DeviceFeature> FEATURE_MAP = new SparseArray<>();

	public ZeusPlusDevice() {
		super();
		model = "Zeus Plus";
	}

	@Override
	public SparseArray<DeviceFeature> getFeatures() {
		return FEATURE_MAP;
	}

	static {
		Logger.log(ZeusPlusDevice.class.getSimpleName() + " Device feature list:");
		int i = 0;
		for (DeviceFeature feature : FEATURES) {
			Logger.log(" " + feature);
			FEATURE_MAP.put(i++, feature);
		}
	}

	@Override
	public String getModel() {
		return model;
	}
}
