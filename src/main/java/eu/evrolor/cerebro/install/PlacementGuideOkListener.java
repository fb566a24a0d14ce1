package eu.evrolor.cerebro.install;

import android.content.DialogInterface;

/** OK on the placement-guidelines dialog closes it; the wizard stays on its page. */
class PlacementGuideOkListener implements DialogInterface.OnClickListener {
	private final InstallNewDevActivity activity;

	PlacementGuideOkListener(InstallNewDevActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
