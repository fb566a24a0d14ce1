/*
 * Dialog button listener that turns the service on for one camera. It shows the shared progress
 * dialog with a processing message, then sends {"amid":id,"service":1} through
 * AlarmDialogs.ModeUpdateTask to the services URL. It passes the same progress dialog and both
 * nullable adapters to that task.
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

/**
 * progressDialog is a Ref, so the dialog it holds is read at click time, not when the listener is
 * built.
 */
class ServiceEnableClickListener(private val progressDialog: Ref.ObjectRef<ProgressDialog>,
                                 private val activity: Activity,
                                 private val amid: String,
                                 private val pagerAdapter: PagerAdapter?,
                                 private val recyclerAdapter: DeviceAdapter?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        progressDialog.element.setMessage(activity.getString(R.string.nl_arm_action_process))
        progressDialog.element.show()
        val body = JSONObject().put("amid", amid).put("service", 1)
        val processRequest = AlarmDialogs.ModeUpdateTask(activity, progressDialog.element, true, pagerAdapter, recyclerAdapter)
        processRequest.execute(NoonlightConfig.servicesUrl, body.toString())
    }
}
