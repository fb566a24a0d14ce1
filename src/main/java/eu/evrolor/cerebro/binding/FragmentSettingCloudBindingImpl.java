/*
 * Enables and dims the upgrade button from the bound ConnectionState. The button is clickable at
 * full opacity only when a state is set and it is not OFFLINE; otherwise it is disabled at 0.4
 * alpha. The state and grant setters each set a bit and request a rebind. executeBindings takes
 * the bits under the lock and redraws the button when the state bit or the full-invalidate bit is
 * set. A grant change alone sets only 0x2, which the 0x5 mask skips.
 */
package eu.evrolor.cerebro.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import common.camera.core.state.ConnectionState;
import eu.evrolor.cerebro.setting.config.ServiceGrant;

/**
 * The upgrade button (binding_1) takes clicks only while the camera is reached: buying starts by
 * handing the camera a Google account. Bits: 0x1 state, 0x2 serviceGrant, 0x4 full invalidate.
 */
public class FragmentSettingCloudBindingImpl extends CloudBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    /**
     * Stays -1 until the constructor's invalidateAll sets it to 0x4, so the first pass updates the
     * button.
     */
    private long mDirtyFlags = -1L;

    public FragmentSettingCloudBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 root, 1 upgrade button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentSettingCloudBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1]);
        this.upgradeButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setState(ConnectionState state) {
        this.state = state;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    /** Kept for the layout; no view of it reads the grant. */
    @Override
    public void setServiceGrant(ServiceGrant serviceGrant) {
        this.serviceGrant = serviceGrant;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Null counts as not reached. For example, before setState runs, null gives enabled
            // false and alpha 0.4.
            boolean reached = state != null && state != ConnectionState.OFFLINE;
            this.upgradeButton.setEnabled(reached);
            this.upgradeButton.setAlpha(reached ? 1f : 0.4f);
        }
    }
}
