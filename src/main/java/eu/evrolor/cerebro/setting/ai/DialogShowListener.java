/*
 * Saves the shown dialog on the fragment so that RecognitionStateHandler's stop message can cancel
 * it later.
 */
package eu.evrolor.cerebro.setting.ai;

import android.content.DialogInterface;

class DialogShowListener implements DialogInterface.OnShowListener {
    final AiRecognitionFrag frag;

    DialogShowListener(AiRecognitionFrag frag_) {
        frag = frag_;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        frag.dialog = dialog;
    }
}
