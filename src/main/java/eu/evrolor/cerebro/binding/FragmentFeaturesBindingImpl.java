package eu.evrolor.cerebro.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of fragment_features, which binds no variables. */
public class FragmentFeaturesBindingImpl extends PlainLayoutBinding {

    public FragmentFeaturesBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
