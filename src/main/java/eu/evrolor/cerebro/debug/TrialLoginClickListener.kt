/*
 * Opens LoginForTrialActivity with the current camera's id under the extra key KEY_AMID. The !!
 * throws if no camera is current.
 */
package eu.evrolor.cerebro.debug

import android.content.Intent
import android.view.View
import com.evrolor.icam.util.CameraRegistry
import eu.evrolor.cerebro.push.trial.LoginForTrialActivity

class TrialLoginClickListener(private val activity: DebugActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val loginIntent = Intent(activity, LoginForTrialActivity::class.java)
        val camera = CameraRegistry.getInstance().currentCamera
        loginIntent.putExtra("KEY_AMID", camera!!.id)
        activity.startActivity(loginIntent)
    }
}
