/*
 * Load-more button handler that advances page and calls loadData. It does nothing while loading is
 * set, either by a running request or after the last page.
 */
package com.rd.sfqz.activity.account;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
    final MyFriendsActivity activity;

    LoadMoreClickListener(MyFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.loading) {
            activity.page++;
            activity.loadData();
        }
    }
}
