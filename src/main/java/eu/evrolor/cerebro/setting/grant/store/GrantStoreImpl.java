/*
 * get hands out one record per name, creating it at time 0 on first use. The same name returns the
 * same record until clear. After clear, a later get gives a fresh record at 0, while records
 * handed out earlier keep their times.
 */
package eu.evrolor.cerebro.setting.grant.store;

import java.util.HashMap;
import java.util.Map;

/**
 * Grant records held in memory for as long as the store lives.
 */
public class GrantStoreImpl implements GrantRecordStore {

    private final Map<String, Record> records = new HashMap<>();

    @Override
    public synchronized GrantRecord get(String name) {
        Record record = records.get(name);
        // An unknown name gets a new record that stays in the map, so asking for a name always
        // adds it.
        if (record == null) {
            record = new Record();
            records.put(name, record);
        }
        return record;
    }

    @Override
    public synchronized void clear() {
        records.clear();
    }

    private static class Record implements GrantRecord {
        private long time;

        @Override
        public long value() {
            return time;
        }

        @Override
        public void update(CurrentTimeProvider provider) {
            // Stores whole seconds from the provider; value reads 0 until the first update.
            time = provider.now();
        }
    }
}
