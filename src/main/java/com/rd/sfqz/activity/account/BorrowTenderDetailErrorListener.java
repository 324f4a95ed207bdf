/*
 * Reports a failed investment detail request by logging it and showing the generic network error
 * toast; unlike the list error listeners it has no refresh or paging state to undo.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

class BorrowTenderDetailErrorListener implements Response.ErrorListener {
    final InvestmentRecordDetailActivity activity;

    BorrowTenderDetailErrorListener(InvestmentRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        AppUtils.log("InvestmentRecordDetailActivity", "onErrorResponse");
        Toast.makeText(activity.context, activity.getString(R.string.http_error), Toast.LENGTH_SHORT).show();
    }
}
