/*
 * Adapts one registry Camera to a DeviceItem row, turning its online state, Noonlight guard type,
 * model, alert count and connection status into drawable ids and badge text. Each getter reads
 * current values at call time, and nothing is cached.
 */
package eu.evrolor.cerebro.management;

import android.content.Context;

import com.evrolor.icam.util.CameraRegistry.Camera;

import eu.evrolor.cerebro.noonlight.NoonlightConfig;
import eu.evrolor.cerebro.prefs.AlertStore;

import eu.securecam.cerebro.R;

public class DeviceListItem implements DeviceItem {
    private final AlertStore badgeCounter;
    private final Camera device;
    private final Context context;

    public DeviceListItem(Context context, AlertStore badgeCounter, Camera device) {
        this.context = context;
        this.badgeCounter = badgeCounter;
        this.device = device;
    }

    @Override
    public String getId() {
        return device.getId();
    }

    @Override
    public String getName() {
        return device.getDisplayName();
    }

    @Override
    public int getNoonlightIcon() {


        // Guard type 1 shows the armed icon when online and the disarmed icon when offline. Type 0
        // shows the disarmed icon whatever the online state. No entry or any other value hides the
        // Noonlight icon.
        if (device.isOnline() && NoonlightConfig.Companion.getGuardTypes().containsKey(device.getId()) && NoonlightConfig.Companion.getGuardTypes().get(device.getId()).equals(1)) {
            return R.drawable.noonlight_armed_icon;
        } else if (!device.isOnline() && NoonlightConfig.Companion.getGuardTypes().containsKey(device.getId()) && NoonlightConfig.Companion.getGuardTypes().get(device.getId()).equals(1)) {
            return R.drawable.noonlight_disarmed_icon;
        } else if ((NoonlightConfig.Companion.getGuardTypes().containsKey(device.getId())) && NoonlightConfig.Companion.getGuardTypes().get(device.getId()).equals(0)) {
            return R.drawable.noonlight_disarmed_icon;
        } else {
            return R.drawable.noonlight_monitor_invisible_icon;
        }
    }

    @Override
    public int getModelImage() {


        return new DeviceStatusColor(device).provide();
    }

    @Override
    public String getBadgeText() {
        // Viewers never get a badge. A count of 0 gives an empty string, and counts above 99 are
        // capped, so 150 gives "99+" and 7 gives "7".
        int count = badgeCounter.getAlertCount(device);
        if (count > 99 && !device.isViewer()) {
            return "99+";
        }

        if (count == 0 || device.isViewer()) {
            return "";
        }

        return String.valueOf(count);
    }

    @Override
    public int getStatusDrawable() {
        // The numeric status code is mapped by DeviceStatusIcon, which falls back to the offline
        // dot for any unlisted state.
        return new DeviceStatusIcon(device.getStatus()).provide();
    }
}
