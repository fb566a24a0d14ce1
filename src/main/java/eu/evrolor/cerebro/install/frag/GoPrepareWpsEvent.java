package eu.evrolor.cerebro.install.frag;

/** Wizard step event carrying the chosen product. */
public class GoPrepareWpsEvent {
	public final InstallProduct product;

	public GoPrepareWpsEvent(InstallProduct product) {
		this.product = product;
	}
}
