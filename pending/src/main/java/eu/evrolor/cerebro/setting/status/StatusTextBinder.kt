/*
 * Binds a camera's cloud plan state to a TextView. When both inputs are present, it builds a plan
 * text supplier and a color supplier from the status and settings, invokes each, and writes the
 * results as the view's text and text color.
 */
@file:JvmName("StatusTextBinder")

package eu.evrolor.cerebro.setting.status

import android.widget.TextView
import com.evrolor.icam.util.feature.ConstantFeature
import eu.evrolor.cerebro.setting.cloud.CloudPlanTitle
import eu.evrolor.cerebro.setting.cloud.PlanTextSupplier
import eu.evrolor.cerebro.setting.cloud.TrueBlackColorSupplier
import eu.evrolor.cerebro.setting.config.CameraSettings

/**
 * Sets status text view.
 *
 * @param textView status view
 * @param status   status source
 * @param settings source settings
 */
fun bindStatus(textView: TextView, status: CameraStatusSource?, settings: CameraSettings?) {
    // A null status or null settings leaves the view's current text and color untouched.
    if (status == null || settings == null) return
    textView.text = PlanTextSupplier(
        textView.context,
        status.type(),
        settings.cloudService().isEnabled(),
        CloudPlanTitle(
            textView.context,
            ConstantFeature(settings.features().isAvailable()),
            status.status
        )
    )()
    textView.setTextColor(
        TrueBlackColorSupplier(
            textView.context,
            settings.cloudService().serviceId().isNotEmpty(),
            status.status
        )().toInt()
    )
}
