package eu.evrolor.cerebro.install.frag;

/** Wizard step event carrying the chosen product. */
public class PreparePowerOnAR3SNextEvent {
	public final InstallProduct product;

	public PreparePowerOnAR3SNextEvent(InstallProduct product) {
		this.product = product;
	}
}
