/*
 * On click, opens a fixed upgrade page in a Custom Tab from the fragment's activity.
 */
package eu.evrolor.cerebro.setting.ai;

import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;

class UpgradeClickListener implements  View.OnClickListener {
    final AiRecognitionFrag frag;

    UpgradeClickListener(AiRecognitionFrag frag_) {
        frag = frag_;
    }

    @Override
    public void onClick(View v) {
        CustomTabsIntent intent = new CustomTabsIntent.Builder().build();
        intent.launchUrl(frag.activity, Uri.parse("https://services.example/upgrade"));
    }
}
