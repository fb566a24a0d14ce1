/*
 * Shows the debug layout, creates a ScreenLogger on its log view, and wires each debug button to a
 * click listener. Most listeners receive this activity, so they can reach the logger through
 * getLogger.
 */
package eu.evrolor.cerebro.debug

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.evrolor.icam.util.CameraRegistry
import eu.securecam.cerebro.R

/** Developer tools: firmware upgrades, the Drive and trial logins, and test cameras. */
class DebugActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun getLogger(activity: DebugActivity): ScreenLogger? = activity.logger
    }

    /**
     * Null until onCreate runs, so getLogger returns null for an activity that has not been
     * created yet.
     */
    private var logger: ScreenLogger? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug)
        logger = ScreenLogger(findViewById(R.id.debug_log))
        val camera = CameraRegistry.getInstance().currentCamera
        val setup = findViewById<View>(R.id.debug_camera_upgrade_button)
        // With no current camera, the camera upgrade button is disabled instead of getting a
        // listener.
        if (camera != null) setup.setOnClickListener(CameraSetupClickListener(this, camera)) else setup.isEnabled = false
        findViewById<View>(R.id.debug_upgrade_button).setOnClickListener(DebugUpgradeClickListener(this))
        findViewById<View>(R.id.debug_drive_login_button).setOnClickListener(DriveLoginClickListener(this))
        findViewById<View>(R.id.debug_trial_login_button).setOnClickListener(TrialLoginClickListener(this))
        findViewById<View>(R.id.debug_random_cams_button).setOnClickListener(RandomCamCreateClickListener)
    }
}
