package eu.evrolor.cerebro.setting.grant.store;

/**
 * When a service grant was last fetched, in seconds; 0 until the first fetch.
 */
public interface GrantRecord {
    long value();

    void update(CurrentTimeProvider time);
}
