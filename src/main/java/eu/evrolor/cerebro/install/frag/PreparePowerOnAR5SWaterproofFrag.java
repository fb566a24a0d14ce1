/*
 * Last AR5S power page, on waterproofing; Next posts ChooseMethodEvent with the product.
 */
package eu.evrolor.cerebro.install.frag;

import eu.securecam.cerebro.R;

public class PreparePowerOnAR5SWaterproofFrag extends InstallStepFrag {

	@Override
	protected void setUp() {
		show(R.string.power_up, R.drawable.power_up_ar3s, R.string.install_power_waterproof);
	}

	@Override
	public void onNext() {
		post(new ChooseMethodEvent(product));
	}
}
