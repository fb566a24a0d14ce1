/*
 * Adds nothing to PlainLayoutBinding: it passes the binding component and root to that
 * constructor, which tags the root.
 */
package eu.evrolor.cerebro.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of component_setting_ip, which binds no variables. */
public class ComponentSettingIpBindingImpl extends PlainLayoutBinding {

    public ComponentSettingIpBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
