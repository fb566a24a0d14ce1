/*
 * Dismisses the alert list's progress dialog and clears the field, so a second run, or a run with
 * no dialog, does nothing.
 */
package eu.evrolor.cerebro.alert;

class DismissDialogRunnable implements Runnable {
    final AlertActivity activity;

    DismissDialogRunnable(AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
    }
}
