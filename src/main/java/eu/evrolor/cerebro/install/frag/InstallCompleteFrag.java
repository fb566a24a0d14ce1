/*
 * Last page: shows a completion image chosen by product, hides Back, and on Next starts
 * MainMenuActivity in a fresh task.
 */
package eu.evrolor.cerebro.install.frag;

import android.content.Intent;
import android.os.Bundle;

import eu.evrolor.cerebro.MainMenuActivity;
import eu.securecam.cerebro.R;

/** The last wizard page: the camera is installed; Next opens the home screen. */
public class InstallCompleteFrag extends InstallStepFrag {

	/**
	 * The product goes into the arguments, so it survives recreation; setUp then prefers it over a
	 * setProduct value.
	 */
	public static InstallCompleteFrag newInstance(InstallProduct product) {
		InstallCompleteFrag frag = new InstallCompleteFrag();
		Bundle args = new Bundle();
		args.putSerializable("product", product);
		frag.setArguments(args);
		return frag;
	}

	@Override
	protected void setUp() {
		if (getArguments() != null) {
			product = (InstallProduct) getArguments().getSerializable("product");
		}
		// Only ICAMHD gets its own image; every other product, for example AR4, shows the generic
		// one.
		show(R.string.setup_complete,
				product == InstallProduct.ICAMHD ? R.drawable.install_complete_icamhd : R.drawable.icon_setup_complete_ar1,
				R.string.install_complete_desc);
	}

	@Override
	protected boolean hasBack() {
		return false;
	}

	@Override
	public void onNext() {
		Intent intent = new Intent(getActivity(), MainMenuActivity.class);
		// Clearing the task drops the wizard pages from the back stack.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}
}
