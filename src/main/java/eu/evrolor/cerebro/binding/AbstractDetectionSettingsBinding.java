/*
 * Holds the views and bound variables of the detection settings layout for the data binding
 * library. Each view arrives once through the constructor and stays in a public final field, so
 * screens reach switches and rows by field rather than by lookup. The two variables, the camera
 * settings and the dismissed flag of the sound warning, sit in protected fields whose setters are
 * left to the concrete binding. inflate is the way in: it inflates the layout and wraps it in
 * DetectionSettingsBinding. setAvailable is a shortcut that feeds the dismissed flag.
 */
package eu.evrolor.cerebro.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.evrolor.cerebro.setting.config.CameraSettings;
import eu.securecam.cerebro.R;

/**
 * Binding of component_ai_recognization: its views, named after their ids, in the order of
 * DetectionSettingsBinding's super call, and its variables.
 */
public abstract class AbstractDetectionSettingsBinding extends ViewDataBinding {
    /**
     * Rows and groups of the layout as LinearLayouts; nothing here checks them, so a field is null
     * if the concrete binding passes null for it.
     */
    public final LinearLayout layoutFaceCoveredGp;
    public final LinearLayout layoutRecognizedUsers;
    public final LinearLayout soundRecognitionOptionLayout;
    public final LinearLayout layoutSettingBabyCryingRecognition;
    public final LinearLayout layoutSettingBabyRecognition;
    public final LinearLayout layoutSettingBabySoundRecognition;
    public final LinearLayout layoutSettingBirdDetection;
    public final LinearLayout layoutSettingCatDetection;
    public final LinearLayout layoutSettingDogDetection;
    public final LinearLayout faceRecognitionOptionLayout;
    public final LinearLayout layoutSettingFaceCovered;
    public final LinearLayout layoutSettingFaceCoveredHint;
    public final LinearLayout layoutSettingFaceRecognition;
    public final LinearLayout layoutSettingFireRecognition;
    public final LinearLayout layoutSettingGDPR;
    public final LinearLayout smokeSoundOptionLayout;
    public final LinearLayout layoutSettingGlassSoundRecognition;
    public final LinearLayout layoutSettingHumanRecognition;
    public final LinearLayout layoutSettingSmokeSoundRecognition;
    public final LinearLayout layoutSettingSoundRecognition;
    public final LinearLayout layoutSettingSoundRecognitionWarning;
    public final LinearLayout layoutSettingStandardRecognition;
    public final LinearLayout layoutSettingVehicleRecognition;
    /**
     * The only RelativeLayout among the bound views.
     */
    public final RelativeLayout rlContactListGP;
    /**
     * Text views of the sound recognition warning block: its button and its message.
     */
    public final TextView soundRecognitionWarningButton;
    public final TextView soundRecognitionWarningMessage;
    /**
     * Switches for the recognition options; reading or setting their checked state is left to the
     * code that holds this binding.
     */
    public final Switch soundRecognitionOptionSwitch;
    public final Switch switchBabyCryingRecognition;
    public final Switch switchBabySoundRecognition;
    public final Switch switchBirdDetection;
    public final Switch switchCatDetection;
    public final Switch switchDogDetection;
    public final Switch switchFaceCovered;
    public final Switch faceRecognitionOptionSwitch;
    public final Switch switchFireRecognition;
    public final Switch switchGDPR;
    public final Switch smokeSoundOptionSwitch;
    public final Switch switchGlassSoundRecognition;
    public final Switch switchHumanRecognition;
    public final Switch switchSmokeSoundRecognition;
    public final Switch switchVehicleRecognition;
    /**
     * Camera settings that the layout binds to; protected so the subclass's setter can store them,
     * and null until that setter runs.
     */
    protected CameraSettings settingItem;
    /**
     * Boxed, so it starts as null rather than false until setSoundWarningDismissed or setAvailable
     * sets it.
     */
    protected Boolean soundWarningDismissed;

