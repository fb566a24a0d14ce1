/*
 * Receives the picked account from GoogleAccountAuthorizer. Only for a newly chosen account that
 * differs from the fragment's linked one, it stores the name on the fragment and requests a token,
 * which is answered through the fragment's authCallback.
 */
package eu.evrolor.cerebro.setting.camera;

import eu.evrolor.cerebro.setting.google.GoogleAccountAuthorizer;

class VoiceGreetingAccountListener implements GoogleAccountAuthorizer.AccountPickerCallback {
    final VoiceGreetingFrag frag;

    VoiceGreetingAccountListener(VoiceGreetingFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onAccountSelected(String accountName, boolean newAccount) {
        if (newAccount && !this.frag.linkedAccount.equals(accountName)) {
            this.frag.accountName = accountName;
            this.frag.googleAuthorizer.requestToken(this.frag.accountName, "https://www.googleapis.com/auth/gmail.readonly", this.frag.authCallback);
        }
    }
}
