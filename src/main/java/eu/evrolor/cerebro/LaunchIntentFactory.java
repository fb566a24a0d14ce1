/*
 * Builds the start intent that opens a fresh task. The task starts on the main menu when at least
 * one camera is registered, and otherwise on the new-device install screen after the install flow
 * is prepared.
 */
package eu.evrolor.cerebro;

import android.content.Context;
import android.content.Intent;

import common.provider.IntentProvider;

import com.evrolor.icam.uiwidget.common.InstallPreparer;
import com.evrolor.icam.util.CameraRegistry;

import eu.evrolor.cerebro.install.InstallNewDevActivity;

public class LaunchIntentFactory implements IntentProvider<Intent> {
    private final Context context;

    public LaunchIntentFactory(Context context) {
        this.context = context;
    }

    @Override
    public Intent provide() {
        Intent intent = new Intent();
        // CLEAR_TASK takes effect only together with NEW_TASK. Together they drop any existing
        // task, so the chosen screen becomes its root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (CameraRegistry.getInstance().getCameraCount() > 0) {
            intent.setClass(this.context, MainMenuActivity.class);
        } else {
            intent.setClass(this.context, InstallNewDevActivity.class);
            // Runs now, while the intent is built, not when the intent is started.
            InstallPreparer.prepare(this.context);
        }
        return intent;
    }
}
