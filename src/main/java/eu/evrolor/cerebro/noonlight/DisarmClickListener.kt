/*
 * Starts the disarm request once the user confirms. It shows the shared progress dialog with a
 * processing message, then sends the camera id with service 0 to the services endpoint through
 * ModeUpdateTask, with arm set to false.
 */
package eu.evrolor.cerebro.noonlight

import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import androidx.viewpager.widget.PagerAdapter
import eu.evrolor.cerebro.management.list.DeviceAdapter
import eu.securecam.cerebro.R
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class DisarmClickListener(private val holder: Ref.ObjectRef<ProgressDialog>, private val activity: Activity, private val amid: String, private val pagerAdapter: PagerAdapter?, private val recyclerAdapter: DeviceAdapter?) : android.content.DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        holder.element.setMessage(activity.getString(R.string.nl_disarm_action_process))
            holder.element.show()

        val json = JSONObject()
            .put("amid", amid)
            .put("service", 0)

        val task = AlarmDialogs.ModeUpdateTask(activity, holder.element, false, pagerAdapter, recyclerAdapter)
        // execute runs the task on AsyncTask's default serial executor.
        task.execute(NoonlightConfig.servicesUrl, json.toString())
        }
}
