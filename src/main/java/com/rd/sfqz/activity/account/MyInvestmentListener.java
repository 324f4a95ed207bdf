/*
 * Handles the account-funds reply for MyInvestmentActivity. The refresh indicator is stopped
 * before anything else, and then res_code decides the action. Code 1 parses InvestmentRecordVo
 * with Gson and passes its information to fillData. Code 3 refreshes the token and reloads through
 * MyInvestmentRetry, code 4 shows one notice dialog, and the other codes show toasts.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.rd.sfqz.R;
import com.rd.sfqz.model.InvestmentRecordVo;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

//资金数据请求的响应监听
class MyInvestmentListener implements Response.Listener<String> {
    final MyInvestmentActivity activity;

    MyInvestmentListener(MyInvestmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String content) {
        // Stopped on every reply, including empty or unparseable ones, so pull-to-refresh ends
        // whatever the body holds.
        activity.stopRefreshing(activity.refreshLayout);
        AppUtils.log("MyInvestmentActivity", content);
        if (AppUtils.isNotEmpty(content)) {
            try {
                JSONObject object = new JSONObject(content);
                // A missing or non-numeric res_code reads as 0 and lands in case 0.
                switch (object.optInt("res_code")) {
                    case 0:
                        if (AppUtils.hasKey(object, "res_msg") && AppUtils.isNotEmpty(object.getString("res_msg"))) {
                            Toast.makeText(activity.context, object.getString("res_msg"),
                                    Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        Gson gson = new Gson();
                        InvestmentRecordVo vo = gson.fromJson(content, InvestmentRecordVo.class);
                        // A reply whose information is null leaves the figures on screen unchanged
                        // and shows no message.
                        if (AppUtils.isNotNull(vo) && AppUtils.isNotNull(vo.getInformation())) {
                            activity.fillData(vo.getInformation());
                        }
                        break;
                    case 2:
                        Toast.makeText(activity.context, activity.getString(R.string.appkey_error),
                                Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        // The spinner was already stopped above; the retry calls loadData again
                        // once the token refresh completes.
                        activity.refreshToken(activity.context, new MyInvestmentRetry(this));
                        break;
                    case 4:
                        // The dialog is created only while errorDialog is null, so later code-4
                        // replies do not stack dialogs.
                        if (activity.errorDialog == null) {
                            activity.errorDialog = activity.dialogFactory.showNoticeDialog(activity.context);
                            activity.errorDialog.show();
                        }
                        break;
                    case 5:
                        Toast.makeText(activity.context, activity.getString(R.string.signature_error),
                                Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(activity.context, activity.getString(R.string.http_unknown),
                                Toast.LENGTH_SHORT).show();
                        break;
                }
            } catch (Exception e) {
                // Invalid JSON or a Gson failure ends here with the parse-failure toast.
                e.printStackTrace();
                Toast.makeText(activity.context, activity.getString(R.string.http_data_analysis_failure),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity.context, activity.getString(R.string.http_no_data),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
