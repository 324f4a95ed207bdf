/*
 * After a token refresh completes, reruns the activity's loadBusinessRule so the rule request is
 * sent again.
 */
package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.Callback;

class RuleRetryCallback implements Callback {

    final RuleResponseListener owner;

    RuleRetryCallback(RuleResponseListener owner) { this.owner = owner; }

    @Override
    public void onComplete() { owner.activity.loadBusinessRule(); }
}
