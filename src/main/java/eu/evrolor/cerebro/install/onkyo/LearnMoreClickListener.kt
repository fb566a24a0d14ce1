package eu.evrolor.cerebro.install.onkyo

import android.content.Context
import android.view.View
import eu.evrolor.cerebro.manual.ManualIntentFactory

/** "Learn more about hardware setup": opens the manual. */
class LearnMoreClickListener(private val context: Context) : View.OnClickListener {
    override fun onClick(v: View?) {
        context.startActivity(ManualIntentFactory(context).createIntent())
    }
}
