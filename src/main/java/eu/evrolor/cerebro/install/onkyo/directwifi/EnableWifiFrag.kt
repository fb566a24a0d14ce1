/*
 * Builds its screen from the shared tutorial template. The title bar gets Back and Next handlers,
 * and the description and picture explain turning Wi-Fi on.
 */
package eu.evrolor.cerebro.install.onkyo.directwifi

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import eu.evrolor.cerebro.component.titlebar.StepTitleBar
import eu.securecam.cerebro.R

/** Help for a phone whose Wi-Fi is off: Next opens the Wi-Fi settings, Back returns to the step. */
class EnableWifiFrag : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated unattached, so the fragment manager adds the view to the container.
        return inflater.inflate(R.layout.fragment_install_turoaial_template, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<StepTitleBar>(R.id.installTutorial_titleBar).apply {
            setTitle(getString(R.string.wifi_setup))
            setUpBackButton { activity?.onBackPressed() }
            // Next only opens the system Wi-Fi settings. This page stays below them, so the user
            // comes back here after leaving the settings.
            setUpNextButton { startActivity(Intent(Settings.ACTION_WIFI_SETTINGS)) }
        }
        view.findViewById<TextView>(R.id.installTutorial_description).setText(R.string.install_enable_wifi)
        view.findViewById<ImageView>(R.id.installTutorial_image).setImageResource(R.drawable.icon_wifi_half_home)
        view.findViewById<View>(R.id.powerUp_bottomLine).visibility = View.GONE
    }
}
