/*
 * Turns autoLightOn and compensationOn into the visibility of three layouts. The strength layout
 * shows only with auto light on, the compensation layout only with compensation on, and the root
 * layout with either one on. Each setter stores its value, ORs a bit into mDirtyFlags and requests
 * a rebind. executeBindings later takes and clears those bits under the object lock and touches
 * only the views whose inputs changed. The bits are 0x1 for autoLightOn, 0x2 for compensationOn
 * and 0x8 for a full invalidate, and every view-update mask includes 0x8.
 */
package eu.evrolor.cerebro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.evrolor.cerebro.setting.config.CameraSettings;
import eu.securecam.cerebro.R;

public class BacklightSettingBindingImpl extends BacklightSettingBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots 0 to 2 have no entry and are
     * found by their layout tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.txt_setting_misc_Backlight_title, 3);
        sViewsWithIds.put(R.id.switch_backlight_compensation, 4);
        sViewsWithIds.put(R.id.light_mode_group, 5);
        sViewsWithIds.put(R.id.button_light_mode_off, 6);
        sViewsWithIds.put(R.id.button_light_mode_auto, 7);
        sViewsWithIds.put(R.id.button_light_mode_event, 8);
        sViewsWithIds.put(R.id.light_strength_group, 9);
        sViewsWithIds.put(R.id.button_light_strength_normal, 10);
        sViewsWithIds.put(R.id.button_light_strength_strong, 11);
        sViewsWithIds.put(R.id.dividerSettingLed, 12);
    }
    // views
    private final LinearLayout rootLayout;
    /**
     * Starts with all bits set, so hasPendingBindings is true until the first bind; the
     * constructor's invalidateAll narrows the flags to 0x8.
     */
    private long mDirtyFlags = -1L;

    public BacklightSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 slots: the root, two tagged layouts and ten views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private BacklightSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot by index. For example, slot 7 (button_light_mode_auto) becomes
        // autoModeButton and slot 6 becomes offModeButton.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (RadioButton) bindings[7]
                , (RadioButton) bindings[8]
                , (RadioButton) bindings[6]
                , (RadioButton) bindings[10]
                , (RadioButton) bindings[11]
                , (ImageView) bindings[12]
                , (LinearLayout) bindings[2]
                , (RadioGroup) bindings[5]
                , (RadioGroup) bindings[9]
                , (Switch) bindings[4]
                , (TextView) bindings[3]
        );
        this.compensationLayout.setTag(null);
        this.strengthLayout.setTag(null);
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
            // Overwrites instead of OR-ing: 0x8 sits inside every view-update mask, so it covers
            // any bits it replaces.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setSettingItem(CameraSettings SettingItem) {
    	// Only stores the item; it sets no dirty bit and requests no rebind.
    	this.settingItem = SettingItem;
    }
    @Override
    public void setCompensationOn(Boolean CompensationOn) {
        // The value is written before the bit is set, so a pass that sees the bit also reads the
        // new value.
        this.compensationOn = CompensationOn;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setAutoLightOn(Boolean AutoLightOn) {
        this.autoLightOn = AutoLightOn;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing in one lock means a setter running during this pass sets its
            // bit again and triggers another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean autoLightOn = this.autoLightOn;
        Boolean compensationOn = this.compensationOn;
        boolean autoLight = false;
        boolean compensation = false;
        // 0 is View.VISIBLE and 8 is View.GONE; each default is written to its view only when that
        // view's mask is dirty.
        int compensationLayoutVisibility = 0;
        int strengthLayoutVisibility = 0;
        int rootLayoutVisibility = 0;

        if ((dirtyFlags & 0xbL) != 0) {
            autoLight = ViewDataBinding.safeUnbox(autoLightOn);
            if ((dirtyFlags & 0xbL) != 0) {
                if (autoLight) {
                        // Bits from 0x10 up exist only in this local copy and record which branch
                        // was taken; of them, only 0x40 (auto light off) is tested again below.
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (autoLight) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // With auto light off the strength layout becomes GONE; otherwise the value stays 0
            // and the layout shows.
            if ((dirtyFlags & 0x9L) != 0 && !autoLight) {
                strengthLayoutVisibility = 8;
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            compensation = ViewDataBinding.safeUnbox(compensationOn);
            if ((dirtyFlags & 0xaL) != 0) {
                if (compensation) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Example: compensationOn TRUE gives 0 (visible), while null or FALSE gives 8.
            compensationLayoutVisibility = compensation ? 0 : 8;
        }
        // with auto light off the root depends on the compensation state
        if ((dirtyFlags & 0x40L) != 0) {
            // Re-read here because when only autoLightOn changed, the block above was skipped and
            // compensation would still hold its default false.
            compensation = ViewDataBinding.safeUnbox(compensationOn);
            if ((dirtyFlags & 0xaL) != 0) {
                if (compensation) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Root is visible when either input is on. Example: autoLight false with
            // compensationOn null gives false, so root becomes 8; autoLight true gives 0 whatever
            // compensation is.
            compensation = (autoLight) ? true : compensation;
            if ((dirtyFlags & 0xbL) != 0) {
                if (compensation) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            rootLayoutVisibility = !compensation ? 8 : 0;
        }

        // Each layout is written only when one of its inputs or the full-invalidate bit is dirty;
        // the root depends on both inputs, hence the mask 0xb.
        if ((dirtyFlags & 0xaL) != 0) {
            this.compensationLayout.setVisibility(compensationLayoutVisibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.strengthLayout.setVisibility(strengthLayoutVisibility);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.rootLayout.setVisibility(rootLayoutVisibility);
        }
    }
    /* flag mapping
        flag 0 (0x1L): autoLightOn
        flag 1 (0x2L): compensationOn
        flag 3 (0x8L): null
    flag mapping end*/
}
