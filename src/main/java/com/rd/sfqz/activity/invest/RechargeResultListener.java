/*
 * Handles the reply to the recharge-result query. On code 1 it continues the purchase by calling
 * investNow(true); code 3 refreshes the token and repeats the query through RechargeResultRetry.
 * Code 4 opens the single notice dialog and other codes show a toast. From this listener, the
 * invest request is sent only after a code-1 reply.
 */
package com.rd.sfqz.activity.invest;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

class RechargeResultListener implements Listener<String> {
    ToInvestActivity activity;


    RechargeResultListener(ToInvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        AppUtils.log("ToInvestActivity", "requestGetRechargeResult=" + response);
        // An empty reply shows http_no_data, and the purchase does not continue.
        if (AppUtils.isNotEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                // A missing res_code reads as 0, so the reply is handled as a failure and
                // investNow is not called.
                int code = json.optInt("res_code");
                switch (code) {
                    case 0: // 失败
                        if (AppUtils.hasKey(json,
                                "res_msg")
                                && AppUtils.isNotEmpty(json.getString("res_msg"))) {
                            Toast.makeText(
                                    activity.context,
                                    json.getString("res_msg"),
                                    Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        // true makes the invest request send rechargeOrderNo as recharge_order_no.
                        activity.investNow(true);
                        break;
                    case 2: // appkey错误
                        Toast.makeText(
                                activity.context,
                                activity.getString(R.string.appkey_error),
                                Toast.LENGTH_SHORT).show();
                        break;
                    case 3: // 刷新Oauth_Token
                        activity.refreshToken(
                                activity.context,
                                new RechargeResultRetry(this));
                        break;
                    case 4:
                        // errorDialog is created only while null, so repeated code-4 replies open
                        // one dialog at most.
                        if (activity.errorDialog == null) {
                            activity.errorDialog = activity.dialogFactory
                                    .showNoticeDialog(activity.context);
                            activity.errorDialog.show();
                        }
                        break;
                    case 5: // 签名错误
                        Toast.makeText(
                                activity.context,
                                activity.getString(R.string.signature_error),
                                Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(activity.context,
                                activity.getString(R.string.http_unknown),
                                Toast.LENGTH_SHORT).show();
                        break;
                }
            } catch (Exception e) {
                // A malformed reply ends here with one toast; investNow is not called from it.
                e.printStackTrace();
                Toast.makeText(
                        activity.context,
                        activity.getString(R.string.http_data_analysis_failure),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.context,
                    activity.getString(R.string.http_no_data),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
