/*
 * Wi-Fi setup tutorial page: it shows an image and three instruction steps, then on Next either
 * pushes an ethernet device search page or opens a Wi-Fi input dialog. The branch depends on the
 * installation method, which arrives in the arguments as a class name. The product and the method
 * string are passed on unchanged under the same keys to whichever screen comes next. Back is left
 * to the hosting activity.
 */
package eu.evrolor.cerebro.install.onkyo.setup2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import eu.evrolor.cerebro.component.titlebar.StepTitleBar
import eu.evrolor.cerebro.install.frag.InstallProduct
import eu.evrolor.cerebro.install.onkyo.LearnMoreClickListener
import eu.evrolor.cerebro.install.onkyo.PageControl
import eu.evrolor.cerebro.install.onkyo.TutorialInstructionView
import eu.evrolor.cerebro.install.onkyo.wifiinput.WifiInputDialog
import eu.evrolor.cerebro.install.onkyo.ethernet.search.SearchDeviceFragment
import eu.evrolor.cerebro.install.wifi.EthernetMethod
import eu.securecam.cerebro.R

/**
 * Notes:
 *
 *  Instruction:
 *    1. Leave the app.
 *    2. Go to your phone's Wi-Fi settings.
 *    3. Choose the network you would like the camera to connect to and enter in the password.
 *
 */
class TutorialFragment: Fragment() {

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_install_turoaial_template_2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val product = arguments?.getSerializable("ARG_PRODUCT_ENUM") as InstallProduct
        // If the method argument is missing, it becomes an empty string. That never equals
        // EthernetMethod's name, so the Wi-Fi dialog path is taken.
        val methodClzName = arguments?.getString("ARG_INSTALLATION_METHOD", "") ?: ""

        // The match is an exact string comparison, so the sender must store EthernetMethod's
        // canonical class name for the ethernet path to be chosen.
        val isEthernetMethod = (methodClzName == EthernetMethod::class.java.canonicalName)

        // Title bar
        view.findViewById<StepTitleBar>(R.id.installTutorial_titleBar).apply {
            setTitle(getString(R.string.wifi_setup))
            // Requires the fragment to be attached, since activity is dereferenced with !!.
            setUpBackButton { activity!!.onBackPressed() }
            // Both branches read the isEthernetMethod value computed once in onViewCreated, not
            // the arguments at click time.
            setUpNextButton {

                // Navigate to the next page
                if (isEthernetMethod) {

                    (activity as PageControl).pushFragment(
                        SearchDeviceFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable("ARG_PRODUCT_ENUM", product)
                            putString("ARG_INSTALLATION_METHOD", methodClzName)
                        }
                    })

                } else {

                    // The Wi-Fi path opens a dialog over this page through the parent fragment
                    // manager, rather than pushing a new page.
                    WifiInputDialog().apply {
                        arguments = Bundle().apply {
                            putSerializable("ARG_PRODUCT_ENUM", product)
                            putString("ARG_INSTALLATION_METHOD", methodClzName)
                        }
                    }.show(parentFragmentManager, null)

                }

            }
        }

        // Description text
        view.findViewById<TextView>(R.id.installTutorial_description).setText(getString(R.string.follow_this_steps_below_to_connect_your_camera_to))

        // Tutorial image
        view.findViewById<ImageView>(R.id.installTutorial_image).setImageResource(R.drawable.icon_wifi_half_home)

        // Bottom line click handler
        view.findViewById<View>(R.id.powerUp_bottomLine).setOnClickListener(
            LearnMoreClickListener(view.context))

        // The spread operator passes the three strings as varargs in this order, matching the
        // numbered steps in the class notes.
        view.findViewById<TutorialInstructionView>(R.id.installTutorial_instruction).apply {
            setupInstructions(*arrayOf(
                getString(R.string.leave_the_app),
                getString(R.string.go_to_your_phones_wifi_settings),
                getString(R.string.choose_the_network_you_would_like_the_camera_to_connect_to_and_enter_in_the_password)
            ))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
