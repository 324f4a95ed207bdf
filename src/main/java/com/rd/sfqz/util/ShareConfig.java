/*
 * Shares a text message naming a target app package, falling back to the system chooser when no
 * activity in that package takes the Intent. The message is the chosen text plus a space and the
 * link, with the title as subject and chooser label. A flag in BaseVo is set before the share
 * screen starts.
 */
package com.rd.sfqz.util;

import android.content.Context;
import android.content.Intent;

import com.rd.sfqz.model.BaseVo;

/**
 * 分享: hands the title, text and link to the WeChat or Weibo app as a plain text share, or to
 * the system chooser when that app is not installed.
 */
public class ShareConfig {
    private static final String WEIXIN = "com.tencent.mm";
    private static final String WEIBO = "com.sina.weibo";
    private final Context context;
    private final String title, content, url;

    public ShareConfig(Context context, String title, String content, String url) {
        this.context = context;
        this.title = title;
        this.content = content;
        this.url = url;
    }

    /** scene 0 shares to a friend with the full text, 1 to moments, which show the title. */
    public void shareWeixin(int scene) {
        share(WEIXIN, scene == 0 ? content : title);
    }

    public void shareWeibo() {
        share(WEIBO, content);
    }

    private void share(String pkg, String text) {
        // A null text becomes an empty string, so the message is just a leading space and the
        // link, never the word "null".
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, AppUtils.toDisplayString(text) + " " + url)
                .setPackage(pkg);
        // No match means that app is not installed or cannot take a plain-text send; clearing the
        // package lets every app that can handle the Intent be offered.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = Intent.createChooser(intent.setPackage(null), title);
        }
        // The app goes to the background while sharing; this keeps the gesture lock off.
        BaseVo.IS_SHARE = true;
        context.startActivity(intent);
    }
}
