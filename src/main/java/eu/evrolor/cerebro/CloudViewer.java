package eu.evrolor.cerebro;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Plays one cloud recording in a page; links in it stay in this page.
 */
public class CloudViewer extends Activity {
    static final String EXTRA_URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new CloudViewerWebClient(this));
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
