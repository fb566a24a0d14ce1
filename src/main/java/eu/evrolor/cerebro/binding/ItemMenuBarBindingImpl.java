package eu.evrolor.cerebro.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_menu_bar, which binds no variables. */
public class ItemMenuBarBindingImpl extends PlainLayoutBinding {

    public ItemMenuBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
