/*
 * Maps a numeric connection status code to a status dot drawable. ConnectionState.fromCode picks
 * the state, four states get their own drawables, and every other state gets the offline drawable.
 */
package eu.evrolor.cerebro.management;

import common.camera.core.state.ConnectionState;

import common.provider.IntentProvider;

import eu.securecam.cerebro.R;

public class DeviceStatusIcon implements IntentProvider<Integer> {

    private final int statusCode;

    public DeviceStatusIcon(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public Integer provide() {
        int result;
        // The default branch ensures result is assigned on every path, including states added to
        // ConnectionState later.
        switch (ConnectionState.fromCode(statusCode)) {
            case ONLINE:
                result = R.drawable.dev_status_online;
                break;
            case PRIVACY:
                result = R.drawable.dev_status_privacy;
                break;
            case ALARMING:
                result = R.drawable.dev_status_alarming;
                break;
            case FIX_CAPTURING:
                result = R.drawable.dev_status_fixcap;
                break;
            default:
                result = R.drawable.dev_status_offline;

        }
        return result;
    }
}
