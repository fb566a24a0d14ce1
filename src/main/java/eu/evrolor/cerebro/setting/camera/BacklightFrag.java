/*
 * Shows and edits a camera's LED light mode, light strength and backlight compensation. User
 * clicks post change requests on the app event bus, and the fragment keeps the last confirmed
 * values in lightMode, lightStrength and backlightCompensation. The @Subscribe reply handlers
 * update those fields and redraw the controls. The fragment listens on the bus only between
 * onResume and onPause, and onResume redraws from the cached state. Which options apply is decided
 * once in onCreateView from the current camera's model and features.
 */
package eu.evrolor.cerebro.setting.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import app.device.AlertCameraSettings;
import app.device.BaseDevice;
import app.device.DeviceFactory;
import app.device.DeviceFeature;
import app.device.DeviceModel;
import com.squareup.otto.Subscribe;

import com.evrolor.icam.util.CameraRegistry;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.ViewHelper;

import app.event.bus.EventBus;

import eu.evrolor.cerebro.binding.BacklightSettingBinding;
import eu.evrolor.cerebro.setting.BaseSettingFragment;
import eu.evrolor.cerebro.setting.DeviceState;
import eu.evrolor.cerebro.setting.LightMode;
import eu.evrolor.cerebro.setting.LightStrength;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.SwitchState;
import eu.evrolor.cerebro.setting.misc.BacklightCompensationReply;
import eu.evrolor.cerebro.setting.misc.LightModeChangeRequest;
import eu.evrolor.cerebro.setting.misc.LightSettingReply;
import eu.evrolor.cerebro.setting.misc.LightStrengthChangeRequest;
import eu.evrolor.cerebro.setting.misc.SetBacklightModeReply;
import eu.evrolor.cerebro.setting.misc.SetLightModeReply;
import eu.evrolor.cerebro.setting.misc.SetLightStrengthReply;
import eu.evrolor.cerebro.setting.config.ServiceGrant;
import eu.securecam.cerebro.R;

public class BacklightFrag extends BaseSettingFragment {

    //<editor-fold desc="View Binding">
    private boolean backwardCompatible = false;
    /**
     * Set in onCreateView for the KOOVA model; together with backwardCompatible it makes
     * updateLightViews hide the auto light-mode button.
     */
    private boolean hideAutoMode = false;

    @InjectView(R.id.light_mode_group)
    RadioGroup mLightModeGroup;
    @InjectView(R.id.light_strength_group)
    RadioGroup mLightStrengthGroup;

    @InjectView(R.id.switch_backlight_compensation)
    Switch mSwitchBacklightCompensation;

    @InjectView(R.id.button_light_mode_off)
    RadioButton mLightModeOff;
    @InjectView(R.id.button_light_mode_auto)
    RadioButton mLightModeAuto;
    @InjectView(R.id.button_light_mode_event)
    RadioButton mLightModeEvent;
    @InjectView(R.id.button_light_strength_normal)
    RadioButton mBtnLightStrengthNormal;
    @InjectView(R.id.button_light_strength_strong)
    RadioButton mBtnLightStrengthStrong;

    @InjectView(R.id.txt_setting_misc_Backlight_title)
    TextView mBacklightTitleTxt;
    @InjectView(R.id.backlight_linear)
    LinearLayout mBacklightLinear;
    @InjectView(R.id.dividerSettingLed)
    ImageView mDividerSettingLed;
    /**
     * Layout binding; onCreateView feeds it the observed settings and the autoLightOn and
     * compensationOn flags computed from device features.
     */
    BacklightSettingBinding binding;

    //</editor-fold>

