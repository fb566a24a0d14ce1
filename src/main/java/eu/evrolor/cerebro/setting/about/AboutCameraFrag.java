/*
 * Shows the camera's about page: it inflates a data-bound layout and, once the view exists, binds
 * each settings value the shared device state emits into it, so the page follows later reads of
 * the settings without further calls.
 */
package eu.evrolor.cerebro.setting.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import eu.evrolor.cerebro.binding.SettingsDeviceBinding;
import eu.evrolor.cerebro.setting.BaseSettingFragment;
import eu.securecam.cerebro.R;

/**
 * About this camera: its name, id, model, firmware and network, from the settings the host read.
 */
public class AboutCameraFrag extends BaseSettingFragment {

    private SettingsDeviceBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.component_setting_about_this_camera, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observed with the view's lifecycle, so updates stop when the view is destroyed and start
        // again with a new one.
        getDeviceState().getSettings().observe(getViewLifecycleOwner(), binding::setSettingItem);
    }
}
