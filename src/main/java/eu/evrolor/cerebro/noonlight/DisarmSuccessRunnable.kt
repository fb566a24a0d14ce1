/*
 * Runs after a successful disarm request to close the task's progress dialog, confirm with a toast
 * and redraw whichever adapters were supplied.
 */
package eu.evrolor.cerebro.noonlight

import android.widget.Toast
import eu.securecam.cerebro.R

class DisarmSuccessRunnable(private val task: AlarmDialogs.ModeUpdateTask) : Runnable {
    override fun run() {
        task.progressDialog.dismiss()
        Toast.makeText(task.context, R.string.nl_disarm_action_ok, Toast.LENGTH_LONG).show()
        task.pagerAdapter?.notifyDataSetChanged()
        task.recyclerAdapter?.notifyDataSetChanged()
    }
}
