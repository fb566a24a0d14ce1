package eu.evrolor.cerebro.install.frag;

/** Wizard step event carrying the chosen product. */
public class PreparePowerOnAR3SWaterproofEvent {
	public final InstallProduct product;

	public PreparePowerOnAR3SWaterproofEvent(InstallProduct product) {
		this.product = product;
	}
}
