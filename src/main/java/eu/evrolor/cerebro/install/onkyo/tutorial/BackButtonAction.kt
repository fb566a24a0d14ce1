/*
 * Title-bar back action that, when invoked, hands the press to the hosting activity's back
 * handling, so the fragment must be attached.
 */
package eu.evrolor.cerebro.install.onkyo.tutorial

import android.view.View
import eu.evrolor.cerebro.install.frag.InstallProduct

internal class BackButtonAction(private val tutorial: TutorialFragment, private val view: View, private val product: InstallProduct) : () -> Unit {
    override fun invoke() {
        goBack()
    }

    fun goBack() {
        tutorial.activity!!.onBackPressed()
    }
}
