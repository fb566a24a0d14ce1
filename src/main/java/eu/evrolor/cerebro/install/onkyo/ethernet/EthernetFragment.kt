/*
 * Shows the Ethernet step of the install tutorial. It fills the shared tutorial layout with the
 * Ethernet title, the cable instruction, a product-specific image from EthernetIconProvider and a
 * learn-more link. The product and installation method arrive as fragment arguments. The Next
 * button passes both on to a new TutorialFragment, which it pushes through the host activity's
 * PageControl.
 */
package eu.evrolor.cerebro.install.onkyo.ethernet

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
import eu.evrolor.cerebro.install.onkyo.setup2.TutorialFragment
import eu.evrolor.cerebro.install.wifi.EthernetMethod
import eu.securecam.cerebro.R

class EthernetFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_install_turoaial_template, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a product argument the method returns before any view is set up, so the template
        // layout stays unpopulated.
        val product = arguments?.getSerializable("ARG_PRODUCT_ENUM") as InstallProduct? ?: return
        // An explicit method string wins. Otherwise ARG_IS_ETHERNET set to true yields
        // EthernetMethod's canonical class name, and anything else, including a missing flag,
        // yields an empty string.
        val installationMethod = arguments?.getString("ARG_INSTALLATION_METHOD")
            ?: if (arguments?.getBoolean("ARG_IS_ETHERNET") == true) EthernetMethod::class.java.canonicalName else ""

        val titleBar = view.findViewById<StepTitleBar>(R.id.installTutorial_titleBar)
        titleBar.title = getString(R.string.ethernet)
        titleBar.setUpBackButton { activity?.onBackPressed() }
        titleBar.setUpNextButton {
            // The host activity must implement PageControl, or this cast throws when Next is
            // tapped.
            val pageControl = activity as PageControl
            val frag = TutorialFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("ARG_PRODUCT_ENUM", product)
                    putString("ARG_INSTALLATION_METHOD", installationMethod)
                }
            }
            pageControl.pushFragment(frag)
        }

        view.findViewById<TextView>(R.id.installTutorial_description)
            .text = getString(R.string.connect_the_device_to_your_router_with_an_ethernet_cable)

        val image = view.findViewById<ImageView>(R.id.installTutorial_image)
        image.setImageDrawable(EthernetIconProvider(image.context, product).provide())

        view.findViewById<View>(R.id.powerUp_bottomLine)
            .setOnClickListener(LearnMoreClickListener(view.context))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
