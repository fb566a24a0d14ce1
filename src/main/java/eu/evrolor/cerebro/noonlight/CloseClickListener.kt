package eu.evrolor.cerebro.noonlight

import android.view.View

class CloseClickListener(private val fragment: NoonlightPromotionFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        // Calls dismiss() on what requireDialog() returns; the listener holds no dialog itself.
        fragment.requireDialog().dismiss()
    }
}
