/*
 * Shows the image settings screen by inflating its data-binding layout and handing the layout a
 * fresh ServiceGrant.
 */
package eu.evrolor.cerebro.setting.camera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import eu.evrolor.cerebro.binding.ComponentSettingImageSettingsBinding
import eu.evrolor.cerebro.setting.config.ServiceGrant

/**
 * Image setting screen.
 */
class ImageSettingFrag : Fragment() {
    public override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ComponentSettingImageSettingsBinding.inflate(inflater)
        // Each view creation builds a new ServiceGrant, so a recreated view gets its own instance.
        binding.serviceGrant = ServiceGrant()
        return binding.getRoot()
    }
}
