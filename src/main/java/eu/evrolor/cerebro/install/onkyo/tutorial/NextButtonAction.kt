/*
 * Title-bar next action: builds the following install fragment for the product through
 * TutorialFragmentFactory and pushes it onto the hosting activity.
 */
package eu.evrolor.cerebro.install.onkyo.tutorial

import android.view.View
import eu.evrolor.cerebro.install.frag.InstallProduct
import eu.evrolor.cerebro.install.onkyo.PageControl

internal class NextButtonAction(private val tutorial: TutorialFragment, private val view: View, private val product: InstallProduct) : () -> Unit {
    override fun invoke() {
        showNextStep()
    }

    fun showNextStep() {
        // Throws if the fragment is detached or its activity does not implement PageControl.
        val activity = tutorial.activity as PageControl
        val nextFragment = TutorialFragmentFactory(view.context, product).provide()
        activity.pushFragment(nextFragment)
    }
}
