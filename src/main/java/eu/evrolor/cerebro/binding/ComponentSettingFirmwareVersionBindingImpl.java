/*
 * Binds the firmware version layout: the settings object's version string goes into versionText,
 * and infoButton is handed to the base class as a plain view. A long of dirty bits records what
 * changed. setSettingItem and invalidateAll set bits and request a rebind, and executeBindings
 * takes and clears those bits under the lock before it writes the text.
 */
package eu.evrolor.cerebro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import eu.evrolor.cerebro.setting.config.CameraSettings;
import eu.securecam.cerebro.R;

/**
 * Shows settingItem.getVersion() in versionText. Bits: 0x1 settingItem, 0x2 full invalidate.
 */
public class ComponentSettingFirmwareVersionBindingImpl extends SettingFirmwareVersionBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps infoButton to slot 2 of the bindings array; slots 0 and 1 hold the root layout and
     * versionText.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.infoButton, 2);
    }
    // views
    private final LinearLayout rootLayout;
    /**
     * Starts at -1, with all bits set, so a pending binding is reported even before the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ComponentSettingFirmwareVersionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ComponentSettingFirmwareVersionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageButton) bindings[2]
                , (TextView) bindings[1]
        );
        this.versionText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 rather than OR-ing it in, which drops earlier bits; 0x2 alone still
            // passes the 0x3 test in executeBindings.
            mDirtyFlags = 0x2L;
        }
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
        String version = null;
        CameraSettings settingItem = this.settingItem;

        // Example: with flags 0x1 and settingItem null, version stays null and versionText is
        // still set, with a null value.
        if ((dirtyFlags & 0x3L) != 0 && settingItem != null) {
            version = settingItem.getVersion();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.versionText, version);
        }
    }
    /* flag mapping
        flag 0 (0x1L): settingItem
        flag 1 (0x2L): null
    flag mapping end*/
}
