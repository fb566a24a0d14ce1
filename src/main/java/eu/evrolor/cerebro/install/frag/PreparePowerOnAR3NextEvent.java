package eu.evrolor.cerebro.install.frag;

/** Wizard step event carrying the chosen product. */
public class PreparePowerOnAR3NextEvent {
	public final InstallProduct product;

	public PreparePowerOnAR3NextEvent(InstallProduct product) {
		this.product = product;
	}
}
