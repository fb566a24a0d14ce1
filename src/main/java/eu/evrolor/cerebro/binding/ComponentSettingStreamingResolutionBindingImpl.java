/*
 * The constructor hands the binding component and root to PlainLayoutBinding; this class has no
 * views, fields or dirty bits to rebind.
 */
package eu.evrolor.cerebro.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of component_setting_streaming_resolution, which binds no variables. */
public class ComponentSettingStreamingResolutionBindingImpl extends PlainLayoutBinding {

    public ComponentSettingStreamingResolutionBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
