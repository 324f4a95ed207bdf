/*
 * Repeats the tender-result query after a token refresh, passing the stored resultFlg so the same
 * tender is queried again.
 */
package com.rd.sfqz.activity.invest;

import com.rd.sfqz.base.Callback;

class TenderResultRetry implements Callback {
    TenderResultListener parent;

    TenderResultRetry(TenderResultListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        parent.activity.queryTenderResult(parent.resultFlg);
    }
}
