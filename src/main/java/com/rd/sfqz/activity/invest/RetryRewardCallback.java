/*
 * Token-refresh callback that re-issues the reward request once the refresh reports completion.
 */
package com.rd.sfqz.activity.invest;

import com.rd.sfqz.base.Callback;

class RetryRewardCallback implements Callback{
    final RewardResponseListener responseListener;

    RetryRewardCallback(RewardResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onComplete() {
        responseListener.activity.requestAwardType();
    }
}
