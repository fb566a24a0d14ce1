package eu.evrolor.cerebro.install.frag;

import eu.securecam.cerebro.R;

/** QR method: where the camera's lens and label are, for holding it to the phone. */
public class ScanIcamhdBottomDescFrag extends InstallStepFrag {

	@Override
	protected void setUp() {
		show(R.string.scan_qr_code, R.drawable.install_scan_icamhd_bottom, R.string.install_scan_bottom_desc);
	}

	@Override
	public void onNext() {
		post(new GoQrCodeGuideEvent());
	}
}
