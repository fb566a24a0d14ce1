package eu.evrolor.cerebro.setting.alert;

import android.view.View;

/** The camera's track-sensitivity capability: 0 means it tracks at one sensitivity only. */
public class TrackSensitivityOption {
    private final int trackSensitivity;

    public TrackSensitivityOption(int trackSensitivity) {
        this.trackSensitivity = trackSensitivity;
    }

    /** The sensitivity choice shows only where the camera offers one. */
    public int getVisibility() {
        return trackSensitivity != 0 ? View.VISIBLE : View.GONE;
    }
}
