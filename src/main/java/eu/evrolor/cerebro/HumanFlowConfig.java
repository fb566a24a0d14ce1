package eu.evrolor.cerebro;

/**
 * Where the vendor's human-flow API (daily summary) lives; a setting, so the start and the tests
 * can point it at the cloud stand-in.
 */
public class HumanFlowConfig {
    public static String apiUrl = "https://api.vendor.example";
}
