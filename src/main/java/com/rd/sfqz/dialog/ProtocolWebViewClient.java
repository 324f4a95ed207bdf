/*
 * Keeps every link inside the protocol WebView: the requested url is loaded into the same view,
 * and returning true tells WebView the app has handled it.
 */
package com.rd.sfqz.dialog;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProtocolWebViewClient extends WebViewClient {
    final ProtocolDialog owner;

    ProtocolWebViewClient(ProtocolDialog protocolDialog){
        owner = protocolDialog;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
