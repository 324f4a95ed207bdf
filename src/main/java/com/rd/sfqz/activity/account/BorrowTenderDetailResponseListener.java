/*
 * Handles the investment detail response: it parses the JSON, branches on res_code and either
 * fills the detail screen, shows a message, or has the activity refresh the token and then reload
 * through a retry callback. An empty body and any exception during parsing each end in their own
 * toast.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.rd.sfqz.R;
import com.rd.sfqz.model.BorrowTenderDetailVo;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

class BorrowTenderDetailResponseListener implements Response.Listener<String> {
    final InvestmentRecordDetailActivity activity;

    BorrowTenderDetailResponseListener(InvestmentRecordDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        AppUtils.log("InvestmentRecordDetailActivity", "requestBorrowTenderDetail=" + response);
        if (AppUtils.isNotEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // optInt yields 0 when res_code is absent or not a number, so such a response
                // takes the case 0 path and shows res_msg only if one is present.
                switch (jsonObject.optInt("res_code")) {
                    case 0:
                        if (AppUtils.hasKey(jsonObject, "res_msg") && AppUtils.isNotEmpty(jsonObject.getString("res_msg"))) {
                            Toast.makeText(activity.context, jsonObject.getString("res_msg"), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        // Only the information object is mapped to the view object here, whereas
                        // the list listeners map the whole response.
                        JSONObject object = jsonObject.getJSONObject("information");
                        BorrowTenderDetailVo vo = new Gson().fromJson(object.toString(), BorrowTenderDetailVo.class);
                        if (AppUtils.isNotNull(vo)) {
                            activity.fillDetail(vo);
                        }
                        break;
                    case 2:
                        Toast.makeText(activity.context, activity.getString(R.string.appkey_error), Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        // The callback calls loadDetail once the token refresh completes, so the
                        // same detail is requested again.
                        activity.refreshToken(activity.context, new BorrowTenderDetailRetryCallback(this));
                        break;
                    case 4:
                        // The dialog is created once and kept in errorDialog, so repeated code 4
                        // responses do not stack dialogs.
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
