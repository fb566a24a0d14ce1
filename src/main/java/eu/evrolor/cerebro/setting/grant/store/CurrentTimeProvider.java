package eu.evrolor.cerebro.setting.grant.store;

/**
 * The current time in seconds.
 */
public class CurrentTimeProvider {
    public long now() {
        return System.currentTimeMillis() / 1000L;
    }
}
