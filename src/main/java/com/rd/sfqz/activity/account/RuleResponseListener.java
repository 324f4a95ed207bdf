/*
 * Parses the withdraw screen's rule reply and acts on its res_code. Code 1 fills the activity's
 * lowestCash and mostCash, which the withdraw button later checks against. Code 3 refreshes the
 * token and retries through RuleRetryCallback, and code 4 shows one shared notice dialog. Codes 0,
 * 2 and 5, unknown codes, an empty body and any parse failure each end in a toast.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.rd.sfqz.R;
import com.rd.sfqz.model.RuleVo;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

class RuleResponseListener implements Listener<String> {

    final WithdrawActivity activity;

    RuleResponseListener(WithdrawActivity activity) { this.activity = activity; }

    @Override
    public void onResponse(String response) {
        AppUtils.log("WithdrawActivity", "requestRule=" + response);
        // An empty body skips parsing and shows the http_no_data toast.
        if(AppUtils.isNotEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // optInt yields 0 when res_code is missing or not a number, so such a reply takes
                // the case 0 path.
                switch(jsonObject.optInt("res_code")) {
                    case 0:
                        // hasKey is checked first because getString throws when the key is absent;
                        // a res_msg that is present but empty shows nothing.
                        if(AppUtils.hasKey(jsonObject, "res_msg") && AppUtils.isNotEmpty(jsonObject.getString("res_msg"))) {
                            Toast.makeText(activity.context,
                                    jsonObject.getString("res_msg"), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        // Gson maps the whole body onto RuleVo; only its information block is read
                        // below.
                        RuleVo ruleVo = new Gson().fromJson(response, RuleVo.class);
                        if (AppUtils.isNotNull(ruleVo) && AppUtils.isNotNull(
                                ruleVo.getInformation())) {
                            // WithdrawClickListener uses these as minimum and maximum. An empty
                            // field stores 0, which that check treats as no bound. "100.00"
                            // becomes 100.0.
                            activity.lowestCash = AppUtils.isNotEmpty(
                                    ruleVo.getInformation().getLowest_cash()) ?
                                    Double.parseDouble(ruleVo.getInformation().getLowest_cash())
                                    : 0;
                            // A non-numeric value throws into the catch. lowestCash may already
                            // hold its new value while mostCash keeps the old one.
                            activity.mostCash = AppUtils.isNotEmpty(
                                    ruleVo.getInformation().getMost_cash()) ?
                                    Double.parseDouble(ruleVo.getInformation().getMost_cash())
                                    : 0;
                        }
                        break;
                    case 2:
                        Toast.makeText(activity.context,
                                activity.getString(R.string.appkey_error), Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        // Gets a new token, then RuleRetryCallback calls loadBusinessRule again,
                        // so one reply with code 3 leads to a second rule request.
                        activity.refreshToken(activity.context, new RuleRetryCallback(this));
                        break;
                    case 4:
                        // errorDialog is shared across replies and is never cleared here, so only
                        // the first code 4 reply shows a dialog.
                        if (activity.errorDialog == null) {
                            activity.errorDialog = activity.dialogFactory.showNoticeDialog(
                                    activity.context);
                            activity.errorDialog.show();
                        }
                        break;
                    case 5:
                        Toast.makeText(activity.context,
                                activity.getString(R.string.signature_error), Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(activity.context,
                                activity.getString(R.string.http_unknown), Toast.LENGTH_SHORT).show();
                        break;
                }
            } catch (Exception e) {
                // Any JSON or Gson error, or a Double.parseDouble failure, lands here and shows
                // http_data_analysis_failure.
                e.printStackTrace();
                Toast.makeText(activity.context,
                        activity.getString(R.string.http_data_analysis_failure), Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            Toast.makeText(activity.context,
                    activity.getString(R.string.http_no_data), Toast.LENGTH_SHORT).show();
        }
    }
}
