/*
 * Declares only a constructor: the component and root view go unchanged to PlainLayoutBinding, and
 * the class adds no fields or setters.
 */
package eu.evrolor.cerebro.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of activity_command_playground, which binds no variables. */
public class ActivityCommandPlaygroundBindingImpl extends PlainLayoutBinding {

    public ActivityCommandPlaygroundBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
