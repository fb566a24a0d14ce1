/*
 * Dialog button handler that calls reload on the pager activity whichever button is pressed.
 */
package eu.evrolor.cerebro.alert;

import android.content.DialogInterface;

class ReloadClickListener implements DialogInterface.OnClickListener {
    final FullAlertPagerActivity activity;

    ReloadClickListener(FullAlertPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.reload();
    }
}
