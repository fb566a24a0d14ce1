/*
 * Setting-command listener for the pager activity that shows a loading progress when the command
 * starts. When the command finishes, it calls onSettingLoaded.
 */
package eu.evrolor.cerebro.alert;

import eu.evrolor.cerebro.setting.CameraConnector;
import eu.securecam.cerebro.R;

class LoadingCallback extends CameraConnector.SettingCommandListener {
    final FullAlertPagerActivity activity;

    LoadingCallback(FullAlertPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.onSettingLoaded();
    }

    @Override
    public void onStart() {
        activity.showProgress(R.string.common_loading);
    }}
