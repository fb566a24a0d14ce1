/*
 * Acts on a tap in the options dialog, checking the camera's state before delegating to
 * CameraManagementFragment. Rename, Noonlight and Wi-Fi change each need the camera online and
 * show a toast otherwise, while opening the main menu and removal run without any check.
 */
package eu.evrolor.cerebro.management;

import android.content.DialogInterface;
import android.widget.Toast;

import com.evrolor.icam.util.CameraRegistry.Camera;

import eu.evrolor.cerebro.noonlight.NoonlightConfig;
import eu.securecam.cerebro.R;

class DeviceOptionsListener implements DialogInterface.OnClickListener {

    final DeviceOptionsDialog owner;
    final Camera device;

    DeviceOptionsListener(DeviceOptionsDialog deviceOptionsDialog, Camera camera) {
        owner = deviceOptionsDialog;
        device = camera;
    }

    /**
     * which is the clicked row position from the adapter given in DeviceOptionsDialog. 0 opens the
     * main menu, 1 renames, 2 is Noonlight, 3 is Wi-Fi change and 4 removes. Any other index is
     * ignored.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {

        // The nested inequality chain tests which against 0, 1, 2, 3 and 4 in turn, and each
        // level's else branch runs the action for that index.
        if (which != 0) {
            if (which != 1) {
                if (which != 2) {
                    if (which != 3) {
                        if (which == 4) {
                            owner.fragment.showRemoveDialog(owner.devices, device);
                        }
                    } else {
                        // Both support and online status are required, and either one failing
                        // shows the same not-supported toast.
                        if (!device.supportsWifiChange() || !device.isOnline()) {
                            //dont support wifichange
                            Toast.makeText(owner.fragment.requireContext(), R.string.home_alert_feature_not_support_title, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        owner.fragment.openWifiChange(device);
                    }
                } else {

                    if (device.isOnline()) {

                        // Only cameras with a guard type entry reach toggleNoonlight, which reads
                        // that entry directly.
                        if (NoonlightConfig.Companion.getGuardTypes().containsKey(device.getId())) {
                            owner.fragment.toggleNoonlight(device);
                        } else {
                            Toast.makeText(owner.fragment.requireContext(), "No Noonlight Service", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    } else {

                        Toast.makeText(owner.fragment.requireContext(), R.string.nl_arm_action_denied, Toast.LENGTH_SHORT).show();
                        return;

                    }
                }
            } else {
                // An offline camera gets a toast instead of the rename dialog.
                if (!device.isOnline()) {
                    Toast.makeText(owner.fragment.requireContext(), R.string.relay_ret_no_dev_online, Toast.LENGTH_SHORT).show();
                    return;
                }
                owner.fragment.showRenameDialog(device);
            }
        } else {
            owner.fragment.openMainMenu(device);
        }
    }
}
