package eu.evrolor.cerebro.install.onkyo.qrscan2

import common.provider.IntentProvider
import com.evrolor.icam.util.DeviceUtils

class QrPayloadProvider (private val mSsid : String, private val mWifiPwd : String, private val mRndToken : String) :
    IntentProvider<String> {
    // QR content: header followed by tagged fields for SSID, password and the random token
    override fun provide(): String {
        val header = DeviceUtils.utf8Bom()
        // Only SSID, password and token vary; tags 03, 04, 08 and 09 are always 0, and the values
        // are inserted as given.
        val qrCodeData = String.format("{01}%s{02}%s{03}0{04}0{07}%s{08}0{09}0", mSsid, mWifiPwd, mRndToken)
        return header + qrCodeData
    }
}
