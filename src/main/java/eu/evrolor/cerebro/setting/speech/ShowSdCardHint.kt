package eu.evrolor.cerebro.setting.speech

import android.app.Activity
import com.evrolor.icam.util.BitmapLoader

/** Tells how to bring more sounds: copy them to the camera's SD card. */
object ShowSdCardHint {
    fun show(activity: Activity?, hint: Int) {
        if (activity != null) {
            BitmapLoader.showMessage(activity, hint)
        }
    }
}
