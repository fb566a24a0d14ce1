/*
 * Base for settings screen bindings that own no views of their own, only a CameraSettings item
 * that subclasses receive through setSettingItem.
 */
package eu.evrolor.cerebro.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import eu.evrolor.cerebro.setting.config.CameraSettings;

public abstract class SettingsBinding extends ViewDataBinding {
    protected SettingsBinding(
            Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    protected CameraSettings settingItem;
    public abstract void setSettingItem(CameraSettings SettingItem);
}
