package eu.evrolor.cerebro.setting.ai;

import android.view.View;
import android.widget.Checkable;

import eu.evrolor.cerebro.consent.ConsentChecker;

/** The GDPR switch keeps the user's consent for this camera's face data. */
class GdprClickListener implements View.OnClickListener {
    final AiRecognitionFrag frag;
    final ConsentChecker consentChecker;

    GdprClickListener(AiRecognitionFrag frag_, ConsentChecker consentChecker_) {
        frag = frag_;
        consentChecker = consentChecker_;
    }

    @Override
    public void onClick(View v) {
        consentChecker.setConsented(((Checkable) v).isChecked());
    }
}
