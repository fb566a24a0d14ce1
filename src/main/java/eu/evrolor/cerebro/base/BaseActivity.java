package eu.evrolor.cerebro.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's screens: an AppCompatActivity, so screens reach the support fragment
 * manager and the AppCompat theme.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
