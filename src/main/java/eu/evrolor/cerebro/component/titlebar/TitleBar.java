/*
 * Lays out a centred 18sp title in a FrameLayout, with optional start and end views pinned to
 * either side and centred vertically. setUpbuttonStart and setUpButtonEnd both go through replace.
 * replace removes any view set before, adds the new one with the side's gravity, and returns it so
 * the matching field tracks the current view.
 */
package eu.evrolor.cerebro.component.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A title bar: a centred title, with one control at the start and one at the end.
 */
public class TitleBar extends FrameLayout {
    private final TextView title;
    private View start;
    private View end;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setUpTitle(String text) {
        title.setText(text);
    }

    public void setUpbuttonStart(View view) {
        start = replace(start, view, Gravity.START | Gravity.CENTER_VERTICAL);
    }

    public void setUpButtonEnd(View view) {
        end = replace(end, view, Gravity.END | Gravity.CENTER_VERTICAL);
    }

    private View replace(View old, View view, int gravity) {
        if (old != null) {
            removeView(old);
        }
        // Without layout params the view wraps its content; with them, only width and height carry
        // over, and the new gravity replaces any other settings.
        int w = view.getLayoutParams() == null ? LayoutParams.WRAP_CONTENT : view.getLayoutParams().width;
        int h = view.getLayoutParams() == null ? LayoutParams.WRAP_CONTENT : view.getLayoutParams().height;
        addView(view, new LayoutParams(w, h, gravity));
        return view;
    }
}
