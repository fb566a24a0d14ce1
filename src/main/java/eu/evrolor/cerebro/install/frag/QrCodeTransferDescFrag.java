package eu.evrolor.cerebro.install.frag;

import eu.securecam.cerebro.R;

/** QR method: the phone will show a QR code with the home Wi-Fi for the camera to read. */
public class QrCodeTransferDescFrag extends InstallStepFrag {

	@Override
	protected void setUp() {
		show(R.string.scan_qr_code, R.drawable.install_scan_icamhd_bottom,
				R.string.the_app_will_display_a_qr_code_hold_the_camera_about_4_inch);
	}

	@Override
	public void onNext() {
		post(new GoScanIcamHdBottomDescEvent());
	}
}
