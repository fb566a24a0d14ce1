package com.evrolor.icam.util;

import android.widget.RadioGroup;

import eu.securecam.cerebro.R;

/**
 * RadioGroup helpers. A listener set through {@link #setCheckedChangeListener} is kept on the
 * group, so that {@link #clearCheck} can clear the selection without reporting a change.
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    public static void setCheckedChangeListener(RadioGroup group, RadioGroup.OnCheckedChangeListener listener) {
        group.setTag(R.id.radio_group_listener, listener);
        group.setOnCheckedChangeListener(listener);
    }

    public static void clearCheck(RadioGroup group) {
        group.setOnCheckedChangeListener(null);
        group.clearCheck();
        group.setOnCheckedChangeListener((RadioGroup.OnCheckedChangeListener) group.getTag(R.id.radio_group_listener));
    }

    /** Enables or disables the group and every button in it. */
    public static void setGroupEnabled(RadioGroup group, boolean enabled) {
        group.setEnabled(enabled);
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setEnabled(enabled);
        }
    }
}
