package com.rd.sfqz.activity.account;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 修改密码ErrorListener
 */
class ModifyPwdErrorListener implements Response.ErrorListener {
    final ModifyPwdActivity activity;

    /**
     * 修改密码ErrorListener
     *
     * @param activity 修改密码Activity
     */
    ModifyPwdErrorListener(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    /**
     * Network errors change nothing on screen. Results reach the user only through the response
     * listener.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
