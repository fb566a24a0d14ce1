package eu.evrolor.cerebro.setting.google;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.IOException;

import com.evrolor.icam.util.BitmapLoader;

/**
 * Links a Google account: the user picks one of the phone's Google accounts (the system account
 * chooser), then a token for a scope is asked of the account manager. Results reach the fragment's
 * onActivityResult, which hands them on through onActivityResult(..., callback).
 */
public class GoogleAccountAuthorizer {
    public static final int REQUEST_ACCOUNT = 0x6a01;
    static final String GOOGLE = "com.google";

    public interface AccountPickerCallback {
        void onAccountSelected(String account, boolean isNew);
    }

    public interface AuthCallback {
        void onAuthorized(String account, String token);

        void onAccessResult(boolean granted);

        void onNetworkError();

        void onUnexpectedError();
    }

    private final Fragment fragment;
    private int permissionMessage;

    public GoogleAccountAuthorizer(Fragment fragment) {
        this.fragment = fragment;
    }

    /** The message shown while the user is asked for an account. */
    public void setPermissionMessage(int res) {
        permissionMessage = res;
    }

    public void requestAuthorization() {
        if (permissionMessage != 0) {
            BitmapLoader.showMessage(fragment.getContext(), permissionMessage);
        }
        fragment.startActivityForResult(AccountManager.newChooseAccountIntent(null, null,
                new String[] {GOOGLE}, null, null, null, null), REQUEST_ACCOUNT);
    }

    /** True when the result was the account choice; the chosen account goes to the callback. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data, AccountPickerCallback callback) {
        if (requestCode != REQUEST_ACCOUNT) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(AccountManager.KEY_ACCOUNT_NAME)) {
            callback.onAccountSelected(data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME), true);
        }
        return true;
    }

    /** Asks the account manager for an OAuth token of the scope, off the main thread. */
    public void requestToken(final String account, final String scope, final AuthCallback callback) {
        final Context context = fragment.requireContext().getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String token = AccountManager.get(context).blockingGetAuthToken(
                        new Account(account, GOOGLE), "oauth2:" + scope, true);
                main.post(() -> {
                    callback.onAccessResult(token != null);
                    if (token != null) {
                        callback.onAuthorized(account, token);
                    } else {
                        callback.onUnexpectedError();
                    }
                });
            } catch (IOException e) {
                main.post(callback::onNetworkError);
            } catch (Exception e) {
                main.post(callback::onUnexpectedError);
            }
        }).start();
    }
}
