/*
 * Runnable posted after a failed name table request; when it runs, it asks the same pager activity
 * to load the name table again.
 */
package eu.evrolor.cerebro.alert;

class NameTableRetryRunnable implements Runnable {

    final NameTableCallback owner;

    NameTableRetryRunnable(NameTableCallback owner) {
        this.owner = owner;

    }

    @Override
    public void run() {
        this.owner.activity.loadNameTable();
    }
}
