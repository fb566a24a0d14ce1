package eu.evrolor.cerebro.install.frag;

/** Wizard step event carrying the chosen product. */
public class PreparePowerOnAR5SNextEvent {
	public final InstallProduct product;

	public PreparePowerOnAR5SNextEvent(InstallProduct product) {
		this.product = product;
	}
}
