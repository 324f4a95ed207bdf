/*
 * Handles the password change response by branching on res_code: success shows a message and
 * closes the screen, a failure shows the server's message or a fallback, and an expired token
 * triggers a refresh after which submit runs again. An empty body or a parsing exception each get
 * their own toast.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

/**
 * 修改密码Volley回调
 */
class ModifyPwdResponseListener implements Response.Listener<String> {
    final ModifyPwdActivity activity;

    /**
     * 修改密码Volley回调
     *
     * @param activity 修改密码Activity
     */
    ModifyPwdResponseListener(ModifyPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        AppUtils.log("ModifyPwdActivity", response);
        if (AppUtils.isNotEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A body with no numeric res_code reads as 0 and is reported as a failed change.
                switch (jsonObject.optInt("res_code")) {
                    case 0:
                        if (AppUtils.hasKey(jsonObject, "res_msg") && AppUtils.isNotEmpty(jsonObject.getString("res_msg"))) {
                            Toast.makeText(activity.context, jsonObject.getString("res_msg"), Toast.LENGTH_SHORT).show();
                        } else {
                            // Used when code 0 carries no res_msg or an empty one, so a failed
                            // change still gets a message.
                            Toast.makeText(activity.context, activity.getString(R.string.psw_modify_failure), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        Toast.makeText(activity.context, activity.getString(R.string.psw_modify_success), Toast.LENGTH_SHORT).show();
                        // The screen closes only here on success; the other branches in this
                        // switch leave the form open with its inputs.
                        activity.finish();
                        break;
                    case 2:
                        Toast.makeText(activity.context, activity.getString(R.string.appkey_error), Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        // The retry callback calls submit again, which resends the passwords still
                        // held on the activity.
                        activity.refreshToken(activity.context, new ModifyPwdRetryCallback(this));
                        break;
                    case 4:
                        // Opened only when no dialog is held yet, so repeated code 4 responses
                        // show one dialog.
                        if (activity.errorDialog == null) {
                            activity.errorDialog = activity.dialogFactory.showNoticeDialog(activity.context);
                            activity.errorDialog.show();
                        }
                        break;
                    case 5:
                        Toast.makeText(activity.context, activity.getString(R.string.signature_error), Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(activity.context, activity.getString(R.string.http_unknown), Toast.LENGTH_SHORT).show();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity.context, activity.getString(R.string.http_data_analysis_failure), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.context, activity.getString(R.string.http_no_data), Toast.LENGTH_SHORT).show();
        }
    }
}
