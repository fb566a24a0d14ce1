/*
 * Drives the sensor-alert settings screen for one camera: front and back motion (PIR) switches, an
 * audio sensor switch with a sensitivity group, and a zone-enhance switch that AR4 devices show as
 * a separate motion-sensor toggle. onCreate fixes the camera id, onCreateView inflates and injects
 * the views and hides sections by device type, support flags and service grant, and onResume
 * registers on the event bus and redraws the controls from the cached state fields. Reply events
 * overwrite those fields and trigger a redraw; set replies copy the switch positions into the
 * fields only on success, so a failed change is undone by the redraw.
 */
package eu.evrolor.cerebro.setting.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.device.Ar4Device;
import app.device.AlertCameraSettings;
import app.device.BaseDevice;
import app.device.DeviceFactory;
import app.device.DeviceFeature;
import app.device.IcamProFhdDevice;

import app.event.bus.EventBus;

import com.evrolor.icam.util.CameraRegistry;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.ViewHelper;

import eu.evrolor.cerebro.setting.AlertFormat;
import eu.evrolor.cerebro.setting.AudioSensitivity;
import eu.evrolor.cerebro.setting.AudioSensorState;
import eu.evrolor.cerebro.setting.BackPirState;
import eu.evrolor.cerebro.setting.BaseSettingFragment;
import eu.evrolor.cerebro.setting.FrontPirState;
import eu.evrolor.cerebro.setting.SettingActivity;
import eu.evrolor.cerebro.setting.ZoneEnhanceState;
import eu.evrolor.cerebro.setting.alert.AlertReply;
import eu.evrolor.cerebro.setting.alert.GetAlertZoneSettingReply;
import eu.evrolor.cerebro.setting.alert.SetAlertModeReply;
import eu.evrolor.cerebro.setting.alert.SetAlertZoneEnhanceReply;
import eu.evrolor.cerebro.setting.alert.VideoClipSettingReply;
import eu.evrolor.cerebro.setting.config.ServiceGrant;
import eu.securecam.cerebro.R;

public class SensorAlertFrag extends BaseSettingFragment {
    @InjectView(R.id.switch_front_pir)
    Switch mSwitchFrontPirSensor;

    @InjectView(R.id.switch_back_pir)
    Switch mSwitchBackPirSensor;

    @InjectView(R.id.switch_audio_sensor)
    Switch mSwitchAudioSensor;

    @InjectView(R.id.layoutSettingZoneEnhance)
    LinearLayout mLayoutSettingZoneEnhance;

    @InjectView(R.id.layoutSettingFrontMotionSensor)
    LinearLayout mLayoutSettingFrontMotionSensor;

    @InjectView(R.id.layoutSettingAR4MotionSensor)
    LinearLayout mLayoutSettingAR4MotionSensor;

    @InjectView(R.id.switch_front_pir_ar4)
    Switch mSwitchFrontPirSensorAR4;

    @InjectView(R.id.audio_sensor_sensitivity_group)
    RadioGroup mAudioSensitivityGroup;

    @InjectView(R.id.button_max)
    RadioButton mBtnAudioSensitivityMax;

    @InjectView(R.id.button_medium)
    RadioButton mBtnAudioSensitivityMedium;

    @InjectView(R.id.button_low)
    RadioButton mBtnAudioSensitivityLow;

    @InjectView(R.id.alert_front_pir)
    TextView mFrontPirTxt;

    private AlertFormat alertFormat = AlertFormat.UNKNOWN;
    private AudioSensitivity audioSensitivity = AudioSensitivity.UNKNOWN;
    /**
     * The video-clip flags only feed the TEXTSHOT-to-VIDEO rule in onGetAlertReply, so they count
     * only if their reply arrives before the alert reply.
     */
    private boolean videoClipEnabled;
    private boolean videoClipSoundEnabled;
    /**
     * Besides the zone-enhance switch, this value also drives the AR4 motion-sensor switch;
     * UNKNOWN hides the zone-enhance row.
     */
    ZoneEnhanceState zoneEnhanceMode = ZoneEnhanceState.UNKNOWN;
    private FrontPirState frontPirMode = FrontPirState.UNKNOWN;
    private BackPirState backPirMode = BackPirState.UNKNOWN;
    private AudioSensorState audioSensorMode = AudioSensorState.UNKNOWN;

