package eu.evrolor.cerebro.install.frag;

import eu.securecam.cerebro.R;

/**
 * Before the Wi-Fi setup. In AP mode the user picks the camera's own network next; otherwise the
 * home Wi-Fi is entered next.
 */
public class PrepareWifiFrag extends InstallStepFrag {

	private boolean apMode;

	public void setApMode(boolean apMode) {
		this.apMode = apMode;
	}

	@Override
	protected void setUp() {
		show(R.string.wifi_setup, R.drawable.icon_wifi_half_home,
				apMode ? R.string.install_prepare_ap_mode : R.string.install_prepare_wifi);
	}

	@Override
	public void onNext() {
		if (apMode) {
			post(new GoSetupDeviceApModeListEvent());
		} else {
			post(new GoInputWifiPwdEvent());
		}
	}
}
