package eu.evrolor.cerebro.install.frag;

/** Wizard step event carrying the chosen product. */
public class ChooseMethodEvent {
	public final InstallProduct product;

	public ChooseMethodEvent(InstallProduct product) {
		this.product = product;
	}
}
