/*
 * Runs after a token refresh started by ExpiredCouponsResponseListener and repeats the expired
 * interest-coupon request, with page left unchanged.
 */
package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.Callback;

class ExpiredCouponsLoginRetryCallback implements Callback {
    final ExpiredCouponsResponseListener owner;

    ExpiredCouponsLoginRetryCallback(ExpiredCouponsResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        owner.activity.requestInterestCoupons();
    }
}
