package eu.evrolor.cerebro.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import common.camera.core.state.ConnectionState;
import eu.evrolor.cerebro.setting.config.ServiceGrant;

/**
 * Binding of fragment_setting_cloud: the camera's connection state and its service grant. The
 * upgrade button is bound to the state; the other views are set by CloudFragment itself.
 */
public abstract class CloudBinding extends ViewDataBinding {
    // views
    public final View upgradeButton;
    // variables
    protected ConnectionState state;
    protected ServiceGrant serviceGrant;

    protected CloudBinding(Object _bindingComponent, View _root, int _localFieldCount, View upgradeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.upgradeButton = upgradeButton;
    }

    public abstract void setState(ConnectionState state);

    public abstract void setServiceGrant(ServiceGrant serviceGrant);
}
