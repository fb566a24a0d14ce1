/*
 * On click, shows the "Reset all faces?" confirmation dialog. Only OK continues, through
 * PurgeConfirmClickListener; Cancel has a null listener and just closes the dialog.
 */
package eu.evrolor.cerebro.setting.ai;

import android.view.View;

import com.evrolor.icam.util.BitmapLoader;

import eu.securecam.cerebro.R;

class ResetFacesClickListener implements  View.OnClickListener{
    final AiRecognitionFrag frag;

    ResetFacesClickListener(AiRecognitionFrag frag_) {
        frag = frag_;
    }

    @Override
    public void onClick(View v) {
        BitmapLoader.showConfirmDialog(frag.activity, "Reset all faces?", frag.getResources().getString(R.string.face_resetall_description), R.string.common_ok,
                new PurgeConfirmClickListener(ResetFacesClickListener.this), 0,
                null, R.string.common_cancel, null);
    }
}
