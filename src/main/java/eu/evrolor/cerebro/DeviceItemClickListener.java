/*
 * Handles a tap on a camera's page in the main menu. It looks up that camera's status string and
 * guard type, keyed by the device id at position, and chooses one action: a plan dialog or a
 * free-trial page, a shop or activation page in a custom tab, an offline toast, or an arm or
 * disarm dialog. The branches are checked in order and at most one runs.
 */
package eu.evrolor.cerebro;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;

import com.evrolor.icam.util.BitmapLoader;
import com.evrolor.icam.util.CameraRegistry;

import eu.evrolor.cerebro.noonlight.AlarmDialogs;
import eu.evrolor.cerebro.noonlight.NoonlightConfig;
import eu.evrolor.cerebro.noonlight.NoonlightPromotionFragment;
import eu.securecam.cerebro.R;

import java.util.Arrays;

class DeviceItemClickListener implements View.OnClickListener {
    /**
     * Index into the menu's deviceIds for the page this listener serves.
     */
    int position;

    final MainMenuActivity.AvatarPagerAdapter adapter;

    DeviceItemClickListener(MainMenuActivity.AvatarPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (((String) NoonlightConfig.Companion.getStatusMap().get((String) adapter.menu.deviceIds.get(position))).equals("none")) {
            // Models in the guard list are offered a contact-us dialog instead of the trial, and
            // its close button does nothing.
            if (Arrays.asList(NoonlightConfig.Companion.getGuardAmids()).contains(CameraRegistry.getInstance().getCamera((String) adapter.menu.deviceIds.get(position)).getModel())) {
                BitmapLoader.showDialog(adapter.menu.activity, 0, R.string.account_plan_model_msg, R.string.common_contact_us,
                        new ContactUsClickListener(this), 0, null, R.string.common_close, new EmptyDialogClickListener(this));
            } else {
                // The free-trial page is for the camera whose page was tapped.
                CameraRegistry.getInstance().setCurrentIndex(position);
                new NoonlightPromotionFragment().show(adapter.menu.getSupportFragmentManager(), "");
            }
        } else if (((String)NoonlightConfig.Companion.getStatusMap().get((String)adapter.menu.deviceIds.get(position))).equals("free-trial-expired")
                || ((String)NoonlightConfig.Companion.getStatusMap().get((String)adapter.menu.deviceIds.get(position))).equals("subscription-expired")) {
            // Both expired states send the user to the shop, passing the device id and the
            // camera's current plan as query parameters.
            String plan = CameraRegistry.getInstance().getCamera((String)adapter.menu.deviceIds.get(position)).getPlan();

            String url = "https://shop.vendor.example/store/index247.php?amid="+(String)adapter.menu.deviceIds.get(position)+"&plan="+plan;
            new CustomTabsIntent.Builder().build().launchUrl(adapter.menu.activity, Uri.parse(url));
        } else if (((String)NoonlightConfig.Companion.getStatusMap().get((String)adapter.menu.deviceIds.get(position))).equals("not-activated")) {
            // The activation URL comes from the amid label map; with no entry, an unexpected-error
            // toast is shown instead.
            if (!NoonlightConfig.Companion.getAmidLabels().containsKey((String)adapter.menu.deviceIds.get(position))) {
                Toast.makeText(adapter.menu.activity, adapter.menu.getText(R.string.acloud_share_errcode_unexpected), 0).show();
            } else {
                String url = (String)NoonlightConfig.Companion.getAmidLabels().get((String)adapter.menu.deviceIds.get(position));
                new CustomTabsIntent.Builder().build().launchUrl(adapter.menu.activity, Uri.parse(url));
            }
        } else if (NoonlightConfig.Companion.getGuardTypes().containsKey((String)adapter.menu.deviceIds.get(position))
                && !CameraRegistry.getInstance().getCamera((String)adapter.menu.deviceIds.get(position)).isOnline()) {
            // Offline is checked before the guard type, so an offline camera with a guard type
            // gets only this long toast and no arm or disarm dialog.
            Toast.makeText(adapter.menu.appContext, adapter.menu.getString(R.string.nl_arm_action_offline), 1).show();
        } else if (((Integer)NoonlightConfig.Companion.getGuardTypes().get((String)adapter.menu.deviceIds.get(position))).equals(new Integer(0))) {
            AlarmDialogs.Companion.showArmDialog(adapter.menu.activity, (String)adapter.menu.deviceIds.get(position), adapter.menu.avatarAdapter, null);
        } else if (((Integer)NoonlightConfig.Companion.getGuardTypes().get((String)adapter.menu.deviceIds.get(position))).equals(new Integer(1))) {
            AlarmDialogs.Companion.showDisarmDialog(adapter.menu.activity, (String)adapter.menu.deviceIds.get(position), adapter.menu.avatarAdapter, null);
        }

    }
}
