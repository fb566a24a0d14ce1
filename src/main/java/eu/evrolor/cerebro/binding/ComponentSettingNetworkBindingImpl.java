/*
 * Fills three text views with the IP, MAC and gateway addresses read from the bound
 * CameraSettings' ContactSource. setSettingItem and invalidateAll mark bits in mDirtyFlags and
 * request a rebind. executeBindings swaps the bits to zero under the lock and, if either bit is
 * set, reads the addresses and writes all three views. With no item set, the pass writes null to
 * every view.
 */
package eu.evrolor.cerebro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import eu.evrolor.cerebro.setting.config.CameraSettings;
import eu.evrolor.cerebro.setting.network.ContactSource;

/**
 * Shows the IP, MAC and gateway addresses of settingItem.contactSource(). Bits: 0x1 settingItem, 0x2 full invalidate.
 */
public class ComponentSettingNetworkBindingImpl extends SettingNetworkBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    /**
     * Stays all ones until the constructor's invalidateAll replaces it with 0x2, so a binding is
     * pending from the start.
     */
    private long mDirtyFlags = -1L;

    public ComponentSettingNetworkBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: index 0 is the root LinearLayout, and indexes 1 to 3 are the IP, MAC and
        // gateway text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ComponentSettingNetworkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.ipText.setTag(null);
        this.macText.setTag(null);
        this.gatewayText.setTag(null);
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
        String ip = null;
        String mac = null;
        String gateway = null;
        CameraSettings settingItem = this.settingItem;

        if ((dirtyFlags & 0x3L) != 0 && settingItem != null) {
            // contactSource is called once per pass, and all three addresses are read from that
            // one returned object.
            ContactSource contact = settingItem.contactSource();
            ip = contact.getIpAddress();
            mac = contact.getMacAddress();
            gateway = contact.getGatewayAddress();
        }
        // This is outside the null check, so a null settingItem blanks all three views together.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.ipText, ip);
            TextViewBindingAdapter.setText(this.macText, mac);
            TextViewBindingAdapter.setText(this.gatewayText, gateway);
        }
    }
    /* flag mapping
        flag 0 (0x1L): settingItem
        flag 1 (0x2L): null
    flag mapping end*/
}
