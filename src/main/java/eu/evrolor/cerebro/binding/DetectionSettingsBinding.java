/*
 * Binds a CameraSettings item and a sound-warning-dismissed flag onto the detection settings
 * screen. From the item's faceRecognition() state it takes the basic, advanced and extended option
 * objects. It applies each one to a single switch and a single row: checked from isOn, enabled
 * from isEnabled, and alpha 1.0 when enabled or 0.4 when not. The dismissed flag hides or shows
 * the warning layout. Setters OR a bit into mDirtyFlags (0x1 settingItem, 0x2
 * soundWarningDismissed, 0x4 full invalidate) and request a rebind; executeBindings consumes the
 * bits and updates only the affected group.
 */
package eu.evrolor.cerebro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import eu.evrolor.cerebro.setting.config.CameraSettings;
import eu.evrolor.cerebro.setting.face.DetectionState;
import eu.evrolor.cerebro.setting.model.config.face.options.FaceOptions;
import eu.securecam.cerebro.R;

/**
 * The view fields and the settingItem and soundWarningDismissed variables used here are inherited;
 * this class adds the two layouts below and the binding logic.
 */
public class DetectionSettingsBinding extends AbstractDetectionSettingsBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 8 to 42; slots 0 to 7 have no entry and are located by their layout
     * tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layoutSettingFaceRecognition, 8);
        sViewsWithIds.put(R.id.layoutSettingGDPR, 9);
        sViewsWithIds.put(R.id.switch_GDPR, 10);
        sViewsWithIds.put(R.id.rlContactListGP, 11);
        sViewsWithIds.put(R.id.layout_recognized_users, 12);
        sViewsWithIds.put(R.id.layoutSettingFaceCovered, 13);
        sViewsWithIds.put(R.id.layout_face_covered_gp, 14);
        sViewsWithIds.put(R.id.switch_face_covered, 15);
        sViewsWithIds.put(R.id.layoutSettingBabyRecognition, 16);
        sViewsWithIds.put(R.id.layoutSettingBabyCryingRecognition, 17);
        sViewsWithIds.put(R.id.switch_baby_crying_recognition, 18);
        sViewsWithIds.put(R.id.layoutSettingBabySoundRecognition, 19);
        sViewsWithIds.put(R.id.switch_baby_sound_recognition, 20);
        sViewsWithIds.put(R.id.layoutSettingStandardRecognition, 21);
        sViewsWithIds.put(R.id.layoutSettingSoundRecognition, 22);
        sViewsWithIds.put(R.id.layoutSettingSmokeSoundRecognition, 23);
        sViewsWithIds.put(R.id.switch_smoke_sound_recognition, 24);
        sViewsWithIds.put(R.id.layoutSettingGlassSoundRecognition, 25);
        sViewsWithIds.put(R.id.switch_glass_sound_recognition, 26);
        sViewsWithIds.put(R.id.layoutSettingSoundRecognitionWarning, 27);
        sViewsWithIds.put(R.id.soundRecognitionWarningMessage, 28);
        sViewsWithIds.put(R.id.soundRecognitionWarningButton, 29);
        sViewsWithIds.put(R.id.layoutSettingFaceCoveredHint, 30);
        sViewsWithIds.put(R.id.layoutSettingFireRecognition, 31);
        sViewsWithIds.put(R.id.switch_fire_recognition, 32);
        sViewsWithIds.put(R.id.layoutSettingHumanRecognition, 33);
        sViewsWithIds.put(R.id.switch_human_recognition, 34);
        sViewsWithIds.put(R.id.layoutSettingVehicleRecognition, 35);
        sViewsWithIds.put(R.id.switch_vehicle_recognition, 36);
        sViewsWithIds.put(R.id.layoutSettingDogDetection, 37);
        sViewsWithIds.put(R.id.switch_dog_detection, 38);
        sViewsWithIds.put(R.id.layoutSettingCatDetection, 39);
        sViewsWithIds.put(R.id.switch_cat_detection, 40);
        sViewsWithIds.put(R.id.layoutSettingBirdDetection, 41);
        sViewsWithIds.put(R.id.switch_bird_detection, 42);
    }
    // views
    private final LinearLayout faceRecognitionLayout;
    private final LinearLayout soundWarningLayout;
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1L;

    public DetectionSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 43 slots: eight tagged views plus 35 found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private DetectionSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes views by slot in the superclass constructor's parameter order; reordering either
        // side swaps views, or throws ClassCastException when the types differ.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[19]
                , (LinearLayout) bindings[41]
                , (LinearLayout) bindings[39]
                , (LinearLayout) bindings[37]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[30]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[31]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[25]
                , (LinearLayout) bindings[33]
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[22]
                , (LinearLayout) bindings[27]
                , (LinearLayout) bindings[21]
                , (LinearLayout) bindings[35]
                , (RelativeLayout) bindings[11]
                , (TextView) bindings[29]
                , (TextView) bindings[28]
                , (Switch) bindings[4]
                , (Switch) bindings[18]
                , (Switch) bindings[20]
                , (Switch) bindings[42]
                , (Switch) bindings[40]
                , (Switch) bindings[38]
                , (Switch) bindings[15]
                , (Switch) bindings[2]
                , (Switch) bindings[32]
                , (Switch) bindings[10]
                , (Switch) bindings[6]
                , (Switch) bindings[26]
                , (Switch) bindings[34]
                , (Switch) bindings[24]
                , (Switch) bindings[36]
        );
        // Clears the tags that mapBindings used to find the tagged views.
        this.faceRecognitionOptionLayout.setTag(null);
        this.soundRecognitionOptionLayout.setTag(null);
        this.smokeSoundOptionLayout.setTag(null);
        this.faceRecognitionLayout = (LinearLayout) bindings[0];
        this.faceRecognitionLayout.setTag(null);
        this.soundWarningLayout = (LinearLayout) bindings[7];
        this.soundWarningLayout.setTag(null);
        this.faceRecognitionOptionSwitch.setTag(null);
        this.soundRecognitionOptionSwitch.setTag(null);
        this.smokeSoundOptionSwitch.setTag(null);
        setRootTag(root);
        // Runs a first full pass so every switch, every alpha and the warning layout get applied.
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
            // 0x4 is in both masks tested later, 0x5 and 0x6, so a full invalidate updates both
            // groups.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setSettingItem(CameraSettings SettingItem) {
        this.settingItem = SettingItem;
        synchronized (this) {
            // Bit 0x1 makes the next pass reapply all three option groups.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setSoundWarningDismissed(Boolean SoundWarningDismissed) {
        this.soundWarningDismissed = SoundWarningDismissed;
        synchronized (this) {
            // Bit 0x2 reruns only the warning-layout visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear in one lock, so a setter racing with this pass re-marks its bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep the whole pass on one value of each variable even if a setter runs
        // meanwhile.
        CameraSettings settingItem = this.settingItem;
        Boolean soundWarningDismissed = this.soundWarningDismissed;

        // These defaults apply when the chain below stops at null: switches unchecked and
        // disabled.
        float faceRecognitionOptionsLayoutAlpha = 0.0f;
        float smokeSoundOptionsLayoutAlpha = 0.0f;
        boolean faceRecognitionOptionsEnabled = false;
        int soundWarningLayoutVisibility = 0;
        boolean faceRecognitionOptionsSwitchOn = false;
        boolean soundRecognitionOptionsEnabled = false;
        boolean smokeSoundOptionsEnabled = false;
        float soundRecognitionOptionsLayoutAlpha = 0.0f;
        FaceOptions soundRecognitionOptions = null;
        DetectionState detectionState = null;
        FaceOptions faceRecognitionOptions = null;
        boolean soundRecognitionOptionsSwitchOn = false;
        FaceOptions smokeSoundOptions = null;
        boolean smokeSoundOptionsSwitchOn = false;
        boolean soundWarningDismissedBoolean = false;

        if ((dirtyFlags & 0x5L) != 0) {
            // Null-safe chain: a null item or a null faceRecognition() leaves all three options
            // null. Every switch then ends unchecked and disabled, and every row ends at alpha
            // 0.4.
            if (settingItem != null) {
                detectionState = settingItem.faceRecognition();
            }
            if (detectionState != null) {
                // The basic, advanced and extended options feed the faceRecognition,
                // soundRecognition and smokeSound switch and row respectively.
                faceRecognitionOptions = detectionState.getBasicOptions();
                soundRecognitionOptions = detectionState.getAdvancedOptions();
                smokeSoundOptions = detectionState.getExtendedOptions();
            }
            if (faceRecognitionOptions != null) {
                // A null option object keeps both of its flags false.
                faceRecognitionOptionsSwitchOn = faceRecognitionOptions.isOn();
                faceRecognitionOptionsEnabled = faceRecognitionOptions.isEnabled();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (faceRecognitionOptionsEnabled) {
                    // Bits from 0x8 up are added only to this local copy and record which branch
                    // was taken.
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if (soundRecognitionOptions != null) {
                soundRecognitionOptionsEnabled = soundRecognitionOptions.isEnabled();
                soundRecognitionOptionsSwitchOn = soundRecognitionOptions.isOn();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (soundRecognitionOptionsEnabled) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (smokeSoundOptions != null) {
                smokeSoundOptionsEnabled = smokeSoundOptions.isEnabled();
                smokeSoundOptionsSwitchOn = smokeSoundOptions.isOn();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (smokeSoundOptionsEnabled) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // options that are not enabled are shown faded
            faceRecognitionOptionsLayoutAlpha = faceRecognitionOptionsEnabled ? 1.0f : 0.4f;
            soundRecognitionOptionsLayoutAlpha = soundRecognitionOptionsEnabled ? 1.0f : 0.4f;
            smokeSoundOptionsLayoutAlpha = smokeSoundOptionsEnabled ? 1.0f : 0.4f;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox maps a null flag to false.
            soundWarningDismissedBoolean = ViewDataBinding.safeUnbox(soundWarningDismissed);
            if ((dirtyFlags & 0x6L) != 0) {
                if (soundWarningDismissedBoolean) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // Dismissed gives 8 (GONE); FALSE or null gives 0, so the warning shows.
            soundWarningLayoutVisibility = soundWarningDismissedBoolean ? 8 : 0;
        }

        // One test covers alpha, checked and enabled for all three groups, since they all derive
        // from settingItem. CompoundButtonBindingAdapter.setChecked skips a switch that is already
        // in the target state.
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 11
            if (getBuildSdkInt() >= 11) {
                this.faceRecognitionOptionLayout.setAlpha(faceRecognitionOptionsLayoutAlpha);
                this.soundRecognitionOptionLayout.setAlpha(soundRecognitionOptionsLayoutAlpha);
                this.smokeSoundOptionLayout.setAlpha(smokeSoundOptionsLayoutAlpha);
            }
            // android:checked
            CompoundButtonBindingAdapter.setChecked(this.faceRecognitionOptionSwitch, faceRecognitionOptionsSwitchOn);
            // state enabled
            this.faceRecognitionOptionSwitch.setEnabled(faceRecognitionOptionsEnabled);
            // android:checked
            CompoundButtonBindingAdapter.setChecked(this.soundRecognitionOptionSwitch, soundRecognitionOptionsSwitchOn);
            // state enabled
            this.soundRecognitionOptionSwitch.setEnabled(soundRecognitionOptionsEnabled);
            // android:checked
            CompoundButtonBindingAdapter.setChecked(this.smokeSoundOptionSwitch, smokeSoundOptionsSwitchOn);
            // state enabled
            this.smokeSoundOptionSwitch.setEnabled(smokeSoundOptionsEnabled);
        }
        // Only bit 0x2 or a full invalidate changes the warning layout.
        if ((dirtyFlags & 0x6L) != 0) {
            this.soundWarningLayout.setVisibility(soundWarningLayoutVisibility);
        }
    }
    /* flag mapping
        flag 0 (0x1L): settingItem
        flag 1 (0x2L): soundWarningDismissed
        flag 2 (0x4L): null
    flag mapping end*/
}
