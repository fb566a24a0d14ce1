package eu.evrolor.cerebro.setting.ai;

import android.view.View;

import eu.securecam.cerebro.R;

/** Opens the user-type choice of the row the clicked view sits in. */
class SelectorListener implements View.OnClickListener {
    final AiRecognitionFrag frag;

    SelectorListener(AiRecognitionFrag frag_) {
        frag = frag_;
    }

    @Override
    public void onClick(View v) {
        View selector = ((View) v.getParent()).findViewById(R.id.spUserTypeSelector);
        if (selector != null && selector.getVisibility() == View.VISIBLE) {
            selector.performClick();
        }
    }
}
