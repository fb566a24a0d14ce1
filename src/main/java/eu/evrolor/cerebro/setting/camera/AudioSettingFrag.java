/*
 * Drives a camera audio settings screen: a speaker volume radio group plus microphone, two-way
 * audio and intruder alarm switches. The camera's state lives in five enum fields that start
 * UNKNOWN and are filled by AlertReply and VolumeSettingReply events. refreshControls is the one
 * place that redraws the widgets from those fields. Volume taps post a SetSpeakerVolumeRequest. A
 * successful SetAudioReply copies the widgets' positions back into the fields, and when the
 * microphone ends up off it also posts a request to turn the audio sensor off. Events arrive only
 * between onResume, which registers on the bus, and onPause, which unregisters.
 */
package eu.evrolor.cerebro.setting.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import app.device.BaseDevice;
import app.device.DeviceFactory;
import app.device.DeviceFeature;

import com.evrolor.icam.util.CameraRegistry;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.ViewHelper;

import eu.evrolor.cerebro.setting.AlertFormat;
import eu.evrolor.cerebro.setting.AudioSensitivity;
import eu.evrolor.cerebro.setting.AudioSensorState;
import eu.evrolor.cerebro.setting.BackPirState;
import eu.evrolor.cerebro.setting.BaseSettingFragment;
import eu.evrolor.cerebro.setting.FrontPirState;
import eu.evrolor.cerebro.setting.IntruderAlarmState;
import eu.evrolor.cerebro.setting.MicState;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SpeakerVolume;
import eu.evrolor.cerebro.setting.TwoWayAudioState;
import eu.evrolor.cerebro.setting.alert.AlertReply;
import eu.evrolor.cerebro.setting.alert.SetAlertRequest;
import eu.evrolor.cerebro.setting.audio.SetAudioReply;
import eu.evrolor.cerebro.setting.audio.SetSpeakerVolumeRequest;
import eu.evrolor.cerebro.setting.audio.VolumeSettingReply;
import eu.securecam.cerebro.R;

public class AudioSettingFrag extends BaseSettingFragment {
    @InjectView(R.id.speaker_volume_title_txt)
    TextView mSpeakerVolumeTxt;
    @InjectView(R.id.microphone_txt)
    TextView mMicPhoneTxT;
    @InjectView(R.id.two_way_audio_title_txt)
    TextView m2WayAudioTxt;
    @InjectView(R.id.speaker_volume_group)
    RadioGroup mSpeakerVolumeGroup;
    @InjectView(R.id.speaker_volume_mute)
    RadioButton mVolumeMute;
    @InjectView(R.id.speaker_volume_low)
    RadioButton mVolumeLow;
    @InjectView(R.id.speaker_volume_medium)
    RadioButton mVolumeMedium;
    @InjectView(R.id.speaker_volume_high)
    RadioButton mVolumeHigh;
    @InjectView(R.id.switch_microphone)
    Switch mSwitchMicPhone;
    @InjectView(R.id.switch_two_way_audio)
    Switch mSwitch2WayAudio;
    @InjectView(R.id.intruder_alarm_txt)
    TextView mIntruderAlarmTxT;
    @InjectView(R.id.switch_intruder_alarm)
    Switch mSwitchIntruderAlarm;
    @InjectView(R.id.intruder_alarm_linear)
    LinearLayout mIntruderLinear;

    /**
     * Captured in onCreate, so it is null until then; onCreateView passes it when showing or
     * hiding the speaker and two-way audio blocks.
     */
    androidx.fragment.app.FragmentActivity activity;

