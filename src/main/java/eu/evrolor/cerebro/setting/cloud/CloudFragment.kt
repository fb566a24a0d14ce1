/*
 * Shows the cloud recording plan for the camera currently selected in CameraRegistry and updates
 * it from replies received on the event bus. onCreate captures the camera id and an authorizer.
 * onCreateView binds the views, and onStart draws once and then registers for events until onStop.
 * Each reply handler stores its values in the fields and redraws through refreshUi; the status
 * reply also reruns updatePlanText. The upgrade path checks for a Google account and may route
 * through GoogleAccountAuthorizer, whose onAuthorized posts a login request, before the buy intent
 * is started on a successful account reply.
 */
package eu.evrolor.cerebro.setting.cloud

import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.evrolor.icam.util.CameraRegistry
import com.evrolor.icam.util.DeviceUtils
import com.evrolor.icam.util.feature.EncryptionKey
import eu.evrolor.cerebro.binding.CloudBinding
import eu.evrolor.cerebro.noonlight.NoonlightConfig
import eu.evrolor.cerebro.setting.CameraType
import eu.evrolor.cerebro.setting.CloudPlan
import eu.evrolor.cerebro.setting.DeviceState
import eu.evrolor.cerebro.setting.RecordingMode
import eu.evrolor.cerebro.setting.SettingActivity
import eu.evrolor.cerebro.setting.alert.FaceRecognitionSettingReply
import eu.evrolor.cerebro.setting.config.ServiceGrant
import eu.evrolor.cerebro.setting.google.GoogleAccountAuthorizer
import eu.evrolor.cerebro.setting.recording.CloudSettingReply
import eu.evrolor.cerebro.setting.recording.CloudStatusReply
import eu.evrolor.cerebro.setting.recording.GoogleDriveReply
import eu.evrolor.cerebro.setting.recording.GoogleLoginRequest
import eu.evrolor.cerebro.setting.recording.SetGoogleAccountReply
import eu.securecam.cerebro.BuildConfig
import eu.securecam.cerebro.R
import app.event.bus.EventBus
import com.squareup.otto.Subscribe

class CloudFragment : Fragment(), GoogleAccountAuthorizer.AuthCallback {

    /**
     * Raw serviceGrant from the last FaceRecognitionSettingReply; it is wrapped in EncryptionKey
     * when the plan title is built.
     */
    private var faceRecognitionMode: Int = 0
    /**
     * An empty string means no account. refreshUi overwrites this from the activity on every call,
     * so a value set elsewhere lasts only until the next redraw.
     */
    internal var googleAccount = ""
    /**
     * While false, refreshUi hides the whole settings layout and leaves the plan text untouched.
     */
    private var cloudEnabled = false
    private var cloudLoaded = false
    /**
     * These defaults are shown until the first CloudStatusReply replaces them.
     */
    private var cloudPlan = CloudPlan._0Day
    private var cloudStatus = CameraType.FREE

    /**
     * Bound in onCreateView. Reading any of these earlier throws
     * UninitializedPropertyAccessException, so refreshUi must not run before the view exists.
     */
    private lateinit var settingLayout: LinearLayout
    private lateinit var loadingText: TextView
    private lateinit var loadedLayout: LinearLayout
    private lateinit var planText: TextView
    internal lateinit var upgradeLayout: LinearLayout

    private lateinit var binding : CloudBinding

    lateinit var iCamId : String
    lateinit var sha256Uuid : String

