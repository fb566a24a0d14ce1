package eu.evrolor.cerebro.install.frag;

/** Wizard step event carrying the chosen product. */
public class PreparePowerOnAR5SWaterproofEvent {
	public final InstallProduct product;

	public PreparePowerOnAR5SWaterproofEvent(InstallProduct product) {
		this.product = product;
	}
}
