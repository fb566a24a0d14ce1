/*
 * Click handler that hides the menu's no-network banner. Setting it to GONE also frees the
 * banner's layout space.
 */
package eu.evrolor.cerebro;

import android.view.View;

class HideNetworkBannerListener implements View.OnClickListener {
    final MainMenuActivity menu;

    HideNetworkBannerListener(MainMenuActivity menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.mLayoutNotConnNetwork.setVisibility(View.GONE);
    }
}
