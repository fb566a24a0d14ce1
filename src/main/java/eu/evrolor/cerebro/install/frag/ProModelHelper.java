package eu.evrolor.cerebro.install.frag;

import com.evrolor.icam.util.CameraRegistry;

import eu.securecam.cerebro.R;

/**
 * The picture of a pro model: the deluxe (AR2) body when the camera's hardware version has bit 6
 * set, else the plain pro; with no camera yet, the plain pro.
 */
public class ProModelHelper {

	private final CameraRegistry.Camera camera;

	public ProModelHelper(CameraRegistry.Camera camera) {
		this.camera = camera;
	}

	public int getImageRes() {
		if (camera != null && ((camera.getHardwareVersion() >> 6) & 1) == 1) {
			return R.drawable.pure_ar2;
		}
		return R.drawable.pure_icampro;
	}
}
