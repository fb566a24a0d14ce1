/*
 * Binds one CameraSettings item onto a layout made of a root, a label found by the display_name id
 * and a value text found by its tag; the label gets no binding here. A setter or invalidateAll
 * marks a bit and requests a rebind. executeBindings then takes and clears the bits under the
 * object lock before updating the text.
 */
package eu.evrolor.cerebro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import eu.evrolor.cerebro.setting.config.CameraSettings;
import eu.securecam.cerebro.R;

/**
 * Shows settingItem.getFullName() in valueText. Bits: 0x1 settingItem, 0x2 full invalidate.
 */
public class SettingDisplayNameBindingImpl extends SettingDisplayNameBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The label is the only view found by id, in slot 2; slots 0 and 1 come from layout tags.
        sViewsWithIds.put(R.id.display_name, 2);
    }
    // views
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public SettingDisplayNameBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: root, value text and label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SettingDisplayNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes labelText and slot 1 becomes valueText, matching the superclass parameter
        // order.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        // Only views located by tag have their tags cleared; the label was found by id.
        this.valueText.setTag(null);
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
        CameraSettings settingItem = this.settingItem;
        String displayName = null;

        // A null item leaves the name null, so the value text is set empty.
        if ((dirtyFlags & 0x3L) != 0 && settingItem != null) {
            displayName = settingItem.getFullName();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, displayName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): settingItem
        flag 1 (0x2L): null
    flag mapping end*/
}
