/*
 * Process-wide singleton over one private preferences file; every counter is an int stored under
 * the key kind_cameraId, e.g. the badge of camera A1 under badge_A1, and a key never written reads
 * as 0.
 */
package eu.evrolor.cerebro.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrolor.icam.util.CameraRegistry.Camera;

/**
 * Per-camera alert counters: the home screen badge, the alert and message counts and the unread
 * count, kept in SharedPreferences.
 */
public class AlertStore {

    private static AlertStore instance;

    private final SharedPreferences prefs;

    private AlertStore(Context context) {
        // The application context is kept, so the singleton does not hold on to the activity that
        // first asked for it.
        prefs = context.getApplicationContext().getSharedPreferences("ALERT_STORE", Context.MODE_PRIVATE);
    }

    public static synchronized AlertStore getInstance(Context context) {
        if (instance == null) {
            instance = new AlertStore(context);
        }
        return instance;
    }

    private int get(String kind, Camera camera) {
        return prefs.getInt(kind + "_" + camera.getId(), 0);
    }

    private void set(String kind, Camera camera, int count) {
        if (camera == null) {
            return; // a camera not installed yet has no counts
        }
        // apply() writes in the background; the new value can be read at once from the same
        // preferences.
        prefs.edit().putInt(kind + "_" + camera.getId(), count).apply();
    }

    public int getBadgeNum(Camera camera) {
        return get("badge", camera);
    }

    public void setBadgeNum(Camera camera, int count) {
        set("badge", camera, count);
    }

    /**
     * Writes the same key as setBadgeNum.
     */
    public void setBadgeCount(Camera camera, int count) {
        setBadgeNum(camera, count);
    }

    public int getAlertCount(Camera camera) {
        return get("alert", camera);
    }

    public void setAlertCount(Camera camera, int count) {
        set("alert", camera, count);
    }

    public void setMessageCount(Camera camera, int count) {
        set("message", camera, count);
    }

    public void setUnreadCount(Camera camera, int count) {
        set("unread", camera, count);
    }
}
