/*
 * Tries Drive authorization with the stored account, auth code and token, and reports a failure on
 * the activity.
 */
package eu.evrolor.cerebro;

import com.evrolor.icam.util.BitmapLoader;

import eu.securecam.cerebro.R;

class DriveAuthRetryTask implements Runnable {
    final String account;

    final String authCode;

    final String token;

    final CloudActivity activity;



    DriveAuthRetryTask(CloudActivity activity, String account, String authCode, String token) {
        this.activity = activity;
        this.account = account;
        this.authCode = authCode;
        this.token = token;
    }

    @Override
    public void run() {
        // Success on the first attempt shows nothing. On failure, an auth server that is not ready
        // gets the server error message at once; otherwise a second attempt is made.
        if(this.activity.authorizationFailed("", this.account, this.authCode, this.token)) {
            if(!this.activity.authServerReady) {
                BitmapLoader.showMessage(this.activity, R.string.google_drive_connect_authorization_server_error, true);
            } else if(this.activity.authorizationFailed("", this.account, this.authCode, this.token)) {
                // Retry once before reporting the credentials as invalid
                this.activity.showMessage(R.string.setting_invalid_auth);
            }
        }

    }
}
