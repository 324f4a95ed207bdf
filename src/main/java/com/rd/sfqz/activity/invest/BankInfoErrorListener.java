/*
 * Volley error callback for the invest screen's bank list request. It logs a fixed tag and shows
 * http_error through the activity's context.
 */
package com.rd.sfqz.activity.invest;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

/**
 * Network failure for the bank list request. Only a generic HTTP error toast is shown.
 */
class BankInfoErrorListener implements ErrorListener {
    /**
     * Set only by the constructor. It supplies the context and string resources for the toast.
     */
    ToInvestActivity activity;

    BankInfoErrorListener(ToInvestActivity activity) {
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
