/*
 * Declares the info button, the version text view and the CameraSettings variable for the
 * firmware-version component. Subclasses supply setSettingItem, which SettingsDeviceBinding calls
 * to pass its item down.
 */
package eu.evrolor.cerebro.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import eu.evrolor.cerebro.setting.config.CameraSettings;

public abstract class SettingFirmwareVersionBinding extends ViewDataBinding {
    // views
    public final ImageButton infoButton;
    public final TextView versionText;
    // variables
    protected CameraSettings settingItem;
    /**
     * Stores the two views picked out by the implementation.
     */
    protected SettingFirmwareVersionBinding(
            Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton infoButton, TextView versionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoButton = infoButton;
        this.versionText = versionText;
    }

    public abstract void setSettingItem(CameraSettings SettingItem);
}
