/*
 * Modal dialog that shows a web page. onCreate inflates dialog_protocol, wires the close button to
 * ProtocolCloseListener and loads the given url into the embedded WebView. ProtocolWebViewClient
 * keeps link navigation inside that WebView, and JavaScript stays off.
 */
package com.rd.sfqz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.rd.sfqz.R;

class ProtocolDialog extends Dialog {
    LinearLayout rootLayout;
    final DialogManager owner;
    final Context context;
    final String url;

    /**
     * dialogContext builds the Dialog and context inflates the layout; DialogManager passes the
     * same Context for both.
     */
    ProtocolDialog(DialogManager dialogManager, Context dialogContext, int theme, Context context, String url) {
        super(dialogContext, theme);
        this.owner = dialogManager;
        this.context = context;
        this.url = url;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootLayout = (LinearLayout) inflater.inflate(R.layout.dialog_protocol, null);
        rootLayout.findViewById(R.id.dialog_protocol_btn).setOnClickListener(new ProtocolCloseListener(this));
        this.setContentView(rootLayout);

        WebView webView = (WebView) rootLayout.findViewById(R.id.dialog_protocol_wv);
        // Loading runs asynchronously, so the client set on the next line is in place before any
        // link can be followed.
        webView.loadUrl(this.url);
        webView.setWebViewClient(new ProtocolWebViewClient(this));

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(false);
    }
}
