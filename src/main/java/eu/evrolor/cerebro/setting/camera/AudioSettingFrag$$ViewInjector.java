/*
 * Connects AudioSettingFrag to its inflated layout. inject looks up each id through the Finder,
 * casts it to the field's type and stores it on the fragment. It also attaches a debouncing click
 * listener to each of the four speaker volume radio buttons, and each listener forwards to
 * onClickSpeakerVolumeGroup. ButterKnife.reset, called from the fragment's onDestroyView, runs
 * reset to clear the fields again. The order is inject, then use, then reset, because the
 * fragment's refreshControls dereferences these fields without null checks.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import eu.securecam.cerebro.R;

/**
 * Binds each view in the audio settings layout to its field. findRequiredView throws when an id is
 * missing, so the layout must contain every id, including the intruder alarm row that is hidden on
 * most models.
 */
public class AudioSettingFrag$$ViewInjector<T extends AudioSettingFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup. Each id is found first and then cast, so a
    // view of the wrong type fails at castView, and the error carries the given field description.
    View view;
    view = finder.findRequiredView(source, R.id.speaker_volume_title_txt, "field 'mSpeakerVolumeTxt'");
    target.mSpeakerVolumeTxt = finder.castView(view, R.id.speaker_volume_title_txt, "field 'mSpeakerVolumeTxt'");
    view = finder.findRequiredView(source, R.id.microphone_txt, "field 'mMicPhoneTxT'");
    target.mMicPhoneTxT = finder.castView(view, R.id.microphone_txt, "field 'mMicPhoneTxT'");
    view = finder.findRequiredView(source, R.id.two_way_audio_title_txt, "field 'm2WayAudioTxt'");
    target.m2WayAudioTxt = finder.castView(view, R.id.two_way_audio_title_txt, "field 'm2WayAudioTxt'");
    view = finder.findRequiredView(source, R.id.speaker_volume_group, "field 'mSpeakerVolumeGroup'");
    target.mSpeakerVolumeGroup = finder.castView(view, R.id.speaker_volume_group, "field 'mSpeakerVolumeGroup'");
    // This description names both the field and the click method because the view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.speaker_volume_mute, "field 'mVolumeMute' and method 'onClickSpeakerVolumeGroup'");
    target.mVolumeMute = finder.castView(view, R.id.speaker_volume_mute, "field 'mVolumeMute'");
    // A debouncing listener ignores further clicks until the first one has been handled, so a
    // quick double tap sends one volume request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // This cast holds only because this listener is attached to the four volume radio
          // buttons alone.
          target.onClickSpeakerVolumeGroup((RadioButton) p0);
        }
      });
    // Low, medium and high repeat the mute binding. At this point view still refers to the button
    // just found, so each listener lands on its own button.
    view = finder.findRequiredView(source, R.id.speaker_volume_low, "field 'mVolumeLow' and method 'onClickSpeakerVolumeGroup'");
    target.mVolumeLow = finder.castView(view, R.id.speaker_volume_low, "field 'mVolumeLow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickSpeakerVolumeGroup((RadioButton) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.speaker_volume_medium, "field 'mVolumeMedium' and method 'onClickSpeakerVolumeGroup'");
    target.mVolumeMedium = finder.castView(view, R.id.speaker_volume_medium, "field 'mVolumeMedium'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickSpeakerVolumeGroup((RadioButton) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.speaker_volume_high, "field 'mVolumeHigh' and method 'onClickSpeakerVolumeGroup'");
    target.mVolumeHigh = finder.castView(view, R.id.speaker_volume_high, "field 'mVolumeHigh'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickSpeakerVolumeGroup((RadioButton) p0);
        }
      });
    // The microphone and two-way audio switches get no listener here. refreshControls attaches
    // their checked-change listeners each time it redraws.
    view = finder.findRequiredView(source, R.id.switch_microphone, "field 'mSwitchMicPhone'");
    target.mSwitchMicPhone = finder.castView(view, R.id.switch_microphone, "field 'mSwitchMicPhone'");
    view = finder.findRequiredView(source, R.id.switch_two_way_audio, "field 'mSwitch2WayAudio'");
    target.mSwitch2WayAudio = finder.castView(view, R.id.switch_two_way_audio, "field 'mSwitch2WayAudio'");
    view = finder.findRequiredView(source, R.id.intruder_alarm_txt, "field 'mIntruderAlarmTxT'");
    target.mIntruderAlarmTxT = finder.castView(view, R.id.intruder_alarm_txt, "field 'mIntruderAlarmTxT'");
    view = finder.findRequiredView(source, R.id.switch_intruder_alarm, "field 'mSwitchIntruderAlarm'");
    target.mSwitchIntruderAlarm = finder.castView(view, R.id.switch_intruder_alarm, "field 'mSwitchIntruderAlarm'");
    // mIntruderLinear is the row whose visibility onCreateView changes, and the two lookups above
    // are its label and switch.
    view = finder.findRequiredView(source, R.id.intruder_alarm_linear, "field 'mIntruderLinear'");
    target.mIntruderLinear = finder.castView(view, R.id.intruder_alarm_linear, "field 'mIntruderLinear'");
  }

  /**
   * Only the fields are cleared here; the click listeners stay set on the views.
   */
  @Override public void reset(T target) {
    // After this, any fragment method that reaches one of these fields throws NullPointerException
    // until inject runs again.
    target.mSpeakerVolumeTxt = null;
    target.mMicPhoneTxT = null;
    target.m2WayAudioTxt = null;
    target.mSpeakerVolumeGroup = null;
    target.mVolumeMute = null;
    target.mVolumeLow = null;
    target.mVolumeMedium = null;
    target.mVolumeHigh = null;
    target.mSwitchMicPhone = null;
    target.mSwitch2WayAudio = null;
    target.mIntruderAlarmTxT = null;
    target.mSwitchIntruderAlarm = null;
    target.mIntruderLinear = null;
  }
}
