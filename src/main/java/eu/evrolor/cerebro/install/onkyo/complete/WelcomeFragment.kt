/*
 * Final setup screen: it shows the completion icon and lets the user give the camera a custom
 * name. The camera comes from the registry's last position and the product from the fragment
 * arguments. Both pass through ProductResolver, then CompleteIconResolver, to pick the image. Next
 * and back both run connectWithName, which renames the camera when a name was typed and then opens
 * PostInstallationActivity.
 */
package eu.evrolor.cerebro.install.onkyo.complete

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evrolor.icam.util.CameraRegistry
import eu.evrolor.cerebro.component.titlebar.StepTitleBar
import eu.evrolor.cerebro.install.PostInstallationActivity
import eu.evrolor.cerebro.install.frag.InstallProduct
import eu.evrolor.cerebro.install.onkyo.BackPressHandler
import eu.evrolor.cerebro.setting.CameraConnector
import eu.securecam.cerebro.R

class WelcomeFragment: Fragment(), BackPressHandler {

    /**
     * Assigned in onCreate, which runs before onViewCreated and connectWithName read it. Those
     * methods fail if they run before it is set.
     */
    private lateinit var icam: CameraRegistry.Camera


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        icam = CameraRegistry.getInstance().getCameraAt(CameraRegistry.getInstance().getLastPosition())
    }

    override fun onResume() {
        super.onResume()

        // Requests the soft keyboard for the name field every time the fragment resumes, so the
        // user can type straight away.
        val imm  = context
            ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm!!.showSoftInput(view?.findViewById<View>(R.id.welcomePage_customName),
            0)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_welcome_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast has no null check, so the fragment must be created with ARG_PRODUCT_ENUM
        // holding an InstallProduct.
        val product = arguments?.getSerializable("ARG_PRODUCT_ENUM") as InstallProduct
        val image = view.findViewById<ImageView>(R.id.welcomePage_image)

        val realProduct = ProductResolver(product, icam).provide()

        image.setImageResource(CompleteIconResolver(realProduct, icam).provide())

        // Setup title bar control
        view.findViewById<StepTitleBar>(R.id.welcomePage_titleBar).apply {

            setTitle(getString(R.string.setup_complete))
            setUpNextButton { connectWithName() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returning true consumes back and treats it like Next, so leaving this screen goes through
     * the rename-then-finish path.
     */
    override fun handleBackPressed(): Boolean {

        connectWithName()
        return true
    }

    private fun connectWithName() {

        val customName = view?.findViewById<TextView>(R.id.welcomePage_customName)?.text.toString()

        // An empty field skips the rename and the progress dialog and finishes at once.
        if (customName.isEmpty()) {
            finishSetup()
        } else {

            val progress = ProgressDialog.show(context,"", getString(R.string.common_loading))

            // Both outcomes dismiss the progress dialog and finish setup. Only success copies the
            // new name onto the camera held by this fragment.
            CameraConnector(context, icam.id).apply {
                rename(customName,object:
                    CameraConnector.ConnectResultListener() {

                    override fun onError(errorCode: Int) {
                        progress.dismiss()
                        finishSetup()
                    }

                    override fun onSuccess() {
                        progress.dismiss()
                        icam.fullname = customName
                        finishSetup()
                    }
                })
                start()
            }
        }
    }

    private fun finishSetup() {

        // Re-reads the camera from the registry's last position instead of using the icam field,
        // and passes its id to PostInstallationActivity.
        val lastPosition = CameraRegistry.getInstance().getLastPosition()
        val camera = CameraRegistry.getInstance().getCameraAt(lastPosition)
        val cameraId = camera.id

        startActivity(PostInstallationActivity.createIntent(activity, cameraId))
    }

}
