/*
 * Adds nothing beyond its constructor, which passes the full alert pager layout's component and
 * root view to PlainLayoutBinding.
 */
package eu.evrolor.cerebro.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of activity_full_alert_pager, which binds no variables. */
public class ActivityFullAlertPagerBindingImpl extends PlainLayoutBinding {

    public ActivityFullAlertPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