    //<editor-fold desc="Cerebro States">
    private SwitchState backlightCompensation = SwitchState.UNKNOWN;
    /**
     * Confirmed values start as UNKNOWN, so both radio groups show nothing checked until a
     * LightSettingReply arrives.
     */
    private LightStrength lightStrength = LightStrength.UNKNOWN;
    private LightMode lightMode = LightMode.UNKNOWN;
    //</editor-fold>

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating through the binding and then injecting into its root means the ButterKnife
        // fields and the binding refer to the same view hierarchy.
        binding = BacklightSettingBinding.inflate(inflater);
        View view = binding.getRoot();
        ((DeviceState) getActivity()).getSettings().observe(getViewLifecycleOwner(), viewModel -> binding.setSettingItem(viewModel));
        ButterKnife.inject(this, view);
        // The current camera decides both the model check and which device object DeviceFactory
        // builds for the feature checks below.
        CameraRegistry.Camera currentCamera = CameraRegistry.getInstance().getCurrentCamera();
        BaseDevice instance = DeviceFactory.createDevice(currentCamera);
        // A model id equal to the KOOVA model code hides the auto mode button once
        // updateLightViews runs.
        if (currentCamera.getModelId().equals(DeviceModel.KOOVA.modelCode)) {
            hideAutoMode = true;
        }
        Logger.log("device name is " + instance.getName());
        // The auto-light flag needs the LED_LIGHT_MODE feature and no LED light mode restriction
        // from ServiceGrant; the compensation flag needs BACKLIGHT_COMPENSATION and isV37 false.
        binding.setAutoLightOn(DeviceFactory.hasFeature(DeviceFeature.LED_LIGHT_MODE, instance) && !new ServiceGrant().isLedLightModeRestricted());
        binding.setCompensationOn(DeviceFactory.hasFeature(DeviceFeature.BACKLIGHT_COMPENSATION, instance) && !new ServiceGrant().isV37());

        // Devices implementing AlertCameraSettings get the WDR title string in place of the
        // layout's backlight title.
        if (instance instanceof AlertCameraSettings) {
            mBacklightTitleTxt.setText(getResources().getString(R.string.setting_misc_wdr));
        }

