/*
 * Keeps the camera's reported service state and account in fields, which only successful
 * SpeechSettingReply events fill, and refresh redraws the switch and account label from them. The
 * fragment listens on the event bus only between onResume and onPause, and onPause also stops any
 * running preview. Sign-in results arrive in onActivityResult, which gives them to
 * googleAuthorizer first. They fall back to the default handling when googleAuthorizer is null or
 * declines them.
 */
package eu.evrolor.cerebro.setting.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import app.event.bus.EventBus;
import eu.evrolor.cerebro.setting.BaseSettingFragment;
import eu.evrolor.cerebro.setting.GoogleServiceState;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.google.GoogleAccountAuthorizer;
import eu.evrolor.cerebro.setting.speech.SpeechSettingReply;
import eu.securecam.cerebro.R;

/**
 * The camera's voice greeting: it reads the linked Google account's mail aloud. The switch links
 * or unlinks the account (the listeners do the Google side); the button plays a preview here.
 */
public class VoiceGreetingFrag extends BaseSettingFragment {
    GoogleAccountAuthorizer googleAuthorizer;
    GoogleAccountAuthorizer.AuthCallback authCallback = new VoiceGreetingAuthListener(this);
    /** The account the camera reports linked, the one asked for, the one being authorized. */
    String currentAccount = "";
    String linkedAccount = "";
    String requestedAccount = "";
    String accountName = "";
    String authToken;
    /**
     * Starts OFF, so until a reply arrives refresh shows the switch unchecked.
     */
    GoogleServiceState googleServiceState = GoogleServiceState.OFF;
    Activity activity;
    Context context;
    Switch mSwitchGServiceStatus;
    TextView mAccountTxt;
    /** Non-null while the preview plays. */
    TextToSpeech greetingPlayer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up by hand rather than injected, and disableControls and refresh both
        // assume onCreateView has already run.
        View view = inflater.inflate(R.layout.component_setting_voice_greeting, container, false);
        activity = getActivity();
        context = getContext();
        mSwitchGServiceStatus = view.findViewById(R.id.switch_gservice_status);
        mAccountTxt = view.findViewById(R.id.txt_gservice_account);
        view.findViewById(R.id.btn_greeting_preview).setOnClickListener(new VoiceGreetingClickListener(this));
        return view;
    }

    @Override
    public void disableControls() {
        mSwitchGServiceStatus.setEnabled(false);
        ((View) mSwitchGServiceStatus.getParent()).setAlpha(0.4f);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getInstance().register(this);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getInstance().unregister(this);
        stopGreeting();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (googleAuthorizer == null
                || !googleAuthorizer.onActivityResult(requestCode, resultCode, data, new VoiceGreetingAccountListener(this))) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** A refused change puts the switch back to the camera's last state. */
    @Subscribe
    public void onSpeechSettingReply(SpeechSettingReply r) {
        // On success, currentAccount and linkedAccount both take the reported account, while
        // requestedAccount and accountName stay as they were.
        if (r.result == SettingActivity.ResultCode.SUCCESS) {
            googleServiceState = r.state;
            currentAccount = r.account;
            linkedAccount = r.account;
        }
        refresh();
    }

    private void refresh() {
        // Detaching first keeps setChecked from firing GServiceSwitchListener, so a redraw never
        // links or unlinks an account by itself.
        mSwitchGServiceStatus.setOnCheckedChangeListener(null);
        // The switch reads on only when the service is ON and an account is known. For example, ON
        // with an empty account shows the switch off.
        mSwitchGServiceStatus.setChecked(googleServiceState == GoogleServiceState.ON && !currentAccount.isEmpty());
        mSwitchGServiceStatus.setEnabled(isControlEnabled());
        mSwitchGServiceStatus.setOnCheckedChangeListener(new GServiceSwitchListener(this));
        mAccountTxt.setText(currentAccount);
    }

    /** Speaks the greeting; with the account, as the camera would say it for new mail. */
    void startGreeting(final boolean withAccount) {
        // When withAccount is false, or no account is known, the plain preview string is used
        // instead.
        final String text = withAccount && !currentAccount.isEmpty()
                ? getString(R.string.voice_greeting_preview_account, currentAccount) : getString(R.string.voice_greeting_preview);
        // The engine initializes asynchronously, so speech starts in the init callback. The null
        // check skips speaking when stopGreeting ran before initialization finished.
        greetingPlayer = new TextToSpeech(context, status -> {
            if (greetingPlayer != null && status == TextToSpeech.SUCCESS) {
                // QUEUE_FLUSH drops anything still queued, and "greeting" is the utterance id.
                greetingPlayer.speak(text, TextToSpeech.QUEUE_FLUSH, null, "greeting");
            }
        });
    }

    /**
     * Does nothing when no preview exists. Otherwise shutdown releases the engine, and nulling the
     * field marks the preview as finished, which the init callback checks.
     */
    void stopGreeting() {
        if (greetingPlayer != null) {
            greetingPlayer.stop();
            greetingPlayer.shutdown();
            greetingPlayer = null;
        }
    }
}
