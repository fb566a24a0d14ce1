/*
 * Settings tab that inflates the account layout. Its lifecycle overrides only call super, and its
 * onRefresh override does nothing.
 */
package eu.evrolor.cerebro.setting.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import eu.evrolor.cerebro.setting.BaseSettingFragment
import eu.securecam.cerebro.R

class AccountFragment : BaseSettingFragment() {


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false for attachToRoot leaves adding the view to the container to the fragment
        // machinery.
        return inflater.inflate(R.layout.fragment_account, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRefresh() {
    }

}
