/*
 * Writes settingItem.getAmid() into amidText whenever the item is set or the binding is fully
 * invalidated. The bits in mDirtyFlags are 0x1 for settingItem and 0x2 for a full invalidate.
 * Setters OR in a bit and request a rebind, and executeBindings takes and clears the bits under
 * the object lock.
 */
package eu.evrolor.cerebro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import eu.evrolor.cerebro.setting.config.CameraSettings;

public class SettingAmidBindingImpl extends SettingAmidBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id; the root and the text view are both found by their layout
     * tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public SettingAmidBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: slot 0 holds the root layout and slot 1 the amid text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SettingAmidBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.amidText.setTag(null);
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
            // 0x2 lies inside the 0x3 mask, so a full invalidate rewrites the text.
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
        String amid = null;
        CameraSettings settingItem = this.settingItem;

        // A null item leaves amid null, so the text view is set empty.
        if ((dirtyFlags & 0x3L) != 0 && settingItem != null) {
            amid = settingItem.getAmid();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.amidText, amid);
        }
    }
    /* flag mapping
        flag 0 (0x1L): settingItem
        flag 1 (0x2L): null
    flag mapping end*/
}
