/*
 * Handles OK in the add-face dialog. It checks the typed name and the face the fragment captured,
 * then either passes both to the fragment's submit step or ends the learning with a toast.
 */
package eu.evrolor.cerebro.setting.ai;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import com.evrolor.icam.util.BitmapLoader;

import eu.securecam.cerebro.R;

/** OK in the add-face dialog: the captured face gets the typed name; no name ends the learning. */
class AddFaceConfirmListener implements DialogInterface.OnClickListener {
    final AiRecognitionFrag frag;
    final EditText edtName;
    final boolean encrypted;
    final Spinner typeSelector;

    AddFaceConfirmListener(AiRecognitionFrag frag_, EditText edtName_, boolean encrypted_, Spinner typeSelector_) {
        frag = frag_;
        edtName = edtName_;
        encrypted = encrypted_;
        typeSelector = typeSelector_;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = edtName.getText().toString().trim();
        // A name of only spaces trims to empty, so it ends the learning just as no name does.
        if (name.isEmpty() || frag.capturedFace == null) {
            BitmapLoader.showToast(frag.activity, R.string.face_recognizing_des6);
            frag.uiHandler.sendEmptyMessage(6);
            return;
        }
        // From here the fragment carries the naming on.
        frag.submitFaceName(frag.capturedFace, name);
    }
}
