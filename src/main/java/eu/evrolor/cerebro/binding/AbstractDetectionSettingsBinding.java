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
 * Binding of component_ai_recognization: its views in the order of DetectionSettingsBinding's
 * super call (viewN is the view of slot N), and its variables.
 */
public abstract class AbstractDetectionSettingsBinding extends ViewDataBinding {
    public final LinearLayout view14;
    public final LinearLayout view12;
    public final LinearLayout soundRecognitionOptionLayout;
    public final LinearLayout view17;
    public final LinearLayout view16;
    public final LinearLayout view19;
    public final LinearLayout view41;
    public final LinearLayout view39;
    public final LinearLayout view37;
    public final LinearLayout faceRecognitionOptionLayout;
    public final LinearLayout view13;
    public final LinearLayout view30;
    public final LinearLayout view8;
    public final LinearLayout view31;
    public final LinearLayout view9;
    public final LinearLayout smokeSoundOptionLayout;
    public final LinearLayout view25;
    public final LinearLayout view33;
    public final LinearLayout view23;
    public final LinearLayout view22;
    public final LinearLayout view27;
    public final LinearLayout view21;
    public final LinearLayout view35;
    public final RelativeLayout view11;
    public final TextView view29;
    public final TextView view28;
    public final Switch soundRecognitionOptionSwitch;
    public final Switch view18;
    public final Switch view20;
    public final Switch view42;
    public final Switch view40;
    public final Switch view38;
    public final Switch view15;
    public final Switch faceRecognitionOptionSwitch;
    public final Switch view32;
    public final Switch view10;
    public final Switch smokeSoundOptionSwitch;
    public final Switch view26;
    public final Switch view34;
    public final Switch view24;
    public final Switch view36;
    protected CameraSettings settingItem;
    protected Boolean soundWarningDismissed;

    protected AbstractDetectionSettingsBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout view14,
            LinearLayout view12,
            LinearLayout soundRecognitionOptionLayout,
            LinearLayout view17,
            LinearLayout view16,
            LinearLayout view19,
            LinearLayout view41,
            LinearLayout view39,
            LinearLayout view37,
            LinearLayout faceRecognitionOptionLayout,
            LinearLayout view13,
            LinearLayout view30,
            LinearLayout view8,
            LinearLayout view31,
            LinearLayout view9,
            LinearLayout smokeSoundOptionLayout,
            LinearLayout view25,
            LinearLayout view33,
            LinearLayout view23,
            LinearLayout view22,
            LinearLayout view27,
            LinearLayout view21,
            LinearLayout view35,
            RelativeLayout view11,
            TextView view29,
            TextView view28,
            Switch soundRecognitionOptionSwitch,
            Switch view18,
            Switch view20,
            Switch view42,
            Switch view40,
            Switch view38,
            Switch view15,
            Switch faceRecognitionOptionSwitch,
            Switch view32,
            Switch view10,
            Switch smokeSoundOptionSwitch,
            Switch view26,
            Switch view34,
            Switch view24,
            Switch view36) {
        super(bindingComponent, root, localFieldCount);
        this.view14 = view14;
        this.view12 = view12;
        this.soundRecognitionOptionLayout = soundRecognitionOptionLayout;
        this.view17 = view17;
        this.view16 = view16;
        this.view19 = view19;
        this.view41 = view41;
        this.view39 = view39;
        this.view37 = view37;
        this.faceRecognitionOptionLayout = faceRecognitionOptionLayout;
        this.view13 = view13;
        this.view30 = view30;
        this.view8 = view8;
        this.view31 = view31;
        this.view9 = view9;
        this.smokeSoundOptionLayout = smokeSoundOptionLayout;
        this.view25 = view25;
        this.view33 = view33;
        this.view23 = view23;
        this.view22 = view22;
        this.view27 = view27;
        this.view21 = view21;
        this.view35 = view35;
        this.view11 = view11;
        this.view29 = view29;
        this.view28 = view28;
        this.soundRecognitionOptionSwitch = soundRecognitionOptionSwitch;
        this.view18 = view18;
        this.view20 = view20;
        this.view42 = view42;
        this.view40 = view40;
        this.view38 = view38;
        this.view15 = view15;
        this.faceRecognitionOptionSwitch = faceRecognitionOptionSwitch;
        this.view32 = view32;
        this.view10 = view10;
        this.smokeSoundOptionSwitch = smokeSoundOptionSwitch;
        this.view26 = view26;
        this.view34 = view34;
        this.view24 = view24;
        this.view36 = view36;
    }

    public static AbstractDetectionSettingsBinding inflate(LayoutInflater inflater) {
        // Built here rather than through the app's DataBinderMapperImpl, which is not in the build yet.
        return new DetectionSettingsBinding(DataBindingUtil.getDefaultComponent(),
                inflater.inflate(R.layout.component_ai_recognization, null, false));
    }

    public abstract void setSettingItem(CameraSettings settingItem);

    public abstract void setSoundWarningDismissed(Boolean soundWarningDismissed);

    /** A baby monitor (available) has no sound detection to buy: its warning stays dismissed. */
    public void setAvailable(boolean available) {
        setSoundWarningDismissed(available);
    }
}
