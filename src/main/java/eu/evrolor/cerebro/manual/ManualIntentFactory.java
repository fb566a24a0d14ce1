package eu.evrolor.cerebro.manual;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evrolor.icam.util.CameraRegistry;

/**
 * Opens the user manual of the current camera's model, in the phone's language, in the browser.
 */
public class ManualIntentFactory {
    /** The manual site; a setting, so the start and the tests can point it elsewhere. */
    public static String manualUrl = "https://www.vendor.example/manual/";

    private final Context context;

    public ManualIntentFactory(Context context) {
        this.context = context;
    }

    public Intent createIntent() {
        CameraRegistry.Camera camera = CameraRegistry.getInstance().getCurrentCamera();
        Uri uri = Uri.parse(manualUrl).buildUpon().appendPath(camera.getModelId())
                .appendQueryParameter("lang", context.getResources().getConfiguration().getLocales().get(0).getLanguage()).build();
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}
