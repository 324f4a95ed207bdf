/*
 * Handles one recharge-record page reply: it parses the JSON, branches on res_code, and on success
 * appends the page's records. isLoadingMore is cleared when the reply arrives and set again on the
 * last page, so it also stops further paging. A parse failure rolls pageIndex back, and code 3
 * refreshes the token and then requests records again. Each handled reply ends by updating the
 * footer with the resulting flag and page.
 */
package com.rd.sfqz.activity.account;

import android.view.View;
import android.widget.Toast;

import com.rd.sfqz.R;
import com.rd.sfqz.model.RechargeRecordVo;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

class RechargeRecordResponseListener implements com.android.volley.Response.Listener<String> {

    final RechargeRecordActivity activity;

    RechargeRecordResponseListener(final RechargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.stopRefreshing(activity.refreshLayout);
        // The page is no longer on its way; the last page sets the flag again below.
        activity.isLoadingMore = false;
        AppUtils.log("RechargeRecordActivity", response);
        // An empty body skips parsing, so the flag stays cleared and the page counter is
        // unchanged.
        if (AppUtils.isNotEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // optInt gives 0 when res_code is missing or not numeric, so such a body takes the
                // message branch.
                switch (jsonObject.optInt("res_code")) {
                    case 1:
                        com.google.gson.Gson g = new com.google.gson.Gson();
                        // Gson parses the whole body again into the view object; the JSONObject is
                        // used only for the code and the message.
                        RechargeRecordVo rechargeRecordVo = g.fromJson(response, RechargeRecordVo.class);
                        // A null list leaves the views and the flag as they were.
                        if (AppUtils.isNotNull(rechargeRecordVo) && AppUtils.isNotNull(rechargeRecordVo.getInformation_list())) {
                            activity.noDataLayout.setVisibility(View.GONE);
                            activity.refreshLayout.setVisibility(View.VISIBLE);

                            // Reaching total_page marks the last page. With total_page 3, the flag
                            // is set when page 3 arrives; total_page 0 sets it on page 1. A missing
                            // page_info throws here, and the catch below then rolls back the page.
                            if (activity.pageIndex >= rechargeRecordVo.getPage_info().getTotal_page()) {
                                activity.isLoadingMore = true;
                            }
                            activity.addRecords(rechargeRecordVo.getInformation_list());
                        }
                        break;
                    case 0:
                        // The message is shown only when the key exists and its text is non-empty.
                        if (AppUtils.hasKey(jsonObject, "res_msg") && AppUtils.isNotEmpty(jsonObject.getString("res_msg"))) {
                            Toast.makeText(activity.context, jsonObject.getString("res_msg"), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 2:
                        Toast.makeText(activity.context, activity.getString(R.string.appkey_error), Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        activity.refreshToken(activity.context, new RechargeRetryCallback(this));
                        break;
                    case 4:
                        // The dialog is created only while errorDialog is null, so repeated code 4
                        // replies do not stack dialogs.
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
                e.printStackTrace();
                Toast.makeText(activity.context, activity.getString(R.string.http_data_analysis_failure),
                        Toast.LENGTH_SHORT).show();
                // Rolls back the page that failed to parse, so the counter again names the last
                // page that loaded; page 1 stays.
                if (activity.pageIndex > 1) {
                    activity.pageIndex--;
                }
            }
        }
        // Passes 1 where the error listener passes -1, whatever res_code was.
        activity.showLoadState(activity.footerView, activity.footerProgress,
                activity.footerText, activity.footerReloadText, 1, activity.isLoadingMore, activity.pageIndex);
    }
}
