/*
 * Only forwards its constructor to PlainLayoutBinding, whose empty executeBindings means nothing
 * here is ever rebound.
 */
package eu.evrolor.cerebro.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of evrolor_spinner_txt_wb, which binds no variables. */
public class EvrolorSpinnerTxtWbBindingImpl extends PlainLayoutBinding {

    public EvrolorSpinnerTxtWbBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
