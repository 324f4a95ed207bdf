/*
 * Runs after a token refresh started by CouponsResponseListener and repeats the coupon request for
 * the unchanged rate_page.
 */
package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.Callback;

class CouponsLoginRetryCallback implements Callback {
    final CouponsResponseListener owner;

    CouponsLoginRetryCallback(CouponsResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        owner.activity.requestCoupons();
    }
}
