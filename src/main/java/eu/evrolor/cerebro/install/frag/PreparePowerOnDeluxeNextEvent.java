package eu.evrolor.cerebro.install.frag;

/** Wizard step event carrying the chosen product. */
public class PreparePowerOnDeluxeNextEvent {
	public final InstallProduct product;

	public PreparePowerOnDeluxeNextEvent(InstallProduct product) {
		this.product = product;
	}
}
