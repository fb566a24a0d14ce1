/*
 * Shows and edits the per-camera AI detection settings: one switch row per service, plus a list of
 * named faces for face recognition. Two bitmasks drive every row. grantedServices decides whether
 * a row is usable (full opacity, switch enabled), and enabledServices decides whether its switch
 * is checked; each update*UI method reads one bit of each and redraws one row. Bus events received
 * while the fragment is resumed replace the masks and trigger the matching redraw, and the
 * settings reply sets both masks and redraws everything. Face learning, naming and reset go
 * through a PushClient and background tasks whose callbacks and click listeners are separate
 * classes handed this fragment.
 */
package eu.evrolor.cerebro.setting.ai;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.InjectView;

import eu.securecam.cerebro.R;

import eu.evrolor.cerebro.binding.AbstractDetectionSettingsBinding;
import eu.evrolor.cerebro.consent.ConsentChecker;
import eu.evrolor.cerebro.group.PlanGroupLimit;
import eu.evrolor.cerebro.prefs.CameraPrefsProvider;
import eu.evrolor.cerebro.setting.BaseSettingFragment;
import eu.evrolor.cerebro.setting.CloudPlan;
import eu.evrolor.cerebro.setting.DeviceState;
import eu.evrolor.cerebro.setting.alert.AgeDetectionInfoReply;
import eu.evrolor.cerebro.setting.alert.BabyCryingDetectionInfoReply;
import eu.evrolor.cerebro.setting.alert.BabyFaceCoveredInfoReply;
import eu.evrolor.cerebro.setting.alert.BabySoundDetectionInfoReply;
import eu.evrolor.cerebro.setting.alert.BirdDetectionInfoReply;
import eu.evrolor.cerebro.setting.alert.CatDetectionInfoReply;
import eu.evrolor.cerebro.setting.alert.DogDetectionInfoReply;
import eu.evrolor.cerebro.setting.alert.FaceNameTableEvent;
import eu.evrolor.cerebro.setting.alert.FaceRecognitionInfoReply;
import eu.evrolor.cerebro.setting.alert.FaceRecognitionSettingReply;
import eu.evrolor.cerebro.setting.alert.FireDetectionInfoReply;
import eu.evrolor.cerebro.setting.alert.GenderDetectionInfoReply;
import eu.evrolor.cerebro.setting.alert.GlassSoundDetectionInfoReply;
import eu.evrolor.cerebro.setting.alert.HumanRecognitionInfoReply;
import eu.evrolor.cerebro.setting.alert.LearningCodeReply;
import eu.evrolor.cerebro.setting.alert.RequestFaceRecognitionSettingEvent;
import eu.evrolor.cerebro.setting.alert.SmokeSoundDetectionInfoReply;
import eu.evrolor.cerebro.setting.alert.VehicleDetectionInfoReply;
import eu.evrolor.cerebro.setting.recording.CloudStatusReply;

import com.evrolor.icam.util.BitmapLoader;
import com.evrolor.icam.util.DeviceStatusManager;
import com.evrolor.icam.util.CameraRegistry;
import com.evrolor.icam.util.Logger;
import com.evrolor.icam.util.feature.EncryptionKey;
import com.evrolor.icam.util.feature.FlagBitFeature;

