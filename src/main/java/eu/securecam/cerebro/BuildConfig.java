package eu.securecam.cerebro;

/**
 * What the Android build would generate for this app: the build type and the product flavor
 * (evrolor, secureCam or soteriaAI), which choose titles and store pages.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "evrolor";

    private BuildConfig() {
    }
}