        return view;
    }


    @Override
    public void disableControls() {
        // Only the compensation switch is disabled, with its parent row dimmed to 40% opacity; the
        // light radio groups stay usable.
        mSwitchBacklightCompensation.setEnabled(false);
        ((View)mSwitchBacklightCompensation.getParent()).setAlpha(0.4f);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the generated injector's reset, so no view field points into the destroyed view.
        ButterKnife.reset(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Once unregistered, replies posted while paused are not delivered to this fragment;
        // onResume redraws from the cached fields instead.
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers before redrawing, so the controls first show the cached state and later
        // replies update them.
        EventBus.getInstance().register(this);
        updateLightViews();
        updateBacklightSwitch();
    }


    //<editor-fold desc="User Actions">

    @OnClick({R.id.button_light_mode_off, R.id.button_light_mode_auto, R.id.button_light_mode_event})
    public void onClickLightModeGroup(RadioButton clickedButton) {
        // The click only posts a request; lightMode itself changes in onSetLightModeReply once the
        // device answers.
        LightMode mode = LightMode.UNKNOWN;
        switch (clickedButton.getId()) {
            case R.id.button_light_mode_off:
                mode = LightMode.OFF;
                break;
            case R.id.button_light_mode_auto:
                mode = LightMode.AUTO;
                break;
            case R.id.button_light_mode_event:
                mode = LightMode.EVENT;
                break;
            default:
                throw new IllegalArgumentException("Unknown light mode");
        }

        EventBus.getInstance().post(new LightModeChangeRequest(mode));
    }

    /**
     * Same request flow as the mode group: posts a LightStrengthChangeRequest and leaves
     * lightStrength to onSetLightStrengthReply.
     */
    @OnClick({R.id.button_light_strength_normal, R.id.button_light_strength_strong})
    public void onClickLightStrengthGroup(RadioButton clickedButton) {
        LightStrength newStrength = LightStrength.UNKNOWN;
        switch (clickedButton.getId()) {
            case R.id.button_light_strength_normal:
                newStrength = LightStrength.NORMAL;
                break;
            case R.id.button_light_strength_strong:
                newStrength = LightStrength.STRONG;
                break;
            default:
                throw new IllegalArgumentException("Unknown light strength");
        }
        EventBus.getInstance().post(new LightStrengthChangeRequest(newStrength));
    }

    private void updateBacklightSwitch() {
        // Detach the listener while the state is set programmatically.
        mSwitchBacklightCompensation.setOnCheckedChangeListener(null);
        mSwitchBacklightCompensation.setChecked(backlightCompensation == SwitchState.ON);
        // A fresh listener is attached only after setChecked, so just user toggles reach
        // BacklightCheckedChangeListener.
        mSwitchBacklightCompensation.setOnCheckedChangeListener(new BacklightCheckedChangeListener(this));
    }
    //</editor-fold>

    //<editor-fold desc="Cerebro Events">
    @Subscribe
    public void onGetBackLightReply(BacklightCompensationReply r) {
        // Adopts the device-reported state, then redraws the switch without firing its listener.
        backlightCompensation = r.state;
        updateBacklightSwitch();
    }

    @Subscribe
    public void onGetLightSettingReply(LightSettingReply r) {
        Logger.log("r.mode: " + r.mode);
        Logger.log("r.strength: " + r.strength);
        lightMode = r.mode;
        lightStrength = r.strength;
        // Example: a reply with mode AUTO and backwardCompatible true stores EVENT, and
        // updateLightViews also hides the auto button.
        this.backwardCompatible = r.backwardCompatible;
        if (this.backwardCompatible
                && (lightMode == LightMode.AUTO)) {
            Logger.log("Backward compatible, change from LightMode.AUTO to LightMode.EVENT");
            lightMode = LightMode.EVENT;
        }
        updateLightViews();
    }

    @Subscribe
    public void onSetBackLightModeReply(SetBacklightModeReply r) {
        Logger.log("Result: " + r.result);
        if (r.result == SettingActivity.ResultCode.SUCCESS) {
            // On success the switch's current position becomes the confirmed state; on failure the
            // cached state is kept and updateBacklightSwitch moves the switch back. Example:
            // cached OFF, the user turns it on, a failure reply leaves it unchecked again.
            backlightCompensation = mSwitchBacklightCompensation.isChecked() ? SwitchState.ON : SwitchState.OFF;
        }
        updateBacklightSwitch();
    }

    @Subscribe
    public void onSetLightModeReply(SetLightModeReply r) {
        Logger.log("Result: " + r.result);
        if (r.result == SettingActivity.ResultCode.SUCCESS) {
            // The confirmed mode is read from the checked button, not from the reply (none checked
            // keeps it). On failure, updateLightViews re-checks the last known mode.
            switch (mLightModeGroup.getCheckedRadioButtonId()) {
                case R.id.button_light_mode_off:
                    lightMode = LightMode.OFF;
                    break;
                case R.id.button_light_mode_auto:
                    lightMode = LightMode.AUTO;
                    break;
                case R.id.button_light_mode_event:
                    lightMode = LightMode.EVENT;
                    break;
                default:
                    break;
            }
        }
        updateLightViews();
    }

    @Subscribe
    public void onSetLightStrengthReply(SetLightStrengthReply r) {
        Logger.log("Result: " + r.result);
        if (r.result == SettingActivity.ResultCode.SUCCESS) {
            // As with light mode, success takes the checked button as the confirmed strength, no
            // checked button keeps the previous value, and on failure updateLightViews restores
            // the cached one.
            switch (mLightStrengthGroup.getCheckedRadioButtonId()) {
                case R.id.button_light_strength_normal:
                    lightStrength = LightStrength.NORMAL;
                    break;
                case R.id.button_light_strength_strong:
                    lightStrength = LightStrength.STRONG;
                    break;
                default:
                    break;
            }
        }
        updateLightViews();
    }
    //</editor-fold>

    //<editor-fold desc="View Update">

    private void updateLightViews() {
        // Hiding is one-way here: no branch makes the auto button visible again for this view.
        if ((this.backwardCompatible) || (this.hideAutoMode)) {
            this.mLightModeAuto.setVisibility(View.GONE);
        }
        switch (lightMode) {
            case UNKNOWN:
                // UNKNOWN clears the group rather than checking any mode.
                ViewHelper.clearCheck(mLightModeGroup);
                break;
            case OFF:
                mLightModeOff.setChecked(true);
                break;
            case AUTO:
                mLightModeAuto.setChecked(true);
                break;
            case EVENT:
                mLightModeEvent.setChecked(true);
                break;
        }

        //Disable only if we know the mode is Off.
        boolean enableStrength = lightMode != LightMode.OFF;
        // Example: UNKNOWN, AUTO or EVENT keep the strength buttons enabled; OFF disables the
        // whole group.
        ViewHelper.setGroupEnabled(mLightStrengthGroup, enableStrength);

        switch (lightStrength) {
            case UNKNOWN:
                ViewHelper.clearCheck(mLightStrengthGroup);
                break;
            case NORMAL:
                mBtnLightStrengthNormal.setChecked(true);
                break;
            case STRONG:
                mBtnLightStrengthStrong.setChecked(true);
                break;
        }
    }
    //</editor-fold>
}
