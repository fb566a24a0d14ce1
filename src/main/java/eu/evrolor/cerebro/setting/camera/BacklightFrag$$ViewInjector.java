/*
 * Connects BacklightFrag's annotated view fields to the inflated layout and installs click
 * listeners on the light-mode and light-strength radio buttons. ButterKnife.inject in onCreateView
 * calls inject with the root view as source, and ButterKnife.reset in onDestroyView calls reset,
 * so the fields are set only between those two calls.
 */
package eu.evrolor.cerebro.setting.camera;

import android.view.View;

import butterknife.ButterKnife;

import eu.securecam.cerebro.R;

public class BacklightFrag$$ViewInjector<T extends BacklightFrag> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Each plain field takes one findRequiredView lookup, which fails with the quoted field
        // description when the ID is missing; castView then converts the view to the field's type.
        target.mSwitchBacklightCompensation = finder.castView(finder.findRequiredView(source, R.id.switch_backlight_compensation, "field 'mSwitchBacklightCompensation'"), R.id.switch_backlight_compensation, "field 'mSwitchBacklightCompensation'");
        target.mBacklightTitleTxt = finder.castView(finder.findRequiredView(source, R.id.txt_setting_misc_Backlight_title, "field 'mBacklightTitleTxt'"), R.id.txt_setting_misc_Backlight_title, "field 'mBacklightTitleTxt'");
        target.mBacklightLinear = finder.castView(finder.findRequiredView(source, R.id.backlight_linear, "field 'mBacklightLinear'"), R.id.backlight_linear, "field 'mBacklightLinear'");
        target.mDividerSettingLed = finder.castView(finder.findRequiredView(source, R.id.dividerSettingLed, "field 'mDividerSettingLed'"), R.id.dividerSettingLed, "field 'mDividerSettingLed'");
        target.mLightModeGroup = finder.castView(finder.findRequiredView(source, R.id.light_mode_group, "field 'mLightModeGroup'"), R.id.light_mode_group, "field 'mLightModeGroup'");
        // Clickable buttons reuse one looked-up view for both the field and the listener. Each
        // listener class is chosen per button ID and gets this injector, the target and the
        // finder.
        View view = finder.findRequiredView(source, R.id.button_light_mode_off, "field 'mLightModeOff' and method 'onClickLightModeGroup'");
        target.mLightModeOff = finder.castView(view, R.id.button_light_mode_off, "field 'mLightModeOff'");
        view.setOnClickListener(new LightModeOffClickListener(this, target, finder));
        view = finder.findRequiredView(source, R.id.button_light_mode_auto, "field 'mLightModeAuto' and method 'onClickLightModeGroup'");
        target.mLightModeAuto = finder.castView(view, R.id.button_light_mode_auto, "field 'mLightModeAuto'");
        view.setOnClickListener(new LightModeAutoClickListener(this, target, finder));
        view = finder.findRequiredView(source, R.id.button_light_mode_event, "field 'mLightModeEvent' and method 'onClickLightModeGroup'");
        target.mLightModeEvent = finder.castView(view, R.id.button_light_mode_event, "field 'mLightModeEvent'");
        view.setOnClickListener(new LightModeEventClickListener(this, target, finder));
        target.mLightStrengthGroup = finder.castView(finder.findRequiredView(source, R.id.light_strength_group, "field 'mLightStrengthGroup'"), R.id.light_strength_group, "field 'mLightStrengthGroup'");
        view = finder.findRequiredView(source, R.id.button_light_strength_normal, "field 'mBtnLightStrengthNormal' and method 'onClickLightStrengthGroup'");
        target.mBtnLightStrengthNormal = finder.castView(view, R.id.button_light_strength_normal, "field 'mBtnLightStrengthNormal'");
        view.setOnClickListener(new LightStrengthNormalClickListener(this, target, finder));
        view = finder.findRequiredView(source, R.id.button_light_strength_strong, "field 'mBtnLightStrengthStrong' and method 'onClickLightStrengthGroup'");
        target.mBtnLightStrengthStrong = finder.castView(view, R.id.button_light_strength_strong, "field 'mBtnLightStrengthStrong'");
        view.setOnClickListener(new LightStrengthStrongClickListener(this, target, finder));
    }

    @Override
    public void reset(T target) {
        // Nulls each of the eleven fields bound in inject; it touches only the fields, not the
        // listeners installed on the views.
        target.mSwitchBacklightCompensation = null;
        target.mBacklightTitleTxt = null;
        target.mBacklightLinear = null;
        target.mDividerSettingLed = null;
        target.mLightModeGroup = null;
        target.mLightModeOff = null;
        target.mLightModeAuto = null;
        target.mLightModeEvent = null;
        target.mLightStrengthGroup = null;
        target.mBtnLightStrengthNormal = null;
        target.mBtnLightStrengthStrong = null;
    }
}
