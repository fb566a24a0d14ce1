/*
 * Drives the motion tracking settings screen: an on/off switch and a two-button sensitivity group
 * (standard or more sensitive). Both are read from the feature flags of
 * getDeviceState().getSettings() through IoSettings and SensitivitySettings, and
 * refreshMotionTrackSwitch redraws them. Sensitivity clicks call sendMotionTrackSetting, which
 * sends a MotionTrackRequest through the device state with an AutoTrackingCallback instead of over
 * the event bus. Bus replies redraw the screen, and a failed SetMotionTrackReply moves the switch
 * back to the stored state. onCreate must run before onCreateView, since cameraId selects the
 * camera used for visibility and sensitivity lookups.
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.device.BaseDevice;
import app.device.DeviceFactory;
import app.device.DeviceFeature;
import app.device.IcamProFhdDevice;
import app.cam.api.request.setting.RequestHeader;
import app.cam.api.request.setting.tracking.MotionTrackRequest;

import com.evrolor.icam.util.CameraRegistry;

import eu.evrolor.cerebro.setting.BaseSettingFragment;
import eu.evrolor.cerebro.setting.DeviceState;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.alert.GetMotionTrackReply;
import eu.evrolor.cerebro.setting.alert.SetMotionTrackReply;
import eu.evrolor.cerebro.setting.alert.TrackSensitivityOption;
import eu.evrolor.cerebro.setting.config.CameraSettings;
import eu.evrolor.cerebro.setting.io.IoSettings;
import eu.evrolor.cerebro.setting.config.device.io.SensitivitySettings;
import eu.securecam.cerebro.R;

public class AutoTrackingFrag extends BaseSettingFragment {

    @InjectView(R.id.switch_motion_track)
    Switch mSwitchMotionTrack;
    /**
     * Set once in onCreate from the current camera, so later registry lookups keep using this
     * camera even if the current one changes.
     */
    private String cameraId;

    @InjectView(R.id.layoutSettingMotionTrack)
    LinearLayout mAutoTrackLayout;
    @Override
    public void disableControls() {
        mSwitchMotionTrack.setEnabled(false);
        // Needs the view to exist, since it looks up the title through getView(); the switch's
        // parent block is greyed along with the title.
        getView().findViewById(R.id.motionTrackingSensitivity_title).setAlpha(0.4f);
        View block = (View) mSwitchMotionTrack.getParent();
        block.setAlpha(0.4f);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View res = inflater.inflate(R.layout.component_setting_auto_tracking, container, false /* attachToRoot */);
        ButterKnife.inject(this, res);

        // Uses cameraId, so this depends on onCreate having run first.
        BaseDevice device = DeviceFactory.createDevice(CameraRegistry.getInstance().getCamera(cameraId));
        DeviceFactory.applyFeatureVisibility(
                DeviceFeature.MOTION_TRACK, R.id.layoutSettingMotionTrack, getActivity(),
                res, device);
        // These two model strings hide the whole block after applyFeatureVisibility has run,
        // overriding whatever it chose.
        if(device.getModel().equals("M2A") || device.getModel().equals("M2B"))
        mAutoTrackLayout.setVisibility(View.GONE);

        // Example: for capabilities 0x1000, 0x1000 >> 12 is 1 and 1 & 1 is 1, so the block is
        // hidden. For 0x0FFF the shifted value is 0, and the block stays as set above.
        int capabilities = CameraRegistry.getInstance().getCamera(cameraId).getCapabilities();
        // Bit 12 of the capability flags hides motion tracking on this device type
        if ((device instanceof IcamProFhdDevice)
                && (((capabilities >> 12) & 1) == 1))
            res.findViewById(R.id.layoutSettingMotionTrack)
                    .setVisibility(View.GONE);

        RadioGroup sensitivityGroup = (RadioGroup) res.findViewById(R.id.motionTracking_sensitivityBlock);
        // Each sensitivity button calls the fragment with its own mode; the group itself gets a
        // separate click listener.
        sensitivityGroup.findViewById(R.id.motionTracking_standard).setOnClickListener(new StandardSensitivityListener(this));
        sensitivityGroup.findViewById(R.id.motionTracking_moreSensitivity).setOnClickListener(new MoreSensitivityListener(this));
        sensitivityGroup.setOnClickListener(new AutoTrackingClickListener(this));

        return res;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        app.event.bus.EventBus.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        app.event.bus.EventBus.getInstance().register(this);
        // Redraws from the stored settings, which may have changed while paused, since bus events
        // are not received then.
        refreshMotionTrackSwitch();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraId = CameraRegistry.getInstance().getCurrentCamera().getId();
    }

    @com.squareup.otto.Subscribe
    public void onGetMotionTrackReply(GetMotionTrackReply e) {
        // The reply's contents are not read; the redraw uses the stored device settings.
        refreshMotionTrackSwitch();
    }

    @com.squareup.otto.Subscribe
    public void onSetMotionTrackReply(SetMotionTrackReply c) {
        // On success, the switch position is applied to an IoSettings built over the current
        // feature flags. On failure, the switch is redrawn from the stored flags, undoing the
        // user's toggle.
        if (c.result == SettingActivity.ResultCode.SUCCESS) {
            IoSettings ioSettings = new IoSettings(
                    getDeviceState().getSettings().getValue().getFeatureFlags());
            if (mSwitchMotionTrack.isChecked())
                ioSettings.enableMotionTrack();
            else
                ioSettings.disableMotionTrack();
        } else
            refreshMotionTrackSwitch();
    }

    private void refreshMotionTrackSwitch() {
        CameraSettings settings = getDeviceState().getSettings().getValue();
        IoSettings ioSettings = new IoSettings(settings.getFeatureFlags());
        boolean motionTrackEnabled = ioSettings.isMotionTrackEnabled();
        // Detaching the listener keeps this programmatic setChecked from reaching
        // AutoTrackingCheckListener as a user toggle; a fresh listener goes back on afterwards.
        mSwitchMotionTrack.setOnCheckedChangeListener(null);
        mSwitchMotionTrack.setChecked(motionTrackEnabled);
        mSwitchMotionTrack.setOnCheckedChangeListener(new AutoTrackingCheckListener(this));
        updateSensitivityViews(motionTrackEnabled);
    }

    /**
     * The sensitivity title and group share one visibility, taken from the camera's track
     * sensitivity option. The on flag sets their enabled state and alpha: for false every button
     * is disabled and drawn at 0.4, for true at 1.0.
     */
    void updateSensitivityViews(boolean on) {
        TrackSensitivityOption sensitivityOption = new TrackSensitivityOption(
                CameraRegistry.getInstance().getCamera(cameraId).getTrackSensitivity());
        int visibility = sensitivityOption.getVisibility();
        View sensitivityTitle = getView().findViewById(R.id.motionTrackingSensitivity_title);
        sensitivityTitle.setVisibility(visibility);
        RadioGroup group = (RadioGroup) getView().findViewById(
                R.id.motionTracking_sensitivityBlock);
        group.setVisibility(visibility);
        group.setEnabled(on);
        // Enabling a ViewGroup does not carry over to its children, so each button is set as well.
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setEnabled(on);
        }

        sensitivityTitle.setAlpha(on ? 1.0f : 0.4f);
        group.setAlpha(on ? 1.0f : 0.4f);

        CameraSettings settings = getDeviceState().getSettings().getValue();
        SensitivitySettings sensitivity = new SensitivitySettings(settings.getFeatureFlags());
        // The checked button comes from the stored flags, not the last click, so a redraw shows
        // the stored choice even if the user has since clicked the other button.
        if (sensitivity.isMoreSensitive())
            ((RadioButton)group.findViewById(R.id.motionTracking_moreSensitivity)).setChecked(true);
        else
            ((RadioButton)group.findViewById(R.id.motionTracking_standard)).setChecked(true);
        // Skips the check-change animation so the redrawn state shows at once.
        group.jumpDrawablesToCurrentState();
    }

    /** The switch was turned: the sensitivity choice follows it before the camera answers. */
    void setAutoTracking(boolean on) {
        updateSensitivityViews(on);
    }

    void sendMotionTrackSetting(boolean sensitiveMode) {
        // Returns without sending when there is no device state; otherwise the callback receives
        // the requested mode along with the fragment.
        DeviceState deviceState = getDeviceState();
        if (deviceState == null)
            return;
        MotionTrackRequest request = new MotionTrackRequest(new RequestHeader(), sensitiveMode);
        deviceState.send(request, new AutoTrackingCallback(this, sensitiveMode));
    }
}
