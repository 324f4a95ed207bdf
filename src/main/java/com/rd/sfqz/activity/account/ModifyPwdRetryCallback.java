package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.TokenRefreshCallback;

/**
 * 修改密码Retry
 */
class ModifyPwdRetryCallback implements TokenRefreshCallback {
    final ModifyPwdResponseListener retryCallback;

    /**
     * 修改密码Retry
     *
     * @param retryCallback 修改密码Volley回调
     */
    ModifyPwdRetryCallback(ModifyPwdResponseListener retryCallback) {
        this.retryCallback = retryCallback;
    }

    /**
     * Resends using the oldPassword and newPassword fields captured on the last click.
     */
    @Override
    public void onComplete() {
        retryCallback.activity.submit();
    }
}
