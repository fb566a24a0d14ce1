package com.evrolor.icam.util;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Push helpers: the provider this phone last registered with, and the alert rows and detection-info cache that the alert list builds from the pushed
 * alert files.
 */
public class PushUtils {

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

    /** The provider of the last successful registration, or null before the first one. */
    public static PushProvider getProvider(Context context) {
        String name = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_PROVIDER, null);
        return name == null ? null : PushProvider.valueOf(name);
    }

    public static void setProvider(Context context, PushProvider provider) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_PROVIDER, provider.name()).apply();
    }

    public enum MediaType {TEXT, VIDEO, SNAPSHOT}

    /** One row of the alert list. */
    public static class AlertItem {
        private final int id;
        private final String url;
        private final String videoUrl;
        private final String infoUrl;
        private final boolean selected;

        public AlertItem(int id, String url, String videoUrl, String infoUrl, boolean selected) {
            this.id = id;
            this.url = url;
            this.videoUrl = videoUrl;
            this.infoUrl = infoUrl;
            this.selected = selected;
        }

        public int getId() {
            return id;
        }

        /** The alert image (or text) address, "S3://..." in the /ORG folder when there is one. */
        public String getUrl() {
            return url;
        }

        /** The clip of the same alert, or null. */
        public String getVideoUrl() {
            return videoUrl;
        }

        /** The detection info of the same alert, or "" when it has none. */
        public String getInfoUrl() {
            return infoUrl;
        }

        public boolean isSelected() {
            return selected;
        }
    }

    /** An alert chosen for deletion: its address and the clip or info stored with it. */
    public static class AlertEntry {
        private final String url;
        private final String secondaryUrl;

        public AlertEntry(String url, String secondaryUrl) {
            this.url = url;
            this.secondaryUrl = secondaryUrl;
        }

        public String getUrl() {
            return url;
        }

        public String getSecondaryUrl() {
            return secondaryUrl;
        }
    }

    /** Detection info per alert address; an entry is ready once its JSON arrived. */
    public static class AlertCache {
        private final Map<String, Entry> entries = new HashMap<>();

        public synchronized Object get(String url) {
            return entries.get(url);
        }

        public synchronized Entry put(String url, JSONObject json) {
            Entry entry = new Entry(json);
            entries.put(url, entry);
            return entry;
        }

        public static class Entry {
            private final JSONObject json;

            Entry(JSONObject json) {
                this.json = json;
            }

            /** False while the info is being fetched or when it could not be read. */
            public boolean isReady() {
                return json != null;
            }

            public JSONObject getJson() {
                return json;
            }
        }
    }

    /** True when the phone can hold Google accounts (an authenticator for them is installed). */
    public static boolean isGoogleServiceAvailable(android.app.Activity activity) {
        for (android.accounts.AuthenticatorDescription type : android.accounts.AccountManager.get(activity).getAuthenticatorTypes()) {
            if ("com.google".equals(type.type)) {
                return true;
            }
        }
        return false;
    }
}
