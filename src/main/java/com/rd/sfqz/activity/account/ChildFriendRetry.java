/*
 * Token-refresh callback that repeats one award-detail request. It takes the friend id and the
 * self-or-friend flag from the listener that received code 3.
 */
package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.TokenRefreshCallback;

class ChildFriendRetry implements TokenRefreshCallback {
    final ChildFriendListener childListener;

    ChildFriendRetry(ChildFriendListener listener) {
        childListener = listener;
    }

    @Override
    public void onComplete() {
        childListener.activity.loadAwardDetail(childListener.itemId, childListener.isFirstList);
    }
}
