/*
 * Drives the QR scan step. The tutorial layout explains scanning, Next defers to
 * QrButtonClickListener, and the result comes back through onActivityResult with request code 0. A
 * QR_CODE result is parsed into amid, password and MAC. An amid already in CameraRegistry triggers
 * a warning whose OK action goes to QrAlreadyInstalledClickListener; otherwise
 * IcamHDConnectingFrag is pushed with the parsed values.
 */
package eu.evrolor.cerebro.install.onkyo.qrscan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evrolor.icam.util.BitmapLoader
import com.evrolor.icam.util.CameraRegistry
import eu.evrolor.cerebro.component.titlebar.StepTitleBar
import eu.evrolor.cerebro.install.onkyo.LearnMoreClickListener
import eu.evrolor.cerebro.install.onkyo.PageControl
import eu.evrolor.cerebro.install.onkyo.product.QrButtonClickListener
import eu.securecam.cerebro.R
import java.util.regex.Pattern

class QrScanFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_install_turoaial_template,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val titleBar = view.findViewById(R.id.installTutorial_titleBar) as StepTitleBar
        titleBar.title = getString(R.string.scan_qr_code)
        titleBar.setUpBackButton { activity?.onBackPressed() }
        titleBar.setUpNextButton { QrButtonClickListener(this).onClick(titleBar) }

        val description = view.findViewById(R.id.installTutorial_description) as TextView
        description.setText(R.string.install_scan_qr_code)

        val image = view.findViewById(R.id.installTutorial_image) as ImageView
        image.setImageResource(R.drawable.install_scan_icamhd_bottom)

        val bottom = view.findViewById<View>(R.id.powerUp_bottomLine)
        bottom.setOnClickListener(LearnMoreClickListener(view.context))

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 0 is handled, and a null data intent is ignored even when the scan was
        // cancelled.
        if (requestCode == 0) {
            if (data != null) {
                if (resultCode == Activity.RESULT_OK) {
                    val format = data.getStringExtra("SCAN_RESULT_FORMAT")
                    var amid: String = ""
                    var pwd: String = ""
                    var mac: String = ""
                    // Results in any other format fall through silently with no message.
                    if (format == "QR_CODE") {
                        val scanResult = data.getStringExtra("SCAN_RESULT")
                        // find() searches anywhere in the text. For example,
                        // "{01}ABC123{02}pw9{03}00AABBCCDDEE" gives amid ABC123, pwd pw9 and mac
                        // 00AABBCCDDEE; the MAC part needs 12 hex digits.
                        val targetPattern = Pattern.compile("\\{01\\}([A-Za-z0-9]+)\\{02\\}([A-Za-z0-9]+)\\{03\\}([A-Fa-f0-9]{12})")
                        var matcher = targetPattern.matcher(scanResult)
                        if (matcher.find()) {
                            amid = matcher.group(1)
                            pwd = matcher.group(2)
                            mac = matcher.group(3)
                        } else {
                            // Fallback for codes without a password section:
                            // "{01}ABC123{03}00aabbccddee" gives amid ABC123 and an empty pwd. A
                            // {02} part holding characters other than letters and digits fails
                            // both patterns and shows the error.
                            val secondPattern = Pattern.compile("\\{01\\}([A-Za-z0-9]+)\\{03\\}([A-Fa-f0-9]{12})")
                            matcher = secondPattern.matcher(scanResult)
                            if (matcher.find()) {
                                amid = matcher.group(1)
                                pwd = ""
                                mac = matcher.group(2)
                            }else{
                                BitmapLoader.showMessage(activity, R.string.common_error, R.string
                                    .install_qr_code_not_from_dev)
                                return
                            }
                        }
                        //Check serial number
                        if(CameraRegistry.getInstance().hasCamera(amid)){
                            // The warning inserts the amid into the already-installed text, and
                            // the cancel button has no listener.
                            BitmapLoader.showMessage(activity, resources.getString(R.string
                                .common_warning), String.
                                format(resources.getString(R.string
                                    .install_already_installed), amid), android.R.string.ok, QrAlreadyInstalledClickListener(this, amid, pwd, mac), 0, null, R.string.common_cancel, null)
                        }else{
                            showConnectingPage(amid, pwd, mac)
                        }
                    }
                }else if(resultCode == Activity.RESULT_CANCELED){
                    // Only a cancel that still returned a data intent reaches this message.
                    BitmapLoader.showMessage(activity, "Scan failed", false)
                }
            } else
                return
        }
    }

    /**
     * Common end point for a new camera: the connecting page is given amid, pwd and mac before it
     * is pushed.
     */
    internal fun showConnectingPage(amid: String, pwd: String, mac: String) {
        val pager = activity as PageControl
        val connectingFrag = IcamHDConnectingFrag()
        connectingFrag.setExtraInfo(amid, pwd, mac)
        pager.pushFragment(connectingFrag)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
