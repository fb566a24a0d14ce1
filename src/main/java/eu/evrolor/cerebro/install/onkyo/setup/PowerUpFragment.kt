/*
 * Shows the power-up step of installation: a fixed instruction text, a product-specific image and
 * a learn-more link. The product comes from the fragment arguments and may be absent. It only
 * selects the image, and it is passed on unchanged when the next button pushes the tutorial
 * fragment through the host's PageControl.
 */
package eu.evrolor.cerebro.install.onkyo.setup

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
import eu.evrolor.cerebro.install.onkyo.tutorial.TutorialFragment
import eu.securecam.cerebro.R

class PowerUpFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_install_turoaial_template, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast is to a nullable type, so missing arguments give null here instead of throwing,
        // unlike the method selection screen.
        val productEnum = arguments?.getSerializable("ARG_PRODUCT_ENUM") as InstallProduct?

        val titleBar: StepTitleBar = view.findViewById(R.id.installTutorial_titleBar)
        titleBar.setTitle(getString(R.string.power_up))

        titleBar.setUpBackButton {
            // The !! throws if the fragment is no longer attached to an activity when back is
            // tapped.
            activity!!.onBackPressed()
        }

        titleBar.setUpNextButton {
            // The host activity must implement PageControl, or this cast throws.
            val control = activity as PageControl
            val fragment = TutorialFragment()
            val args = Bundle()
            // A null product is put into the bundle as it is, so the tutorial may get no product.
            args.putSerializable("ARG_PRODUCT_ENUM", productEnum)
            fragment.arguments = args
            control.pushFragment(fragment)
        }

        view.findViewById<TextView>(R.id.installTutorial_description)
                .setText(R.string.plug_the_cable_into_the_power_port_and_the_power_adapter_then_into_a_power_outlet)

        val imageView = view.findViewById<ImageView>(R.id.installTutorial_image)
        // Without a product argument the AR3S image is shown
        imageView.setImageDrawable(PowerUpDrawableProvider(imageView.context, productEnum ?: InstallProduct.AR3S).provide() )

        // The listener gets the root view's context.
        view.findViewById<View>(R.id.powerUp_bottomLine)
                .setOnClickListener(LearnMoreClickListener(view.context))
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
