/*
 * Turns the tender-result reply into the outcome screen. Code 0 opens InvestResultActivity as a
 * failure with a message. Code 1 opens it as a success with title, amount, estimated profit, term
 * and a first-investment flag; both paths finish the current activity. Code 3 refreshes the token
 * and repeats the query with the same resultFlg through TenderResultRetry, while other codes show
 * a toast or open the single notice dialog.
 */
package com.rd.sfqz.activity.invest;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

class TenderResultListener implements Listener<String> {
    ToInvestActivity activity;

    /**
     * The flag this query is about, kept so TenderResultRetry can query it again after a token
     * refresh.
     */
    String resultFlg;

    TenderResultListener(ToInvestActivity activity, String resultFlg) {
        this.activity = activity;
        this.resultFlg = resultFlg;
    }

    @Override
    public void onResponse(String response) {
        AppUtils.log("ToInvestActivity", "requestTenderResult=" + response);
        // An empty reply does nothing: no toast and no screen change.
        boolean flag = AppUtils.isNotEmpty(response);
        try {
            if (flag) {
                JSONObject json = new JSONObject(response);
                int code = json.optInt("res_code");
                switch (code) {
                    case 0: {
                        // A missing or empty res_msg falls back to the invest_failure_mark string,
                        // so this branch always puts a non-empty failureMsg extra.
                        String failureMsg = !AppUtils.hasKey(json, "res_msg") || !AppUtils.isNotEmpty(json.getString("res_msg"))
                                ? activity.getString(R.string.invest_failure_mark) : json.getString("res_msg");
                        Intent intent = new Intent(activity.context, InvestResultActivity.class);
                        intent.putExtra("resultType", 0);
                        intent.putExtra("failureMsg", failureMsg);
                        activity.startActivity(intent);
                        // finish removes the investing screen, so leaving the result screen does
                        // not return to it.
                        activity.finish();
                        break;
                    }
                    case 1: {
                        boolean isFirst = false;
                        // getString throws when first_status is missing, so such a reply goes to
                        // the catch and no success screen opens; only the exact string "1" marks a
                        // first investment.
                        String state = json.getString("first_status");
                        if (AppUtils.isNotEmpty(state) && "1".equals(state)) {
                            isFirst = true;
                        }
                        Intent intent = new Intent(activity.context, InvestResultActivity.class);
                        intent.putExtra("resultType", 1);
                        // The title is wrapped in double quotes, so Alpha becomes "Alpha".
                        intent.putExtra("title", "\"" + activity.title + "\"");

                        intent.putExtra("money", activity.payAmount + activity.getString(R.string.unit_yuan));
                        // Profit comes from AppUtils.calculateProfit, given the amount as a
                        // string, apr, timeLimit and isMonth, with the unit_yuan text appended.
                        // The same call runs again for the log line below.
                        intent.putExtra("profit",
                                AppUtils.calculateProfit(String.valueOf(activity.payAmount),
                                        activity.apr, activity.timeLimit,
                                        activity.isMonth) + activity.getString(R.string.unit_yuan));
                        // isMonth picks the unit: timeLimit is followed by the unit_a_month text
                        // when true and the unit_day text when false.
                        if (activity.isMonth) {
                            intent.putExtra("time", activity.timeLimit + activity.getString(R.string.unit_a_month));
                        } else {
                            intent.putExtra("time", activity.timeLimit + activity.getString(R.string.unit_day));
                        }
                        Log.d("ToInvestActivity", "金额=" + activity.payAmount + ",收益=" + AppUtils.calculateProfit(String.valueOf(activity.payAmount),
                                activity.apr, activity.timeLimit,
                                activity.isMonth) + activity.getString(R.string.unit_yuan));
                        intent.putExtra("isFirstInvest", isFirst);
                        activity.startActivity(intent);
                        activity.finish();
                        break;
                    }
                    case 2:
                        Toast.makeText(activity.context,
                                activity.getString(R.string.appkey_error),
                                Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        activity.refreshToken(activity.context,
                                new TenderResultRetry(this));
                        break;
                    case 4:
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
            }
        } catch (Exception e) {
            // The catch also wraps building the intents and starting the activity, so any
            // exception there shows the analysis-failure toast as well.
            e.printStackTrace();
            Toast.makeText(
                    activity.context,
                    activity.getString(R.string.http_data_analysis_failure),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
