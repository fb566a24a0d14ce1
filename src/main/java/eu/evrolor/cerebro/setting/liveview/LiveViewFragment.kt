/*
 * Shows two switches that mirror the current camera's viewer display and resolution display
 * settings. Their states are loaded from CameraRegistry when the view is created, and toggles are
 * written back through the shared listener objects.
 */
package eu.evrolor.cerebro.setting.liveview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.fragment.app.Fragment
import com.evrolor.icam.util.CameraRegistry
import eu.securecam.cerebro.R

class LiveViewFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_live_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val switch = view.findViewById<Switch>(R.id.switch_show_viewer)
        // The safe call lets a layout without this switch skip the initial state.
        switch?.apply {
            isChecked = CameraRegistry.getInstance().getCurrentCamera().isDisplayViewer()
        }

        view.findViewById<Switch>(R.id.switch_show_resolution).apply {
            isChecked = CameraRegistry.getInstance().getCurrentCamera().isShowResolution()
        }

        // Listeners are attached only after isChecked is set, so loading the stored state does not
        // write it back to the camera.
        view.findViewById<Switch>(R.id.switch_show_viewer).setOnCheckedChangeListener(ShowViewerListener)
        view.findViewById<Switch>(R.id.switch_show_resolution).setOnCheckedChangeListener(ShowResolutionListener)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
