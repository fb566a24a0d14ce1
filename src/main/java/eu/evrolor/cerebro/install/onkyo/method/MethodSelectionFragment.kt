/*
 * Shows the choice of setup method for one product and, on a tap, passes the product on to the
 * next step. onViewCreated reads the product from the fragment arguments. Each of the two buttons
 * then builds a new fragment with its own argument bundle and asks the host activity, as a
 * PageControl, to push it. Wi-Fi leads to a tutorial that is given a method class name. Ethernet
 * leads to an Ethernet screen that is flagged as such.
 */
package eu.evrolor.cerebro.install.onkyo.method

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import eu.evrolor.cerebro.component.titlebar.StepTitleBar
import eu.evrolor.cerebro.install.frag.InstallProduct
import eu.evrolor.cerebro.install.onkyo.PageControl
import eu.evrolor.cerebro.install.onkyo.ethernet.EthernetFragment
import eu.evrolor.cerebro.install.onkyo.setup2.TutorialFragment
import eu.evrolor.cerebro.install.wifi.DirectWifiMethod
import eu.securecam.cerebro.R

class MethodSelectionFragment : Fragment() {

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_install_turoaial_method_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        // The arguments must hold an InstallProduct under this key. A missing bundle or key gives
        // null, and the cast to a non-null type then throws.
        val productEnum =
                bundle?.getSerializable("ARG_PRODUCT_ENUM") as InstallProduct

        val titleBar: StepTitleBar = view.findViewById(R.id.installTutorial_titleBar)
        titleBar.setTitle(getString(R.string.setup_method))
        titleBar.setUpBackButton { activity?.onBackPressed() }


        view.findViewById<View>(R.id.installTutorial_select_wifi).setOnClickListener {
            // The host activity must implement PageControl, or this cast throws when the button is
            // tapped.
            val control = activity as PageControl
            val fragment = TutorialFragment()
            val args = Bundle()
            args.putSerializable("ARG_PRODUCT_ENUM", productEnum)
            // The method is passed as the canonical name string of DirectWifiMethod, not as an
            // object.
            args.putString("ARG_INSTALLATION_METHOD", DirectWifiMethod::class.java.canonicalName)
            fragment.arguments = args
            control.pushFragment(fragment)
        }

        view.findViewById<View>(R.id.installTutorial_select_ethernet).setOnClickListener {
            val control = activity as PageControl
            val fragment = EthernetFragment()
            val args = Bundle()
            args.putSerializable("ARG_PRODUCT_ENUM", productEnum)
            // The Ethernet screen gets the same product key as the Wi-Fi path, plus this flag set
            // to true.
            args.putBoolean("ARG_IS_ETHERNET", true)
            fragment.arguments = args
            control.pushFragment(fragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private var viewCache: HashMap<*, *>? = null

    fun clearViewCache() {
        when {
            viewCache != null -> viewCache!!.clear()
        }
    }
}
