/*
 * Handles the results of the fragment's token requests from GoogleAccountAuthorizer. A granted
 * token switches the fragment's Google service state to ON and posts a SetTokenRequest with the
 * account and token on the event bus. Network errors and unexpected errors each show their own
 * message string.
 */
package eu.evrolor.cerebro.setting.camera;

import eu.evrolor.cerebro.setting.GoogleServiceState;
import eu.evrolor.cerebro.setting.google.GoogleAccountAuthorizer;
import eu.evrolor.cerebro.setting.speech.SetTokenRequest;
import eu.securecam.cerebro.R;

import com.evrolor.icam.util.BitmapLoader;

import app.event.bus.EventBus;

class VoiceGreetingAuthListener implements GoogleAccountAuthorizer.AuthCallback {
    final VoiceGreetingFrag frag;

    VoiceGreetingAuthListener(VoiceGreetingFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onAuthorized(String account, String authToken) {
        // The fragment fields are written before the post, so the request carries the values just
        // stored.
        this.frag.googleServiceState = GoogleServiceState.ON;
        this.frag.accountName = account;
        this.frag.authToken = authToken;
        EventBus.getInstance().post(new SetTokenRequest(this.frag.googleServiceState, this.frag.accountName,
                                           "YOUR_GOOGLE_CLIENT_ID", "YOUR_GOOGLE_CLIENT_SECRET",
                                           this.frag.authToken));
    }

    @Override
    public void onAccessResult(boolean result) {
    }

    @Override
    public void onNetworkError() {
        BitmapLoader.showMessage(this.frag.context, this.frag.getResources().getString(R.string.google_gmail_connect_authorization_server_error));
    }

    @Override
    public void onUnexpectedError() {
        BitmapLoader.showMessage(this.frag.context, this.frag.getResources().getString(R.string.google_gmail_obtain_access_permission_error));
    }
}
