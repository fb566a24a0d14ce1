package eu.evrolor.cerebro.setting;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A part of the settings screen. The host calls onRefresh() when the camera's settings were read
 * again, and disableControls() when they cannot be changed (camera not reached or not supported).
 */
public abstract class BaseSettingFragment extends Fragment {

    private boolean controlEnabled = true;

    public void onRefresh() {
    }

    public void disableControls() {
    }

    /** False once the host disabled the controls. */
    public boolean isControlEnabled() {
        return controlEnabled;
    }

    /** Called by the host: marks the controls disabled, then lets the fragment dim them. */
    void setControlsDisabled() {
        controlEnabled = false;
        if (getView() != null) {
            disableControls();
        }
    }

    /** The host, or null when the fragment is not in one. */
    public DeviceState getDeviceState() {
        FragmentActivity activity = getActivity();
        return activity instanceof DeviceState ? (DeviceState) activity : null;
    }
}
