/*
 * Hosts the install screens in one full-screen FrameLayout built in code, starting with
 * ProductSelectionFragment. It implements PageControl so pages can navigate. pushFragment adds a
 * back-stack entry with slide animations, while replaceFragment first clears the whole back stack
 * so Back cannot reach earlier pages. onBackPressed lets the current fragment handle Back first
 * when it implements BackPressHandler.
 */
package eu.evrolor.cerebro.install.onkyo

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import eu.evrolor.cerebro.install.onkyo.product.ProductSelectionFragment
import eu.securecam.cerebro.R

class InstallNewDeviceActivity : AppCompatActivity(), PageControl {
    private lateinit var rootView: View

    override fun pushFragment(f: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
            replace(rootView.id, f)
            // A back-stack entry lets Back undo this replace and bring back the previous page.
            addToBackStack(null)
            commit()
        }
    }

    override fun replaceFragment(f: Fragment) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the back stack.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction().apply {
            replace(rootView.id, f)
            commit()
        }
    }

    override fun onBackPressed() {
        supportFragmentManager.apply {
            findFragmentById(rootView.id)?.let {
                // A true result consumes the press; otherwise the default handling pops the back
                // stack or finishes the activity.
                if (it is BackPressHandler && it.handleBackPressed()) {
                    return
                }
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        rootView = FrameLayout(this).apply {
            // The container needs a fixed id, because transactions and findFragmentById address it
            // by id, and restored fragments reattach to it.
            id = R.id.placeholder
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        setContentView(rootView)

        // On re-creation the fragment manager restores its fragments itself, so the first page is
        // added only on a fresh start to avoid a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.apply {
                beginTransaction().apply {
                    replace(rootView.id, ProductSelectionFragment())
                    commit()

                }
            }
        }
    }
}
