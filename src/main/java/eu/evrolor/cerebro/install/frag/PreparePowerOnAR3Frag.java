/*
 * AR3 power-up page with plug-in instructions; Next posts PreparePowerOnAR3NextEvent carrying the
 * product.
 */
package eu.evrolor.cerebro.install.frag;

import eu.securecam.cerebro.R;

public class PreparePowerOnAR3Frag extends InstallStepFrag {

	@Override
	protected void setUp() {
		show(R.string.power_up, R.drawable.power_up_ar3, R.string.plug_the_cable_into_the_power_port_and_the_power_adapter_then_into_a_power_outlet);
	}

	@Override
	public void onNext() {
		post(new PreparePowerOnAR3NextEvent(product));
	}
}
