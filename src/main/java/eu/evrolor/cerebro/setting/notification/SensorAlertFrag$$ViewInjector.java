/*
 * Binds the views of an inflated sensor-alert layout to the view fields of a SensorAlertFrag, and
 * later clears those fields. inject looks up each id in the given source, casts the view to its
 * field's type and stores it, while reset sets the same thirteen fields back to null.
 * SensorAlertFrag reaches these two methods through ButterKnife.inject in onCreateView and
 * ButterKnife.reset in onDestroyView, so its view fields are only usable between those two calls.
 */
package eu.evrolor.cerebro.setting.notification;

import android.view.View;

import butterknife.ButterKnife;

import eu.securecam.cerebro.R;

public class SensorAlertFrag$$ViewInjector<T extends eu.evrolor.cerebro.setting.notification.SensorAlertFrag> implements ButterKnife.Injector<T> {
  /**
   * Every id is required: findRequiredView throws an IllegalStateException if the source has no
   * view with that id, and the quoted field name goes into that error message. Lookups run in
   * order, so the first missing id stops injection with the fields before it already set.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.switch_front_pir, "field 'mSwitchFrontPirSensor'");
    // castView casts to the declared type of the target field, so a layout view of another class
    // fails here rather than later inside the fragment.
    target.mSwitchFrontPirSensor = finder.castView(view, R.id.switch_front_pir, "field 'mSwitchFrontPirSensor'");
    view = finder.findRequiredView(source, R.id.switch_back_pir, "field 'mSwitchBackPirSensor'");
    target.mSwitchBackPirSensor = finder.castView(view, R.id.switch_back_pir, "field 'mSwitchBackPirSensor'");
    view = finder.findRequiredView(source, R.id.switch_audio_sensor, "field 'mSwitchAudioSensor'");
    target.mSwitchAudioSensor = finder.castView(view, R.id.switch_audio_sensor, "field 'mSwitchAudioSensor'");
    // The three layouts bound next are containers whose visibility the fragment switches by device
    // type and zone-enhance state.
    view = finder.findRequiredView(source, R.id.layoutSettingZoneEnhance, "field 'mLayoutSettingZoneEnhance'");
    target.mLayoutSettingZoneEnhance = finder.castView(view, R.id.layoutSettingZoneEnhance, "field 'mLayoutSettingZoneEnhance'");
    view = finder.findRequiredView(source, R.id.layoutSettingFrontMotionSensor, "field 'mLayoutSettingFrontMotionSensor'");
    target.mLayoutSettingFrontMotionSensor = finder.castView(view, R.id.layoutSettingFrontMotionSensor, "field 'mLayoutSettingFrontMotionSensor'");
    view = finder.findRequiredView(source, R.id.layoutSettingAR4MotionSensor, "field 'mLayoutSettingAR4MotionSensor'");
    target.mLayoutSettingAR4MotionSensor = finder.castView(view, R.id.layoutSettingAR4MotionSensor, "field 'mLayoutSettingAR4MotionSensor'");
    view = finder.findRequiredView(source, R.id.switch_front_pir_ar4, "field 'mSwitchFrontPirSensorAR4'");
    target.mSwitchFrontPirSensorAR4 = finder.castView(view, R.id.switch_front_pir_ar4, "field 'mSwitchFrontPirSensorAR4'");
    view = finder.findRequiredView(source, R.id.audio_sensor_sensitivity_group, "field 'mAudioSensitivityGroup'");
    target.mAudioSensitivityGroup = finder.castView(view, R.id.audio_sensor_sensitivity_group, "field 'mAudioSensitivityGroup'");
    // The fragment reads the sensitivity group's checked id as one of these three buttons and maps
    // it to MAX, MEDIUM or LOW.
    view = finder.findRequiredView(source, R.id.button_max, "field 'mBtnAudioSensitivityMax'");
    target.mBtnAudioSensitivityMax = finder.castView(view, R.id.button_max, "field 'mBtnAudioSensitivityMax'");
    view = finder.findRequiredView(source, R.id.button_medium, "field 'mBtnAudioSensitivityMedium'");
    target.mBtnAudioSensitivityMedium = finder.castView(view, R.id.button_medium, "field 'mBtnAudioSensitivityMedium'");
    view = finder.findRequiredView(source, R.id.button_low, "field 'mBtnAudioSensitivityLow'");
    target.mBtnAudioSensitivityLow = finder.castView(view, R.id.button_low, "field 'mBtnAudioSensitivityLow'");
    view = finder.findRequiredView(source, R.id.alert_front_pir, "field 'mFrontPirTxt'");
    target.mFrontPirTxt = finder.castView(view, R.id.alert_front_pir, "field 'mFrontPirTxt'");
    view = finder.findRequiredView(source, R.id.switch_alert_zone_enhance, "field 'mSwitchZoneEnhance'");
    target.mSwitchZoneEnhance = finder.castView(view, R.id.switch_alert_zone_enhance, "field 'mSwitchZoneEnhance'");
  }

  /**
   * Clearing the fields lets the destroyed view hierarchy be released while the fragment object
   * lives on; any use of these fields after this sees null.
   */
  @Override public void reset(T target) {
    target.mSwitchFrontPirSensor = null;
    target.mSwitchBackPirSensor = null;
    target.mSwitchAudioSensor = null;
    target.mLayoutSettingZoneEnhance = null;
    target.mLayoutSettingFrontMotionSensor = null;
    target.mLayoutSettingAR4MotionSensor = null;
    target.mSwitchFrontPirSensorAR4 = null;
    target.mAudioSensitivityGroup = null;
    target.mBtnAudioSensitivityMax = null;
    target.mBtnAudioSensitivityMedium = null;
    target.mBtnAudioSensitivityLow = null;
    target.mFrontPirTxt = null;
    target.mSwitchZoneEnhance = null;
  }
}
