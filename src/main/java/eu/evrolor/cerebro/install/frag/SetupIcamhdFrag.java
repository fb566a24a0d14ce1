/*
 * setSetupInfo fills the network fields before setUp draws them into the QR image. While the page
 * is resumed, a CameraDiscovery waits for the camera. The first camera it finds goes on as a
 * one-entry DeviceListEvent, followed by the move to the device setup page.
 */
package eu.evrolor.cerebro.install.frag;

import android.view.View;

import java.util.LinkedHashMap;

import org.json.JSONObject;

import eu.evrolor.cerebro.install.CameraDiscovery;
import eu.evrolor.cerebro.install.QrCodeImage;
import eu.evrolor.cerebro.install.onkyo.qrscan2.QrPayloadProvider;
import com.evrolor.icam.util.DeviceUtils;
import eu.securecam.cerebro.R;
import kotlin.Unit;

/**
 * QR method: shows the home Wi-Fi as a QR code for the camera to read, then looks for the camera
 * on the home network and hands it to the device setup.
 */
public class SetupIcamhdFrag extends InstallStepFrag {

	private String ssid = "";
	private String security = "";
	private String password = "";
	private CameraDiscovery discovery;

	public void setSetupInfo(String ssid, String security, String password) {
		this.ssid = ssid;
		this.security = security;
		this.password = password;
	}

	@Override
	protected void setUp() {
		show(R.string.scan_qr_code, 0, R.string.the_app_will_display_a_qr_code_hold_the_camera_about_4_inch);
		image.setVisibility(View.VISIBLE);
		// Each call builds a fresh eight-character random token into the payload; the image is
		// encoded at size 512.
		image.setImageBitmap(QrCodeImage.encode(
				new QrPayloadProvider(ssid, password, DeviceUtils.randomAlphanumeric(8)).provide(), 512));
	}

	@Override
	protected boolean hasNext() {
		return false;
	}

	@Override
	public void onResume() {
		super.onResume();
		post(new GuideFinishEvent(View.VISIBLE));
		discovery = new CameraDiscovery(getActivity(), json -> {
			LinkedHashMap<String, JSONObject> infos = new LinkedHashMap<>();
			// The camera is keyed by its "id" field, which optString turns into an empty string
			// when it is absent.
			infos.put(json.optString("id"), json);
			post(new GuideFinishEvent(View.INVISIBLE));
			post(new DeviceListEvent(infos, ssid));
			post(new GoSetupDeviceEvent());
			// The listener is a Kotlin function returning Unit, so the Java lambda has to return
			// Unit.INSTANCE.
			return Unit.INSTANCE;
		});
		discovery.start();
	}

	@Override
	public void onPause() {
		super.onPause();
		discovery.stop();
	}

	@Override
	public void onNext() {
	}
}
