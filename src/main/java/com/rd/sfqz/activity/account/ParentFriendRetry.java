/*
 * Token-refresh callback that calls MyFriendSecondActivity.loadFriends again to repeat the
 * inviter-list request.
 */
package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.TokenRefreshCallback;

class ParentFriendRetry implements TokenRefreshCallback {
    final ParentFriendListener parentListener;

    ParentFriendRetry(ParentFriendListener listener) {
        parentListener = listener;
    }

    @Override
    public void onComplete() {
        parentListener.activity.loadFriends();
    }
}
