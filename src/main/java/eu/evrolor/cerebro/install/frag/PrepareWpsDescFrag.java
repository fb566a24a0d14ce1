package eu.evrolor.cerebro.install.frag;

import eu.securecam.cerebro.R;

/** WPS: the router's WPS button, then the home Wi-Fi so the camera can be found on it. */
public class PrepareWpsDescFrag extends InstallStepFrag {

	@Override
	protected void setUp() {
		show(R.string.install_wps_title, R.drawable.icon_wifi_half_home, R.string.install_wps_desc);
	}

	@Override
	public void onNext() {
		post(new GoInputWifiPwdEvent());
	}
}
