package eu.evrolor.cerebro.setting.grant.store;

/**
 * Grant records by name.
 */
public interface GrantRecordStore {
    GrantRecord get(String name);

    void clear();
}
