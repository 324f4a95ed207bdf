/*
 * Shows a web page in an embedded WebView, with the page URL and an optional title passed in
 * through the launching Intent. onCreate reads the extras, fills the title bar and then configures
 * the WebView, and the back key walks the WebView's history before leaving the page.
 */
package com.rd.sfqz.activity.other;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.rd.sfqz.R;
import com.rd.sfqz.base.BaseActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.util.AppUtils;

/**
 * WebViewActivity
 * 
 */
public class WebViewActivity extends BaseActivity {
	
	private WebView webView;
	private Intent intent;
	private String title;
	private String url;
	
	Context context = this;
	Dialog giftDialog = null;
	
	private void initTitleBar(){
		TextView titleText = (TextView) findViewById(R.id.layout_bar_tv_center);
		titleText.setText(title);
		titleText.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.layout_bar_tv_left)).setVisibility(View.VISIBLE);
		((ImageView) findViewById(R.id.layout_bar_iv_left)).setVisibility(View.VISIBLE);
	}
	
	private void initWebView(){
		webView = (WebView) findViewById(R.id.webview);
		webView.loadUrl(url);

		WebSettings webSettings = webView.getSettings();
		webSettings.setTextSize(WebSettings.TextSize.SMALLER);
		webSettings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClientImpl(this));

		// Before KitKat the page is fitted to the screen width with single-column layout and
		// overview mode; from KitKat on only zoom support is enabled.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			webSettings.setUseWideViewPort(true);
			webSettings.setLoadWithOverviewMode(true);
		} else {
			webSettings.setSupportZoom(true);
		}
		// Only the platform's own pages get the bridge; WebViewClientImpl opens other sites outside.
		if (url != null && url.startsWith(BaseVo.URL)) {
			webView.addJavascriptInterface(new WebViewJsBridge(this), "WebJavascript");
		}
	}

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_webview_bar);

        intent = getIntent();
        // An empty or missing title extra falls back to the app name.
        title = AppUtils.isNotEmpty(intent.getStringExtra("title")) ? intent.getStringExtra("title") : getString(R.string.app_name);
        // url stays null when the extra is absent; initWebView then loads it as given and skips
        // the bridge.
        url = intent.getStringExtra("url");
        
        initTitleBar();
        initWebView();
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history, and only when there is none does the key
        // fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
