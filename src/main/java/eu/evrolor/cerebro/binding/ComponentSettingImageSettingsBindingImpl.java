/*
 * Shows the alarm sound picture of the bound service grant in the layout's image. A single boolean
 * takes the place of dirty bits: setServiceGrant and invalidateAll set it and request a rebind,
 * and executeBindings clears it and draws.
 */
package eu.evrolor.cerebro.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import eu.evrolor.cerebro.setting.config.ServiceGrant;

/**
 * Slot 1 (tag binding_1) is the image that shows the grant's alarm sound picture.
 */
public class ComponentSettingImageSettingsBindingImpl extends ComponentSettingImageSettingsBinding {
    private final ImageView image;
    /**
     * Starts true, so the first binding pass runs even before setServiceGrant is called.
     */
    private boolean dirty = true;

    public ComponentSettingImageSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 2 slots: slot 0 is the root and slot 1 is the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ComponentSettingImageSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        image = (ImageView) bindings[1];
        image.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setServiceGrant(ServiceGrant serviceGrant) {
        this.serviceGrant = serviceGrant;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        // With no grant the image keeps whatever it showed last, since nothing here clears it.
        if (serviceGrant != null) {
            image.setImageResource(serviceGrant.getAlarmSoundOnImage());
        }
    }
}
