/*
 * An activity that only hosts CameraManagementFragment in its container.
 */
package eu.evrolor.cerebro.management;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import eu.securecam.cerebro.R;

/**
 * Hosts the camera management screen, opened from the home screen's menu bar.
 */
public class CameraManagementActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_management);
        // After recreation, the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.cameraManagement_container, new CameraManagementFragment())
                    .commit();
        }
    }
}
