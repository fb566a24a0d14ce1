/*
 * Shows the push-notification switches for privacy mode, live stream and device on/offline events,
 * inside a block shown only when the device reports those events as configurable. A get reply from
 * the event bus supplies the flag and the three states, and a set reply commits the switch
 * positions on success; each reply then redraws the block. onResume registers on the bus and
 * redraws, and onPause unregisters. The check listeners made on each redraw receive the fragment
 * itself.
 */
package eu.evrolor.cerebro.setting.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import eu.evrolor.cerebro.setting.BaseSettingFragment;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.event.bus.EventBus;

import com.evrolor.icam.util.Logger;

import eu.evrolor.cerebro.setting.DeviceOnOfflinePushState;
import eu.evrolor.cerebro.setting.LiveStreamPushState;
import eu.evrolor.cerebro.setting.PrivacyPushState;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.alert.GetEventConfigurableReply;
import eu.evrolor.cerebro.setting.alert.SetEventConfigurableReply;
import eu.securecam.cerebro.R;

public class SystemEventFrag extends BaseSettingFragment {

    /**
     * False until a GetEventConfigurableReply says otherwise, so the block starts hidden.
     */
    private boolean eventConfigurable = false;
    PrivacyPushState privacyPushMode = PrivacyPushState.UNKNOWN;
    LiveStreamPushState liveStreamPushMode = LiveStreamPushState.UNKNOWN;
    DeviceOnOfflinePushState deviceOnOfflinePushMode = DeviceOnOfflinePushState.UNKNOWN;

    @InjectView(R.id.switch_privacy_push_event)
    Switch mSwitchPrivacyModePushEvent;

    @InjectView(R.id.switch_live_stream_push_event)
    Switch mSwitchLiveStreamPushEvent;

    @InjectView(R.id.switch_device_onoffline_push_event)
    Switch mSwitchDeviceOnofflinePushEvent;

    @InjectView(R.id.layoutSettingAlertNotification)
    LinearLayout mLayoutConfigurableEvent;

    private void updateConfigurableEventViews() {
        // When not configurable only the container is hidden; the switches and their listeners are
        // left as they were.
        if (eventConfigurable) {
            mLayoutConfigurableEvent.setVisibility(View.VISIBLE);

            // Each listener is dropped while its switch is set from the stored state, so the
            // redraw is not reported as a user toggle, and then a fresh listener is attached.
            mSwitchPrivacyModePushEvent.setOnCheckedChangeListener(null);
            mSwitchPrivacyModePushEvent.setChecked(privacyPushMode == PrivacyPushState.ON);
            mSwitchPrivacyModePushEvent.setOnCheckedChangeListener(new PrivacyPushCheckListener(this));

            mSwitchLiveStreamPushEvent.setOnCheckedChangeListener(null);
            mSwitchLiveStreamPushEvent.setChecked(liveStreamPushMode == LiveStreamPushState.ON);
            mSwitchLiveStreamPushEvent.setOnCheckedChangeListener(new LiveStreamCheckListener(this));

            mSwitchDeviceOnofflinePushEvent.setOnCheckedChangeListener(null);
            mSwitchDeviceOnofflinePushEvent.setChecked(deviceOnOfflinePushMode == DeviceOnOfflinePushState.ON);
            mSwitchDeviceOnofflinePushEvent.setOnCheckedChangeListener(new DeviceOnOfflineCheckListener(this));

        } else {
            mLayoutConfigurableEvent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected fields; onPause has already unregistered this fragment from the bus
        // by this point.
        ButterKnife.reset(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with register in onResume; the subscriber methods touch the views, so they stay
        // registered only while the fragment is resumed.
        EventBus.getInstance().unregister(this);
    }

    // Hooks this fragment to the event bus and refreshes the controls
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getInstance().register(this);
        updateConfigurableEventViews();
    }

    /*
    * Event configuration received.
    * Read whether the events are configurable and their current states.
    * */
    @com.squareup.otto.Subscribe
    public void onGetEventConfigurableReply(GetEventConfigurableReply reply) {
        eventConfigurable = reply.configurable;
        privacyPushMode = reply.privacyPushState;
        liveStreamPushMode = reply.liveStreamPushState;
        deviceOnOfflinePushMode = reply.deviceOnOfflinePushState;
        // The redraw uses all four values just stored; a non-configurable reply hides the block
        // without touching the switches.
        updateConfigurableEventViews();
    }

    @com.squareup.otto.Subscribe
    public void onSetEventConfigurableReply(SetEventConfigurableReply reply) {
        Logger.log("Result: " + reply.result);

        // Only a successful result updates the stored states. The switches are redrawn from them
        // either way, so a refused change turns its switch back.
        if (reply.result == SettingActivity.ResultCode.SUCCESS) {
            // Each switch position becomes the stored state; the redraw below then reattaches the
            // listeners without firing them.
            privacyPushMode = (mSwitchPrivacyModePushEvent.isChecked() ? PrivacyPushState.ON : PrivacyPushState.OFF);
            liveStreamPushMode = (mSwitchLiveStreamPushEvent.isChecked() ? LiveStreamPushState.ON : LiveStreamPushState.OFF);
            deviceOnOfflinePushMode = (mSwitchDeviceOnofflinePushEvent.isChecked() ? DeviceOnOfflinePushState.ON : DeviceOnOfflinePushState.OFF);
        }
        updateConfigurableEventViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater
                .inflate(R.layout.component_setting_system_events, container, false);
        ButterKnife.inject(this, rootView);

        // The view is freshly inflated, so a flag already received is applied to it here; the
        // switch states are set later in onResume.
        if (eventConfigurable) {
            mLayoutConfigurableEvent.setVisibility(View.VISIBLE);
        } else {
            mLayoutConfigurableEvent.setVisibility(View.GONE);
        }
        return rootView;
    }

    /**
     * Only defers to the base class; no state is set up here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
