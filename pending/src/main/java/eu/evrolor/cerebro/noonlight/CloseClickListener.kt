package eu.evrolor.cerebro.noonlight

import android.view.View

class CloseClickListener(private val fragment: NoonlightPromotionFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        // Calls dismiss() on the fragment's dialog; the listener holds no dialog itself.
        fragment.requireDialog().dismiss()
    }
}
