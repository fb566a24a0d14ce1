package eu.evrolor.cerebro;

class ScrollToStartRunnable implements Runnable {
    final MainMenuActivity menu;

    ScrollToStartRunnable(MainMenuActivity menu) {
        this.menu = menu;
    }

    /** The bar opens at its first button. */
    @Override
    public void run() {
        menu.mHscrollView.scrollTo(0, 0);
    }
}
