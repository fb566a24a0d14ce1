/*
 * Builds the settings About screen. A ViewHost filling its parent is created from the inflater's
 * context, and the about layout is inflated into it. The version label is filled from AppVersion,
 * and the feedback view gets FeedbackClickListener as its click handler.
 */
package eu.evrolor.cerebro.setting.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.evrolor.icam.util.AppVersion
import com.toolkit.ui.view.ViewHost

import eu.securecam.cerebro.R

class AboutFragment: Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ViewHost(inflater.context).apply {
            // The host fills its parent in both directions.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            inflate(R.layout.fragment_about) {
                findViewById<TextView>(R.id.app_version).run {
                    // The version text is read again each time the view is created; the fragment
                    // keeps no copy of it.
                    text = AppVersion().provide()
                }
                findViewById<View>(R.id.icam_feedback).setOnClickListener(FeedbackClickListener)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
