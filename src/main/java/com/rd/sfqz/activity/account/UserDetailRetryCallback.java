/*
 * Once a token refresh completes, calls the account screen's requestUserDetail so the user detail
 * request is sent again.
 */
package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.Callback;

class UserDetailRetryCallback implements Callback {

    final UserDetailResponseListener owner;

    UserDetailRetryCallback(UserDetailResponseListener owner) { this.owner = owner; }

    @Override
    public void onComplete() { owner.activity.requestUserDetail(); }
}
