/*
 * A FrameLayout that fills itself with the learn-more layout and makes it clickable through
 * LearnMoreClickListener. Every constructor calls inflateContent, so the button works both from
 * XML and from code.
 */
package eu.evrolor.cerebro.install.onkyo

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import eu.securecam.cerebro.R

class LearnMoreButton : FrameLayout {
    constructor(context: Context) : super(context) {
        inflateContent(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        inflateContent(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateContent(context)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        inflateContent(context)
    }

    private fun inflateContent(context: Context) {
        // With attachToRoot true, inflate returns the root, which is this view, so the click
        // listener covers the whole button rather than one child.
        LayoutInflater.from(context)
            .inflate(R.layout.component_learn_more_about_hardware_setup, this, true)
            .setOnClickListener(LearnMoreClickListener(context))
    }
}