    /**
     * Every view argument is matched by position, so this parameter order, the field assignments
     * and the subclass's super call must agree; two swapped arguments of the same type still
     * compile but fill the wrong fields.
     */
    protected AbstractDetectionSettingsBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout layoutFaceCoveredGp,
            LinearLayout layoutRecognizedUsers,
            LinearLayout soundRecognitionOptionLayout,
            LinearLayout layoutSettingBabyCryingRecognition,
            LinearLayout layoutSettingBabyRecognition,
            LinearLayout layoutSettingBabySoundRecognition,
            LinearLayout layoutSettingBirdDetection,
            LinearLayout layoutSettingCatDetection,
            LinearLayout layoutSettingDogDetection,
            LinearLayout faceRecognitionOptionLayout,
            LinearLayout layoutSettingFaceCovered,
            LinearLayout layoutSettingFaceCoveredHint,
            LinearLayout layoutSettingFaceRecognition,
            LinearLayout layoutSettingFireRecognition,
            LinearLayout layoutSettingGDPR,
            LinearLayout smokeSoundOptionLayout,
            LinearLayout layoutSettingGlassSoundRecognition,
            LinearLayout layoutSettingHumanRecognition,
            LinearLayout layoutSettingSmokeSoundRecognition,
            LinearLayout layoutSettingSoundRecognition,
            LinearLayout layoutSettingSoundRecognitionWarning,
            LinearLayout layoutSettingStandardRecognition,
            LinearLayout layoutSettingVehicleRecognition,
            RelativeLayout rlContactListGP,
            TextView soundRecognitionWarningButton,
            TextView soundRecognitionWarningMessage,
            Switch soundRecognitionOptionSwitch,
            Switch switchBabyCryingRecognition,
            Switch switchBabySoundRecognition,
            Switch switchBirdDetection,
            Switch switchCatDetection,
            Switch switchDogDetection,
            Switch switchFaceCovered,
            Switch faceRecognitionOptionSwitch,
            Switch switchFireRecognition,
            Switch switchGDPR,
            Switch smokeSoundOptionSwitch,
            Switch switchGlassSoundRecognition,
            Switch switchHumanRecognition,
            Switch switchSmokeSoundRecognition,
            Switch switchVehicleRecognition) {
        // ViewDataBinding keeps the root view and the binding component, and localFieldCount tells
        // it how many observable fields it tracks.
        super(bindingComponent, root, localFieldCount);
        // Plain assignments with no null checks: a missing view stays null and fails only when a
        // caller uses it.
        this.layoutFaceCoveredGp = layoutFaceCoveredGp;
        this.layoutRecognizedUsers = layoutRecognizedUsers;
        this.soundRecognitionOptionLayout = soundRecognitionOptionLayout;
        this.layoutSettingBabyCryingRecognition = layoutSettingBabyCryingRecognition;
        this.layoutSettingBabyRecognition = layoutSettingBabyRecognition;
        this.layoutSettingBabySoundRecognition = layoutSettingBabySoundRecognition;
        this.layoutSettingBirdDetection = layoutSettingBirdDetection;
        this.layoutSettingCatDetection = layoutSettingCatDetection;
        this.layoutSettingDogDetection = layoutSettingDogDetection;
        this.faceRecognitionOptionLayout = faceRecognitionOptionLayout;
        this.layoutSettingFaceCovered = layoutSettingFaceCovered;
        this.layoutSettingFaceCoveredHint = layoutSettingFaceCoveredHint;
        this.layoutSettingFaceRecognition = layoutSettingFaceRecognition;
        this.layoutSettingFireRecognition = layoutSettingFireRecognition;
        this.layoutSettingGDPR = layoutSettingGDPR;
        this.smokeSoundOptionLayout = smokeSoundOptionLayout;
        this.layoutSettingGlassSoundRecognition = layoutSettingGlassSoundRecognition;
        this.layoutSettingHumanRecognition = layoutSettingHumanRecognition;
        this.layoutSettingSmokeSoundRecognition = layoutSettingSmokeSoundRecognition;
        this.layoutSettingSoundRecognition = layoutSettingSoundRecognition;
        this.layoutSettingSoundRecognitionWarning = layoutSettingSoundRecognitionWarning;
        this.layoutSettingStandardRecognition = layoutSettingStandardRecognition;
        this.layoutSettingVehicleRecognition = layoutSettingVehicleRecognition;
        this.rlContactListGP = rlContactListGP;
        this.soundRecognitionWarningButton = soundRecognitionWarningButton;
        this.soundRecognitionWarningMessage = soundRecognitionWarningMessage;
        this.soundRecognitionOptionSwitch = soundRecognitionOptionSwitch;
        this.switchBabyCryingRecognition = switchBabyCryingRecognition;
        this.switchBabySoundRecognition = switchBabySoundRecognition;
        this.switchBirdDetection = switchBirdDetection;
        this.switchCatDetection = switchCatDetection;
        this.switchDogDetection = switchDogDetection;
        this.switchFaceCovered = switchFaceCovered;
        this.faceRecognitionOptionSwitch = faceRecognitionOptionSwitch;
        this.switchFireRecognition = switchFireRecognition;
        this.switchGDPR = switchGDPR;
        this.smokeSoundOptionSwitch = smokeSoundOptionSwitch;
        this.switchGlassSoundRecognition = switchGlassSoundRecognition;
        this.switchHumanRecognition = switchHumanRecognition;
        this.switchSmokeSoundRecognition = switchSmokeSoundRecognition;
        this.switchVehicleRecognition = switchVehicleRecognition;
    }

    /**
     * Inflates with a null root and attach set to false, so the view has no parent and the caller
     * must add getRoot() to its own hierarchy; the returned object is always a
     * DetectionSettingsBinding.
     */
    public static AbstractDetectionSettingsBinding inflate(LayoutInflater inflater) {
        // Built here directly rather than through the app's DataBinderMapperImpl.
        return new DetectionSettingsBinding(DataBindingUtil.getDefaultComponent(),
                inflater.inflate(R.layout.component_ai_recognization, null, false));
    }

    /**
     * Left abstract, so DetectionSettingsBinding decides how the settings reach the views.
     */
    public abstract void setSettingItem(CameraSettings settingItem);

    /**
     * Accepts null as well as true or false, because the parameter is a Boolean.
     */
    public abstract void setSoundWarningDismissed(Boolean soundWarningDismissed);

    /** A baby monitor (available) has no sound detection to buy: its warning stays dismissed. */
    public void setAvailable(boolean available) {
        // Worked case: setAvailable(true) autoboxes to setSoundWarningDismissed(Boolean.TRUE);
        // false passes Boolean.FALSE, so the flag reads as not dismissed.
        setSoundWarningDismissed(available);
    }
}
