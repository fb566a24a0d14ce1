/*
 * Shows the LED indicator tutorial step of the install flow. onCreateView inflates the layout.
 * onViewCreated then reads the product from the ARG_PRODUCT_ENUM argument and wires the title bar,
 * the description, the product-specific LED picture and the learn-more link. The back and next
 * actions keep a reference to this fragment and act through its activity, so they only work while
 * it is attached.
 */
package eu.evrolor.cerebro.install.onkyo.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import eu.evrolor.cerebro.component.titlebar.StepTitleBar
import eu.evrolor.cerebro.install.onkyo.LearnMoreClickListener
import eu.evrolor.cerebro.install.frag.InstallProduct
import eu.securecam.cerebro.R

class TutorialFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_install_turoaial_template, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without the product argument, every view keeps its layout defaults and no button is
        // wired. A value of another type fails the cast with an exception.
        arguments?.getSerializable("ARG_PRODUCT_ENUM")
                ?.let { it as InstallProduct }
                ?.also { product ->

                    view.findViewById<StepTitleBar>(R.id.installTutorial_titleBar).apply {
                        setTitle(getString(R.string.led_indicator))
                        setUpBackButton(BackButtonAction(this@TutorialFragment, view, product))
                        setUpNextButton(NextButtonAction(this@TutorialFragment, view, product))
                    }

                    view.findViewById<TextView>(R.id.installTutorial_description)
                            .setText("${getString(R.string.the_blue_led_indicator_located_beneath_the_camera_lens_will_begin_to_pulse_when_your_camera_is_ready_for_setup)}")

                    view.findViewById<ImageView>(R.id.installTutorial_image)
                            .run {
                                setImageDrawable(LedIndicatorDrawableFactory(context, product).provide())
                            }

                    view.findViewById<View>(R.id.powerUp_bottomLine)
                            .setOnClickListener(LearnMoreClickListener(view.context))
                }
    }

    private var viewCache : HashMap<Any, Any>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }
}
