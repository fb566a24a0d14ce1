/*
 * Handles the reply to an auto-tracking CGI request made for an AutoTrackingFrag, with the
 * requested on or off value fixed at construction. Success updates the device config held in the
 * fragment's settings, and failure shows the error code in a toast on the UI thread.
 */
package eu.evrolor.cerebro.setting.camera;

import core.camera.api.cgi.CgiRequest;
import core.net.response.ApiResponse;
import eu.evrolor.cerebro.setting.model.config.tracking.AutoTrackingSwitch;

class AutoTrackingCallback implements CgiRequest.Listener {
    final boolean enable;
    final AutoTrackingFrag frag;

    AutoTrackingCallback(AutoTrackingFrag frag, boolean enable) {
        this.frag = frag;
        this.enable = enable;
    }

    @Override
    public void onSuccess(ApiResponse resultData) {
        // A null activity means the fragment is no longer attached, so the reply is dropped.
        if (this.frag.getActivity() != null) {
            if (this.enable) {
                new AutoTrackingSwitch(this.frag.getDeviceState().getSettings().getValue().getDeviceConfig()).enable();
            } else {
                new AutoTrackingSwitch(this.frag.getDeviceState().getSettings().getValue().getDeviceConfig()).disable();
            }
        }
    }

    @Override
    public void onFailure(int errorCode) {
        if (this.frag.getActivity() != null) {
            this.frag.getActivity().runOnUiThread(new ErrorToastRunnable(this, errorCode));
        }
    }
}
