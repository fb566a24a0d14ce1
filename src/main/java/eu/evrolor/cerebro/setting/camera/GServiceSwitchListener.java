/*
 * Handles the Google service switch of a VoiceGreetingFrag, creating the fragment's account
 * authorizer on first use. Turning the switch on with a non-empty current account, or turning it
 * off, records that account as requested, sets the state and posts a SpeechSettingRequest. Turning
 * it on with no account starts authorization when Google services are available; otherwise it
 * shows a message and turns the switch back off.
 */
package eu.evrolor.cerebro.setting.camera;

import android.widget.CompoundButton;

import com.evrolor.icam.util.BitmapLoader;
import com.evrolor.icam.util.PushUtils;

import eu.evrolor.cerebro.setting.GoogleServiceState;
import eu.evrolor.cerebro.setting.google.GoogleAccountAuthorizer;
import eu.evrolor.cerebro.setting.speech.SpeechSettingRequest;
import eu.securecam.cerebro.R;

class GServiceSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final VoiceGreetingFrag fragment;

    GServiceSwitchListener(VoiceGreetingFrag frag) {
        fragment = frag;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        if (fragment.googleAuthorizer == null)
            fragment.googleAuthorizer = new GoogleAccountAuthorizer(fragment);
        fragment.googleAuthorizer.setPermissionMessage(R.string.google_gmail_obtain_access_permission);
        if (checked) {
            if (!fragment.currentAccount.isEmpty()) {
                fragment.requestedAccount = fragment.currentAccount;
                fragment.googleServiceState = GoogleServiceState.ON;
                // Only the service state is sent; the request's four other fields are null.
                app.event.bus.EventBus.getInstance().post(new SpeechSettingRequest(fragment.googleServiceState, null, null, null, null));
            } else {
                // check if the device supports Google services
                if(PushUtils.isGoogleServiceAvailable(fragment.activity))
                fragment.googleAuthorizer.requestAuthorization();
                else {
                    BitmapLoader.showMessage(fragment.activity, R.string.google_service_not_support, false);
                    fragment.mSwitchGServiceStatus.setChecked(false);
                }

            }

        } else {
            fragment.requestedAccount = fragment.currentAccount;
            fragment.googleServiceState = GoogleServiceState.OFF;
            app.event.bus.EventBus.getInstance().post(new SpeechSettingRequest(fragment.googleServiceState, null, null, null, null));
        }
    }

}
