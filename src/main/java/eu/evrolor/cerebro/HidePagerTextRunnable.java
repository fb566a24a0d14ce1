/*
 * Posted task that fades the menu's pager label out with the given animation and then marks it
 * invisible. If the label is already hidden, it does nothing.
 */
package eu.evrolor.cerebro;

import android.view.View;
import android.view.animation.Animation;

class HidePagerTextRunnable implements Runnable {
    final MainMenuActivity menu;
    final Animation fadeOut;

    HidePagerTextRunnable(MainMenuActivity menu, Animation fadeOut) {
        this.menu = menu;
        this.fadeOut = fadeOut;
    }

    @Override
    public void run() {
        if (menu.mPagerTxt.getVisibility() == View.VISIBLE) {
            menu.mPagerTxt.startAnimation(fadeOut);
            menu.mPagerTxt.setVisibility(View.INVISIBLE);
        }
    }
}
