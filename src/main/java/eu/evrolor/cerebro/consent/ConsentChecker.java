package eu.evrolor.cerebro.consent;

import android.content.SharedPreferences;

import common.provider.IntentProvider;

/**
 * The user's GDPR consent for one camera, kept in that camera's preferences. Until the user
 * consents, the consent is still required.
 */
public class ConsentChecker {
    static final String KEY_CONSENTED = "GDPR_CONSENTED";

    private final IntentProvider<SharedPreferences> prefs;

    public ConsentChecker(IntentProvider<SharedPreferences> prefs) {
        this.prefs = prefs;
    }

    public boolean isConsented() {
        return prefs.provide().getBoolean(KEY_CONSENTED, false);
    }

    public boolean isConsentRequired() {
        return !isConsented();
    }

    public void setConsented(boolean consented) {
        prefs.provide().edit().putBoolean(KEY_CONSENTED, consented).apply();
    }
}
