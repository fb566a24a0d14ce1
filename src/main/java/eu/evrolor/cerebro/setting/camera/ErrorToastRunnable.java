/*
 * Carries a failed request's error code from AutoTrackingCallback and shows it as a short "Error:
 * " toast followed by the code, using the callback fragment's activity as context.
 */
package eu.evrolor.cerebro.setting.camera;

import android.widget.Toast;

class ErrorToastRunnable implements Runnable {
    final AutoTrackingCallback listener;
    final int errorCode;

    ErrorToastRunnable(AutoTrackingCallback listener, int errorCode) {
        this.listener = listener;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        // Run on the UI thread by AutoTrackingCallback.
        Toast.makeText(this.listener.frag.getActivity(), "Error: " + this.errorCode, Toast.LENGTH_SHORT).show();
    }
}
