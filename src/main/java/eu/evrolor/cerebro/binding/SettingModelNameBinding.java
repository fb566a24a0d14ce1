package eu.evrolor.cerebro.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import eu.evrolor.cerebro.setting.config.CameraSettings;

/**
 * Holds the text view for the camera's model name. The subclass keeps settingItem through
 * setSettingItem.
 */
public abstract class SettingModelNameBinding extends ViewDataBinding {
    // views
    public final TextView modelText;
    protected CameraSettings settingItem;
    protected SettingModelNameBinding(
            Object _bindingComponent, View _root, int _localFieldCount,
            TextView modelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.modelText = modelText;
    }

    public abstract void setSettingItem(CameraSettings SettingItem);
}
