/*
 * Passes its binding component and root straight to PlainLayoutBinding and keeps no views or dirty
 * bits of its own.
 */
package eu.evrolor.cerebro.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of fragment_setting_google_account, which binds no variables. */
public class FragmentSettingGoogleAccountBindingImpl extends PlainLayoutBinding {

    public FragmentSettingGoogleAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
