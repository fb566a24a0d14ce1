/*
 * Shows the installed camera's name and leads to the home screen on a tap. The camera is looked up
 * in the shared CameraRegistry by the id that createIntent puts under EXTRA_CAMERA_ID. On first
 * creation it gathers triggers from a hotfix provider and a relay provider and fires those that
 * TriggerList reports available.
 */
package eu.evrolor.cerebro.install

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.evrolor.icam.util.CameraRegistry
import common.provider.IntentProvider
import core.net.relay.CommandSender
import eu.evrolor.cerebro.install.hotfix.HotfixTriggerProvider
import eu.evrolor.cerebro.install.relay.IcamTriggerProvider
import eu.evrolor.cerebro.trigger.TriggerList
import eu.securecam.cerebro.R

/**
 * Shown when a camera has been installed: names it and leads to the home screen. The installed
 * cameras' pending one-off commands (cloud-link hotfix, relay id) are fired here.
 */
class PostInstallationActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_CAMERA_ID = "camera_id"

        @JvmStatic
        fun createIntent(activity: Activity?, cameraId: String): Intent =
            Intent(activity, PostInstallationActivity::class.java).putExtra(EXTRA_CAMERA_ID, cameraId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_installation)
        // The lookup can give null, for example for an id the registry lacks; the name then shows
        // as empty.
        val camera = CameraRegistry.getInstance().getCamera(intent.getStringExtra(EXTRA_CAMERA_ID))
        findViewById<TextView>(R.id.postInstallation_name).text = camera?.fullname ?: ""
        // The new task flags clear this activity and the wizard behind it.
        findViewById<TextView>(R.id.postInstallation_done).setOnClickListener {
            // the home screen, named as the manifest names it
            startActivity(Intent().setClassName(this, "eu.evrolor.cerebro.MainMenuActivity")
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }
        // A recreation with saved state, such as a rotation, skips this, so triggers fire once per
        // screen rather than on each recreation.
        if (savedInstanceState == null) {
            fireTriggers()
        }
    }

    private fun fireTriggers() {
        val registry = CameraRegistry.getInstance()
        // The hotfix provider gets the private install_triggers preferences through this provider
        // object rather than as a ready instance.
        val prefs = object : IntentProvider<android.content.SharedPreferences> {
            override fun provide() = getSharedPreferences("install_triggers", Context.MODE_PRIVATE)
        }
        // Hotfix triggers come first, then relay ones; both providers read the same registry
        // instance.
        val triggers = HotfixTriggerProvider(applicationContext, prefs, registry).available() +
            IcamTriggerProvider(CommandSender(), registry).available()
        // Only triggers that TriggerList's available() returns are fired.
        TriggerList(*triggers.toTypedArray()).available().forEach { it.fire() }
    }
}
