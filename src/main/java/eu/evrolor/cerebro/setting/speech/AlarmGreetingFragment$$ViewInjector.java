/*
 * Wires AlarmGreetingFragment to its layout through ButterKnife. inject looks up each view by id
 * and casts it into the fragment's matching field. For the clickable views it also attaches a
 * debouncing listener that calls a fragment handler, and reset clears the fields again. Several
 * views share one handler. The three alert volume radios call onClickAlertVolumeGroup, the
 * intruder and greeting radios call onClickIntruderGreetingGroup, and the four time-of-day toggles
 * call onClickGreetingsGroup. Each handler receives the clicked view so it can tell them apart.
 * The fragment's fields cannot be private, because this class assigns them directly.
 */
package eu.evrolor.cerebro.setting.speech;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import eu.securecam.cerebro.R;

/**
 * Binds the alarm and greeting layout's views to AlarmGreetingFragment's fields and its click
 * handlers to the file texts, the volume and intruder/greeting radios and the time-slot toggles.
 */
public class AlarmGreetingFragment$$ViewInjector<T extends AlarmGreetingFragment> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids stops inject with
   * an exception. Its message carries the quoted field and method description. Views are searched
   * for in source.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Plain fields like this one are only assigned; the fragment reads or changes them itself.
    view = finder.findRequiredView(source, R.id.alarm_audio_txt, "field 'mAlarmAudioTxt'");
    target.mAlarmAudioTxt = finder.castView(view, R.id.alarm_audio_txt, "field 'mAlarmAudioTxt'");
    // castView converts the found View into the field's declared type. It fails with the same
    // description if the layout holds a different kind of widget.
    view = finder.findRequiredView(source, R.id.AlarmFileTxt, "field 'mAlarmFileTxt' and method 'onClickAlarmFileTxt'");
    target.mAlarmFileTxt = finder.castView(view, R.id.AlarmFileTxt, "field 'mAlarmFileTxt'");
    // DebouncingOnClickListener ignores a click that arrives before the previously handled one has
    // been released, so a quick double tap on the file text calls onClickAlarmFileTxt only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickAlarmFileTxt();
        }
      });
    // The group itself gets no listener; selection is handled through clicks on its three radios
    // below.
    view = finder.findRequiredView(source, R.id.RadioGroup_AlertVolume, "field 'mAlertVolumeGroup'");
    target.mAlertVolumeGroup = finder.castView(view, R.id.RadioGroup_AlertVolume, "field 'mAlertVolumeGroup'");
    view = finder.findRequiredView(source, R.id.radiobutton_alert_volume_high, "field 'mBtnAlertVolumeHigh' and method 'onClickAlertVolumeGroup'");
    target.mBtnAlertVolumeHigh = finder.castView(view, R.id.radiobutton_alert_volume_high, "field 'mBtnAlertVolumeHigh'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The cast holds because this listener is attached only to the high-volume radio, whose
          // click passes that same view as p0.
          target.onClickAlertVolumeGroup((RadioButton) p0);
        }
      });
    // Low uses the same handler as high and medium. The handler sees only the clicked button, so
    // the order of these three blocks does not matter to it.
    view = finder.findRequiredView(source, R.id.radiobutton_alert_volume_low, "field 'mBtnAlertVolumeLow' and method 'onClickAlertVolumeGroup'");
    target.mBtnAlertVolumeLow = finder.castView(view, R.id.radiobutton_alert_volume_low, "field 'mBtnAlertVolumeLow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickAlertVolumeGroup((RadioButton) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.radiobutton_alert_volume_medium, "field 'mBtnAlertVolumeMedium' and method 'onClickAlertVolumeGroup'");
    target.mBtnAlertVolumeMedium = finder.castView(view, R.id.radiobutton_alert_volume_medium, "field 'mBtnAlertVolumeMedium'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickAlertVolumeGroup((RadioButton) p0);
        }
      });
    // Greeting and intruder are a second pair of radios; they share onClickIntruderGreetingGroup,
    // which is again passed the clicked button.
    view = finder.findRequiredView(source, R.id.radiobutton_greeting, "field 'mBtnGreeting' and method 'onClickIntruderGreetingGroup'");
    target.mBtnGreeting = finder.castView(view, R.id.radiobutton_greeting, "field 'mBtnGreeting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickIntruderGreetingGroup((RadioButton) p0);
        }
      });
    view = finder.findRequiredView(source, R.id.radiobutton_intruder, "field 'mBtnIntruder' and method 'onClickIntruderGreetingGroup'");
    target.mBtnIntruder = finder.castView(view, R.id.radiobutton_intruder, "field 'mBtnIntruder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickIntruderGreetingGroup((RadioButton) p0);
        }
      });
    // The greeting file text is bound like the alarm file text: a field plus a click handler that
    // takes no arguments.
    view = finder.findRequiredView(source, R.id.GreetingFileTxt, "field 'mGreetingFileTxt' and method 'onClickGreetingFileTxt'");
    target.mGreetingFileTxt = finder.castView(view, R.id.GreetingFileTxt, "field 'mGreetingFileTxt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickGreetingFileTxt();
        }
      });
    // From here up to the switch, the views are bound as fields only, with no listener: a text,
    // the intruder/greeting group and the layout containers.
    view = finder.findRequiredView(source, R.id.intruder_alert, "field 'mIntruderAlertTxt'");
    target.mIntruderAlertTxt = finder.castView(view, R.id.intruder_alert, "field 'mIntruderAlertTxt'");
    view = finder.findRequiredView(source, R.id.RadioGroup_IntruderGreeting, "field 'mIntruderGreetingGroup'");
    target.mIntruderGreetingGroup = finder.castView(view, R.id.RadioGroup_IntruderGreeting, "field 'mIntruderGreetingGroup'");
    view = finder.findRequiredView(source, R.id.layoutSettingIntruderAlert, "field 'mLayoutIntruderAlert'");
    target.mLayoutIntruderAlert = finder.castView(view, R.id.layoutSettingIntruderAlert, "field 'mLayoutIntruderAlert'");
    view = finder.findRequiredView(source, R.id.layoutSettingIntruderAlertFile, "field 'mLayoutIntruderAlertFile'");
    target.mLayoutIntruderAlertFile = finder.castView(view, R.id.layoutSettingIntruderAlertFile, "field 'mLayoutIntruderAlertFile'");
    view = finder.findRequiredView(source, R.id.layoutSettingGreetinfFile, "field 'mLayoutSettingGreetinfFile'");
    target.mLayoutSettingGreetinfFile = finder.castView(view, R.id.layoutSettingGreetinfFile, "field 'mLayoutSettingGreetinfFile'");
    view = finder.findRequiredView(source, R.id.layoutSettingGreetings, "field 'mLayoutSettingGreetings'");
    target.mLayoutSettingGreetings = finder.castView(view, R.id.layoutSettingGreetings, "field 'mLayoutSettingGreetings'");
    view = finder.findRequiredView(source, R.id.layoutSettingIntruderGreeting, "field 'mLayoutSettingIntruderGreeting'");
    target.mLayoutSettingIntruderGreeting = finder.castView(view, R.id.layoutSettingIntruderGreeting, "field 'mLayoutSettingIntruderGreeting'");
    // The intruder switch is bound without any click handler, so a checked-change listener has to
    // be set by the fragment.
    view = finder.findRequiredView(source, R.id.switch_intruder, "field 'mSwitchIntruderAlarm'");
    target.mSwitchIntruderAlarm = finder.castView(view, R.id.switch_intruder, "field 'mSwitchIntruderAlarm'");
    // The four time-of-day toggles pass the clicked view, uncast, to onClickGreetingsGroup, so the
    // handler can tell which slot was tapped.
    view = finder.findRequiredView(source, R.id.btn_greetings_afternoon, "field 'mTgbtnTimeAfternoon' and method 'onClickGreetingsGroup'");
    target.mTgbtnTimeAfternoon = finder.castView(view, R.id.btn_greetings_afternoon, "field 'mTgbtnTimeAfternoon'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickGreetingsGroup(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_greetings_evening, "field 'mTgbtnTimeEvening' and method 'onClickGreetingsGroup'");
    target.mTgbtnTimeEvening = finder.castView(view, R.id.btn_greetings_evening, "field 'mTgbtnTimeEvening'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickGreetingsGroup(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_greetings_morning, "field 'mTgbtnTimeMorning' and method 'onClickGreetingsGroup'");
    target.mTgbtnTimeMorning = finder.castView(view, R.id.btn_greetings_morning, "field 'mTgbtnTimeMorning'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickGreetingsGroup(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_greetings_night, "field 'mTgbtnTimeNight' and method 'onClickGreetingsGroup'");
    target.mTgbtnTimeNight = finder.castView(view, R.id.btn_greetings_night, "field 'mTgbtnTimeNight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickGreetingsGroup(p0);
        }
      });
    // Bound after the time toggles. The order of lookups only decides which missing id gets
    // reported first.
    view = finder.findRequiredView(source, R.id.layoutSettingAlertVolume, "field 'mlayoutSettingAlertVolume'");
    target.mlayoutSettingAlertVolume = finder.castView(view, R.id.layoutSettingAlertVolume, "field 'mlayoutSettingAlertVolume'");
  }

  /**
   * Nulls each of the 22 fields that inject assigns, the same set, so the fragment keeps no
   * references to its old views. Any field added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.mAlarmAudioTxt = null;
    target.mAlarmFileTxt = null;
    target.mAlertVolumeGroup = null;
    target.mBtnAlertVolumeHigh = null;
    target.mBtnAlertVolumeLow = null;
    target.mBtnAlertVolumeMedium = null;
    target.mBtnGreeting = null;
    target.mBtnIntruder = null;
    target.mGreetingFileTxt = null;
    target.mIntruderAlertTxt = null;
    target.mIntruderGreetingGroup = null;
    target.mLayoutIntruderAlert = null;
    target.mLayoutIntruderAlertFile = null;
    target.mLayoutSettingGreetinfFile = null;
    target.mLayoutSettingGreetings = null;
    target.mLayoutSettingIntruderGreeting = null;
    target.mSwitchIntruderAlarm = null;
    target.mTgbtnTimeAfternoon = null;
    target.mTgbtnTimeEvening = null;
    target.mTgbtnTimeMorning = null;
    target.mTgbtnTimeNight = null;
    target.mlayoutSettingAlertVolume = null;
  }
}
