/*
 * setSetupInfo must be called before the page resumes. The first onResume then configures the
 * first camera in deviceInfos and waits for the CameraSetup.Listener callbacks. GuideFinishEvent
 * is posted with VISIBLE while the setup runs and with INVISIBLE once either callback ends it.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;
import android.widget.Toast;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import com.evrolor.icam.util.CameraRegistry;
import eu.evrolor.cerebro.install.CameraSetup;
import eu.securecam.cerebro.R;

/**
 * Sends the collected network settings to the discovered camera and installs it. On success the
 * wizard completes; on failure it goes back to the Wi-Fi input (the AP-mode one in AP mode).
 */
public class SetupDeviceFrag extends InstallStepFrag implements CameraSetup.Listener {

	private String deviceName = "";
	private String ssid = "";
	private String password = "";
	private boolean wps;
	private boolean ap;
	private boolean ethernet;
	/**
	 * Insertion order matters because only the first entry is configured.
	 */
	private LinkedHashMap<String, JSONObject> deviceInfos;
	private boolean started;

	public void setSetupInfo(InstallProduct product, String deviceName, String ssid, String password,
			boolean wps, boolean ap, boolean ethernet, LinkedHashMap<String, JSONObject> deviceInfos) {
		setProduct(product);
		this.deviceName = deviceName;
		this.ssid = ssid;
		this.password = password;
		this.wps = wps;
		this.ap = ap;
		this.ethernet = ethernet;
		this.deviceInfos = deviceInfos;
	}

	@Override
	protected void setUp() {
		show(R.string.camera_setup, R.drawable.icon_wifi_half_camera, R.string.install_setting_up);
	}

	@Override
	protected boolean hasNext() {
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The started flag keeps a later resume, such as after returning from another app, from
		// configuring the camera a second time.
		if (started) {
			return;
		}
		started = true;
		// With no device to configure, the failure path runs at once with code -1, so the user is
		// sent back to the Wi-Fi input.
		if (deviceInfos == null || deviceInfos.isEmpty()) {
			onSetupFailed(-1);
			return;
		}
		post(new GuideFinishEvent(View.VISIBLE));
		Map.Entry<String, JSONObject> device = deviceInfos.entrySet().iterator().next();
		new CameraSetup(getActivity()).configure(device.getValue(), ssid, password, wps, ap, ethernet, this);
	}

	@Override
	public void onSetupDone(CameraRegistry.Camera camera) {
		post(new GuideFinishEvent(View.INVISIBLE));
		post(new InstallCompleteEvent());
	}

	@Override
	public void onSetupFailed(int errorCode) {
		post(new GuideFinishEvent(View.INVISIBLE));
		// The callback can arrive after the fragment has left its activity; the toast is then
		// skipped, but the event is still posted.
		if (getActivity() != null) {
			Toast.makeText(getActivity(), R.string.install_setup_failed, Toast.LENGTH_LONG).show();
		}
		post(ap ? new CheckDeviceApWifiEvent() : new CheckWifiInfoEvent());
	}

	@Override
	public void onNext() {
	}
}
