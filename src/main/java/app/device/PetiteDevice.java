/*
 * Describes the Petite device. A fixed feature list is logged and put into a static SparseArray
 * when the class loads. Every instance shares that array through getFeatures, with "Petite" as the
 * model string.
 */
package app.device;

import android.util.SparseArray;
import com.evrolor.icam.util.Logger;

public class PetiteDevice extends BaseDevice {

	/**
	 * The trailing comma and blank line add no entry, so the 26 features map to keys 0 through 25.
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
			DeviceFeature.FRONT_MOTION_SENSOR,
			DeviceFeature.AUDIO_SENSOR,
			DeviceFeature.AUDIO_SENSITIVITY,
			DeviceFeature.ALERT_MODE,
			DeviceFeature.SOUND_NOTIFICATION,
			DeviceFeature.VIBRANT_NOTIFICATION,
			DeviceFeature.URGENT_CALL,
			DeviceFeature.EXTERNAL_SDCARD,
			DeviceFeature.UPLOAD_CIFS,
			DeviceFeature.SPEAKER,
			DeviceFeature.MICRO_PHONE,
			DeviceFeature.TWOWAY_AUDIO,
			DeviceFeature.NIGHT_VISION,
			DeviceFeature.RECORDING_STAMP,
			DeviceFeature.BACKLIGHT_COMPENSATION,

	};

	private static final SparseArray<DeviceFeature> FEATURE_MAP = new SparseArray<>();

	public PetiteDevice() {
		super();
		model = "Petite";
	}

	@Override
	public SparseArray<DeviceFeature> getFeatures() {
		return FEATURE_MAP;
	}

	static {
		Logger.log(IcamHdA1Device.class.getSimpleName() + " Device feature list:");
		// The counter gives each feature its array position as key, which DeviceFactory's loops
		// over 0 to size-1 depend on.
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
