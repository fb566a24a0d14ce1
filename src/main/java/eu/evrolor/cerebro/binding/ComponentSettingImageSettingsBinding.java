package eu.evrolor.cerebro.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.evrolor.cerebro.setting.config.ServiceGrant;
import eu.securecam.cerebro.R;

/**
 * Binding of component_setting_image_settings; its variable is the camera's service grant.
 */
public abstract class ComponentSettingImageSettingsBinding extends ViewDataBinding {
    protected ServiceGrant serviceGrant;

    protected ComponentSettingImageSettingsBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static ComponentSettingImageSettingsBinding inflate(LayoutInflater inflater) {
        // Built here rather than through the app's DataBinderMapperImpl, which is not in the build yet.
        return new ComponentSettingImageSettingsBindingImpl(DataBindingUtil.getDefaultComponent(),
                inflater.inflate(R.layout.component_setting_image_settings, null, false));
    }

    public ServiceGrant getServiceGrant() {
        return serviceGrant;
    }

    public abstract void setServiceGrant(ServiceGrant serviceGrant);
}
