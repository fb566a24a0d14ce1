// Stands in for the Kotlin Android Extensions synthetic properties (the plugin is gone from
// Kotlin) of layout fragment_install_turoaial_template_2, on a View: each a findViewById on the
// layout's id.
package kotlinx.android.synthetic.main.fragment_install_turoaial_template_2.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import eu.evrolor.cerebro.component.titlebar.StepTitleBar
import eu.evrolor.cerebro.install.onkyo.TutorialInstructionView
import eu.securecam.cerebro.R

val View.installTutorial_description: TextView
    get() = findViewById(R.id.installTutorial_description)

val View.installTutorial_image: ImageView
    get() = findViewById(R.id.installTutorial_image)

val View.powerUp_bottomLine: View
    get() = findViewById(R.id.powerUp_bottomLine)

val View.installTutorial_instruction: TutorialInstructionView
    get() = findViewById(R.id.installTutorial_instruction)

val View.installTutorial_titleBar: StepTitleBar
    get() = findViewById(R.id.installTutorial_titleBar)
