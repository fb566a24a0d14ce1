/*
 * Superclass of ComponentSettingNetworkBindingImpl. It stores the three address views that the
 * subclass constructor passes in, plus the settingItem field that the subclass setter fills and
 * its executeBindings reads.
 */
package eu.evrolor.cerebro.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import eu.evrolor.cerebro.setting.config.CameraSettings;

/**
 * Text views for the camera's IP, MAC and gateway addresses. The subclass keeps settingItem
 * through setSettingItem.
 */
public abstract class SettingNetworkBinding extends ViewDataBinding {
    // views
    public final TextView ipText;
    public final TextView macText;
    public final TextView gatewayText;
    /**
     * Null until setSettingItem runs; while it stays null, the subclass writes null text into all
     * three views.
     */
    protected CameraSettings settingItem;
    protected SettingNetworkBinding(
            Object _bindingComponent, View _root, int _localFieldCount,
            TextView ipText, TextView macText, TextView gatewayText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ipText = ipText;
        this.macText = macText;
        this.gatewayText = gatewayText;
    }

    public abstract void setSettingItem(CameraSettings SettingItem);
}
