/*
 * Dialog button handler that shows the full_page_cancel_after_abort string as a long toast on the
 * pager's host activity. It does this whichever button is pressed and does not use the dialog.
 */
package eu.evrolor.cerebro.alert;

import android.content.DialogInterface;
import android.widget.Toast;

import eu.securecam.cerebro.R;

class AbortCancelClickListener implements DialogInterface.OnClickListener {
    final FullAlertPagerActivity activity;

    AbortCancelClickListener(FullAlertPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(activity.hostActivity, R.string.full_page_cancel_after_abort, Toast.LENGTH_LONG).show();
    }
}
