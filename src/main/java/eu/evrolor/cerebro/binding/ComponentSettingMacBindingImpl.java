/*
 * The constructor only forwards to PlainLayoutBinding, so hasPendingBindings is false and
 * executeBindings does nothing for this layout.
 */
package eu.evrolor.cerebro.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of component_setting_mac, which binds no variables. */
public class ComponentSettingMacBindingImpl extends PlainLayoutBinding {

    public ComponentSettingMacBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
