/*
 * Starts a service repeatedly with the elapsed-time alarm clock. Each schedule is a PendingIntent
 * keyed by the service class and the job id, so schedule and cancel called with the same pair act
 * on the same alarm, and scheduling that pair again replaces its earlier alarm.
 */
package com.evrolor.icam.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Starts a service again and again, every given number of minutes, until cancelled. The job id
 * tells schedules of the same service apart.
 */
public final class ServiceScheduler {
    static final long MINUTE_MS = 60L * 1000L;

    private ServiceScheduler() {
    }

    public static void schedule(Context context, int intervalMinutes, Class<?> service, int jobId) {
        // int times long gives a long, so 15 minutes is 900000 ms. The first start comes one full
        // interval after now.
        long interval = intervalMinutes * MINUTE_MS;
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + interval, interval,
                pending(context, service, jobId));
    }

    public static void cancel(Context context, Class<?> service, int jobId) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent operation = pending(context, service, jobId);
        am.cancel(operation);
        // The PendingIntent is cancelled as well as the alarm, so it is no longer usable by anyone
        // who holds it.
        operation.cancel();
    }

    private static PendingIntent pending(Context context, Class<?> service, int jobId) {
        // The job id is the request code; the intent is the same for every job of a service, so
        // only the id separates their schedules.
        return PendingIntent.getService(context, jobId, new Intent(context, service),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
