/*
 * Shared click handler for the two home shortcut images: the clicked view's id picks a title
 * string and a fixed URL constant, and the pair opens in WebViewActivity.
 */
package com.rd.loan.activity;

import android.content.Intent;
import android.view.View;

import com.rd.sfqz.R;
import com.rd.sfqz.activity.other.WebViewActivity;
import com.rd.sfqz.model.BaseVo;

class HomeShortcutClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeShortcutClickListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Any other view id matches neither case, so the empty intent is never started.
        switch (v.getId()) {
            case R.id.home_iv_gift:
                intent.setClass(activity.context, WebViewActivity.class);
                intent.putExtra("title", activity.getString(R.string.new_gift));
                intent.putExtra("url", BaseVo.URL_NEW_GIFT);
                activity.startActivity(intent);
                break;
            // The two cases differ only in the title and URL extras.
            case R.id.homt_iv_together:
                intent.setClass(activity.context, WebViewActivity.class);
                intent.putExtra("title", activity.getString(R.string.make_together));
                intent.putExtra("url", BaseVo.URL_TOGETHER);
                activity.startActivity(intent);
                break;
        }
    }
}
