/*
 * Reports a failed recharge-result query with the generic http_error toast through the hosting
 * activity. The VolleyError is not examined and, unlike RechargeResultListener's code-3 path,
 * nothing is retried, so investNow is not reached.
 */
package com.rd.sfqz.activity.invest;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

class RechargeResultErrorListener implements ErrorListener {
    ToInvestActivity activity;

    RechargeResultErrorListener(ToInvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.log("ToInvestActivity",
                "onErrorResponse");
        Toast.makeText(activity.context,
                activity.getString(R.string.http_error),
                Toast.LENGTH_SHORT).show();
    }
}
