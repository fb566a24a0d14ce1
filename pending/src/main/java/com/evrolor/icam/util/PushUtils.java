package com.evrolor.icam.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import eu.evrolor.cerebro.alert.PushMsgIntentService;

/**
 * Push registration of this phone: the provider it last registered with and the registration
 * call. Registration talks to the push cloud, so it runs on the push service's worker thread.
 */
public final class PushUtils {

    /** A push provider; bit is its position in the provider mask sent to the push cloud. */
    public enum PushProvider {
        GCM(0);

        public final int bit;

        PushProvider(int bit) {
            this.bit = bit;
        }
    }

    private static final String PREFS = "push_provider";
    private static final String KEY_PROVIDER = "provider";

    private PushUtils() {
    }

    /** The provider of the last successful registration, or null before the first one. */
    public static PushProvider getProvider(Context context) {
        String name = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_PROVIDER, null);
        return name == null ? null : PushProvider.valueOf(name);
    }

    static void setProvider(Context context, PushProvider provider) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_PROVIDER, provider.name()).apply();
    }

    /** Registers regId for the pushes of the camera whose push user is user, under GCM. */
    public static void register(Context context, String regId, String user, PushMsgIntentService.ResultCallback callback) {
        int result;
        try {
            result = PushMsgIntentService.post("/push/register", new JSONObject().put("reg_id", regId)
                    .put("user", user).put("providers", 1 << PushProvider.GCM.bit));
        } catch (JSONException e) {
            result = -1;
        }
        if (result == 0) {
            setProvider(context, PushProvider.GCM);
        }
        callback.onResult(result);
    }
}
