/*
 * Stands in for push delivery (FCM/GCM): issues this phone's registration token and hands a
 * push's data map to the app's push entry as intent extras, as the push service does.
 */
package eu.securecam.stub;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.UUID;

public final class PushDelivery {
    public static final String ACTION = "com.google.firebase.MESSAGING_EVENT";

    private PushDelivery() {
    }

    /** The phone's token: made once, then kept. */
    public static synchronized String token(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("push_delivery", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }

    /** The intent the push service sends to the app's entry for one push. */
    public static Intent intentFor(Context context, Map<String, String> data) {
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName());
        for (Map.Entry<String, String> e : data.entrySet()) {
            intent.putExtra(e.getKey(), e.getValue());
        }
        return intent;
    }

    public static void deliver(Context context, Map<String, String> data) {
        context.startService(intentFor(context, data));
    }
}
