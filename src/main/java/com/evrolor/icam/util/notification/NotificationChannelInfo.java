package com.evrolor.icam.util.notification;

import android.content.Context;
import android.provider.Settings;

import com.evrolor.icam.util.CameraRegistry;

/**
 * The alert channel of a camera. A channel's sound and vibration can't change once it exists, so
 * the camera's sound and vibration choices are part of the id.
 */
public class NotificationChannelInfo {
    static final long[] VIBRATION = {0L, 400L, 200L, 400L};

    private final CameraRegistry.Camera camera;

    public NotificationChannelInfo(Context context, CameraRegistry.Camera camera) {
        this.camera = camera;
    }

    public String id() {
        return "ALERT_" + camera.getId() + (sound() ? "_S" : "") + (vibration() ? "_V" : "");
    }

    public String name() {
        String name = camera.getDisplayName();
        return name == null || name.isEmpty() ? camera.getId() : name;
    }

    public boolean sound() {
        return camera.isAlertSound();
    }

    public boolean vibration() {
        return camera.isAlertVibration();
    }

    public String soundUri() {
        return Settings.System.DEFAULT_NOTIFICATION_URI.toString();
    }

    public long[] vibrationPattern() {
        return VIBRATION.clone();
    }
}
