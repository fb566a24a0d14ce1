/*
 * Holds only the layout root through PlainLayoutBinding, so invalidateAll and executeBindings do
 * nothing and no binding is ever pending.
 */
package eu.evrolor.cerebro.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of item_camera_management_listview, which binds no variables. */
public class ItemCameraManagementListviewBindingImpl extends PlainLayoutBinding {

    public ItemCameraManagementListviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
