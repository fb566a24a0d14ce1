/*
 * Settings tab that inflates the features layout. Its onDestroyView only calls super, and
 * onRefresh has no body.
 */
package eu.evrolor.cerebro.setting.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import eu.evrolor.cerebro.setting.BaseSettingFragment
import eu.securecam.cerebro.R

class FeaturesFragment : BaseSettingFragment() {


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_features, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * A refresh leaves this tab's view unchanged.
     */
    override fun onRefresh() {

    }
}
