/*
 * Handles the reply to a POST for one camera. A reply whose "result" is 0 opens the summary page
 * with its "t", "z" and "tid" fields, plus the camera id and the flag given at construction. A
 * missing or non-zero result is routed through onFailure, so it shows the same error toast as a
 * failed request.
 */
package eu.evrolor.cerebro;

import com.evrolor.icam.util.BitmapLoader;
import com.evrolor.icam.util.NetworkUtil;

import eu.securecam.cerebro.R;

import org.json.JSONObject;

/**
 * The cloud's answer to the daily-summary request: with its id the summary page opens.
 */
class SendPostCallback implements NetworkUtil.PostCallback {
    final MainMenuActivity menu;
    final String amid;
    final boolean gdprNeeded;

    SendPostCallback(MainMenuActivity menu, String amid, boolean gdprNeeded) {
        this.menu = menu;
        this.amid = amid;
        this.gdprNeeded = gdprNeeded;
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (response.optInt("result", -1) != 0) {
            onFailure(-1);
            return;
        }
        // A missing "t" or "z" becomes 0 and a missing "tid" becomes an empty string, and the page
        // still opens with those defaults.
        menu.openDailySummary(amid, response.optInt("t"), response.optInt("z"), response.optString("tid"), gdprNeeded);
    }

    @Override
    public void onFailure(int statusCode) {
        BitmapLoader.showToast(menu.appContext, R.string.acloud_share_errcode_unexpected);
    }
}
