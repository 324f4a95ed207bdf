/*
 * Handles the reply carrying the user's usable money, branching on res_code like the other invest
 * listeners. Code 1 parses the body with Gson into InvestmentRecordVo, stores usemoney in
 * activity.accountBalance and shows it in balanceText. Code 3 refreshes the token and retries
 * through CanUseMoneyRetry; other codes show a toast or open the single notice dialog. Unlike
 * BankListListener, an empty reply shows the http_no_data toast.
 */
package com.rd.sfqz.activity.invest;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.rd.sfqz.R;
import com.rd.sfqz.model.InvestmentRecordVo;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

class CanUseMoneyListener implements Listener<String> {
    ToInvestActivity activity;


    CanUseMoneyListener(ToInvestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        AppUtils.log("ToInvestActivity", "requestCanUseMoney" + response);
        if (AppUtils.isNotEmpty(response)) {
            try {
                JSONObject json = new JSONObject(response);
                // A missing res_code reads as 0 and is handled by case 0.
                int code = json.optInt("res_code");
                switch (code) {
                    case 0:
                        if (AppUtils.hasKey(json, "res_msg") && AppUtils.isNotEmpty(json.getString("res_msg"))) {
                            Toast.makeText(activity.context, json.getString("res_msg"), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        InvestmentRecordVo vo = new Gson().fromJson(response, InvestmentRecordVo.class);
                        if (AppUtils.isNotNull(vo) && AppUtils.isNotNull(vo.getInformation())) {
                            // A blank usemoney is stored as "0", so usemoney "" gives
                            // accountBalance "0" and the label shows 0. A null vo or information
                            // leaves the earlier balance and label untouched.
                            activity.accountBalance = AppUtils.isNotEmpty(vo.getInformation().getUsemoney()) ? vo.getInformation().getUsemoney() : "0";
                            activity.balanceText.setText(activity.accountBalance);
                        }
                        break;
                    case 2:
                        Toast.makeText(activity.context,
                                activity.getString(R.string.appkey_error),
                                Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        // The retry sends this request again through loadAccountMoney.
                        activity.refreshToken(activity.context,
                                new CanUseMoneyRetry(this));
                        break;
                    case 4:
                        // errorDialog is created only while it is null, so repeated code-4 replies
                        // do not stack dialogs.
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
                // Malformed JSON or a Gson mismatch ends here with one generic toast;
                // accountBalance keeps its earlier value.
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
