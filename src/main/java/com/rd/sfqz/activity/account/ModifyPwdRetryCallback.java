/*
 * Resends the password change after a token refresh completes, using the passwords the activity
 * still holds from the last validated click.
 */
package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.TokenRefreshCallback;

/**
 * 修改密码Retry
 */
class ModifyPwdRetryCallback implements TokenRefreshCallback {
    final ModifyPwdResponseListener listener;

    /**
     * 修改密码Retry
     *
     * @param listener 修改密码Volley回调
     */
    ModifyPwdRetryCallback(ModifyPwdResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete() {
        listener.activity.submit();
    }
}
