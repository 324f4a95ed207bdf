/*
 * Error listener paired with the change-password request. It stores ForgetPwdActivity but never
 * reads it, unlike the send-code error listener, which toasts.
 */
package com.rd.sfqz.activity.other;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ForgetPwdChangePwdErrorListener implements Response.ErrorListener {
    final ForgetPwdActivity activity;

    ForgetPwdChangePwdErrorListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed request is dropped here, with no toast and no change to the screen.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
