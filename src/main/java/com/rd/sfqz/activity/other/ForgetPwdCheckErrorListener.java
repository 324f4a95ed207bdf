/*
 * Volley error callback tied to a forgot-password screen; its handler body is empty, so errors
 * routed here change nothing.
 */
package com.rd.sfqz.activity.other;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ForgetPwdCheckErrorListener implements Response.ErrorListener {
    final ForgetPwdActivity activity;

    ForgetPwdCheckErrorListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
