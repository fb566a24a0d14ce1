/*
 * Close-button handler for Guide3Fragment; starts LaunchIntentFactory's intent from the host
 * activity, and throws if the fragment is detached.
 */
package eu.evrolor.cerebro.guide.onboarding

import android.view.View
import eu.evrolor.cerebro.LaunchIntentFactory

internal class Guide3CloseListener(private val fragment: Guide3Fragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val activity = fragment.activity!!
        val context = v.context
        activity.startActivity(LaunchIntentFactory(context).provide())
    }
}
