/*
 * Callback that hides the fragment's upgradeLayout by setting it GONE, which also removes it from
 * layout.
 */
package eu.evrolor.cerebro.setting.cloud

import android.view.View

internal class LoadingHider(internal val fragment: CloudFragment) : () -> Unit {
    override fun invoke() {
        fragment.upgradeLayout.visibility = View.GONE
    }
}
