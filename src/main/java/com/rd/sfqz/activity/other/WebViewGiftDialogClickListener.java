package com.rd.sfqz.activity.other;

import android.content.Intent;
import android.view.View;

import com.rd.sfqz.R;
import com.rd.sfqz.model.BaseVo;

class WebViewGiftDialogClickListener implements View.OnClickListener {
    final WebViewJsBridge outer;

    WebViewGiftDialogClickListener(WebViewJsBridge outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        // The hint dialog is closed before the new page opens, so it is gone when the user
        // returns.
        outer.activity.giftDialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(outer.activity.context, WebViewActivity.class);
        intent.putExtra("title", outer.activity.getString(R.string.make_together));
        intent.putExtra("url", BaseVo.URL_TOGETHER);
        outer.activity.startActivity(intent);
    }
}
