/*
 * Keeps navigation inside the WebView: each requested URL is loaded into the same view, and
 * returning true tells the WebView that the load was handled here.
 */
package eu.evrolor.cerebro;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CloudViewerWebClient extends WebViewClient {
    final CloudViewer viewer;

    CloudViewerWebClient(CloudViewer viewer) {
        super();
        this.viewer = viewer;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
