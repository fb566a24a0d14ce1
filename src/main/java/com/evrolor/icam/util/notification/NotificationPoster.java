/*
 * Before an alert is posted, post creates the camera's channel once with the camera's sound and
 * vibration settings, and leaves any existing channel as it is.
 */
package com.evrolor.icam.util.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

/**
 * Makes sure the camera's alert channel exists, with the sound and vibration the camera asks for,
 * before an alert is posted to it.
 */
public class NotificationPoster {
    private final Context context;
    private final NotificationChannelInfo info;

    public NotificationPoster(Context context, NotificationChannelInfo info) {
        this.context = context;
        this.info = info;
    }

    public void post() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // An existing channel keeps its settings. When the camera's choices change, the id changes
        // instead: camera C1 with sound only gives ALERT_C1_S, so a new channel is made.
        if (manager == null || manager.getNotificationChannel(info.id()) != null) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(info.id(), info.name(), NotificationManager.IMPORTANCE_HIGH);
        if (info.sound()) {
            channel.setSound(Uri.parse(info.soundUri()), new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
        } else {
            // Without this the channel would use the default sound; null makes it silent.
            channel.setSound(null, null);
        }
        channel.enableVibration(info.vibration());
        if (info.vibration()) {
            // The pattern is set only when vibration is on, since a disabled channel doesn't use
            // it.
            channel.setVibrationPattern(info.vibrationPattern());
        }
        manager.createNotificationChannel(channel);
    }
}
