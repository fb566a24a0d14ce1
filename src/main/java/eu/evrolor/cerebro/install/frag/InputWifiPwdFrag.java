/*
 * Shows Wi-Fi fields prefilled by setWifiInfo and, on Next, posts InstallationGuideEvent with what
 * was typed.
 */
package eu.evrolor.cerebro.install.frag;

import eu.securecam.cerebro.R;

/** The home Wi-Fi the camera should join; then the camera is looked for. */
public class InputWifiPwdFrag extends InstallStepFrag {

	private String ssid = "";
	private String password = "";

	/**
	 * Takes effect only if called before the view is created, since setUp reads these fields.
	 */
	public void setWifiInfo(String ssid, String password) {
		this.ssid = ssid;
		this.password = password;
	}

	@Override
	protected void setUp() {
		show(R.string.wifi_setup, 0,
				R.string.choose_the_network_you_would_like_the_camera_to_connect_to_and_enter_in_the_password);
		showWifiFields(ssid, password);
	}

	@Override
	public void onNext() {
		String ssid = ssidEdit.getText().toString().trim();
		// An SSID of only spaces trims to empty and is refused; the password is sent untrimmed.
		if (ssid.isEmpty()) {
			ssidEdit.setError(getString(R.string.install_ssid_required));
			return;
		}
		post(new InstallationGuideEvent(ssid, passwordEdit.getText().toString()));
	}
}
