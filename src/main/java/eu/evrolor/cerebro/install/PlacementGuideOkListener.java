package eu.evrolor.cerebro.install;

import android.content.DialogInterface;

/** OK on the placement-guidelines dialog closes it; the wizard stays on its page. */
class PlacementGuideOkListener implements DialogInterface.OnClickListener {

	PlacementGuideOkListener(InstallNewDevActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
