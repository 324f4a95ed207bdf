/*
 * Once a token refresh started by BankListListener's code 3 completes, reloads the card list
 * through loadBankInfo.
 */
package com.rd.sfqz.activity.invest;

import com.rd.sfqz.base.Callback;

class BankListRetry implements Callback {
    BankListListener parent;

    BankListRetry(BankListListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        parent.activity.loadBankInfo();
    }
}
