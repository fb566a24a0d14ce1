package eu.evrolor.cerebro.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of fragment_about, which binds no variables. */
public class FragmentAboutBindingImpl extends PlainLayoutBinding {

    public FragmentAboutBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
