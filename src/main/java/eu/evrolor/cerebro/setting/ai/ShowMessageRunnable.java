/*
 * Shows a toast of the given string resource on the fragment's activity each time it runs.
 */
package eu.evrolor.cerebro.setting.ai;

import com.evrolor.icam.util.BitmapLoader;

class ShowMessageRunnable implements Runnable {
    final AiRecognitionFrag frag;
    final int stringResId;

    ShowMessageRunnable(AiRecognitionFrag frag_, int stringResId_) {
        frag = frag_;
        stringResId = stringResId_;
    }

    @Override
    public void run() {
        BitmapLoader.showToast(frag.activity, stringResId);
    }
}
