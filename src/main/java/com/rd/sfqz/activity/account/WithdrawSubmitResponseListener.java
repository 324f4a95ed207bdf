/*
 * Handles the reply to a withdraw submission. Code 1 opens WithdrawFinishActivity with a card
 * label and the amount, then finishes the withdraw screen. Other codes show messages, open a
 * notice dialog once, or refresh the token and submit again, and an empty or unparsable body shows
 * a toast.
 */
package com.rd.sfqz.activity.account;

import android.content.Intent;
import android.widget.Toast;

import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

class WithdrawSubmitResponseListener implements com.android.volley.Response.Listener<String> {

    final WithdrawActivity activity;

    WithdrawSubmitResponseListener(final WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        AppUtils.log("WithdrawActivity", "requestWithDraw=" + response);
        if (AppUtils.isNotEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // optInt yields 0 for a missing or non-numeric res_code, which lands in the
                // message branch.
                switch (jsonObject.optInt("res_code")) {
                    case 1:
                        Intent intent = new Intent();
                        intent.setClass(activity.context, WithdrawFinishActivity.class);
                        // For example, bankName "B", tail_number text "T" and cardTailNumber "1234"
                        // give "B (T1234)".
                        intent.putExtra("bankInfo", activity.bankName + " ("
                                + activity.getString(R.string.tail_number) + activity.cardTailNumber + ")");
                        // withdrawMoney is passed exactly as it was sent in the request.
                        intent.putExtra("money", activity.withdrawMoney);
                        activity.startActivity(intent);
                        // Finishing after the start takes the withdraw screen off the back stack,
                        // so pressing back from the result screen skips it.
                        activity.finish();
                        break;
                    case 0:
                        // The message is shown only when res_msg exists and is non-empty.
                        if (AppUtils.hasKey(jsonObject, "res_msg") && AppUtils.isNotEmpty(jsonObject.getString("res_msg"))) {
                            Toast.makeText(activity.context, jsonObject.getString("res_msg"), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 2:
                        Toast.makeText(activity.context, activity.getString(R.string.appkey_error), Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        // After the token refresh, the callback calls submitWithdraw, which
                        // resends the fields as they stand at that time.
                        activity.refreshToken(activity.context, new WithdrawSubmitRetryCallback(this));
                        break;
                    case 4:
                        // Only one notice dialog is created while errorDialog stays set.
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
                }
            } catch (Exception e) {
                // A body that is not valid JSON ends up here.
                e.printStackTrace();
                Toast.makeText(activity.context, activity.getString(R.string.http_data_analysis_failure),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            // An empty body reports that there is no data and leaves the screen open.
            Toast.makeText(activity.context, activity.getString(R.string.http_no_data), Toast.LENGTH_SHORT).show();
        }
    }
}
