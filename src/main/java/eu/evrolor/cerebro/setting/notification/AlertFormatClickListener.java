/*
 * Turns a tap on one of the alert-format radio buttons into an AlertFormat value and hands it to
 * the owning CaptureFormatFrag through setAlertFormat.
 */
package eu.evrolor.cerebro.setting.notification;

import android.view.View;
import android.widget.RadioButton;

import eu.evrolor.cerebro.setting.AlertFormat;
import eu.securecam.cerebro.R;

class AlertFormatClickListener implements View.OnClickListener {
    final CaptureFormatFrag frag;

    AlertFormatClickListener(CaptureFormatFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onClick(View v) {
        // The cast assumes this listener is set only on RadioButton views; any other view throws
        // ClassCastException here.
        RadioButton radioButton = (RadioButton) v;

        // An id outside the three cases leaves mode at UNKNOWN, which is still passed to
        // setAlertFormat.
        AlertFormat mode = AlertFormat.UNKNOWN;
        switch (radioButton.getId()) {
            case R.id.button_alert_snapshot:
                mode = AlertFormat.TEXTSHOT;
                break;
            case R.id.button_alert_text:
                mode = AlertFormat.TEXT;
                break;
            case R.id.button_alert_video:
                mode = AlertFormat.VIDEO;
                break;
        }

        frag.setAlertFormat(mode);
    }

}
