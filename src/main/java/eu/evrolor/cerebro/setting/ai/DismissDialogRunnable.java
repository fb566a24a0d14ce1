/*
 * Closes the fragment's progress dialog if one is showing and clears the field, so running it
 * again does nothing.
 */
package eu.evrolor.cerebro.setting.ai;

class DismissDialogRunnable implements Runnable {
    final AiRecognitionFrag frag;

    DismissDialogRunnable(AiRecognitionFrag frag_) {
        frag = frag_;
    }

    @Override
    public void run() {
        if (frag.progressDialog != null) {
            frag.progressDialog.dismiss();
            frag.progressDialog = null;
        }
    }
}
