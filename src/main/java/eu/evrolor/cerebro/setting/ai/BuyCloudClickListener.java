/*
 * On click, opens a store page in a Custom Tab from the fragment's activity, with the id of the
 * registry's current camera appended as the "amid" query value.
 */
package eu.evrolor.cerebro.setting.ai;

import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;
import com.evrolor.icam.util.CameraRegistry;

class BuyCloudClickListener implements  View.OnClickListener {
    final AiRecognitionFrag frag;

    BuyCloudClickListener(AiRecognitionFrag frag_) {
        frag = frag_;
    }

    @Override
    public void onClick(View v) {
        String buyUrl = "https://buy.example/store/indexcloud.php?amid=" + CameraRegistry.getInstance().getCurrentCamera().getId();
        CustomTabsIntent intent = new CustomTabsIntent.Builder().build();
        intent.launchUrl(frag.activity, Uri.parse(buyUrl));
    }
}
