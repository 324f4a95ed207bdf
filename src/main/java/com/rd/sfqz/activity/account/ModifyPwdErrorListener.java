package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;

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
     * A network or server error is told with the toast the other error listeners show; the screen
     * stays open so the user can send again.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(activity.context, activity.getString(R.string.http_error), Toast.LENGTH_SHORT).show();
    }
}
