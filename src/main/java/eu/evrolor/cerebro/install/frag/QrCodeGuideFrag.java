/*
 * Collects the home network for the QR method and, on Next, posts it first to be saved and then to
 * start the camera setup, both times with an empty security value.
 */
package eu.evrolor.cerebro.install.frag;

import eu.securecam.cerebro.R;

/** QR method: the home Wi-Fi that goes into the QR code. */
public class QrCodeGuideFrag extends InstallStepFrag {

	@Override
	protected void setUp() {
		show(R.string.wifi_setup, 0,
				R.string.choose_the_network_you_would_like_the_camera_to_connect_to_and_enter_in_the_password);
		showWifiFields("", "");
	}

	@Override
	public void onNext() {
		String ssid = ssidEdit.getText().toString().trim();
		// A blank or whitespace-only name stops here with an error on the field; the password is
		// taken as typed, without trimming.
		if (ssid.isEmpty()) {
			ssidEdit.setError(getString(R.string.install_ssid_required));
			return;
		}
		String password = passwordEdit.getText().toString();
		post(new SaveWifiInfoEvent(ssid, "", password));
		post(new GoSetupIcamHdEvent(ssid, "", password));
	}
}
