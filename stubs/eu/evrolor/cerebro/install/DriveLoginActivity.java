/*
 * Stands in for the Google Drive sign-in screen: Google sign-in is not rebuilt here, so the
 * screen ends at once without a login (RESULT_CANCELED); RESULT_OK would mean a Drive login.
 */
package eu.evrolor.cerebro.install;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class DriveLoginActivity extends Activity {
    public static final String EXTRA_AMID = "amid";

    /** The sign-in screen for the Drive account of camera amid. */
    public static Intent createIntent(Context context, String amid) {
        return new Intent(context, DriveLoginActivity.class).putExtra(EXTRA_AMID, amid);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
