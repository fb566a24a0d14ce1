/*
 * On click, opens the ZXing capture screen restricted to QR codes.
 */
package eu.evrolor.cerebro.install.onkyo.product

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.google.zxing.client.android.CaptureActivity

/** Starts a QR scan whose result (request 0) goes to the fragment's onActivityResult. */
class QrButtonClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(fragment.requireContext(), CaptureActivity::class.java)
        // The SCAN action together with the QR_CODE_MODE extra tells the ZXing capture screen to
        // read only QR codes.
        intent.action = "com.google.zxing.client.android.SCAN"
        intent.putExtra("SCAN_MODE", "QR_CODE_MODE")
        fragment.startActivityForResult(intent, 0)
    }
}
