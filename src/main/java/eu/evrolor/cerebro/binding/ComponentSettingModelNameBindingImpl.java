/*
 * Looks up the camera that the bound CameraSettings' amid names in CameraRegistry and writes that
 * device's model name into modelText. setSettingItem and invalidateAll each set a bit in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock, and does the lookup only when either bit is set. Because the constructor calls
 * invalidateAll, the first pass runs even before any item is set, and it clears the text.
 */
package eu.evrolor.cerebro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.device.DeviceFactory;
import com.evrolor.icam.util.CameraRegistry;
import eu.evrolor.cerebro.setting.config.CameraSettings;

/**
 * Shows the model name of the installed camera settingItem belongs to in modelText. Bits: 0x1 settingItem, 0x2 full invalidate.
 */
public class ComponentSettingModelNameBindingImpl extends SettingModelNameBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set, so a binding is pending until the constructor's invalidateAll
     * replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ComponentSettingModelNameBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two binding slots: index 0 is the root LinearLayout and index 1 is the model TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ComponentSettingModelNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.modelText.setTag(null);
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
            // Clearing under the lock means a setter that runs during this pass sets its bit
            // again, which triggers another rebind.
            mDirtyFlags = 0;
        }
        String modelName = null;
        CameraSettings settingItem = this.settingItem;

        // A camera no longer installed shows no model.
        if ((dirtyFlags & 0x3L) != 0 && settingItem != null) {
            CameraRegistry.Camera camera = CameraRegistry.getInstance().getCamera(settingItem.getAmid());
            if (camera != null) {
                modelName = DeviceFactory.createDevice(camera).getModelName();
            }
        }
        // This sits outside the null check, so a null settingItem or an unknown camera clears the
        // text rather than keeping the old name.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.modelText, modelName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): settingItem
        flag 1 (0x2L): null
    flag mapping end*/
}
