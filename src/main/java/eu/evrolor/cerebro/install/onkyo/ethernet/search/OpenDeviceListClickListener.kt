/*
 * Opens the device search list. On click it pushes a DeviceListFragment carrying the product under
 * ARG_PRODUCT_ENUM through the owner's activity, which must implement PageControl.
 */
package eu.evrolor.cerebro.install.onkyo.ethernet.search

import android.os.Bundle
import android.view.View
import eu.evrolor.cerebro.install.frag.InstallProduct
import eu.evrolor.cerebro.install.onkyo.PageControl

class OpenDeviceListClickListener(private val owner: SearchDeviceFragment, private val product: InstallProduct): View.OnClickListener {
    override fun onClick(v: View?) {
        val pageControl = owner.activity as PageControl
        pageControl.pushFragment(DeviceListFragment().apply {
            arguments = Bundle().apply {
                putSerializable("ARG_PRODUCT_ENUM", product)
            }
        })
    }
}
