/*
 * WebView client for the detail page that loads each clicked link inside the same WebView;
 * returning true tells WebView the load is already handled.
 */
package com.rd.sfqz.activity.invest;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class InvestWebViewClient extends WebViewClient {

	final InvestDetailsActivity activity;

	InvestWebViewClient(InvestDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
