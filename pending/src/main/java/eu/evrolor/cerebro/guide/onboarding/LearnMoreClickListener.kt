package eu.evrolor.cerebro.guide.onboarding

import android.net.Uri
import android.view.View

internal class LearnMoreClickListener(private val fragment: NoonlightGuide0Fragment) : View.OnClickListener {

    override fun onClick(v: View) {
        b.d.a.a_2.a_3().a().a(fragment.k(), Uri.parse("https://www.camera-vendor.example/monitoring"))
    }
}
