/*
 * Declares the label and value text views and the CameraSettings variable for the display-name
 * component; SettingDisplayNameBindingImpl implements the setter and fills only valueText.
 */
package eu.evrolor.cerebro.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import eu.evrolor.cerebro.setting.config.CameraSettings;

public abstract class SettingDisplayNameBinding extends ViewDataBinding {
    // views
    public final TextView labelText;
    public final TextView valueText;
    // variables
    protected CameraSettings settingItem;
    /**
     * Stores the two text views that the implementation picks from the mapped slots.
     */
    protected SettingDisplayNameBinding(
            Object _bindingComponent, View _root, int _localFieldCount,
            TextView labelText, TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.valueText = valueText;
    }

    public abstract void setSettingItem(CameraSettings SettingItem);
}
