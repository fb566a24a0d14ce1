/*
 * Creates a high-importance channel from a spec whose id also serves as its name; with no manager,
 * or before Android 8, nothing happens.
 */
package com.evrolor.icam.util.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

/**
 * Registers a channel (Android 8 and later; earlier versions have none).
 */
public class NotificationChannelCreator {
    private final NotificationChannelSpec spec;
    private final NotificationManager manager;

    public NotificationChannelCreator(NotificationChannelSpec spec, NotificationManager manager) {
        this.spec = spec;
        this.manager = manager;
    }

    public void create() {
        if (manager == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // The id is passed twice, so the user sees the id as the channel's name in the system
        // settings.
        manager.createNotificationChannel(new NotificationChannel(spec.id(), spec.id(), NotificationManager.IMPORTANCE_HIGH));
    }
}
