/*
 * Second AR3 power page showing the LED-ready hint; Next posts ChooseMethodEvent carrying the
 * product onward.
 */
package eu.evrolor.cerebro.install.frag;

import eu.securecam.cerebro.R;

public class PreparePowerOnAR3NextFrag extends InstallStepFrag {

	@Override
	protected void setUp() {
		show(R.string.power_up, R.drawable.led_indicator_ar3, R.string.the_blue_led_indicator_located_beneath_the_camera_lens_will_begin_to_pulse_when_your_camera_is_ready_for_setup);
	}

	@Override
	public void onNext() {
		post(new ChooseMethodEvent(product));
	}
}
