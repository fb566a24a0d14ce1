package eu.evrolor.cerebro.setting.camera;

import android.widget.Toast;

class ErrorToastRunnable implements Runnable {
    final AutoTrackingCallback listener;
    final int errorCode;

    ErrorToastRunnable(AutoTrackingCallback listener, int i) {
        this.listener = listener;
        this.errorCode = i;
    }

    @Override
    public void run() {
        // Run on the UI thread by AutoTrackingCallback. A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.listener.frag.getActivity(), "Error: " + this.errorCode, 0).show();
    }
}
