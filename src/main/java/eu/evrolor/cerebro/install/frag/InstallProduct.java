package eu.evrolor.cerebro.install.frag;

/**
 * The products the install flows know. Travels as a Serializable under ARG_PRODUCT_ENUM and is
 * parcelled by name in InstallModels.
 */
public enum InstallProduct {
	ICAMHD, ICAMPRO, ISENSOR, M2A, AR1, AR2, AR3, AR3S, AR4, AR5s
}
