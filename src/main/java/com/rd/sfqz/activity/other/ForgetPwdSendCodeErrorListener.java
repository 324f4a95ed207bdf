/*
 * Error listener for the send-code request of ForgetPwdActivity. It logs and shows a toast but
 * leaves every view and field of the activity untouched.
 */
package com.rd.sfqz.activity.other;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

class ForgetPwdSendCodeErrorListener implements Response.ErrorListener {
    final ForgetPwdActivity activity;

    ForgetPwdSendCodeErrorListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Any failure shows the same generic network toast. The VolleyError is not inspected.
        AppUtils.log("ForgetPwdActivity", "onErrorResponse");
        Toast.makeText(activity.context, activity.getString(R.string.http_error), Toast.LENGTH_SHORT).show();
    }
}
