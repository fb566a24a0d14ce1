/*
 * Collects the given permissions that the activity does not hold yet and requests only those. Both
 * public methods recompute that list on every call.
 */
package eu.evrolor.cerebro.util.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks a set of runtime permissions and asks for the ones not yet granted.
 */
public class PermissionChecker {
    /**
     * The request code passed to requestPermissions, so the activity's result callback can
     * recognise this request.
     */
    static final int REQUEST_CODE = 1;

    private final Activity activity;
    private final String[] permissions;

    public PermissionChecker(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    /**
     * Also true for an empty array, since then nothing is missing.
     */
    public boolean hasPermissions() {
        return missing().isEmpty();
    }

    public void requestPermissions() {
        List<String> missing = missing();
        if (!missing.isEmpty()) {
            activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /**
     * Keeps the array's order. A permission listed twice and not granted appears twice.
     */
    private List<String> missing() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }
}
