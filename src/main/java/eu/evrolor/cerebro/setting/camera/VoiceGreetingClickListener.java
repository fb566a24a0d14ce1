/*
 * Toggles greeting playback on click: a non-null greetingPlayer is stopped, otherwise
 * startGreeting(true) is called.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;

class VoiceGreetingClickListener implements View.OnClickListener {
    final VoiceGreetingFrag frag;

    VoiceGreetingClickListener(VoiceGreetingFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        if (this.frag.greetingPlayer != null) {
            this.frag.stopGreeting();
        } else {
            this.frag.startGreeting(true);
        }
    }
}
