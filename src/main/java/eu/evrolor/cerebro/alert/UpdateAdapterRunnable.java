package eu.evrolor.cerebro.alert;

/**
 * Redraws the rows and the options menu, which both follow the selection flags.
 */
class UpdateAdapterRunnable implements Runnable {
    final AlertActivity activity;

    UpdateAdapterRunnable(AlertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.notifyDataSetChanged();
        activity.invalidateOptionsMenu();
    }
}
