/*
 * Callback passed to the token refresh after res_code 3; on completion it repeats the record
 * request for the activity's unchanged current page.
 */
package com.rd.sfqz.activity.invest;

import com.rd.sfqz.base.Callback;

class RetryLoadListCallback implements Callback{
    final InvestmentListResponseListener responseListener;

    RetryLoadListCallback(InvestmentListResponseListener investmentListResponseListener) {
        this.responseListener = investmentListResponseListener;
    }

    @Override
    public void onComplete() {
        responseListener.activity.requestTenderRecords();
    }
}
