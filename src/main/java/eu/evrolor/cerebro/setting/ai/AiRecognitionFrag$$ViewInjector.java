/*
 * Connects the fragment's view fields to the views of its inflated layout, and disconnects them
 * again. inject resolves each resource id inside source through the ButterKnife Finder, casts the
 * found view to the type of the receiving field, and stores it on the target. reset sets the same
 * fields back to null. The fragment calls ButterKnife.inject from onCreateView and
 * ButterKnife.reset from onDestroyView, and ButterKnife reaches this class through those calls, so
 * the fields hold views only between the two.
 */
package eu.evrolor.cerebro.setting.ai;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.securecam.cerebro.R;

/**
 * T is bounded by AiRecognitionFrag so the assignments below can write that class's
 * package-private fields directly. This works only because the injector sits in the same package
 * as the fragment, and any subclass of the fragment is served by the same code.
 */
public class AiRecognitionFrag$$ViewInjector<T extends AiRecognitionFrag> implements ButterKnife.Injector<T> {
    /**
     * source is the root view the fragment passed to ButterKnife.inject, and every id is resolved
     * within it. Each lookup is required: an absent id makes findRequiredView throw, and a view of
     * another class makes castView throw, both with a message built from the quoted description. A
     * layout edit that drops or retypes one of these views therefore fails in onCreateView rather
     * than leaving a null field for a later update to trip over.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each value lives only until the next line casts it
        // and stores it on the target.
        View view;
        view = finder.findRequiredView(source, R.id.layoutSettingFRGp, "field 'mlayoutSettingFRGp'");
        // castView infers its result type from the field being assigned, LinearLayout here, so the
        // field's declared type is the class the layout must supply for this id.
        target.mlayoutSettingFRGp = finder.castView(view, R.id.layoutSettingFRGp, "field 'mlayoutSettingFRGp'");
        view = finder.findRequiredView(source, R.id.layoutSettingFaceRecognition, "field 'mlayoutSettingFaceRecognition'");
        target.mlayoutSettingFaceRecognition = finder.castView(view, R.id.layoutSettingFaceRecognition, "field 'mlayoutSettingFaceRecognition'");
        view = finder.findRequiredView(source, R.id.layoutSettingHumanRecognition, "field 'mlayoutSettingHumanRecognition'");
        target.mlayoutSettingHumanRecognition = finder.castView(view, R.id.layoutSettingHumanRecognition, "field 'mlayoutSettingHumanRecognition'");
        view = finder.findRequiredView(source, R.id.layoutSettingVehicleRecognition, "field 'mlayoutSettingVehicleRecognition'");
        target.mlayoutSettingVehicleRecognition = finder.castView(view, R.id.layoutSettingVehicleRecognition, "field 'mlayoutSettingVehicleRecognition'");
        view = finder.findRequiredView(source, R.id.layoutSettingDogDetection, "field 'mlayoutSettingDogDetection'");
        target.mlayoutSettingDogDetection = finder.castView(view, R.id.layoutSettingDogDetection, "field 'mlayoutSettingDogDetection'");
        view = finder.findRequiredView(source, R.id.layoutSettingCatDetection, "field 'mlayoutSettingCatDetection'");
        target.mlayoutSettingCatDetection = finder.castView(view, R.id.layoutSettingCatDetection, "field 'mlayoutSettingCatDetection'");
        view = finder.findRequiredView(source, R.id.layoutSettingBirdDetection, "field 'mlayoutSettingBirdDetection'");
        target.mlayoutSettingBirdDetection = finder.castView(view, R.id.layoutSettingBirdDetection, "field 'mlayoutSettingBirdDetection'");
        // The fragment dims each row through its alpha but enables, checks and listens on the
        // switch, so both the row and its switch need their own field.
        view = finder.findRequiredView(source, R.id.switch_face_recognition, "field 'mSwitchFaceRecognition'");
        target.mSwitchFaceRecognition = finder.castView(view, R.id.switch_face_recognition, "field 'mSwitchFaceRecognition'");
        // The fragment clears this container and inflates one row per face slot into it on each
        // redraw of the face section, so only the container itself is bound here.
        view = finder.findRequiredView(source, R.id.layout_recognized_users, "field 'mLayout_recognized_users'");
        target.mLayout_recognized_users = finder.castView(view, R.id.layout_recognized_users, "field 'mLayout_recognized_users'");
        view = finder.findRequiredView(source, R.id.switch_human_recognition, "field 'mSwitchHumanRecognition'");
        target.mSwitchHumanRecognition = finder.castView(view, R.id.switch_human_recognition, "field 'mSwitchHumanRecognition'");
        view = finder.findRequiredView(source, R.id.switch_vehicle_recognition, "field 'mSwitchVehicleRecognition'");
        target.mSwitchVehicleRecognition = finder.castView(view, R.id.switch_vehicle_recognition, "field 'mSwitchVehicleRecognition'");
        view = finder.findRequiredView(source, R.id.switch_dog_detection, "field 'mSwitchDogDetection'");
        target.mSwitchDogDetection = finder.castView(view, R.id.switch_dog_detection, "field 'mSwitchDogDetection'");
        view = finder.findRequiredView(source, R.id.switch_cat_detection, "field 'mSwitchCatDetection'");
        target.mSwitchCatDetection = finder.castView(view, R.id.switch_cat_detection, "field 'mSwitchCatDetection'");
        view = finder.findRequiredView(source, R.id.switch_bird_detection, "field 'mSwitchBirdDetection'");
        target.mSwitchBirdDetection = finder.castView(view, R.id.switch_bird_detection, "field 'mSwitchBirdDetection'");
        view = finder.findRequiredView(source, R.id.layoutSettingAgeGp, "field 'mlayoutSettingAgeGp'");
        target.mlayoutSettingAgeGp = finder.castView(view, R.id.layoutSettingAgeGp, "field 'mlayoutSettingAgeGp'");
        view = finder.findRequiredView(source, R.id.switch_age_detection, "field 'mSwitchAgeDetection'");
        target.mSwitchAgeDetection = finder.castView(view, R.id.switch_age_detection, "field 'mSwitchAgeDetection'");
        view = finder.findRequiredView(source, R.id.layoutSettingGenderGp, "field 'mlayoutSettingGenderGp'");
        target.mlayoutSettingGenderGp = finder.castView(view, R.id.layoutSettingGenderGp, "field 'mlayoutSettingGenderGp'");
        view = finder.findRequiredView(source, R.id.switch_gender_detection, "field 'mSwitchGenderDetection'");
        target.mSwitchGenderDetection = finder.castView(view, R.id.switch_gender_detection, "field 'mSwitchGenderDetection'");
        // From here on several ids and fields are named differently; for example
        // layoutSettingFireRecognition feeds mlayoutSettingFireGp. The quoted description follows
        // the field, which is what an error message shows, so search by id when matching against
        // the layout.
        view = finder.findRequiredView(source, R.id.layoutSettingFireRecognition, "field 'mlayoutSettingFireGp'");
        target.mlayoutSettingFireGp = finder.castView(view, R.id.layoutSettingFireRecognition, "field 'mlayoutSettingFireGp'");
        view = finder.findRequiredView(source, R.id.switch_fire_recognition, "field 'mSwitchFireDetection'");
        target.mSwitchFireDetection = finder.castView(view, R.id.switch_fire_recognition, "field 'mSwitchFireDetection'");
        view = finder.findRequiredView(source, R.id.layoutSettingSmokeSoundRecognition, "field 'mlayoutSettingSmokeSoundGp'");
        target.mlayoutSettingSmokeSoundGp = finder.castView(view, R.id.layoutSettingSmokeSoundRecognition, "field 'mlayoutSettingSmokeSoundGp'");
        view = finder.findRequiredView(source, R.id.layoutSettingGlassSoundRecognition, "field 'mlayoutSettingGlassSoundGp'");
        target.mlayoutSettingGlassSoundGp = finder.castView(view, R.id.layoutSettingGlassSoundRecognition, "field 'mlayoutSettingGlassSoundGp'");
        view = finder.findRequiredView(source, R.id.switch_smoke_sound_recognition, "field 'mSwitchSmokeSoundDetection'");
        target.mSwitchSmokeSoundDetection = finder.castView(view, R.id.switch_smoke_sound_recognition, "field 'mSwitchSmokeSoundDetection'");
        view = finder.findRequiredView(source, R.id.switch_glass_sound_recognition, "field 'mSwitchGlassSoundDetection'");
        target.mSwitchGlassSoundDetection = finder.castView(view, R.id.switch_glass_sound_recognition, "field 'mSwitchGlassSoundDetection'");
        // These three views form one warning block that both sound-detection rows in the fragment
        // write into. The message and the button are both cast to TextView, so any TextView
        // subclass satisfies the button's id.
        view = finder.findRequiredView(source, R.id.layoutSettingSoundRecognitionWarning, "field 'mlayoutSettingSoundRecognitionWarning'");
        target.mlayoutSettingSoundRecognitionWarning = finder.castView(view, R.id.layoutSettingSoundRecognitionWarning, "field 'mlayoutSettingSoundRecognitionWarning'");
        view = finder.findRequiredView(source, R.id.soundRecognitionWarningMessage, "field 'mSoundRecognitionWarningMessage'");
        target.mSoundRecognitionWarningMessage = finder.castView(view, R.id.soundRecognitionWarningMessage, "field 'mSoundRecognitionWarningMessage'");
        view = finder.findRequiredView(source, R.id.soundRecognitionWarningButton, "field 'mSoundRecognitionWarningButton'");
        target.mSoundRecognitionWarningButton = finder.castView(view, R.id.soundRecognitionWarningButton, "field 'mSoundRecognitionWarningButton'");
        // rlContactListGP is declared as a RelativeLayout, so castView throws unless the view for
        // this id is one or extends it.
        view = finder.findRequiredView(source, R.id.rlContactListGP, "field 'rlContactListGP'");
        target.rlContactListGP = finder.castView(view, R.id.rlContactListGP, "field 'rlContactListGP'");
        view = finder.findRequiredView(source, R.id.layoutSettingBabyCryingRecognition, "field 'mlayoutSettingBabyCryingGp'");
        target.mlayoutSettingBabyCryingGp = finder.castView(view, R.id.layoutSettingBabyCryingRecognition, "field 'mlayoutSettingBabyCryingGp'");
        view = finder.findRequiredView(source, R.id.switch_baby_crying_recognition, "field 'mSwitchBabyCryingDetection'");
        target.mSwitchBabyCryingDetection = finder.castView(view, R.id.switch_baby_crying_recognition, "field 'mSwitchBabyCryingDetection'");
        view = finder.findRequiredView(source, R.id.layoutSettingBabySoundRecognition, "field 'mlayoutSettingBabySoundGp'");
        target.mlayoutSettingBabySoundGp = finder.castView(view, R.id.layoutSettingBabySoundRecognition, "field 'mlayoutSettingBabySoundGp'");
        view = finder.findRequiredView(source, R.id.switch_baby_sound_recognition, "field 'mSwitchBabySoundDetection'");
        target.mSwitchBabySoundDetection = finder.castView(view, R.id.switch_baby_sound_recognition, "field 'mSwitchBabySoundDetection'");
        // gdprLayout is typed as ViewGroup, so any container class satisfies the cast for this id.
        view = finder.findRequiredView(source, R.id.layoutSettingGDPR, "field 'gdprLayout'");
        target.gdprLayout = finder.castView(view, R.id.layoutSettingGDPR, "field 'gdprLayout'");
        view = finder.findRequiredView(source, R.id.switch_GDPR, "field 'gdprSwitch'");
        target.gdprSwitch = finder.castView(view, R.id.switch_GDPR, "field 'gdprSwitch'");
        view = finder.findRequiredView(source, R.id.layoutSettingFaceCovered, "field 'mLayoutFaceCovered'");
        target.mLayoutFaceCovered = finder.castView(view, R.id.layoutSettingFaceCovered, "field 'mLayoutFaceCovered'");
        view = finder.findRequiredView(source, R.id.switch_face_covered, "field 'mSwitchFaceCovered'");
        target.mSwitchFaceCovered = finder.castView(view, R.id.switch_face_covered, "field 'mSwitchFaceCovered'");
        view = finder.findRequiredView(source, R.id.layoutSettingFaceCoveredHint, "field 'mLayoutFaceCoveredHint'");
        target.mLayoutFaceCoveredHint = finder.castView(view, R.id.layoutSettingFaceCoveredHint, "field 'mLayoutFaceCoveredHint'");
        // The same id-to-field naming gap applies here: layout_face_covered_gp supplies
        // mlayoutSettingBabyFaceCoveredGp, the row the fragment dims or brightens for the
        // face-covered switch.
        view = finder.findRequiredView(source, R.id.layout_face_covered_gp, "field 'mlayoutSettingBabyFaceCoveredGp'");
        target.mlayoutSettingBabyFaceCoveredGp = finder.castView(view, R.id.layout_face_covered_gp, "field 'mlayoutSettingBabyFaceCoveredGp'");
    }

    /**
     * Clears every field set by inject, so the fragment holds no views after onDestroyView. A field added to
     * inject needs a matching line here.
     */
    @Override
    public void reset(T target) {
        // The fields are cleared in the same order inject sets them, which makes it easy to check
        // that every binding has a matching null.
        target.mlayoutSettingFRGp = null;
        target.mlayoutSettingFaceRecognition = null;
        target.mlayoutSettingHumanRecognition = null;
        target.mlayoutSettingVehicleRecognition = null;
        target.mlayoutSettingDogDetection = null;
        target.mlayoutSettingCatDetection = null;
        target.mlayoutSettingBirdDetection = null;
        // Only the references are dropped; listeners the fragment attached to these views remain
        // on the view objects themselves.
        target.mSwitchFaceRecognition = null;
        target.mLayout_recognized_users = null;
        target.mSwitchHumanRecognition = null;
        target.mSwitchVehicleRecognition = null;
        target.mSwitchDogDetection = null;
        target.mSwitchCatDetection = null;
        target.mSwitchBirdDetection = null;
        target.mlayoutSettingAgeGp = null;
        target.mSwitchAgeDetection = null;
        target.mlayoutSettingGenderGp = null;
        target.mSwitchGenderDetection = null;
        target.mlayoutSettingFireGp = null;
        target.mSwitchFireDetection = null;
        target.mlayoutSettingSmokeSoundGp = null;
        target.mlayoutSettingGlassSoundGp = null;
        target.mSwitchSmokeSoundDetection = null;
        target.mSwitchGlassSoundDetection = null;
        target.mlayoutSettingSoundRecognitionWarning = null;
        target.mSoundRecognitionWarningMessage = null;
        target.mSoundRecognitionWarningButton = null;
        target.rlContactListGP = null;
        target.mlayoutSettingBabyCryingGp = null;
        target.mSwitchBabyCryingDetection = null;
        target.mlayoutSettingBabySoundGp = null;
        target.mSwitchBabySoundDetection = null;
        target.gdprLayout = null;
        target.gdprSwitch = null;
        target.mLayoutFaceCovered = null;
        target.mSwitchFaceCovered = null;
        target.mLayoutFaceCoveredHint = null;
        // After this line nothing in the target refers to the destroyed layout, so any later use
        // of these fields in the fragment dereferences null.
        target.mlayoutSettingBabyFaceCoveredGp = null;
    }
}
