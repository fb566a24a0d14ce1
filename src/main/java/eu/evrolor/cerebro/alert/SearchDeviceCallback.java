/*
 * Connect listener that shows a searching-device progress when the search starts. Its finish and
 * per-camera result callbacks do nothing.
 */
package eu.evrolor.cerebro.alert;

import eu.evrolor.cerebro.setting.CameraConnector;
import eu.securecam.cerebro.R;

class SearchDeviceCallback extends CameraConnector.ConnectListener {
    final FullAlertPagerActivity activity;

    SearchDeviceCallback(FullAlertPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showProgress(R.string.home_search_dev);
    }

    @Override
    public void onFinish() {}

    @Override
    public void onResult(String cameraId, String info) {}
}
