/*
 * Handles the reply to the invest request, branching on res_code like the sibling listeners. Code
 * 1 passes the returned result_flg to activity.queryTenderResult, the same method
 * TenderResultRetry calls to repeat that query. Code 3 refreshes the token and reruns investNow
 * through InvestNowRetry; other codes show a toast or open the single notice dialog.
 */
package com.rd.sfqz.activity.invest;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

class InvestNowListener implements Listener<String> {
    ToInvestActivity activity;

    /**
     * Whether this invest followed a recharge. It is read only by InvestNowRetry, which passes it
     * back to investNow so a retry keeps the same mode.
     */
    boolean fromRecharge;

    InvestNowListener(ToInvestActivity activity, boolean fromRecharge) {
        this.activity = activity;
        this.fromRecharge = fromRecharge;
    }

    @Override
    public void onResponse(String response) {
        AppUtils.log("ToInvestActivity", "requestInvestNow=" + response);
        // An empty reply does nothing: no toast and no result query.
        if (AppUtils.isNotEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                int code = json.optInt("res_code");
                switch (code) {
                    case 0:
                        if (AppUtils.hasKey(json, "res_msg") && AppUtils.isNotEmpty(json.getString("res_msg"))) {
                            Toast.makeText(activity.context, json.getString("res_msg"), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        // A code-1 reply without a non-empty result_flg ends silently, with no
                        // result query and no message.
                        if (AppUtils.hasKey(json, "result_flg") && AppUtils.isNotEmpty(json.getString("result_flg"))) {
                            activity.queryTenderResult(json.getString("result_flg"));
                        }
                        break;
                    case 2:
                        Toast.makeText(activity.context,
                                activity.getString(R.string.appkey_error),
                                Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        activity.refreshToken(activity.context,
                                new InvestNowRetry(this));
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
                    case 5:
                        Toast.makeText(activity.context,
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
                // Malformed JSON ends here with one generic toast, and no tender-result query
                // starts.
                e.printStackTrace();
                Toast.makeText(
                        activity.context,
                        activity.getString(R.string.http_data_analysis_failure),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
