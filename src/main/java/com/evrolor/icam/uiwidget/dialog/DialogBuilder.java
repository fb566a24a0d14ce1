package com.evrolor.icam.uiwidget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

/**
 * The app's dialog builder: an AlertDialog builder whose title may also carry an icon and a
 * colour.
 */
public class DialogBuilder extends AlertDialog.Builder {

    public DialogBuilder(Context context) {
        super(context);
    }

    /**
     * Sets the title (none when null), its icon (none when 0) and its text colour resource (the
     * theme's when 0).
     */
    public DialogBuilder setTitle(CharSequence title, int iconRes, int colorRes) {
        if (title != null && colorRes != 0) {
            SpannableString colored = new SpannableString(title);
            colored.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), colorRes)),
                    0, colored.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            title = colored;
        }
        setTitle(title);
        if (iconRes != 0) {
            setIcon(iconRes);
        }
        return this;
    }
}
