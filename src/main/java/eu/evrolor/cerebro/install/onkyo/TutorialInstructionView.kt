/*
 * A vertical LinearLayout that lists numbered instructions: setupInstructions appends one TextView
 * per string, labelled "1. ", "2. " and so on. Each constructor passes its context through `!!`,
 * so a null context throws. In the layout editor it fills itself with three sample lines.
 */
package eu.evrolor.cerebro.install.onkyo

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import eu.securecam.cerebro.R

class TutorialInstructionView : LinearLayout {
    constructor(context: Context?) : super(context) {
        initView(context!!)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context!!)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context!!)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initView(context!!)
    }

    private fun initView(context: Context) {
        orientation = VERTICAL

        if (isInEditMode) {
            setupInstructions("Instruction 1", "Instruction 2", "Instruction 3")
        }
    }

    fun setupInstructions(vararg instructions: String) {
        // Numbering restarts at 1 on each call while earlier views stay, so two calls with two
        // items each show 1, 2, 1, 2.
        var i = 1
        for (instruction in instructions) {
            addView(TextView(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
                // 36 sp is converted to pixels with the display metrics; for example, a scaled
                // density of 2.0 gives 72 px.
                minHeight = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    36f,
                    resources.displayMetrics
                ).toInt()

                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setTextColor(resources.getColor(R.color.primary))

                text = "$i. $instruction"
            })
            i++
        }
    }
}
