// Stands in for the Kotlin Android Extensions synthetic properties (the plugin is gone from
// Kotlin) of layout component_setting_account_camera_edit_name: a findViewById on the layout's id.
package kotlinx.android.synthetic.main.component_setting_account_camera_edit_name

import android.widget.TextView
import androidx.fragment.app.Fragment
import eu.securecam.cerebro.R

val Fragment.edit_camera_name: TextView
    get() = requireView().findViewById(R.id.edit_camera_name)
