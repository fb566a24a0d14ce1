package eu.evrolor.cerebro.management;

/**
 * Shows the renamed camera's new name in the list.
 */
class RefreshRunnable implements Runnable {
    final RenameCallback owner;

    RefreshRunnable(RenameCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.fragment.adapter.refresh();
    }
}
