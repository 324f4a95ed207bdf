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
        // isLoadingMore is set once the last page has arrived, so this stops requests past it.
        if (!activity.isLoadingMore) {
            activity.page ++;
            activity.loadNotices();
        }
    }

}