    /**
     * Built with this fragment as its AuthCallback, so onAuthorized and the error callbacks below
     * are invoked on this instance.
     */
    internal lateinit var auth: GoogleAccountAuthorizer



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        iCamId = CameraRegistry.getInstance().currentCamera.id
        sha256Uuid = DeviceUtils.sha256Hex(CameraRegistry.getInstance().currentCamera.uuid)
        auth = GoogleAccountAuthorizer(this)

    }




    /**
     * Returns true only if the view exists, the fragment is attached and the view is shown, and
     * its global visible rect overlaps the display rect. For example, on a 1080x1920 display, a
     * view at (0,2000)-(1080,2200) has no overlap and yields false.
     */
    private fun isViewVisibleOnScreen(): Boolean {
        if (this.view == null) {
            return false
        }
        val context = activity ?: return false
        if (!view!!.isShown) {
            return false
        }
        val wm = context.windowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        val screenRect = Rect(0, 0, size.x, size.y)
        val rect = Rect()
        this.view!!.getGlobalVisibleRect(rect)
        return rect.intersect(screenRect)
    }

    /**
     * Needs the host activity to implement DeviceState; the casts fail otherwise.
     */
    private fun refreshUi() {
        googleAccount = (activity as DeviceState).googleAccount()
        binding.setState((activity as DeviceState).getState().value)

        // Returning early skips the plan text and color updates, so they keep their last values
        // until the cloud is enabled again.
        if (!cloudEnabled) {
            settingLayout.visibility = View.GONE
            return
        }

        settingLayout.visibility = View.VISIBLE
        if (!cloudLoaded) {
            loadingText.visibility = View.VISIBLE
            loadedLayout.visibility = View.GONE
        } else {
            loadingText.visibility = View.GONE
            loadedLayout.visibility = View.VISIBLE
        }

        // The plan text depends on the cloud status, on whether an account exists, and on a title
        // combining the face recognition mode with the plan.
        planText.setText(
            PlanTextSupplier(
                planText.context,
                cloudStatus,
                googleAccount.isNotEmpty(),
                CloudPlanTitle(planText.context, EncryptionKey(faceRecognitionMode), cloudPlan)
            ).provide())

        planText.setTextColor(TrueBlackColorSupplier(planText.context, googleAccount.isNotEmpty(), cloudPlan).provide())

    }

    /**
     * Called from onCreateView after loadedLayout is bound. The listener returns true in every
     * build, so long presses are consumed even where the debug branch does nothing.
     */
    private fun setupLongClick() {
        val longClickListener = object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                if (BuildConfig.DEBUG) {
                    // Debug builds only: the endpoint lists from GcpLocationSupplier go to
                    // ToggleEndpointsSupplier, and its string is opened as a URI with ACTION_VIEW
                    // in a new task.
                    val urls = ArrayList(GcpLocationSupplier(this@CloudFragment).get())
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(ToggleEndpointsSupplier(urls).get())
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }

                return true
            }
        }

        loadedLayout.setOnLongClickListener(longClickListener)
    }


    /**
     * Each state object is called like a function, and at most one of them runs per flavor block,
     * chosen from the camera's entry in NoonlightConfig.statusMap.
     */
    private fun updatePlanText(){
        val notSubscribedState = NotSubscribedState(this)
        val trialState = TrialState(this)
        val subscribedState = SubscribedState(this)
        val notActivatedState = NotActivatedState(this)
        val signUpState = SignUpState(this)

        requireView().findViewById<TextView>(R.id.viewSettingCloud_noonlightTipsBtn).setText(R.string.account_plan_tip)


        requireView().findViewById<TextView>(R.id.viewSettingCloud_noonlightTipsBtn).setOnClickListener(
            BlogLinkClickListener(this) )



        // Flavors are matched by substring, so both blocks run for a flavor name containing both
        // markers, and the second block's titles are the ones that remain.
        if (BuildConfig.FLAVOR.contains("evrolor") || BuildConfig.FLAVOR.contains("secureCam")) {

            val statusMap = NoonlightConfig.statusMap
            // The only statuses with their own state are "none", "free-trial", "subscribed" and
            // "not-activated". Both expired statuses, any other string, and a missing entry (null)
            // all end in signUpState.
            if (statusMap[iCamId] == "none"){
                notSubscribedState()
            }
            else if (statusMap[iCamId] == "free-trial"){
                trialState()
            }
            else if (statusMap[iCamId] == "subscribed"){
                subscribedState()
            }
            else if (statusMap[iCamId] == "not-activated"){
                notActivatedState()
            }
            else if (statusMap[iCamId] == "free-trial-expired"){
               signUpState()
            }
            else if (statusMap[iCamId] == "subscription-expired"){
                signUpState()
            }
            else{
                signUpState()
            }
            requireView().findViewById<TextView>(R.id.noonlightTitle).setText(R.string.account_plan_monitor_section)
            requireView().findViewById<TextView>(R.id.noonlightTitleLayout2).setText(R.string.account_plan_sign_up_freeNL_footer)
        }

        if (BuildConfig.FLAVOR.contains("soteriaAI")) {

            val statusMap = NoonlightConfig.statusMap
            if (statusMap[iCamId] == "none"){
                notSubscribedState()
            }
            else if (statusMap[iCamId] == "free-trial"){
                trialState()
            }
            else if (statusMap[iCamId] == "subscribed"){
                subscribedState()
            }
            else if (statusMap[iCamId] == "not-activated"){
                notActivatedState()
            }
            else if (statusMap[iCamId] == "free-trial-expired"){
                signUpState()
            }
            else if (statusMap[iCamId] == "subscription-expired"){
                signUpState()
            }
            else{
                signUpState()
            }
            requireView().findViewById<TextView>(R.id.noonlightTitle).setText(R.string.account_plan_monitor_section_soteria)
            requireView().findViewById<TextView>(R.id.noonlightTitleLayout2).setText(R.string.account_plan_sign_up_freeNL_footer_soteria)
        }


        // The loading hider runs for the secureCam flavor or for one of three model ids. When both
        // apply, it is invoked twice.
        val loadingHider = LoadingHider(this)
        if (BuildConfig.FLAVOR.contains("secureCam")) {
            loadingHider()
        }
        if (CameraRegistry.getInstance().currentCamera.modelId == "acs1310h01") {
            loadingHider()
        } else if (CameraRegistry.getInstance().currentCamera.modelId == "acc1308h03") {
            loadingHider()
        } else if (CameraRegistry.getInstance().currentCamera.modelId == "acc1308h04") {
            loadingHider()
        }
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the register call in onStart, so bus events reach the views only while the
        // fragment is started.
        EventBus.getInstance().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        // The first redraw uses the current field values before registering; replies that arrive
        // afterwards redraw again.
        refreshUi()
        updatePlanText()
        EventBus.getInstance().register(this)
    }

    @Subscribe
    fun onGetCloudSettingReply(event: CloudSettingReply) {
        // Only the enabled flag changes here; the plan text is redone by refreshUi but not by
        // updatePlanText.
        cloudEnabled = event.enabled
        refreshUi()
    }

    @Subscribe
    fun onGetCloudStatusReply(event: CloudStatusReply) {
        cloudLoaded = event.loaded
        cloudStatus = event.cloudStatus
        cloudPlan = event.cloudPlan
        refreshUi()
        updatePlanText()
    }

    @Subscribe
    fun onGetFaceRecognitionSettingReply(event: FaceRecognitionSettingReply) {
        // The event's integer is stored for the plan title, and the binding is given a new
        // ServiceGrant instance.
        faceRecognitionMode = event.serviceGrant
        binding.setServiceGrant(ServiceGrant())
        refreshUi()
    }

    @Subscribe
    fun onGetGoogleDriveReply(event: GoogleDriveReply) {
        // refreshUi reloads googleAccount from the activity straight away, so what is displayed
        // follows the activity's value.
        googleAccount = event.account
        refreshUi()
    }

    @Subscribe
    fun onSetGoogleAccountReply(event: SetGoogleAccountReply) {
        // On success, the buy intent starts only if the activity now has an account and this view
        // overlaps the screen. Otherwise the screen is just redrawn.
        if (event.result == SettingActivity.ResultCode.SUCCESS) {
            if ((activity as DeviceState).googleAccount().length != 0 && isViewVisibleOnScreen()) {
                startActivity(BuyIntentSupplier(iCamId, googleAccount, true).provide())
            } else {
                refreshUi()
            }
        } else if (activity != null) {
            Toast.makeText(this.activity, R.string.common_error, Toast.LENGTH_LONG).show()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting_cloud, container, false)
        settingLayout = binding.root.findViewById(R.id.viewSettingCloud_root)
        loadingText = binding.root.findViewById(R.id.viewSettingCloud_loading)
        loadedLayout = binding.root.findViewById(R.id.viewSettingClout_loaded)
        // Must follow the loadedLayout binding above, since setupLongClick attaches its listener
        // to that view.
        setupLongClick()
        planText = binding.root.findViewById(R.id.viewSettingCloud_plan)
        upgradeLayout = binding.root.findViewById(R.id.viewSettingCloud_upgrade)
        binding.root.findViewById<View>(R.id.viewSettingCloud_planUpgradeBtn)
            .setOnClickListener(CloudClickListener(this))
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is handed to the authorizer together with a CloudAuthCallback built on this
        // fragment.
        super.onActivityResult(requestCode, resultCode, data)
        // auth is assigned in onCreate, before any result can arrive.
        auth.onActivityResult(requestCode, resultCode, data, CloudAuthCallback(this))
    }

    override fun onAuthorized(accountName: String?, authCode: String?) {
        // A null account name is stored as empty, but the request below receives the original
        // nullable name and auth code.
        googleAccount = accountName ?: ""
        val G_WEP_CLIENT_ID = "YOUR_GOOGLE_WEB_CLIENT_ID"
        val G_WEP_CLIENT_SECRET = "YOUR_GOOGLE_WEB_CLIENT_SECRET"
        val request = GoogleLoginRequest(RecordingMode.CONTINUOUS, G_WEP_CLIENT_ID, G_WEP_CLIENT_SECRET, accountName, authCode)
        // The request is posted on the bus, and nothing here waits for a reply.
        EventBus.getInstance().post(request)
    }

    override fun onAccessResult(success: Boolean) {
        // do nothing
    }

    /**
     * Network errors and unexpected errors show the same toast, and only while attached.
     */
    override fun onNetworkError() {
        if (this.activity != null) {
            Toast.makeText(this.activity, R.string.google_drive_obtain_access_permission_error, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onUnexpectedError() {
        if (this.activity != null) {
            Toast.makeText(this.activity, R.string.google_drive_obtain_access_permission_error, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
