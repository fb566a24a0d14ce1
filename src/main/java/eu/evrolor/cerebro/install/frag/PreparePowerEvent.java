package eu.evrolor.cerebro.install.frag;

/** Wizard step event carrying the chosen product. */
public class PreparePowerEvent {
	public final InstallProduct product;

	public PreparePowerEvent(InstallProduct product) {
		this.product = product;
	}
}
