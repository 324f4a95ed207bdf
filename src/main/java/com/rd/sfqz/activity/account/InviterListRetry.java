/*
 * Token-refresh callback that calls MyFriendsActivity.loadData again, reusing the current page
 * value.
 */
package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.TokenRefreshCallback;

class InviterListRetry implements TokenRefreshCallback {
    final InviterListListener listener;

    InviterListRetry(InviterListListener inviterListListener) {
        listener = inviterListListener;
    }

    @Override
    public void onComplete() {
        listener.activity.loadData();
    }
}
