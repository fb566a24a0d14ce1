/*
 * Only a constructor that passes the gateway layout's component and root view straight to
 * PlainLayoutBinding; nothing else is declared.
 */
package eu.evrolor.cerebro.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of component_setting_gateway, which binds no variables. */
public class ComponentSettingGatewayBindingImpl extends PlainLayoutBinding {

    public ComponentSettingGatewayBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
