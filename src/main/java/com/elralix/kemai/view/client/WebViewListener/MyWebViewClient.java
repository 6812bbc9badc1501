package com.elralix.kemai.view.client.WebViewListener;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps page links inside the customer web view instead of handing them to a browser.
 */
public class MyWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
