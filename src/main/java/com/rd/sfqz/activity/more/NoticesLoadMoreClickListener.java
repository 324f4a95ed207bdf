package com.rd.sfqz.activity.more;

import android.view.View;

/**
 * 加载更多监听
 */
class NoticesLoadMoreClickListener implements View.OnClickListener {

    final NoticesActivity activity;

    NoticesLoadMoreClickListener(NoticesActivity noticesActivity) {
        activity = noticesActivity;
    }

    @Override
    public void onClick(View v) {
        // isLoadingMore is set while a page is on its way and once the last page has arrived, so
        // this asks for no page twice and none past the last.
        if (!activity.isLoadingMore) {
            activity.page ++;
            activity.loadNotices();
        }
    }

}
