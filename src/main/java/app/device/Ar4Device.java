/*
 * Describes the AR4 device. A fixed feature list is logged and loaded into a static SparseArray
 * once, when the class initializes. Every instance returns that same array from getFeatures and
 * reports the model string set in its constructor.
 */
package app.device;

import android.util.SparseArray;
import com.evrolor.icam.util.Logger;

public class Ar4Device extends BaseDevice {

	/**
	 * Array order becomes each feature's key in FEATURE_MAP, starting at 0. MOTION_CONTROL is
	 * absent, so DeviceFactory's feature checks report it unavailable for this model.
	 */
	private static final DeviceFeature[] FEATURES = {
			DeviceFeature.VIDEO_CALL,
			DeviceFeature.AVATAR,
			DeviceFeature.SETUP,
			DeviceFeature.ADD_DEVICE,
			DeviceFeature.VIEWER,
			DeviceFeature.GOOGLE_DRIVE,
			DeviceFeature.MANUAL,
			DeviceFeature.ALERT,
			DeviceFeature.FRONT_MOTION_SENSOR,
			DeviceFeature.ALERT_MODE,
			DeviceFeature.SOUND_NOTIFICATION,
			DeviceFeature.VIBRANT_NOTIFICATION,
			DeviceFeature.PHONE_ALARM,
			DeviceFeature.INTERNAL_EMMC,
			DeviceFeature.SUPPORT_FHD,
			DeviceFeature.UPLOAD_CIFS,
			DeviceFeature.RECORDING_STAMP,
			DeviceFeature.BACKLIGHT_COMPENSATION,
			DeviceFeature.FLIP_VIDEO,
			DeviceFeature.MD_ENGINE,
			DeviceFeature.NIGHT_VISION,
	};

	private static final SparseArray<DeviceFeature> FEATURE_MAP = new SparseArray<>();
	public Ar4Device()
	{
		super();
		model = "AR4";
	}
	@Override
	public SparseArray<DeviceFeature> getFeatures() {
		return FEATURE_MAP;
	}

	static {
		Logger.log(Ar4Device.class.getSimpleName() + " Device feature list:");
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
