package com.rd.sfqz.activity.other;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewClientImpl extends WebViewClient {
    final WebViewActivity activity;

    WebViewClientImpl(WebViewActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Returning true after loadUrl keeps every link inside this WebView instead of handing it to
     * another app.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