    @InjectView(R.id.switch_alert_zone_enhance)
    Switch mSwitchZoneEnhance;

    private String cameraId;

    // Remembers the id of the camera currently being configured
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is taken once here and every later lookup uses getCamera(cameraId), so the screen
        // keeps configuring this camera even if the registry's current camera changes.
        cameraId = CameraRegistry.getInstance().getCurrentCamera().getId();
    }

    @Override
    public void disableControls() {
        // Only the sensor switches, the AR4 switch and the front motion layout are disabled; the
        // sensitivity group and zone-enhance switch are left alone. Their parents are dimmed to
        // 0.4 alpha, and for the audio switch its grandparent.
        mSwitchBackPirSensor.setEnabled(false);
        mSwitchFrontPirSensor.setEnabled(false);
        mSwitchFrontPirSensorAR4.setEnabled(false);
        mLayoutSettingFrontMotionSensor.setEnabled(false);
        mSwitchAudioSensor.setEnabled(false);

        ((View) mSwitchFrontPirSensor.getParent()).setAlpha(0.4f);
        ((View) mSwitchFrontPirSensorAR4.getParent()).setAlpha(0.4f);
        ((View) mSwitchBackPirSensor.getParent()).setAlpha(0.4f);
        ((View) mSwitchAudioSensor.getParent().getParent()).setAlpha(0.4f);
    }

    private void updateSensorSettings() {
        // The listener is removed while setChecked runs so that drawing the stored state does not
        // fire the change listener as though the user had toggled the switch; the same pattern
        // repeats for each control below.
        mSwitchFrontPirSensor.setOnCheckedChangeListener(null);
        mSwitchFrontPirSensor.setChecked(frontPirMode == FrontPirState.ON);
        mSwitchFrontPirSensor.setOnCheckedChangeListener(new FrontPirCheckListener(this));

        mSwitchBackPirSensor.setOnCheckedChangeListener(null);
        mSwitchBackPirSensor.setChecked(backPirMode == BackPirState.ON);
        mSwitchBackPirSensor.setOnCheckedChangeListener(new BackPirCheckListener(this));

        mSwitchAudioSensor.setOnCheckedChangeListener(null);
        mSwitchAudioSensor.setChecked(audioSensorMode == AudioSensorState.ON);
        mSwitchAudioSensor.setOnCheckedChangeListener(new AudioSensorCheckListener(this));

        mAudioSensitivityGroup.setOnCheckedChangeListener(null);
        // UNKNOWN clears the group; for the other values the matching button is checked, which in
        // a RadioGroup unchecks the others.
        switch (audioSensitivity) {
            case MAX:
                mBtnAudioSensitivityMax.setChecked(true);
                break;
            case MEDIUM:
                mBtnAudioSensitivityMedium.setChecked(true);
                break;
            case LOW:
                mBtnAudioSensitivityLow.setChecked(true);
                break;
            case UNKNOWN:
                ViewHelper.clearCheck(mAudioSensitivityGroup);
                break;
        }
        ViewHelper.setCheckedChangeListener(mAudioSensitivityGroup, new AudioSensitivityChangeListener(this));

        // Sensitivity can be picked only while the audio sensor is ON; OFF and UNKNOWN both
        // disable the group.
        boolean turnOn = audioSensorMode == AudioSensorState.ON;
        ViewHelper.setGroupEnabled(mAudioSensitivityGroup, turnOn);

        // Hide the AR4 PIR switch by default
        mSwitchFrontPirSensorAR4.setVisibility(View.GONE);
        // Hide front PIR but show AR4 PIR if the camera is AR4
        BaseDevice cam = DeviceFactory.createDevice(CameraRegistry.getInstance().getCamera(cameraId));
        // The AR4 switch is hidden on every redraw and shown again only for an Ar4Device, where
        // the front motion layout is hidden instead; nothing here shows that layout again.
        if (cam instanceof Ar4Device) {
            Logger.log("AR4 case..");
            // Ar4 PIR
            mLayoutSettingFrontMotionSensor.setVisibility(View.GONE);
            mSwitchFrontPirSensorAR4.setVisibility(View.VISIBLE);
        }
    }

    private void updateZoneEnhanceSettings() {
        if (zoneEnhanceMode == ZoneEnhanceState.UNKNOWN) {
            mLayoutSettingZoneEnhance.setVisibility(View.GONE);
        } else {
            mSwitchZoneEnhance.setOnCheckedChangeListener(null);
            mSwitchZoneEnhance.setChecked(zoneEnhanceMode == ZoneEnhanceState.ON);
            // The switch is usable only while the front PIR switch is checked, so this reads that
            // switch as updateSensorSettings last drew it. Example: front PIR OFF with zone
            // enhance ON gives a checked but disabled switch.
            mSwitchZoneEnhance.setEnabled(mSwitchFrontPirSensor.isChecked());
            mSwitchZoneEnhance.setOnCheckedChangeListener(new ZoneEnhanceCheckListener(this));
            mLayoutSettingZoneEnhance.setVisibility(View.VISIBLE);
        }

        // Hide Zone Enhance, show Motion sensor for AR4
        mLayoutSettingAR4MotionSensor.setVisibility(View.GONE);
        // For an Ar4Device the zone-enhance row is hidden even when the state is known, and the
        // AR4 motion switch shows zoneEnhanceMode instead; for other devices the AR4 layout stays
        // hidden.
        BaseDevice cam = DeviceFactory.createDevice(CameraRegistry.getInstance().getCamera(cameraId));
        if (cam instanceof Ar4Device) {
            // Ar4 PIR
            mLayoutSettingAR4MotionSensor.setVisibility(View.VISIBLE);
            mLayoutSettingZoneEnhance.setVisibility(View.GONE);
            mSwitchFrontPirSensorAR4.setOnCheckedChangeListener(null);
            mSwitchFrontPirSensorAR4.setChecked(zoneEnhanceMode == ZoneEnhanceState.ON);
            mSwitchFrontPirSensorAR4.setOnCheckedChangeListener(new Ar4PirCheckListener(this));
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view fields; onPause, which unregisters from the bus, runs before
        // onDestroyView in the fragment lifecycle.
        ButterKnife.reset(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with register in onResume; the subscriber methods touch the views, so they stay
        // registered only while the fragment is resumed.
        EventBus.getInstance().unregister(this);
    }

    // Hooks this fragment to the event bus and refreshes the controls
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getInstance().register(this);
        // Called both before and after updateSensorSettings: the second call is the one whose
        // enabled state uses the front PIR switch just redrawn from frontPirMode.
        updateZoneEnhanceSettings();
        updateSensorSettings();
        updateZoneEnhanceSettings();
    }

    @com.squareup.otto.Subscribe
    public void onGetAlertReply(AlertReply reply) {
        frontPirMode = reply.frontPirState;
        backPirMode = reply.backPirState;
        audioSensitivity = reply.audioSensitivity;
        audioSensorMode = reply.audioSensorState;
        // Example: TEXTSHOT with videoClipEnabled and videoClipSoundEnabled both true is stored as
        // VIDEO; if either is false, or the video-clip reply has not come yet, TEXTSHOT is kept.
        alertFormat = reply.alertFormat;
        // Special rule to show Video if textshot is selected while clip mode is on
        if (alertFormat == AlertFormat.TEXTSHOT && videoClipEnabled && videoClipSoundEnabled)
            alertFormat = AlertFormat.VIDEO;
        // Only the sensor controls are redrawn here; the zone-enhance switch picks up a changed
        // front PIR state only on its own next update.
        updateSensorSettings();
    }

    @com.squareup.otto.Subscribe
    public void onGetAlertZoneSettingReply(GetAlertZoneSettingReply reply) {
        zoneEnhanceMode = reply.zoneEnhanceState;
        updateZoneEnhanceSettings();
    }

    @com.squareup.otto.Subscribe
    public void onGetVideoClipSettingReply(VideoClipSettingReply reply) {
        // Stored without a redraw; the values take effect only when the next alert reply is
        // handled.
        videoClipEnabled = reply.videoClipEnabled;
        videoClipSoundEnabled = reply.videoClipSoundEnabled;
    }

    @com.squareup.otto.Subscribe
    public void onSetAlertModeReply(SetAlertModeReply reply) {
        Logger.log("Result: " + reply.result);

        if (reply.result == SettingActivity.ResultCode.SUCCESS) {
            // On success the device is taken to have accepted what the controls show, so the
            // switch positions become the stored state.
            frontPirMode = mSwitchFrontPirSensor.isChecked() ? FrontPirState.ON : FrontPirState.OFF;
            backPirMode = mSwitchBackPirSensor.isChecked() ? BackPirState.ON : BackPirState.OFF;
            audioSensorMode = mSwitchAudioSensor.isChecked() ? AudioSensorState.ON : AudioSensorState.OFF;
            // If no sensitivity button is checked the id is -1, no case matches and
            // audioSensitivity keeps its previous value.
            switch (mAudioSensitivityGroup.getCheckedRadioButtonId()) {
                case R.id.button_low:
                    audioSensitivity = AudioSensitivity.LOW;
                    break;
                case R.id.button_medium:
                    audioSensitivity = AudioSensitivity.MEDIUM;
                    break;
                case R.id.button_max:
                    audioSensitivity = AudioSensitivity.MAX;
                    break;
            }
        }

        // Redrawing on failure too puts every control back to the stored state, undoing the user's
        // change.
        updateSensorSettings();
    }

    @com.squareup.otto.Subscribe
    public void onSetAlertZoneEnhanceReply(SetAlertZoneEnhanceReply reply) {
        if (reply.result == SettingActivity.ResultCode.SUCCESS) {
            // Set the zone enhance toggle switch we use based on camera type
            BaseDevice cam = DeviceFactory.createDevice(CameraRegistry.getInstance().getCamera(cameraId));
            Switch selectedSwitch;
            if (cam instanceof Ar4Device) {
                selectedSwitch = mSwitchFrontPirSensorAR4;
            } else {
                selectedSwitch = mSwitchZoneEnhance;
            }
            zoneEnhanceMode = selectedSwitch.isChecked() ? ZoneEnhanceState.ON : ZoneEnhanceState.OFF;
        }
        // Runs on failure too, so the toggled switch is set back to the unchanged zoneEnhanceMode.
        updateZoneEnhanceSettings();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater
                .inflate(R.layout.component_setting_sensor_alert, container, false);
        // Injection must come before any use of the view fields below. The calls below also rely
        // on cameraId having been set in onCreate().
        ButterKnife.inject(this, rootView);

        // The device object is built from the registry entry for cameraId; applyFeatureVisibility
        // gets each feature with the layout id it governs, and layoutSettingAudioAlert is passed
        // for both ALERT and AUDIO_SENSOR.
        BaseDevice cam = DeviceFactory.createDevice(CameraRegistry.getInstance().getCamera(cameraId));
        DeviceFactory.applyFeatureVisibility(DeviceFeature.BACK_MOTION_SENSOR, R.id.layoutSettingBackMotionSensor, getActivity(), rootView, cam);
        DeviceFactory.applyFeatureVisibility(DeviceFeature.ALERT, R.id.layoutSettingMotionSensor, getActivity(), rootView, cam);
        DeviceFactory.applyFeatureVisibility(DeviceFeature.ALERT, R.id.layoutSettingAudioAlert, getActivity(), rootView, cam);
        DeviceFactory.applyFeatureVisibility(DeviceFeature.AUDIO_SENSOR, R.id.layoutSettingAudioAlert, getActivity(), rootView, cam);

        if (cam instanceof IcamProFhdDevice || cam instanceof AlertCameraSettings) {
            //Change motion sensor text to motion alerts.
            mFrontPirTxt.setText(getContext().getResources().getString(R.string.motion_alerts));
        }

        // Hide the back motion sensor when bit 12 of the support flags is set
        int videoSupport = CameraRegistry.getInstance().getCamera(cameraId).getVideoSupport();
        if ((cam instanceof IcamProFhdDevice)) {
            // Example: videoSupport 0x1000 shifted right by 12 gives 1, so the row is hidden;
            // 0x0FFF gives 0 and the row keeps the visibility set above. The test applies only to
            // IcamProFhdDevice.
            if (((videoSupport >> 12) & 1) == 1)
                rootView.findViewById(R.id.layoutSettingBackMotionSensor).setVisibility(View.GONE);
        }

        ServiceGrant iotSync = new ServiceGrant();
        // A limited or restricted grant hides the back motion row and the long-range divider for
        // any device, overriding the visibility set above.
        if (iotSync.isLimited() || iotSync.isRestricted()) {
            rootView.findViewById(R.id.layoutSettingBackMotionSensor).setVisibility(View.GONE);
            rootView.findViewById(R.id.dividerLongRange).setVisibility(View.GONE);
        }

        return rootView;
    }

}
