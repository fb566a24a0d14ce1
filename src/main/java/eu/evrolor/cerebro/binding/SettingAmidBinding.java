/*
 * Declares the amid text view and the CameraSettings variable for the amid setting component;
 * SettingAmidBindingImpl implements the setter and writes the item's amid into the text view.
 */
package eu.evrolor.cerebro.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import eu.evrolor.cerebro.setting.config.CameraSettings;

public abstract class SettingAmidBinding extends ViewDataBinding {
    // views
    public final TextView amidText;
    protected CameraSettings settingItem;
    protected SettingAmidBinding(
            Object _bindingComponent, View _root, int _localFieldCount,
            TextView amidText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amidText = amidText;
    }

    public abstract void setSettingItem(CameraSettings SettingItem);
}
