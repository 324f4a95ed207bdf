/*
 * Handles one transaction-record page reply: it parses the JSON, branches on res_code, and on
 * success appends the rows to the activity. isLoadingMore is cleared on arrival and set again when
 * the last page comes, so it also blocks paging past the end. A parse failure rolls pageIndex
 * back, and code 3 refreshes the token before requesting again. Every handled reply finishes by
 * updating the footer with the resulting flag and page.
 */
package com.rd.sfqz.activity.account;

import android.view.View;
import android.widget.Toast;

import com.rd.sfqz.R;
import com.rd.sfqz.model.TransactionRecordVo;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

class TransactionRecordResponseListener implements com.android.volley.Response.Listener<String> {

    final TransactionRecordActivity activity;

    TransactionRecordResponseListener(final TransactionRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.stopRefreshing(activity.refreshLayout);
        // The page is no longer on its way; the last page sets the flag again below.
        activity.isLoadingMore = false;
        AppUtils.log("TransactionRecordActivity", response);
        // An empty body skips all parsing, so the flag stays cleared and the page counter is
        // untouched.
        if (AppUtils.isNotEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // optInt returns 0 for a missing or non-numeric res_code, which sends such a body
                // to the message branch.
                switch (jsonObject.optInt("res_code")) {
                    case 1:
                        com.google.gson.Gson g = new com.google.gson.Gson();
                        // The full body is parsed a second time by Gson; the JSONObject serves
                        // only for the code and the message.
                        TransactionRecordVo transactionRecordVo = g.fromJson(response, TransactionRecordVo.class);
                        // With a null list, the views and the flag stay as they were.
                        if (AppUtils.isNotNull(transactionRecordVo) && AppUtils.isNotNull(transactionRecordVo.getInformation_list())) {
                            activity.noDataLayout.setVisibility(View.GONE);
                            activity.refreshLayout.setVisibility(View.VISIBLE);

                            // Marks the final page. For example, total_page 2 with page 2 sets the
                            // flag, and total_page 0 with page 1. A null page_info throws, which is
                            // caught below and rolls back the page.
                            if (activity.pageIndex >= transactionRecordVo.getPage_info().getTotal_page()) {
                                activity.isLoadingMore = true;
                            }
                            activity.addRecords(transactionRecordVo.getInformation_list());
                        }
                        break;
                    case 0:
                        // Shows res_msg only when the key is present and its text is non-empty.
                        if (AppUtils.hasKey(jsonObject, "res_msg") && AppUtils.isNotEmpty(jsonObject.getString("res_msg"))) {
                            Toast.makeText(activity.context, jsonObject.getString("res_msg"), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 2:
                        Toast.makeText(activity.context, activity.getString(R.string.appkey_error), Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        activity.refreshToken(activity.context, new TransactionRetryCallback(this));
                        break;
                    case 4:
                        // Creates the notice dialog only while errorDialog is null, so repeated
                        // code 4 replies show a single dialog.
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
                // Undoes the page increment for a reply that failed to parse; the counter never
                // goes below 1.
                if (activity.pageIndex > 1) {
                    activity.pageIndex--;
                }
            }
        }
        // Passes 1 where the error listener passes -1, regardless of res_code.
        activity.showLoadState(activity.footerView, activity.footerProgress,
                activity.footerText, activity.footerReloadText, 1, activity.isLoadingMore, activity.pageIndex);
    }
}