    /**
     * Each state field stays UNKNOWN until a reply sets it. For UNKNOWN, refreshControls clears
     * the volume group, and because it only checks a switch on ON, it leaves every switch off.
     */
    private SpeakerVolume speakerVolume = SpeakerVolume.UNKNOWN;
    private MicState micState = MicState.UNKNOWN;
    private TwoWayAudioState twoWayAudioState = TwoWayAudioState.UNKNOWN;
    private AudioSensorState audioSensorState = AudioSensorState.UNKNOWN;
    private IntruderAlarmState intruderAlarmState = IntruderAlarmState.UNKNOWN;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();
    }

    @Override
    public void disableControls() {
        // Only disables the widgets. A later refreshControls re-enables the volume group from
        // isControlEnabled but never touches the switches' enabled state.
        ViewHelper.setGroupEnabled(mSpeakerVolumeGroup, false);
        mSwitchMicPhone.setEnabled(false);
        mSwitch2WayAudio.setEnabled(false);
        mSwitchIntruderAlarm.setEnabled(false);
        // Grey out the two-way audio row
        View row = (View) mSwitch2WayAudio.getParent().getParent();
        // The greyed row is the switch's grandparent, so this relies on the layout nesting the
        // switch exactly two levels inside its row.
        row.setAlpha(0.4f);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View res = inflater.inflate(R.layout.component_setting_audio_setting, container, false /* attachToRoot */);
        // Injection has to come before the code below, which reads mIntruderLinear and looks up
        // blocks in the inflated view.
        ButterKnife.inject(this, res);

        // The device is built from whichever camera is current now; each applyFeatureVisibility
        // call shows or hides one layout block depending on whether that device has the feature.
        BaseDevice device = DeviceFactory.createDevice(CameraRegistry.getInstance().getCurrentCamera());

        DeviceFactory.applyFeatureVisibility(DeviceFeature.AUDIO_SENSOR, R.id.settingAudio_blockRoot, getActivity(), res, device);
        DeviceFactory.applyFeatureVisibility(DeviceFeature.SPEAKER, R.id.layout_speaker, activity, res, device);
        DeviceFactory.applyFeatureVisibility(DeviceFeature.TWOWAY_AUDIO, R.id.layout_two_way_audio, activity, res, device);

        // The intruder alarm row is made visible only for this one model; for any other model it
        // keeps the visibility it was inflated with.
        if ("iSensorHD".equals(device.getModel()))
            mIntruderLinear.setVisibility(View.VISIBLE);
        return res;
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused no replies reach this fragment, so onResume redraws from whatever the
        // fields held before the pause.
        app.event.bus.EventBus.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        app.event.bus.EventBus.getInstance().register(this);
        refreshControls();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view fields; onPause has already unregistered by then, so no bus
        // handler runs against the cleared fields.
        ButterKnife.reset(this);
    }

    /**
     * Bound to just the four volume buttons; for example, tapping the low button posts
     * SetSpeakerVolumeRequest(LOW). The speakerVolume field is not changed here, only when a
     * successful SetAudioReply reads the checked button.
     */
    @OnClick({ R.id.speaker_volume_mute, R.id.speaker_volume_low, R.id.speaker_volume_medium, R.id.speaker_volume_high })
    public void onClickSpeakerVolumeGroup(RadioButton btn) {
        int radioButtonID = btn.getId();

        SpeakerVolume volume = SpeakerVolume.UNKNOWN;

        switch(radioButtonID) {
            case R.id.speaker_volume_mute :
                volume = SpeakerVolume.MUTE;
                break;
            case R.id.speaker_volume_low :
                volume = SpeakerVolume.LOW;
                break;
            case R.id.speaker_volume_medium :
                volume = SpeakerVolume.MEDIUM;
                break;
            case R.id.speaker_volume_high :
                volume = SpeakerVolume.HIGH;
                break;
            default :
                // Reachable only if this handler is bound to a view outside the four ids above.
                throw new IllegalArgumentException("unknown speaker volume");
        }
        app.event.bus.EventBus.getInstance().post(new SetSpeakerVolumeRequest(volume));
    }


    /**
     * Stores the audio sensor and intruder alarm states, then redraws the intruder alarm switch
     * with the others. onSetAudioReply reads the sensor state to decide whether to switch it off.
     */
    @com.squareup.otto.Subscribe
    public void onGetAlertReply(AlertReply r) {
        Logger.log("r.audioSensor: " + r.audioSensor);
        audioSensorState = r.audioSensor;
        intruderAlarmState = r.intruderAlarm;
        refreshControls();
    }

    @com.squareup.otto.Subscribe
    public void onGetVolumeSettingReply(VolumeSettingReply r) {
        Logger.log("r.mic: " + r.mic);
        Logger.log("r.volume: " + r.volume);
        Logger.log("r.twoWayAudio: " + r.twoWayAudio);

        // Volume, microphone and two-way audio arrive together in one reply and are all stored
        // before a single redraw.
        speakerVolume = r.volume;
        micState = r.mic;
        twoWayAudioState = r.twoWayAudio;
        refreshControls();
    }

    @com.squareup.otto.Subscribe
    public void onSetAudioReply(SetAudioReply r) {
        Logger.log("Result: " + r.result);

        if(SettingActivity.ResultCode.SUCCESS == r.result) {
            // Returns -1 when no button is checked, for example after an UNKNOWN volume cleared
            // the group; the volume then stays as it was.
            int id = mSpeakerVolumeGroup.getCheckedRadioButtonId();

            switch(id) {
                case R.id.speaker_volume_mute :
                    speakerVolume = SpeakerVolume.MUTE;
                    break;
                case R.id.speaker_volume_low :
                    speakerVolume = SpeakerVolume.LOW;
                    break;
                case R.id.speaker_volume_medium :
                    speakerVolume = SpeakerVolume.MEDIUM;
                    break;
                case R.id.speaker_volume_high :
                    speakerVolume = SpeakerVolume.HIGH;
                    break;
                default :
                    break;
            }
            // Microphone and two-way audio are taken from the switches' current positions,
            // whichever request this reply answers.
            micState = mSwitchMicPhone.isChecked() ? MicState.ON : MicState.OFF;
            twoWayAudioState = mSwitch2WayAudio.isChecked() ? TwoWayAudioState.ON : TwoWayAudioState.OFF;

            // Example: the microphone switch is off and the last AlertReply reported the sensor
            // ON. A SetAlertRequest then goes out with the audio sensor OFF and all five other
            // fields UNKNOWN. audioSensorState itself stays ON until the next AlertReply.
            if ((micState == MicState.OFF) && (audioSensorState == AudioSensorState.ON)) {
                Logger.log("Turn off the audio sensor if the microphone is disabled");
                app.event.bus.EventBus.getInstance().post(
                        new SetAlertRequest(FrontPirState.UNKNOWN, BackPirState.UNKNOWN,
                                AudioSensorState.OFF, AudioSensitivity.UNKNOWN, IntruderAlarmState.UNKNOWN, AlertFormat.UNKNOWN));
            }

        }
        // Runs for every result, success or not.
        refreshControls();
    }

    /**
     * Redraws every widget from the fields; each call also resets the volume group's enabled state
     * from isControlEnabled.
     */
    private void refreshControls() {
        ViewHelper.setGroupEnabled(mSpeakerVolumeGroup, isControlEnabled());

        // Checking one button in a RadioGroup unchecks the others, so only the matching button
        // needs to be set.
        switch(speakerVolume) {
            case HIGH :
                mVolumeHigh.setChecked(true);
                break;
            case LOW :
                mVolumeLow.setChecked(true);
                break;
            case MEDIUM :
                mVolumeMedium.setChecked(true);
                break;
            case MUTE :
                mVolumeMute.setChecked(true);
                break;
            case UNKNOWN :
                ViewHelper.clearCheck(mSpeakerVolumeGroup);
                break;
            default :
                break;
        }

        // Each listener is detached while its switch is set from the fields, so a redraw does not
        // reach the listener as if the user had toggled it; a new listener is attached afterwards.
        mSwitchMicPhone.setOnCheckedChangeListener(null);
        mSwitchMicPhone.setChecked(micState == MicState.ON);
        mSwitchMicPhone.setOnCheckedChangeListener(new MicSwitchListener(this));

        mSwitchIntruderAlarm.setOnCheckedChangeListener(null);
        mSwitchIntruderAlarm.setChecked(intruderAlarmState == IntruderAlarmState.ON);
        mSwitchIntruderAlarm.setOnCheckedChangeListener(new IntruderAlarmSwitchListener(this));

        mSwitch2WayAudio.setOnCheckedChangeListener(null);
        mSwitch2WayAudio.setChecked(twoWayAudioState == TwoWayAudioState.ON);
        mSwitch2WayAudio.setOnCheckedChangeListener(new TwoWayAudioSwitchListener(this));
    }
}
