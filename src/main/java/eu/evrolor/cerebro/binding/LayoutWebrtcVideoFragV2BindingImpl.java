/*
 * A bare PlainLayoutBinding subclass: hasPendingBindings reports false and executeBindings is
 * empty, so the views are never updated after inflation.
 */
package eu.evrolor.cerebro.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout_webrtc_video_frag_v2, which binds no variables. */
public class LayoutWebrtcVideoFragV2BindingImpl extends PlainLayoutBinding {

    public LayoutWebrtcVideoFragV2BindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
