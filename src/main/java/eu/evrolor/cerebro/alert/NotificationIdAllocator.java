package eu.evrolor.cerebro.alert;

import android.content.SharedPreferences;

import eu.evrolor.cerebro.prefs.NotificationStore;

/**
 * Hands out a new notification id on each call, so notifications add up instead of replacing one
 * another. The last id is kept in the NotificationStore, so ids keep growing across restarts.
 */
public class NotificationIdAllocator {
    private static final String KEY_LAST_ID = "last_notification_id";

    private final NotificationStore store;

    public NotificationIdAllocator(NotificationStore store) {
        this.store = store;
    }

    public int allocate() {
        synchronized (NotificationIdAllocator.class) {
            SharedPreferences prefs = store.provide();
            int id = prefs.getInt(KEY_LAST_ID, 0) + 1;
            prefs.edit().putInt(KEY_LAST_ID, id).commit();
            return id;
        }
    }
}
