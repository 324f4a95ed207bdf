/*
 * Object exposed to page JavaScript; its one annotated method, clickCenter, dispatches on an
 * integer code. Code 1 opens a share dialog built from query-style params, codes 2 and 4 branch on
 * whether an OAuth token exists, and code 5 opens login. Any other code, including 3, does
 * nothing. WebView calls @JavascriptInterface methods on a background thread, not the UI thread.
 */
package com.rd.sfqz.activity.other;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

class WebViewJsBridge {
    final WebViewActivity activity;

    WebViewJsBridge(WebViewActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void clickCenter(int code, String params) {
        AppUtils.log("WebViewActivity", code + "-----" + params);
        Intent intent = new Intent();
        switch (code) {
            //分享
            case 1:
                if (AppUtils.hasText(params)) {
                    // params is read as key=value pairs split on "&". For example,
                    // "title=Hi&content=Go&url=a?b=c" gives title "Hi", content "Go" and url
                    // "a?b=c", because only the first "=" in each pair splits it.
                    String[] pairs = params.split("&");

                    String title = "";
                    String content = "";
                    String url = "";

                    for (int i = 0; i < pairs.length; i++) {
                        if (pairs[i] != null && !"".equals(pairs[i])) {
                            // Matching uses contains, so the first test that hits wins and a later
                            // pair with the same key overwrites an earlier one; values are not
                            // URL-decoded, and an "&" inside a value splits it.
                            if (pairs[i].contains("title=")) {
                                title = pairs[i].substring(pairs[i].indexOf("=") + 1);
                            } else if (pairs[i].contains("content=")) {
                                content = pairs[i].substring(pairs[i].indexOf("=") + 1);
                            } else if (pairs[i].contains("url=")) {
                                url = pairs[i].substring(pairs[i].indexOf("=") + 1);
                            }
                        }
                    }

                    // Keys that never appear stay empty strings, and the dialog is still shown if
                    // all three are empty, as long as params had text.
                    activity.dialogFactory.showShareDialog(activity.context, title, content, url)
                            .show();
                }
                break;
            case 2:
                //判断用户是否已经登录，如果未登录则跳转到登录页面
                if (null == activity.app.getOauthToken()) {
                    Toast.makeText(activity.context, activity
                            .getString(R.string.please_login), Toast
                            .LENGTH_SHORT).show();
                    intent.setClass(activity.context, LoginActivity.class);
                    activity.startActivity(intent);
                } else {
                    activity.requestShareInfo(activity.context);
                }
                break;
            //新手0元购
            case 4:
                // Logged-in users get the gift hint dialog, whose confirm button opens the
                // together page; everyone else is sent to RegisterActivity.
                if (null != activity.app.getOauthToken()) {
                    activity.giftDialog = activity.dialogFactory.showSimpleHintDialog(activity.context, new
                            WebViewGiftDialogClickListener(this),
                            activity.getString(R
                                    .string
                                    .hint), activity
                                    .getString(R
                                            .string
                                            .new_gift_hint_info), true);
                    activity.giftDialog.show();
                } else {
                    intent.setClass(activity.context, RegisterActivity.class);
                    activity.context.startActivity(intent);
                }
                break;
            case 5:
                // Code 5 opens login regardless of token state, starting it through
                // activity.context.
                intent.setClass(activity.context, LoginActivity.class);
                activity.context.startActivity(intent);
                break;
        }
    }
}
