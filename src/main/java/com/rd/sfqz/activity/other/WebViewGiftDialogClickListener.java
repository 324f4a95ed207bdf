/*
 * Confirm button of the new-user gift dialog that the JS bridge opens. It closes that dialog and
 * opens another WebViewActivity, passing a title string and BaseVo.URL_TOGETHER as extras. The
 * activity's giftDialog field must already be set when it runs.
 */
package com.rd.sfqz.activity.other;

import android.content.Intent;
import android.view.View;

import com.rd.sfqz.R;
import com.rd.sfqz.model.BaseVo;

class WebViewGiftDialogClickListener implements View.OnClickListener {
    final WebViewJsBridge bridge;

    WebViewGiftDialogClickListener(WebViewJsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void onClick(View v) {
        bridge.activity.giftDialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(bridge.activity.context, WebViewActivity.class);
        intent.putExtra("title", bridge.activity.getString(R.string.make_together));
        intent.putExtra("url", BaseVo.URL_TOGETHER);
        bridge.activity.startActivity(intent);
    }
}
