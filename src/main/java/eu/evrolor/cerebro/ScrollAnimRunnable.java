package eu.evrolor.cerebro;

import com.evrolor.icam.util.BitmapLoader;

class ScrollAnimRunnable implements Runnable {
    final MainMenuActivity menu;

    ScrollAnimRunnable(MainMenuActivity menu) {
        this.menu = menu;
    }

    /** Slides the bar by its edge, which shows the user that it scrolls. */
    @Override
    public void run() {
        menu.mHscrollView.smoothScrollTo(BitmapLoader.dpToPx(menu.appContext, 25), 0);
    }
}