import cloud.app.core.face.learning.PushRegistrar;
import cloud.app.core.face.learning.PushClient;
import cloud.app.core.face.learning.FaceLearningTask;
import cloud.app.core.face.learning.SubmitFaceNameTask;
import app.device.DeviceFactory;
import app.grant.ServiceGrant;
import common.camera.core.state.ConnectionState;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class AiRecognitionFrag extends BaseSettingFragment {

    /**
     * Bundle key for pendingLearning: onSaveInstanceState writes it and onActivityCreated reads it
     * back. A learning round started before the fragment was recreated therefore still triggers a
     * settings refresh on resume.
     */
    private final static String PENDING_LEARNING_BUNDLE = "PENDING_LEARNING";
    /**
     * One face entry as read from the name table. The defaults equal the fallbacks
     * updateFaceRecognitionUI passes to optInt and optString, so an entry missing id, type or name
     * looks the same as a fresh instance.
     */
    class RecognizedUser {
        int id = -1;
        int type = -1;
        String name = "";
    }

    @InjectView(R.id.layoutSettingFRGp)
    LinearLayout mlayoutSettingFRGp;
    @InjectView(R.id.layoutSettingFaceRecognition)
    LinearLayout mlayoutSettingFaceRecognition;
    @InjectView(R.id.layoutSettingHumanRecognition)
    LinearLayout mlayoutSettingHumanRecognition;
    @InjectView(R.id.layoutSettingVehicleRecognition)
    LinearLayout mlayoutSettingVehicleRecognition;
    @InjectView(R.id.layoutSettingDogDetection)
    LinearLayout mlayoutSettingDogDetection;
    @InjectView(R.id.layoutSettingCatDetection)
    LinearLayout mlayoutSettingCatDetection;
    @InjectView(R.id.layoutSettingBirdDetection)
    LinearLayout mlayoutSettingBirdDetection;
    @InjectView(R.id.switch_face_recognition)
    Switch mSwitchFaceRecognition;
    @InjectView(R.id.layout_recognized_users)
    LinearLayout mLayout_recognized_users;
    @InjectView(R.id.switch_human_recognition)
    Switch mSwitchHumanRecognition;
    @InjectView(R.id.switch_vehicle_recognition)
    Switch mSwitchVehicleRecognition;
    @InjectView(R.id.switch_dog_detection)
    Switch mSwitchDogDetection;
    @InjectView(R.id.switch_cat_detection)
    Switch mSwitchCatDetection;
    @InjectView(R.id.switch_bird_detection)
    Switch mSwitchBirdDetection;

    @InjectView(R.id.layoutSettingAgeGp)
    LinearLayout mlayoutSettingAgeGp;
    @InjectView(R.id.switch_age_detection)
    Switch mSwitchAgeDetection;
    @InjectView(R.id.layoutSettingGenderGp)
    LinearLayout mlayoutSettingGenderGp;
    @InjectView(R.id.switch_gender_detection)
    Switch mSwitchGenderDetection;

    @InjectView(R.id.layoutSettingFireRecognition)
    LinearLayout mlayoutSettingFireGp;
    @InjectView(R.id.switch_fire_recognition)
    Switch mSwitchFireDetection;

    @InjectView(R.id.layoutSettingSmokeSoundRecognition)
    LinearLayout mlayoutSettingSmokeSoundGp;
    @InjectView(R.id.layoutSettingGlassSoundRecognition)
    LinearLayout mlayoutSettingGlassSoundGp;
    @InjectView(R.id.switch_smoke_sound_recognition)
    Switch mSwitchSmokeSoundDetection;
    @InjectView(R.id.switch_glass_sound_recognition)
    Switch mSwitchGlassSoundDetection;

    /**
     * The smoke and glass sound rows share this warning row, its message and its button.
     * showSoundModelNotSupported and showSoundAvailableWarning both overwrite the text and the
     * button's click listener.
     */
    @InjectView(R.id.layoutSettingSoundRecognitionWarning)
    LinearLayout mlayoutSettingSoundRecognitionWarning;
    @InjectView(R.id.soundRecognitionWarningMessage)
    TextView mSoundRecognitionWarningMessage;
    @InjectView(R.id.soundRecognitionWarningButton)
    TextView mSoundRecognitionWarningButton;
    /**
     * Made visible only when face recognition is granted and switched on, and hidden when it is
     * granted but switched off.
     */
    @InjectView(R.id.rlContactListGP)
    RelativeLayout rlContactListGP;
    @InjectView(R.id.layoutSettingBabyCryingRecognition)
    LinearLayout mlayoutSettingBabyCryingGp;
    @InjectView(R.id.switch_baby_crying_recognition)
    Switch mSwitchBabyCryingDetection;

    @InjectView(R.id.layoutSettingBabySoundRecognition)
    LinearLayout mlayoutSettingBabySoundGp;
    @InjectView(R.id.switch_baby_sound_recognition)
    Switch mSwitchBabySoundDetection;
    /**
     * updateFaceRecognitionUI dims and brightens the GDPR switch through gdprSwitch.getParent()
     * rather than through this field.
     */
    @InjectView(R.id.layoutSettingGDPR)
    ViewGroup gdprLayout;
    @InjectView(R.id.switch_GDPR)
    Switch gdprSwitch;

    @InjectView(R.id.layoutSettingFaceCovered)
    LinearLayout mLayoutFaceCovered;
    @InjectView(R.id.switch_face_covered)
    Switch mSwitchFaceCovered;
    @InjectView(R.id.layoutSettingFaceCoveredHint)
    LinearLayout mLayoutFaceCoveredHint;
    @InjectView(R.id.layout_face_covered_gp)
    LinearLayout mlayoutSettingBabyFaceCoveredGp;


    /**
     * Created in onCreateView, where its root becomes the fragment's view. The settings reply sets
     * its availability from the FlagBitFeature check on grantedServices.
     */
    AbstractDetectionSettingsBinding binding;
    /**
     * Set by startFaceLearningActivity and cleared by the next onResume, which then refreshes all
     * device status. It survives recreation through PENDING_LEARNING_BUNDLE.
     */
    private boolean pendingLearning = false;

    int selectedServices = -1;

    /**
     * Built in onCreateView from the root view and the current camera. Most row updates call its
     * updateLayoutVisibility; the human and vehicle updates do not.
     */
    private RecognitionLayoutToggler uiHelper;

    /**
     * Bitmask of switched-on services, with one bit per service at the positions held in the *Bit
     * fields and face recognition at bit 0. It starts at -1, every bit set, so before any reply
     * every isEnable reads true. That never shows, because grantedServices starts at 0 and an
     * ungranted switch is forced unchecked. Each per-service reply replaces the whole mask, not
     * just its own bit.
     */
    int enabledServices = -1;
    /**
     * Bitmask of granted services with the same bit layout, also fed to EncryptionKey and
     * FlagBitFeature. Only onGetFaceRecognitionSettingReply assigns it, so until that reply every
     * row is dimmed and disabled.
     */
    private int grantedServices = 0;
    /**
     * updateFaceRecognitionUI overwrites this at its start from bit 0 of enabledServices, so the
     * value the settings reply stores here lasts only until that call.
     */
    private boolean faceRecognitionEnabled = false;

    /**
     * Every learning, reset and naming task needs this client. When it is null,
     * requestFaceLearningCode re-registers the device with PushRegistrar, while
     * resetFaceRecognitionData and submitFaceName report an error instead.
     */
    PushClient faceClient;
    Context appContext;
    /**
     * Name table whose "users" array feeds the face list; updateFaceNameTable replaces it whole.
     * While it is null, building the list throws, and the catch in updateFaceRecognitionUI leaves
     * the list empty.
     */
    JSONObject faceNameTable;
    /**
     * Empty until onCreateView sets it from the current camera. The face tasks, the consent
     * checker and the push registration all look the camera up by this id.
     */
    String deviceId = "";
    /**
     * A RecognitionStateHandler created in onCreate. This class only sends it bare integer message
     * codes, and that handler interprets them.
     */
    Handler uiHandler;
    /**
     * Holds the last non-empty code from a LearningCodeReply, passed unchanged to each
     * FaceLearningTask.
     */
    String learningCode;

    RecognitionState state = RecognitionState.STOPPED;

    RecognitionState lastState = state;
    FragmentActivity activity;

    /**
     * showAddFaceDialog resets these to -1 and null before the dialog opens, and
     * startFaceLearningActivity passes editedName on as EXTRA_NAME.
     */
    int editedIndex;
    String editedName;

    DialogInterface dialog = null;
    /**
     * new Handler() binds to the Looper of the thread that constructs the fragment, and onPause
     * removes every callback and message queued on it.
     */
    private Handler timeoutHandler = new Handler();

    /**
     * Each constant is a bit position, not a mask: a row is granted when (grantedServices >> bit)
     * & 1 is 1. For example, with a bit of 3 and grantedServices 0b1010, the shift gives 0b1 and
     * the row is granted. With 0b0110 the shift gives 0 and the row is not granted.
     */
    final int humanBit = ServiceGrant.SERVICE_GRANT_HUMAN_BIT.getValue();
    final int vehicleBit = ServiceGrant.SERVICE_GRANT_VEHICLE_BIT.getValue();
    final int dogBit = ServiceGrant.SERVICE_GRANT_DOG_BIT.getValue();
    final int catBit = ServiceGrant.SERVICE_GRANT_CAT_BIT.getValue();
    final int birdBit = ServiceGrant.SERVICE_GRANT_BIRD_BIT.getValue();
    private final int ageBit = ServiceGrant.SERVICE_GRANT_AGE_BIT.getValue();
    private final int genderBit = ServiceGrant.SERVICE_GRANT_GENDER_BIT.getValue();
    final int fireBit = ServiceGrant.SERVICE_GRANT_FIRE_BIT.getValue();
    final int smokeSoundBit = ServiceGrant.SERVICE_GRANT_SOUND_SMOKE_BIT.getValue();
    final int glassSoundBit = ServiceGrant.SERVICE_GRANT_SOUND_GLASS_BIT.getValue();
    final int babyCryingBit = ServiceGrant.SERVICE_GRANT_BABY_CRYING.getValue();
    final int babySoundBit = ServiceGrant.SERVICE_GRANT_BABY_SOUND.getValue();
    private final int babyMonitorBit = ServiceGrant.SERVICE_GRANT_BABY_MONITOR.getValue();
    final int faceCoveredBit = ServiceGrant.SERVICE_GRANT_FACE_COVERED.getValue();

    /**
     * Every face row shares one listener instance of each kind; the tags updateFaceRecognitionUI
     * sets on the clicked views are the only per-row data attached.
     */
    private View.OnClickListener resetAllListener = new ResetFacesClickListener(this);
    private View.OnClickListener learnListener = new UserSelectClickListener(this);
    private View.OnClickListener removeListener = new RemoveUserClickListener(this);
    private View.OnClickListener selectorListener = new SelectorListener(this);
    private View.OnClickListener recognizeMeListener = new RecognizeMeClickListener(this);

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(PENDING_LEARNING_BUNDLE, pendingLearning);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // savedInstanceState is null on a first creation, which leaves pendingLearning at false.
        if (savedInstanceState != null) {
            pendingLearning = savedInstanceState.getBoolean(PENDING_LEARNING_BUNDLE, false);
        }

    }

    ProgressDialog progressDialog = null;

    /**
     * Starts a learning round for deviceId with the stored learningCode, and LearningCodeCallback
     * receives the task's outcome. The camera is looked up before the null check but used only
     * once faceClient exists.
     */
    final void requestFaceLearningCode() {
        CameraRegistry.Camera camera = CameraRegistry.getInstance().getCamera(deviceId);
        if (faceClient == null) {
            // Without a client no task starts. The device is registered with PushRegistrar again,
            // and CheckFaceServiceCallback receives uiHandler and type 1 to act on once
            // registration answers.
            checkFaceServiceStatus(uiHandler, 1);
            return;
        }
        // All three task kinds share the one client, so it is reset before each new task.
        faceClient.reset();
        new FaceLearningTask(camera.getId(),
                camera.getUuid(),
                learningCode,
                faceClient,
                new LearningCodeCallback(this)).execute();
    }


    /**
     * Follows the same task and client path as requestFaceLearningCode, but ResetFaceCallback
     * handles the result. Without a client it shows a generic error toast and sends message 6 to
     * uiHandler instead of re-registering.
     */
    final void resetFaceRecognitionData() {
        CameraRegistry.Camera camera = CameraRegistry.getInstance().getCamera(deviceId);
        if (faceClient == null) {
            BitmapLoader.showErrorToast(
                    activity,
                    getResources().getString(R.string.common_error));
            uiHandler.sendEmptyMessage(6);
            return;
        }
        faceClient.reset();
        new FaceLearningTask(camera.getId(),
                camera.getUuid(),
                learningCode,
                faceClient,
                new ResetFaceCallback(this)).execute();
    }


    /**
     * Follows the same steps as the other per-service row updates: read the two bits, let the
     * toggler set visibility, then dim or brighten the row and set the switch. The listener is
     * cleared first because setChecked on a CompoundButton fires its checked-change listener,
     * which would run it as if the user had flipped the switch.
     */
    private void updateBabySoundDetectUI() {

        boolean granted = ((grantedServices >> babySoundBit) & 0x01) == 1;
        boolean isEnable = ((enabledServices >> babySoundBit) & 0x01) == 1;
        Logger.log(
                String.format(
                        "updateBabySoundDetectUI: granted = %1$B, isEnable = %2$B",
                        granted,
                        isEnable));
        uiHelper.updateLayoutVisibility();

        mSwitchBabySoundDetection.setOnCheckedChangeListener(null);
        if (granted) {
            mlayoutSettingBabySoundGp.setAlpha(1.0f);
            mSwitchBabySoundDetection.setEnabled(true);
            Logger.log("Sound Detection Settings Enabled.");
            // The checked state is set while no listener is attached, and the listener is added
            // only afterwards, so only later user toggles reach it.
            mSwitchBabySoundDetection.setChecked(isEnable);
            mSwitchBabySoundDetection.setOnCheckedChangeListener(new BabySoundCheckListener(this));
        } else {
            // An alpha of 0.4 marks an ungranted row. The switch is also disabled and forced
            // unchecked, whatever the enabled bit says.
            mlayoutSettingBabySoundGp.setAlpha(0.4f);
            mSwitchBabySoundDetection.setEnabled(false);
            mSwitchBabySoundDetection.setChecked(false);

            Logger.log("Sound Detection Settings Disabled.");
        }
    }


    private void updateBirdDetectionUI() {
        // This reads as (grantedServices >> birdBit) & 1 without extra parentheses, because shift
        // binds tighter than & in Java.
        boolean granted = (grantedServices >> birdBit & 0x01) == 1;
        boolean isEnable = (enabledServices >> birdBit & 0x01) == 1;
        Logger.log(String.format("updateBirdDetectionUI: granted = %1$B, isEnable = %2$B", granted, isEnable));

        // The row is made visible first and updateLayoutVisibility runs afterwards, so any
        // visibility the toggler assigns to this row replaces this one.
        mlayoutSettingBirdDetection.setVisibility(View.VISIBLE);
        uiHelper.updateLayoutVisibility();
        mSwitchBirdDetection.setOnCheckedChangeListener(null);
        if (granted) {
            mlayoutSettingBirdDetection.setAlpha(1.0f);
            mSwitchBirdDetection.setEnabled(true);
            Logger.log("Bird Detection Settings Enabled.");
            mSwitchBirdDetection.setChecked(isEnable);
            mSwitchBirdDetection.setOnCheckedChangeListener(new BirdDetectionCheckListener(this));
        } else {
            mlayoutSettingBirdDetection.setAlpha(0.4f);
            mSwitchBirdDetection.setEnabled(false);
            mSwitchBirdDetection.setChecked(false);

            Logger.log("Bird Detection Settings Disabled.");
        }
    }

    /**
     * Does nothing while progressDialog is null. Otherwise the dismissal goes through
     * runOnUiThread, which runs it at once on the UI thread or queues it from any other thread, so
     * callers need not be on the UI thread.
     */
    final void dismissProgressDialog() {
        if (progressDialog != null) {
            activity.runOnUiThread(new DismissDialogRunnable(this));
        }
    }

    /**
     * Follows the same steps as the bird and dog updates, applied to the cat bit.
     */
    private void updateCatDetectionUI() {
        boolean granted = (grantedServices >> catBit & 0x01) == 1;
        boolean isEnable = (enabledServices >> catBit & 0x01) == 1;
        Logger.log(String.format("updateCatDetectionUI: granted = %1$B, isEnable = %2$B", granted, isEnable));
        Logger.log(String.format("updateCatDetectionUI: granted = %1$B, isEnable = %2$B", granted, isEnable));
        mlayoutSettingCatDetection.setVisibility(View.VISIBLE);
        uiHelper.updateLayoutVisibility();
        mSwitchCatDetection.setOnCheckedChangeListener(null);
        if (granted) {
            mlayoutSettingCatDetection.setAlpha(1.0f);
            mSwitchCatDetection.setEnabled(true);
            Logger.log("Cat Detection Settings Enabled.");
            mSwitchCatDetection.setChecked(isEnable);
            mSwitchCatDetection.setOnCheckedChangeListener(new CatDetectionCheckListener(this));
        } else {
            mlayoutSettingCatDetection.setAlpha(0.4f);
            mSwitchCatDetection.setEnabled(false);
            mSwitchCatDetection.setChecked(false);

            Logger.log("Cat Detection Settings Disabled.");
        }
    }

    private void updateDogDetectionUI() {
        boolean granted = (grantedServices >> dogBit & 0x01) == 1;
        boolean isEnable = (enabledServices >> dogBit & 0x01) == 1;
        Logger.log(String.format("updateDogDetectionUI: granted = %1$B, isEnable = %2$B", granted, isEnable));
        mlayoutSettingDogDetection.setVisibility(View.VISIBLE);
        uiHelper.updateLayoutVisibility();
        mSwitchDogDetection.setOnCheckedChangeListener(null);
        if (granted) {
            mlayoutSettingDogDetection.setAlpha(1.0f);
            mSwitchDogDetection.setEnabled(true);
            Logger.log("Dog Detection Settings Enabled.");
            mSwitchDogDetection.setChecked(isEnable);
            mSwitchDogDetection.setOnCheckedChangeListener(new DogDetectionCheckListener(this));
        } else {
            mlayoutSettingDogDetection.setAlpha(0.4f);
            mSwitchDogDetection.setEnabled(false);
            mSwitchDogDetection.setChecked(false);

            Logger.log("Dog Detection Settings Disabled.");
        }
    }


    /**
     * Redraws the face section: the face switch, the GDPR consent switch and, when face
     * recognition is on, one row per face slot plus a reset-all row. Unlike the other rows, it
     * reads bit 0 of both masks directly instead of shifting by a constant.
     */
    final void updateFaceRecognitionUI() {
        faceRecognitionEnabled = (enabledServices & 0x01) == 1;
        mSwitchFaceRecognition.setOnCheckedChangeListener(null);

        boolean granted = (grantedServices & 0x01) == 1;
        if (granted) {
            mlayoutSettingFRGp.setAlpha(1.0f);
            mSwitchFaceRecognition.setEnabled(true);
            // The GDPR switch's parent is dimmed and brightened together with the face row, so
            // consent can only be changed while face recognition is granted.
            gdprSwitch.setEnabled(true);
            ((View) gdprSwitch.getParent()).setAlpha(1.0f);

            // Each redraw builds a new ConsentChecker from the preferences for deviceId, so the
            // switch reflects the stored consent rather than its own last state.
            ConsentChecker consentChecker = new ConsentChecker(new CameraPrefsProvider(getContext(), deviceId));
            gdprSwitch.setChecked(consentChecker.isConsented());
            // This is a click listener, not a checked-change listener, so the setChecked call
            // above never reaches it and it needs no clearing first.
            gdprSwitch.setOnClickListener(new GdprClickListener(this, consentChecker));

            mSwitchFaceRecognition.setChecked(faceRecognitionEnabled);
            mSwitchFaceRecognition.setOnCheckedChangeListener(new FaceRecognitionCheckListener(this));

            // Every granted redraw starts with the age and gender rows hidden. Nothing in this
            // class shows them again, since updateAgeDetectUI and updateGenderDetectUI only
            // compute and log their bits.
            mlayoutSettingGenderGp.setVisibility(View.GONE);
            mlayoutSettingAgeGp.setVisibility(View.GONE);

            mSwitchAgeDetection.setVisibility(View.GONE);
            mSwitchGenderDetection.setVisibility(View.GONE);

            if (faceRecognitionEnabled) {
                boolean encrypted = new EncryptionKey(grantedServices).available();
                boolean autoName = new FlagBitFeature(grantedServices).available();
                try {
                    mLayout_recognized_users.removeAllViews();
                    LayoutInflater inflater = LayoutInflater.from(activity);
                    int maxUsers;
                    // When FlagBitFeature reports the granted mask as available, the slot count is
                    // fixed at 4. Otherwise PlanGroupLimit derives it from the cloud plan of the
                    // camera under deviceId.
                    if (autoName) {
                        maxUsers = 4;
                    } else {
                        maxUsers = new PlanGroupLimit(CloudPlan.from(CameraRegistry.getInstance()
                                .getCamera(deviceId)
                                .getCloudPlan())).provide();
                    }
                    JSONArray users = faceNameTable.getJSONArray("users");
                    // Slots run from 0 to maxUsers - 1. The first users.length() slots get a
                    // filled row and the rest an empty row. With maxUsers 4 and two users, rows 1
                    // and 2 show names and rows 3 and 4 are empty; users beyond maxUsers get no
                    // row.
                    for (int i = 0; i < maxUsers; i++) {
                        View userItem;
                        if (i < users.length()) {
                            final JSONObject user = users.getJSONObject(i);
                            userItem = inflater.inflate(R.layout.layout_face_name_item, null);
                            TextView seqId = (TextView) userItem.findViewById(R.id.user_seq_id);
                            TextView userName = (TextView) userItem.findViewById(R.id.user_name);
                            TextView userLearnedCount = (TextView) userItem.findViewById(R.id.user_learned_num);
                            ImageButton learnedBtn = (ImageButton) userItem.findViewById(R.id.learn_btn);
                            ImageButton removeBtn = (ImageButton) userItem.findViewById(R.id.remove_btn);
                            Spinner userTypeSelector = (Spinner) userItem.findViewById(R.id.spUserTypeSelector);
                            ImageButton setAsBtn = (ImageButton) userItem.findViewById(R.id.setas_btn);
                            LinearLayout llTextViewGp = (LinearLayout) userItem.findViewById(R.id.llTextViewGP);

                            // Rows are numbered from 1, so slot i shows i + 1 followed by a dot.
                            seqId.setText(String.format(Locale.getDefault(), "%d.", (i + 1)));
                            // The type selector and set-as button in the row layout stay hidden in
                            // this list.
                            userTypeSelector.setVisibility(View.GONE);
                            setAsBtn.setVisibility(View.GONE);
                            final RecognizedUser recognizedUser = new RecognizedUser();
                            recognizedUser.id = user.optInt("id", -1);
                            recognizedUser.type = user.optInt("type", -1);
                            recognizedUser.name = user.optString("name", "");
                            if (encrypted) {
                                userName.setText(user.optString("name"));
                            } else {
                                userName.setText(user.optString("name"));
                            }
                            // optInt returns 0 when "learned" is missing, so such a user shows a
                            // count of 0.
                            userLearnedCount.setText(String.format(Locale.getDefault(), "%d", user.optInt("learned")));
                            // Both buttons carry the user's name as their tag, and the text views
                            // below carry the RecognizedUser.
                            learnedBtn.setTag(user.optString("name"));
                            learnedBtn.setOnClickListener(learnListener);
                            removeBtn.setTag(user.optString("name"));
                            removeBtn.setOnClickListener(removeListener);

                            userName.setTag(recognizedUser);
                            userLearnedCount.setTag(recognizedUser);
                            llTextViewGp.setTag(recognizedUser);
                        } else {
                            // A slot without a user inflates the empty layout, and its text gets
                            // the shared recognizeMeListener.
                            userItem = inflater.inflate(R.layout.layout_face_name_empty_item, null);
                            TextView seqId = (TextView) userItem.findViewById(R.id.user_seq_id);
                            TextView emptyItem = (TextView) userItem.findViewById(R.id.recognize_me_txt);
                            seqId.setText(String.format(Locale.getDefault(), "%d.", (i + 1)));
                            emptyItem.setOnClickListener(recognizeMeListener);
                        }
                        mLayout_recognized_users.addView(userItem);
                    }
                    // The reset-all row reuses the empty-item layout, with its text replaced by
                    // the reset_all string underlined from start to end.
                    View resetAllItem = inflater.inflate(R.layout.layout_face_name_empty_item, null);
                    TextView resetAll = (TextView) resetAllItem.findViewById(R.id.recognize_me_txt);
                    SpannableString content = new SpannableString(getResources().getString(R.string.reset_all));
                    content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                    resetAll.setText(content);
                    resetAll.setOnClickListener(resetAllListener);
                    mLayout_recognized_users.addView(resetAllItem);
                    // The reset-all row is added even for an empty table and then hidden, so it
                    // appears only once at least one user exists.
                    if (users.length() == 0) {
                        resetAllItem.setVisibility(View.GONE);
                    } else {
                        resetAllItem.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any failure while building the list, for example faceNameTable still null or
                    // lacking a "users" array, is only printed, and the section below is still
                    // shown.
                    e.printStackTrace();
                }

                mLayout_recognized_users.setVisibility(View.VISIBLE);
                // These two calls run here only when face recognition is on, and they only log.
                updateGenderDetectUI();
                updateAgeDetectUI();
                rlContactListGP.setVisibility(View.VISIBLE);
            } else {
                // Face recognition is granted but off: the face list and the contact group are
                // cleared and hidden, and the age and gender switches are disabled.
                mLayout_recognized_users.removeAllViews();
                mLayout_recognized_users.setVisibility(View.GONE);
                rlContactListGP.setVisibility(View.GONE);

                mSwitchGenderDetection.setEnabled(false);
                mlayoutSettingGenderGp.setVisibility(View.GONE);
                mSwitchAgeDetection.setEnabled(false);
                mlayoutSettingAgeGp.setVisibility(View.GONE);
            }
        } else {
            // Not granted: the face row and the GDPR switch's parent are dimmed, both switches are
            // disabled, the face switch is unchecked and the list is emptied. rlContactListGP
            // keeps whatever visibility it had.
            mlayoutSettingFRGp.setAlpha(0.4f);
            ((View) gdprSwitch.getParent()).setAlpha(0.4f);
            gdprSwitch.setEnabled(false);
            mSwitchFaceRecognition.setEnabled(false);
            mSwitchFaceRecognition.setChecked(false);
            mLayout_recognized_users.removeAllViews();
            mLayout_recognized_users.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the stored table and redraws only the face section, the one part that reads it.
     */
    private void updateFaceNameTable(FaceNameTableEvent faceNameTableEvent) {
        Logger.log("Face name table: " + faceNameTableEvent.names.toString());
        faceNameTable = faceNameTableEvent.names;
        updateFaceRecognitionUI();
    }

    private void updateFireDetectUI() {
        boolean granted = (grantedServices >> fireBit & 0x01) == 1;
        boolean isEnable = (enabledServices >> fireBit & 0x01) == 1;
        Logger.log(String.format("updateFireDetectUI: granted = %1$B, isEnable = %2$B", granted, isEnable));

        // Uses the registry's current camera, not the camera under deviceId. The model decides
        // only the fire row's visibility; the granted bit still decides dimming and the switch.
        String model = DeviceFactory.createDevice(CameraRegistry.getInstance().getCurrentCamera()).getModel();
        // For a camera whose model is "iCamHD", the fire row is set to GONE before the toggler
        // runs; any model string outside these four makes it VISIBLE.
        if (model.equals("Petite") || model.equals("iCamHD") || model.equals("iBabiHD") || model.equals("iSensorHD")) {
            mlayoutSettingFireGp.setVisibility(View.GONE);
        } else {
            mlayoutSettingFireGp.setVisibility(View.VISIBLE);
        }
        uiHelper.updateLayoutVisibility();
        mSwitchFireDetection.setOnCheckedChangeListener(null);
        if (granted) {
            mlayoutSettingFireGp.setAlpha(1.0f);
            mSwitchFireDetection.setEnabled(true);
            Logger.log("Fire Detection Settings Enabled.");
            mSwitchFireDetection.setChecked(isEnable);
            mSwitchFireDetection.setOnCheckedChangeListener(new FireDetectionCheckListener(this));
        } else {
            mlayoutSettingFireGp.setAlpha(0.4f);
            mSwitchFireDetection.setEnabled(false);
            mSwitchFireDetection.setChecked(false);

            Logger.log("Fire Detection Settings Disabled.");
        }
    }

    private void updateAgeDetectUI() {
        boolean granted = (grantedServices >> ageBit & 0x01) == 1;
        boolean isEnable = (enabledServices >> ageBit & 0x01) == 1;
        Logger.log(String.format("updateAgeDetectUI: granted = %1$B, isEnable = %2$B", granted, isEnable));
    }

    private void updateGenderDetectUI() {
        boolean granted = (grantedServices >> genderBit & 0x01) == 1;
        boolean isEnable = (enabledServices >> genderBit & 0x01) == 1;
        Logger.log(String.format("updateGenderDetectUI: granted = %1$B, isEnable = %2$B", granted, isEnable));
    }

    /**
     * A granted bit alone is not enough for the smoke-sound row; the camera model must also
     * support sound recognition. Granted but unsupported shows the model warning and returns
     * before any listener is attached. Not granted shows the upgrade warning, and granted and
     * supported hides the warning.
     */
    private void updateSmokeSoundDetectUI() {
        boolean granted = (grantedServices >> smokeSoundBit & 0x01) == 1;
        boolean isEnable = (enabledServices >> smokeSoundBit & 0x01) == 1;
        Logger.log(String.format("updateSmokeSoundDetectUI: granted = %1$B, isEnable = %2$B", granted, isEnable));
        uiHelper.updateLayoutVisibility();

        mSwitchSmokeSoundDetection.setOnCheckedChangeListener(null);
        if (granted) {
            if (!isSoundRecognitionSupported()) {
                showSoundModelNotSupported();
                mlayoutSettingSmokeSoundGp.setAlpha(0.4f);
                mSwitchSmokeSoundDetection.setEnabled(false);
                mSwitchSmokeSoundDetection.setChecked(false);
                Logger.log("Smoke Sound Detection HW Not Supported.");
                return;
            }
            // Hides the shared warning block, which the other sound row may have made visible.
            mlayoutSettingSoundRecognitionWarning.setVisibility(View.GONE);
            mlayoutSettingSmokeSoundGp.setAlpha(1.0f);
            mSwitchSmokeSoundDetection.setEnabled(true);
            Logger.log("Smoke Sound Detection Settings Enabled.");
            mSwitchSmokeSoundDetection.setChecked(isEnable);
            mSwitchSmokeSoundDetection.setOnCheckedChangeListener(new SmokeSoundCheckListener(this));
        } else {
            showSoundAvailableWarning();
            mlayoutSettingSmokeSoundGp.setAlpha(0.4f);
            mSwitchSmokeSoundDetection.setEnabled(false);
            mSwitchSmokeSoundDetection.setChecked(false);
            Logger.log("Smoke Sound Detection Settings Disabled.");
        }
    }

    /**
     * Follows the same rules as the smoke-sound row and writes to the same warning block.
     * updateAllDetectionUI calls this after the smoke update, so the glass result decides whether
     * the warning shows and which message and button it holds.
     */
    private void updateGlassSoundDetectUI() {
        boolean granted = (grantedServices >> glassSoundBit & 0x01) == 1;
        boolean isEnable = (enabledServices >> glassSoundBit & 0x01) == 1;
        Logger.log(String.format("updateGlassSoundDetectUI: granted = %1$B, isEnable = %2$B", granted, isEnable));
        uiHelper.updateLayoutVisibility();

        mSwitchGlassSoundDetection.setOnCheckedChangeListener(null);
        if (granted) {
            if (!isSoundRecognitionSupported()) {
                showSoundModelNotSupported();
                mlayoutSettingGlassSoundGp.setAlpha(0.4f);
                mSwitchGlassSoundDetection.setEnabled(false);
                mSwitchGlassSoundDetection.setChecked(false);
                Logger.log("Glass Sound Detection HW Not Supported.");
                return;
            }
            mlayoutSettingSoundRecognitionWarning.setVisibility(View.GONE);
            mlayoutSettingGlassSoundGp.setAlpha(1.0f);
            mSwitchGlassSoundDetection.setEnabled(true);
            Logger.log("Glass Sound Detection Settings Enabled.");
            mSwitchGlassSoundDetection.setChecked(isEnable);
            mSwitchGlassSoundDetection.setOnCheckedChangeListener(new GlassSoundCheckListener(this));
        } else {
            showSoundAvailableWarning();
            mlayoutSettingGlassSoundGp.setAlpha(0.4f);
            mSwitchGlassSoundDetection.setEnabled(false);
            mSwitchGlassSoundDetection.setChecked(false);

            Logger.log("Glass Sound Detection Settings Disabled.");
        }
    }

    /**
     * The human and vehicle rows are always set visible and, unlike the others, do not call the
     * layout toggler.
     */
    private void updateHumanRecognitionUI() {
        boolean granted = (grantedServices >> humanBit & 0x01) == 1;
        boolean isEnable = (enabledServices >> humanBit & 0x01) == 1;
        Logger.log(String.format("updateHumanRecognitionUI: granted = %1$B, isEnable = %2$B", granted, isEnable));

        mlayoutSettingHumanRecognition.setVisibility(View.VISIBLE);

        mSwitchHumanRecognition.setOnCheckedChangeListener(null);
        if (granted) {
            mlayoutSettingHumanRecognition.setAlpha(1.0f);
            mSwitchHumanRecognition.setEnabled(true);
            Logger.log("Human Detection Settings Enabled.");
            mSwitchHumanRecognition.setChecked(isEnable);
            mSwitchHumanRecognition.setOnCheckedChangeListener(new HumanCheckListener(this));
        } else {
            mlayoutSettingHumanRecognition.setAlpha(0.4f);
            mSwitchHumanRecognition.setEnabled(false);
            mSwitchHumanRecognition.setChecked(false);

            Logger.log("Human Detection Settings Disabled.");
        }
    }


    private void updateVehicleRecognitionUI() {
        boolean granted = (grantedServices >> vehicleBit & 0x01) == 1;
        boolean isEnable = (enabledServices >> vehicleBit & 0x01) == 1;
        Logger.log(
                String.format(
                        "updateVehicleRecognitionUI: granted = %1$B, isEnable = %2$B",
                        granted,
                        isEnable));

        mlayoutSettingVehicleRecognition.setVisibility(View.VISIBLE);

        mSwitchVehicleRecognition.setOnCheckedChangeListener(null);
        if (granted) {
            mlayoutSettingVehicleRecognition.setAlpha(1.0f);
            mSwitchVehicleRecognition.setEnabled(true);
            Logger.log("Vehicle Detection Settings Enabled.");
            mSwitchVehicleRecognition.setChecked(isEnable);
            mSwitchVehicleRecognition.setOnCheckedChangeListener(new VehicleCheckListener(this));
        } else {
            mlayoutSettingVehicleRecognition.setAlpha(0.4f);
            mSwitchVehicleRecognition.setEnabled(false);
            mSwitchVehicleRecognition.setChecked(false);

            Logger.log("Vehicle Detection Settings Disabled.");
        }
    }

    /**
     * Shows the settings message, then asks DeviceStatusManager to refresh every device's status.
     * onUpdateAllDevStatusEvent is this class's handler for the all-device status event.
     */
    private void initSettingsPage() {
        showMessage(R.string.common_setting);
        DeviceStatusManager
                .getInstance(getActivity().getApplicationContext())
                .updateAllStatus(appContext);
    }

    /**
     * Redraws every row from the current masks. Face recognition goes first, and the age and
     * gender updates run again after any run inside it, which changes nothing since they only log.
     * Smoke runs before glass, so the glass update settles the shared sound warning.
     */
    private void updateAllDetectionUI() {
        updateFaceRecognitionUI();
        updateHumanRecognitionUI();
        updateVehicleRecognitionUI();

        updateDogDetectionUI();
        updateCatDetectionUI();
        updateBirdDetectionUI();
        updateAgeDetectUI();
        updateGenderDetectUI();

        updateFireDetectUI();

        updateSmokeSoundDetectUI();
        updateGlassSoundDetectUI();
        updateBabyCryingDetectUI();
        updateBabySoundDetectUI();
        updateBabyFaceCoveredUI();
    }

    @Override
    public void onDestroyView() {
        // Views are released before the superclass runs. The bus was already unregistered in
        // onPause, which precedes onDestroyView, so no @Subscribe handler can reach the null
        // fields.
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        app.event.bus.EventBus.getInstance().unregister(this);
        // uiHandler receives message 4 on each pause and message 5 on each resume;
        // RecognitionStateHandler defines their meaning.
        uiHandler.sendEmptyMessage(4);
        // Pending timeout callbacks are dropped so none of them runs after onPause.
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Goes through runOnUiThread so callers on other threads can use it, and ShowMessageRunnable
     * receives the string id.
     */
    private void showMessage(final int stringResId) {
        activity.runOnUiThread(new ShowMessageRunnable(this, stringResId));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration comes before the redraw so that replies posted from now on are delivered.
        // The redraw paints the masks as they stand; on a first resume grantedServices is still 0,
        // so every row is dimmed.
        app.event.bus.EventBus.getInstance().register(this);
        uiHandler.sendEmptyMessage(5);
        updateAllDetectionUI();
        // startFaceLearningActivity sets this flag. Clearing it before initSettingsPage makes the
        // refresh run once per return from the learning screen.
        if (pendingLearning) {
            pendingLearning = false;
            initSettingsPage();
        }
    }

    /**
     * Builds and shows the naming dialog. The hint starts INVISIBLE so it keeps its space, and the
     * type selector group is hidden. The selector still gets an adapter and is passed to
     * AddFaceConfirmListener along with the name field and the encrypted flag.
     */
    final void showAddFaceDialog() {
        final LayoutInflater inflater = LayoutInflater.from(activity);
        View diagLayout = inflater.inflate(R.layout.layout_add_face_diag_v2, null);
        final EditText edtName = (EditText) diagLayout.findViewById(R.id.edt_name);
        final TextView edtHint = (TextView) diagLayout.findViewById(R.id.edt_hint);
        edtHint.setVisibility(View.INVISIBLE);
        RelativeLayout rlSelectfaceTypeGP = (RelativeLayout) diagLayout.findViewById(R.id.rlSelectfaceTypeGP);
        rlSelectfaceTypeGP.setVisibility(View.GONE);
        Spinner userTypeSelector = (Spinner) diagLayout.findViewById(R.id.spUserTypeSelector);
        userTypeSelector.setAdapter(
                new UserTypeAdapter(activity, new UserTypeSource(activity)));
        boolean encrypted = new EncryptionKey(grantedServices).available();

        // mutate() gives this EditText its own background drawable, so the color filter does not
        // tint other views that share the same drawable state.
        edtName.getBackground().mutate().setColorFilter(
                getResources().getColor(R.color.edit_text_baseline), PorterDuff.Mode.SRC_ATOP);
        edtName.addTextChangedListener(new AddFaceNameWatcher(this, edtName, edtHint));
        editedName = null;
        editedIndex = -1;
        // The title depends on whether EncryptionKey reports encryption as available in the
        // granted mask.
        BitmapLoader.showDialog(
                activity,
                encrypted
                        ? R.string.face_recognizing_des16
                        : R.string.face_recognizing_title_2,
                diagLayout,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                android.R.string.ok,
                new AddFaceConfirmListener(this, edtName, encrypted, userTypeSelector),
                0,
                null,
                R.string.common_cancel,
                new AddFaceCancelListener(this));
    }

    final void startFaceLearningActivity() {
        // Set before the activity starts so onResume refreshes the settings when this fragment comes
        // back. onSaveInstanceState and onActivityCreated keep the flag across recreation.
        pendingLearning = true;
        // The learning screen receives the device id and editedName, which is still null unless
        // something set it after showAddFaceDialog cleared it.
        Intent intent = new Intent(activity, FaceLearningActivity.class)
                .putExtra(FaceLearningActivity.EXTRA_DEVICE_ID, deviceId).putExtra(FaceLearningActivity.EXTRA_NAME, editedName);
        startActivity(intent);
    }

    /**
     * Any registration for deviceId is dropped before registering again, so the
     * CheckFaceServiceCallback built here with the given handler and type is the one attached to
     * the new registration.
     */
    private void checkFaceServiceStatus(Handler handler, int type) {
        if (PushRegistrar.getInstance().isRegistered(deviceId)) {
            PushRegistrar.getInstance().unregister(deviceId);
        }
        PushRegistrar.getInstance().unregister(deviceId);
        PushRegistrar.getInstance().register(appContext, deviceId, new CheckFaceServiceCallback(this, handler, type));
    }

    /**
     * A cloud status reply redraws only the face section, the one row whose slot count depends on
     * the camera's cloud plan.
     */
    @com.squareup.otto.Subscribe
    public void onGetCloudStatusReply(CloudStatusReply r) {
        updateFaceRecognitionUI();
    }

    @com.squareup.otto.Subscribe
    public void onFaceRecognitionInfoReply(FaceRecognitionInfoReply r) {
        // A nonzero status shows a toast and keeps the previous mask; in both cases the face
        // section is redrawn.
        if (r.status != 0) {
            BitmapLoader.showToast(activity, R.string.face_recognizing_des4);
        } else {
            enabledServices = r.enabledServices;
        }
        updateFaceRecognitionUI();
    }

    @com.squareup.otto.Subscribe
    public void onHumanRecognitionInfoReply(HumanRecognitionInfoReply r) {
        // Each per-service reply replaces the whole enabledServices mask with r.value and redraws
        // only its own row. Other rows keep showing the previous mask until their next redraw.
        enabledServices = r.value;
        updateHumanRecognitionUI();
    }


    @com.squareup.otto.Subscribe
    public void onVehicleRecognitionInfoReply(VehicleDetectionInfoReply r) {
        enabledServices = r.value;
        updateVehicleRecognitionUI();
    }

    @com.squareup.otto.Subscribe
    public void onDogDetectionInfoReply(DogDetectionInfoReply r) {
        enabledServices = r.value;
        updateDogDetectionUI();
    }

    @com.squareup.otto.Subscribe
    public void onCatDetectionInfoReply(CatDetectionInfoReply r) {
        enabledServices = r.value;
        updateCatDetectionUI();
    }

    @com.squareup.otto.Subscribe
    public void onBirdDetectionInfoReply(BirdDetectionInfoReply r) {
        enabledServices = r.value;
        updateBirdDetectionUI();
    }

    @com.squareup.otto.Subscribe
    public void onAgeDetectionInfoReply(AgeDetectionInfoReply r) {
        enabledServices = r.value;
        updateAgeDetectUI();
    }

    @com.squareup.otto.Subscribe
    public void onGenderDetectionInfoReply(GenderDetectionInfoReply r) {
        enabledServices = r.value;
        updateGenderDetectUI();
    }

    @com.squareup.otto.Subscribe
    public void onFireDetectionInfoReply(FireDetectionInfoReply r) {
        enabledServices = r.value;
        updateFireDetectUI();
    }

    @com.squareup.otto.Subscribe
    public void onSmokeSoundDetectionInfoReply(SmokeSoundDetectionInfoReply r) {
        enabledServices = r.value;
        updateSmokeSoundDetectUI();
    }

    @com.squareup.otto.Subscribe
    public void onGlassSoundDetectionInfoReply(GlassSoundDetectionInfoReply r) {
        enabledServices = r.value;
        updateGlassSoundDetectUI();
    }

    @com.squareup.otto.Subscribe
    public void onBabyCryingDetectionInfoReply(BabyCryingDetectionInfoReply r) {
        enabledServices = r.value;
        updateBabyCryingDetectUI();
    }

    @com.squareup.otto.Subscribe
    public void onBabySoundDetectionInfoReply(BabySoundDetectionInfoReply r) {
        enabledServices = r.value;
        updateBabySoundDetectUI();
    }

    @com.squareup.otto.Subscribe
    public void onUpdateAllDevStatusEvent(DeviceStatusManager.AllDevStatusEvent e) {
        // A cancelled status round ends here, without dismissing the progress dialog.
        if (e.cancelled) {
            return;
        }
        dismissProgressDialog();
        CameraRegistry.Camera camera = CameraRegistry.getInstance().getCamera(deviceId);
        // If deviceId no longer maps to a camera, nothing more happens after the dismissal.
        if (camera == null) {
            return;
        }
        // The OFFLINE, PRIVACY and FIX_CAPTURING states each end in an explanatory dialog. Any
        // other state posts RequestFaceRecognitionSettingEvent to request the face recognition
        // settings.
        switch (ConnectionState.fromCode(camera.getStatus())) {
            case OFFLINE:
                BitmapLoader.showDialog(
                        activity,
                        "",
                        getString(R.string.relay_ret_no_dev_online));
                break;

            case PRIVACY:
                BitmapLoader.showDialog(
                        activity,
                        "",
                        getString(R.string.face_recognizing_diff_stopby));
                break;

            case FIX_CAPTURING:
                BitmapLoader.showDialog(
                        activity,
                        "",
                        getString(R.string.face_recognizing_stopby_diff_business));
                break;

            default:
                app.event.bus.EventBus.getInstance().post(new RequestFaceRecognitionSettingEvent());
                break;
        }
    }

    @com.squareup.otto.Subscribe
    public void onGetFaceRecognitionLearningCodeReply(LearningCodeReply r) {
        Logger.log("onGetFaceRecognitionLearningCodeReply, r.learningCode: " + r.learningCode);
        Logger.log("onGetFaceRecognitionLearningCodeReply, r.specialMode: " + r.specialMode);
        // A usable code is stored for the next FaceLearningTask, message 1 is queued on uiHandler
        // two seconds later, and the learning dialog opens with a cancel button.
        if (r.learningCode != null && !r.learningCode.isEmpty()) {
            learningCode = r.learningCode;
            uiHandler.sendEmptyMessageDelayed(1, 2 * 1000);
            BitmapLoader.showDialog(
                    activity,
                    R.string.face_recognizing_title,
                    LayoutInflater.from(activity).inflate(R.layout.layout_face_recognition_learning_diag, null),
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    R.string.common_cancel,
                    new StopRecognitionClickListener(this),
                    0,
                    null,
                    0,
                    null,
                    new DialogShowListener(this));


            return;
        } else {
            // A null or empty code means no learning round. The text defaults to
            // face_recognizing_des6 and is replaced for the privacy_enable and capturing_enable
            // modes. Any other mode is appended in brackets, so a mode of "busy" yields the
            // default text followed by " (busy)".
            String info = getResources().getString(R.string.face_recognizing_des6);
            if (r.specialMode != null && !r.specialMode.isEmpty()) {
                if ("privacy_enable".equals(r.specialMode)) {
                    info = getString(R.string.face_recognizing_diff_stopby);
                } else if ("capturing_enable".equals(r.specialMode)) {
                    info = getString(R.string.face_recognizing_stopby_diff_business);
                } else {
                    info += " (" + r.specialMode + ")";
                }
            }
            BitmapLoader.showDialog(
                    activity,
                    "",
                    info);
        }
    }

    @com.squareup.otto.Subscribe
    public void onGetFaceRecognitionNameTableEvent(FaceNameTableEvent e) {
        Logger.log("Face name table: " + e.names.toString());
        // Passes the event on to updateFaceNameTable, which logs the same table again before
        // storing it.
        updateFaceNameTable(e);
    }

    @com.squareup.otto.Subscribe
    public void onGetFaceRecognitionSettingReply(FaceRecognitionSettingReply r) {
        Logger.log("r.isFaceRecognitionSupported: " + r.supported);
        Logger.log("r.isFaceRecognitionEnabled: " + r.enabled);
        Logger.log("r.recognizeType: " + r.recognizeType);
        Logger.log("r.serviceGrant: " + r.serviceGrant);
        // In this class, this reply is the only place grantedServices is assigned, together with
        // enabledServices, before everything is redrawn. The binding's availability is updated
        // last, from the new granted mask.
        faceRecognitionEnabled = r.enabled;
        enabledServices = r.recognizeType;
        grantedServices = r.serviceGrant;
        updateAllDetectionUI();
        binding.setAvailable(new FlagBitFeature(grantedServices).available());
    }

    /**
     * Returns false only for the six listed model ids, checked against the current camera. For
     * example, "acc1308h02" gives false and any unlisted id gives true.
     */
    boolean isSoundRecognitionSupported() {
        List<String> nonSoundRecognitionModels = Arrays.asList(
                new String[]{"acr1602h01", "acs1310h01", "acc1308h01", "acc1308h02", "acc1308h03", "acc1308h04"}
        );
        String model = CameraRegistry.getInstance().getCurrentCamera().getModelId();
        return !nonSoundRecognitionModels.contains(model);
    }

    /**
     * Used when a sound service is granted but the camera model cannot run it; the button gets
     * UpgradeClickListener.
     */
    private void showSoundModelNotSupported() {
        mlayoutSettingSoundRecognitionWarning.setVisibility(View.VISIBLE);
        mSoundRecognitionWarningMessage.setText(getString(R.string.alert_history_sound_model_not_support));
        mSoundRecognitionWarningButton.setText(getString(R.string.alert_history_sound_visit_web));
        mSoundRecognitionWarningButton.setOnClickListener(new UpgradeClickListener(this));
    }

    /**
     * Used when a sound service is not granted; the button shows the plan-upgrade text and gets
     * BuyCloudClickListener.
     */
    private void showSoundAvailableWarning() {
        mlayoutSettingSoundRecognitionWarning.setVisibility(View.VISIBLE);
        mSoundRecognitionWarningMessage.setText(getString(R.string.alert_history_sound_available));
        mSoundRecognitionWarningButton.setText(getString(R.string.account_plan_upgrade));
        mSoundRecognitionWarningButton.setOnClickListener(new BuyCloudClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle saved) {
        // The order matters here. The binding supplies the root, and the hosting activity must
        // implement DeviceState for the cast on the next line, whose observer is tied to
        // getViewLifecycleOwner(). ButterKnife then binds the fields within the root, and only
        // after that are deviceId and the toggler set up from the current camera.
        binding = AbstractDetectionSettingsBinding.inflate(inflater);
        final View view = binding.getRoot();
        ((DeviceState) getActivity()).getState().observe(getViewLifecycleOwner(), new DeviceStateObserver(this));
        ButterKnife.inject(this, view);
        CameraRegistry.Camera camera = CameraRegistry.getInstance().getCurrentCamera();
        deviceId = camera.getId();
        uiHelper = new RecognitionLayoutToggler(view, camera);
        uiHelper.updateLayoutVisibility();
        return view;
    }


    @Override
    public void disableControls() {
    }

    @com.squareup.otto.Subscribe
    public void onBabyFaceCoveredRelyInfo(BabyFaceCoveredInfoReply r) {
        // Replaces the whole mask, the same rule as the other per-service replies.
        enabledServices = r.value;
        updateBabyFaceCoveredUI();
    }

    /**
     * The face-covered row follows the same granted and enabled pattern as the other rows. The
     * alpha goes to mlayoutSettingBabyFaceCoveredGp, not to mLayoutFaceCovered.
     */
    private void updateBabyFaceCoveredUI() {
        boolean granted = (grantedServices >> faceCoveredBit & 0x01) == 1;
        boolean isEnable = (enabledServices >> faceCoveredBit & 0x01) == 1;
        Logger.log(
                String.format(
                        "updateBabyFaceCoveredUI: granted = %1$B, isEnable = %2$B",
                        granted,
                        isEnable));
        uiHelper.updateLayoutVisibility();

        mSwitchFaceCovered.setOnCheckedChangeListener(null);
        if (granted) {
            mlayoutSettingBabyFaceCoveredGp.setAlpha(1.0f);
            mSwitchFaceCovered.setEnabled(true);
            Logger.log("Face Covered Settings Enabled.");
            mSwitchFaceCovered.setChecked(isEnable);
            mSwitchFaceCovered.setOnCheckedChangeListener(new FaceCoveredCheckListener(this));
        } else {
            mlayoutSettingBabyFaceCoveredGp.setAlpha(0.4f);
            mSwitchFaceCovered.setEnabled(false);
            mSwitchFaceCovered.setChecked(false);

            Logger.log("Face Covered Settings Disabled.");
        }
    }


    private void updateBabyCryingDetectUI() {
        boolean granted = (grantedServices >> babyCryingBit & 0x01) == 1;
        boolean isEnable = (enabledServices >> babyCryingBit & 0x01) == 1;
        Logger.log(String.format("updateBabySoundCryingUI: granted = %1$B, isEnable = %2$B", granted, isEnable));
        uiHelper.updateLayoutVisibility();
        mSwitchBabyCryingDetection.setOnCheckedChangeListener(null);
        if (granted) {
            mlayoutSettingBabyCryingGp.setAlpha(1.0f);
            mSwitchBabyCryingDetection.setEnabled(true);
            Logger.log("Sound Detection Settings Enabled.");
            mSwitchBabyCryingDetection.setChecked(isEnable);
            mSwitchBabyCryingDetection.setOnCheckedChangeListener(new BabyCryingCheckListener(this));
        } else {
            mlayoutSettingBabyCryingGp.setAlpha(0.4f);
            mSwitchBabyCryingDetection.setEnabled(false);
            mSwitchBabyCryingDetection.setChecked(false);

            Logger.log("Sound Detection Settings Disabled.");
        }
    }

    /**
     * Names a face through SubmitFaceNameTask on the shared client, and the callback also receives
     * the camera found under deviceId. Without a client it takes the same error path as
     * resetFaceRecognitionData.
     */
    void submitFaceName(String faceId, String faceName) {
        CameraRegistry.Camera camera = CameraRegistry.getInstance().getCamera(deviceId);
        if (faceClient == null) {
            BitmapLoader.showErrorToast(
                    activity,
                    getResources().getString(R.string.common_error));
            uiHandler.sendEmptyMessage(6);
            return;
        }
        faceClient.reset();
        new SubmitFaceNameTask(faceId,
                faceName,
                faceClient,
                new SubmitFaceNameCallback(this, camera)).execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity and appContext are captured once here and used later by the dialog, toast, push
        // registration and status helpers.
        activity = getActivity();
        appContext = activity.getApplicationContext();

        // The handler is built here, before onResume and onPause send it messages.
        uiHandler = new RecognitionStateHandler(this);
    }

    /**
     * The camera captured a face (the objectKey names it in the learning bucket): the user names
     * it in the add-face dialog.
     */
    final void showFaceImages(String bucketName, String objectKey) {
        BitmapLoader.hideProgress(activity);
        // capturedFace is stored before the dialog is built, so it already holds this capture
        // while the dialog is open.
        capturedFace = objectKey;
        showAddFaceDialog();
    }

    /** The face the camera captured last, which the add-face dialog names. */
    String capturedFace;

    /**
     * Within this class, state and lastState are only initialized, both to STOPPED.
     */
    enum RecognitionState {
        STOPPED,
        PAUSE,
        RESUME,
        DETECTING,
        LEARNING,
        SHOWING_IMGS
    }
}
