/*
 * Lets the user pick a product to set up, or import a camera from a scanned QR code. Picking a
 * tile pushes the next page through the host's PageControl. The QR result arrives in
 * onActivityResult, which works in this order: check the format, decrypt the payload with each
 * CameraModel key in turn, parse the JSON fields, replace or keep the CameraRegistry entry, and
 * restart MainMenuActivity.
 */
package eu.evrolor.cerebro.install.onkyo.product

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evrolor.icam.util.Crypto
import com.evrolor.icam.util.BitmapLoader
import com.evrolor.icam.util.CameraRegistry
import com.evrolor.icam.util.DeviceUtils
import com.evrolor.icam.util.ThumbnailFile
import app.device.DeviceModel
import com.evrolor.icam.util.Logger
import eu.evrolor.cerebro.CameraModel
import eu.evrolor.cerebro.ProductImageResolver
import eu.evrolor.cerebro.MainMenuActivity
import eu.evrolor.cerebro.alert.PushMsgIntentService
import eu.evrolor.cerebro.component.imageselector.ImageSelector
import eu.evrolor.cerebro.component.titlebar.StepTitleBar
import eu.evrolor.cerebro.install.onkyo.PageControl
import eu.evrolor.cerebro.prefs.AlertStore
import eu.securecam.cerebro.R
import org.json.JSONException
import org.json.JSONObject

class ProductSelectionFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_product_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val titleBar =
            view.findViewById<StepTitleBar>(R.id.productSelection_titleBar)
        titleBar.setTitle(getString(R.string.setup))
        titleBar.setUpBackButton { activity?.onBackPressed() }

        val imageSelector =
            view.findViewById<ImageSelector>(R.id.productSelection_selector)
        // The host activity must implement PageControl; otherwise this cast throws.
        val list = ProductListSupplier(view.context, (activity as PageControl)).provide()
        imageSelector.setUpImages(list.toTypedArray())


        var fromQr = view.findViewById<View>(R.id.productionSelection_fromQrButton)
        fromQr.setOnClickListener(QrButtonClickListener(this))

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only an OK result with request code 0 and a non-null intent is handled. Anything else is
        // only logged.
        if (resultCode == Activity.RESULT_OK &&
            requestCode == 0 &&
            intent != null
        ) {
            val type = intent.getStringExtra("SCAN_RESULT_FORMAT")
            if ("QR_CODE" != type) {
                Logger.error("Format isn't QR_CODE.")
                BitmapLoader.showMessage(
                    activity,
                    getString(R.string.install_qr_mode_failed),
                    false
                )
                return
            }
            val result = intent.getStringExtra("SCAN_RESULT")
            val registry = CameraRegistry.getInstance()
            var camType = CameraModel.EVROLOR
            var jsonString = ""
            // Models are tried in declaration order, and the first whose code decrypts to a
            // non-empty string sets camType. For example, if the second model's code works,
            // camType becomes that model. If no code works, jsonString stays empty.
            for (model in CameraModel.values()) {
                val cryptoKey = model.code
                jsonString = Crypto.decryptQrCode(result, cryptoKey)
                if (!jsonString.isEmpty()) {
                    Logger.debug("Get QrCode from " + model)
                    camType = model
                    break
                } else {
                    Logger.debug("Can't get QR code string by model: " + model)
                    continue
                }
            }
            // If no key matched, an error is shown and the method returns before the registry is
            // touched.
            if (jsonString.isEmpty()) {
                Logger.error("No invalid QR code.")
                BitmapLoader.showMessage(
                    activity,
                    getString(R.string.error_qr_scan_wrong_qr_code),
                    true
                )
                return
            }

            // the decoded QR data may carry viewer credentials
            Logger.debug("JSON: ${jsonString.length} chars")
            // Defaults for fields that some payloads lack: cred stays "" for owner shares, hwVer
            // stays 0, and the avatar stays UNKNOWN unless an EVROLOR payload supplies one.
            var fullName: String? = null
            var modelId: String? = null
            var subModel: String? = null
            var hwVer = 0
            var macaddress: String? = null
            var uuid: String? = null
            var cred: String? = ""
            var isViewer = false
            var skypeID: String? = null

            var fwver: String? = null
            var customizedAvatar = ProductImageResolver.PureModel.UNKNOWN.code
            try {
                val obj = JSONObject(jsonString)
                // optString gives "" for a missing key, so the empty checks below treat a missing
                // uuid as a viewer share.
                uuid = obj.optString("uuid")

                // Non-EVROLOR codes use snake_case keys and EVROLOR codes use camelCase. An
                // empty uuid marks a viewer share: the viewer uuid and cred are used, and isViewer
                // becomes true.
                if (camType != CameraModel.EVROLOR) {
                    Logger.debug("It's not from evrolor app!!")

                    if (uuid.isEmpty()) {
                        uuid = obj.optString("viewer_uuid")
                        cred = obj.optString("viewer_cred")
                        isViewer = true
                    } else {
                        isViewer = false
                    }

                    // getString throws JSONException on a missing key. Any missing required field
                    // therefore ends up in the catch below.
                    fwver = obj.getString("fwver")
                    skypeID = obj.getString("skypeid")
                    fullName = obj.getString("fullname")
                    // For non-EVROLOR codes, modelId comes from the model whose key decrypted the
                    // payload, not from the JSON, and hwVer is always 0.
                    modelId = camType.code
                    subModel = obj.optString("sn")
                    hwVer = 0
                } else {
                    Logger.debug("It's from evrolor app!!")

                    if (uuid.isEmpty()) {
                        uuid = obj.optString("viewerUuid")
                        cred = obj.optString("viewerCred")
                        isViewer = true
                    } else {
                        isViewer = false
                    }
                    fwver = obj.getString("fwVer")
                    skypeID = obj.getString("amid")
                    fullName = obj.getString("name") // name
                    modelId = obj.optString("modelId")
                    subModel = obj.optString("submodelId")
                    // optInt yields 0 when "avatar" is absent.
                    customizedAvatar = obj.optInt("avatar")

                    try {
                        // A missing or non-integer hwVer is ignored, so it stays 0.
                        hwVer = obj.getInt("hwVer")

                    } catch (e: Exception) {
                    }
                }

                // An ICAMHD_A1 payload with an empty submodel is given "A1".
                if (modelId == DeviceModel.ICAMHD_A1.modelCode && TextUtils.isEmpty(subModel)) {
                    subModel = "A1"
                }
                macaddress = obj.getString("mac")

            } catch (e: JSONException) {
                e.printStackTrace()
                BitmapLoader.showMessage(
                    activity,
                    R.string.install_qr_mode_failed,
                    true
                )
                return
            }

            // Existence must be checked before removeCamera below. For an owner import, hasCamera
            // would be false after the removal.
            val userExisted = registry.hasCamera(skypeID)

            fwver = DeviceUtils.stripRevisionSuffix(fwver)

            // An owner import zeroes the alert and message counts of the existing entry first,
            // then removes it. addCamera then creates a fresh entry.
            if (!isViewer) {
                AlertStore.getInstance(context).setAlertCount(registry.getCamera(skypeID), 0)
                AlertStore.getInstance(context).setMessageCount(registry.getCamera(skypeID), 0)
                registry.removeCamera(skypeID)
            }

            // A viewer share for an id already registered as a non-viewer leaves that entry alone
            // and only returns to the menu.
            if (userExisted && isViewer && !registry.getCamera(skypeID)!!.isViewer) {
                returnToMainMenu()
                return
            }

            // The result of addCamera is asserted non-null by the !! on the next use.
            val customizedCamera = registry.addCamera(
                modelId, skypeID, macaddress, uuid, cred)

            customizedCamera!!.let {

                it.setFirmwareVersion(fwver)
                it.setFullname(fullName)
                it.setSubmodelId(subModel)
                it.setHardwareVersion(hwVer)
                it.setIsViewer(isViewer)
                it.setCustomizedAvatar(customizedAvatar)

                // The last position is set to the highest index. For example, with 3 cameras it
                // becomes 2.
                val lastPosition = registry.getCameraCount() - 1
                registry.setLastPosition(lastPosition)

                // Any thumbnail already saved for this id is deleted.
                ThumbnailFile.forCamera(context, skypeID).delete()

                // The camera is registered for push messages before the menu restarts.
                PushMsgIntentService.registerCamera(context, skypeID)
                returnToMainMenu()
            }
        } else {
            Logger.error("ResultCode error on ActivityResult.")


        }
    }

    /**
     * Requires the fragment to be attached, because of context!!. The clear-task and new-task
     * flags start MainMenuActivity as a fresh task, so the setup screens are removed from the back
     * stack.
     */
    private fun returnToMainMenu() {
        val intent = Intent()
        intent.setClass(context!!, MainMenuActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
