package com.evrolor.icam.util.notification;

/**
 * A notification channel by its id, which is also its name.
 */
public class NotificationChannelSpec {
    private final String id;

    public NotificationChannelSpec(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }
}
