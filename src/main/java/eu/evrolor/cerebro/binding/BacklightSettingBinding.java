/*
 * Declares the bound view references and variables for the backlight setting component, and
 * inflates its layout into BacklightSettingBindingImpl, which supplies the setters and the binding
 * logic. Callers inflate, then set autoLightOn and compensationOn. The implementation turns those
 * two values into visibility changes on the compensation, strength and root layouts. The inflate
 * overload without a component forwards DataBindingUtil's default component to the other overload.
 */
package eu.evrolor.cerebro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.evrolor.cerebro.setting.config.CameraSettings;
import eu.securecam.cerebro.R;

public abstract class BacklightSettingBinding extends ViewDataBinding {
	// views
    public final LinearLayout compensationLayout;
    // variables
    protected CameraSettings settingItem;
    /**
     * Boxed so a caller can pass null; the implementation unboxes null as false.
     */
    protected Boolean compensationOn;
    protected Boolean autoLightOn;
	public final RadioButton autoModeButton;
	public final RadioButton eventModeButton;
	public final RadioButton offModeButton;
	public final RadioButton normalStrengthButton;
	public final RadioButton strongStrengthButton;
	public final ImageView dividerView;
	public final LinearLayout strengthLayout;
	public final RadioGroup lightModeGroup;
	public final RadioGroup lightStrengthGroup;
	public final Switch backlightCompensationSwitch;
	public final TextView titleText;

	/**
	 * Receives views that the implementation has already picked from the mapped bindings array.
	 * The parameter order, not the field order, decides which view lands in which field, so both
	 * sides must change together.
	 */
	protected BacklightSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
			LinearLayout compensationLayout, RadioButton autoModeButton,
			RadioButton eventModeButton, RadioButton offModeButton,
			RadioButton normalStrengthButton, RadioButton strongStrengthButton,
			ImageView dividerView, LinearLayout strengthLayout,
			RadioGroup lightModeGroup, RadioGroup lightStrengthGroup,
			Switch backlightCompensationSwitch, TextView titleText) {
		// Passes the local field count to ViewDataBinding; the only subclass here passes 0 because
		// it observes no fields.
		super(_bindingComponent, _root, _localFieldCount);
		this.compensationLayout = compensationLayout;
		this.autoModeButton = autoModeButton;
		this.eventModeButton = eventModeButton;
		this.offModeButton = offModeButton;
		this.normalStrengthButton = normalStrengthButton;
		this.strongStrengthButton = strongStrengthButton;
		this.dividerView = dividerView;
		this.strengthLayout = strengthLayout;
		this.lightModeGroup = lightModeGroup;
		this.lightStrengthGroup = lightStrengthGroup;
		this.backlightCompensationSwitch = backlightCompensationSwitch;
		this.titleText = titleText;
	}

	// the static methods to use for inflating views
    public static BacklightSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BacklightSettingBinding inflate(LayoutInflater inflater
            , Object bindingComponent) {
        // Inflates component_setting_backlight with no parent and without attaching it. The cast
        // holds only while that layout is bound to this class.
        // Built directly while the app's DataBinderMapperImpl is not in the build.
        return new BacklightSettingBindingImpl((androidx.databinding.DataBindingComponent) bindingComponent,
                inflater.inflate(R.layout.component_setting_backlight, null, false));
    }
	
	/**
	 * Setters for the three variables; the implementation schedules a rebind only for the two
	 * Boolean ones.
	 */
	public abstract void setSettingItem(CameraSettings SettingItem);
	public abstract void setCompensationOn(Boolean compensationOn);
	public abstract void setAutoLightOn(Boolean autoLightOn);
}
