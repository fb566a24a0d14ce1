/*
 * Builds the device settings screen from five included components (display name, amid, model name,
 * firmware version, network) and passes its one CameraSettings item to each. Invalidation and
 * pending checks cascade into the children. Each bind pass first hands the item down and then runs
 * every child's pending bindings, so the screen updates as a unit. The bits in mDirtyFlags are 0x1
 * for settingItem and 0x2 for a full invalidate.
 */
package eu.evrolor.cerebro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.evrolor.cerebro.setting.config.CameraSettings;
import eu.securecam.cerebro.R;

public class SettingsDeviceBinding extends SettingsBinding {

    /**
     * Six slots: the five included layouts sit under the root in slot 0 and occupy slots 1 to 5,
     * in the order their layout names are listed.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    static {
        sIncludes.setIncludes(0
                , new String[] {"component_setting_display_name", "component_setting_amid", "component_setting_model_name", "component_setting_firmware_version", "component_setting_network"}
                , new int[] {1, 2, 3, 4, 5}
                , new int[] {R.layout.component_setting_display_name, R.layout.component_setting_amid, R.layout.component_setting_model_name, R.layout.component_setting_firmware_version, R.layout.component_setting_network});
    }
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by id.
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;
    private final SettingDisplayNameBinding displayNameBinding;
    private final SettingAmidBinding amidBinding;
    private final SettingModelNameBinding modelNameBinding;
    private final SettingFirmwareVersionBinding firmwareBinding;
    private final SettingNetworkBinding networkBinding;

    public SettingsDeviceBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings places a child binding for each include in slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SettingsDeviceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.displayNameBinding = (SettingDisplayNameBinding) bindings[1];
        // Registers the child so its rebind requests go through this binding.
        this.setContainedBinding(this.displayNameBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.amidBinding = (SettingAmidBinding) bindings[2];
        this.setContainedBinding(this.amidBinding);
        this.modelNameBinding = (SettingModelNameBinding) bindings[3];
        this.setContainedBinding(this.modelNameBinding);
        this.firmwareBinding = (SettingFirmwareVersionBinding) bindings[4];
        this.setContainedBinding(this.firmwareBinding);
        this.networkBinding = (SettingNetworkBinding) bindings[5];
        this.setContainedBinding(this.networkBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending when this binding or any child has unapplied changes.
        if (displayNameBinding.hasPendingBindings()) {
            return true;
        }
        if (amidBinding.hasPendingBindings()) {
            return true;
        }
        if (modelNameBinding.hasPendingBindings()) {
            return true;
        }
        if (firmwareBinding.hasPendingBindings()) {
            return true;
        }
        if (networkBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Children are invalidated as well, so a full pass redraws their views too.
        displayNameBinding.invalidateAll();
        amidBinding.invalidateAll();
        modelNameBinding.invalidateAll();
        firmwareBinding.invalidateAll();
        networkBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setSettingItem(CameraSettings SettingItem) {
        this.settingItem = SettingItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CameraSettings settingItem = this.settingItem;

        // the included components all show the same setting item
        if ((dirtyFlags & 0x3L) != 0) {
            // The shown child setters store the item and mark their own bit 0x1; the
            // executeBindingsOn calls below then apply those changes in this same pass.
            this.displayNameBinding.setSettingItem(settingItem);
            this.amidBinding.setSettingItem(settingItem);
            this.modelNameBinding.setSettingItem(settingItem);
            this.firmwareBinding.setSettingItem(settingItem);
            this.networkBinding.setSettingItem(settingItem);
        }
        // Runs unconditionally, even when none of this binding's own bits are dirty, so children
        // marked dirty by the setters above or by their own changes are bound in this pass.
        ViewDataBinding.executeBindingsOn(displayNameBinding);
        ViewDataBinding.executeBindingsOn(amidBinding);
        ViewDataBinding.executeBindingsOn(modelNameBinding);
        ViewDataBinding.executeBindingsOn(firmwareBinding);
        ViewDataBinding.executeBindingsOn(networkBinding);
    }
}
