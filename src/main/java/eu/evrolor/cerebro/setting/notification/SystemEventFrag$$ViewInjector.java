/*
 * Binds the four view fields of a SystemEventFrag to views in an inflated layout and clears them
 * again: inject finds each required id in the source, casts it to its field's type and stores it,
 * and reset nulls the same four fields.
 */
package eu.evrolor.cerebro.setting.notification;

import android.view.View;

import butterknife.ButterKnife;

import eu.securecam.cerebro.R;

public class SystemEventFrag$$ViewInjector<T extends eu.evrolor.cerebro.setting.notification.SystemEventFrag> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The configurable-events container comes first; the fragment shows or hides it as a whole.
    view = finder.findRequiredView(source, R.id.layoutSettingAlertNotification, "field 'mLayoutConfigurableEvent'");
    target.mLayoutConfigurableEvent = finder.castView(view, R.id.layoutSettingAlertNotification, "field 'mLayoutConfigurableEvent'");
    view = finder.findRequiredView(source, R.id.switch_privacy_push_event, "field 'mSwitchPrivacyModePushEvent'");
    target.mSwitchPrivacyModePushEvent = finder.castView(view, R.id.switch_privacy_push_event, "field 'mSwitchPrivacyModePushEvent'");
    view = finder.findRequiredView(source, R.id.switch_live_stream_push_event, "field 'mSwitchLiveStreamPushEvent'");
    target.mSwitchLiveStreamPushEvent = finder.castView(view, R.id.switch_live_stream_push_event, "field 'mSwitchLiveStreamPushEvent'");
    view = finder.findRequiredView(source, R.id.switch_device_onoffline_push_event, "field 'mSwitchDeviceOnofflinePushEvent'");
    target.mSwitchDeviceOnofflinePushEvent = finder.castView(view, R.id.switch_device_onoffline_push_event, "field 'mSwitchDeviceOnofflinePushEvent'");
  }

  /**
   * Reached from ButterKnife.reset in the fragment's onDestroyView; the fields then stay null
   * until the next inject.
   */
  @Override public void reset(T target) {
    target.mLayoutConfigurableEvent = null;
    target.mSwitchPrivacyModePushEvent = null;
    target.mSwitchLiveStreamPushEvent = null;
    target.mSwitchDeviceOnofflinePushEvent = null;
  }
}
