/*
 * Processes one page of withdraw records. It stops the refresh, clears isLoadingMore, branches on
 * res_code, and at the end redraws the footer with the resulting flag and pageIndex. Code 1 shows
 * the list, sets isLoadingMore on the last page and hands the records to the activity. Code 3
 * refreshes the token and re-requests through WithdrawRecordRetryCallback, code 4 shows one shared
 * notice dialog, and other codes show toasts.
 */
package com.rd.sfqz.activity.account;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.rd.sfqz.R;
import com.rd.sfqz.model.WithdrawRecordVo;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

class WithdrawRecordResponseListener implements Listener<String> {

    final WithdrawRecordActivity activity;

    WithdrawRecordResponseListener(WithdrawRecordActivity activity) { this.activity = activity; }

    @Override
    public void onResponse(String response) {
        activity.stopRefreshing(activity.refreshLayout);
        // The page is no longer on its way; the last page sets the flag again below.
        activity.isLoadingMore = false;
        AppUtils.log("WithdrawRecordActivity", response);
        if (AppUtils.isNotEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // optInt gives 0 for a missing res_code, which takes the message-toast branch.
                switch (jsonObject.optInt("res_code")) {
                    case 0:
                        if (AppUtils.hasKey(jsonObject, "res_msg") && AppUtils.isNotEmpty(
                                jsonObject.getString("res_msg"))) {
                            Toast.makeText(activity.context, jsonObject.getString("res_msg"),
                                    Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        WithdrawRecordVo withdrawRecordVo = new Gson()
                                .fromJson(response, WithdrawRecordVo.class);
                        // A null information list leaves the layouts and the flag untouched.
                        if (AppUtils.isNotNull(withdrawRecordVo)
                                && AppUtils.isNotNull(
                                withdrawRecordVo.getInformation_list())) {
                            // The no-data layout is hidden and the refresh layout shown whenever a
                            // non-null list arrives, even an empty one.
                            activity.noDataLayout.setVisibility(View.GONE);
                            activity.refreshLayout.setVisibility(View.VISIBLE);
                            // isLoadingMore then blocks further scroll and click loads. For
                            // example, pageIndex 2 with total_page 2 sets it, while pageIndex 1
                            // with total_page 2 leaves it false.
                            if (activity.pageIndex >=
                                    withdrawRecordVo.getPage_info().getTotal_page()) {
                                activity.isLoadingMore = true;
                            }
                            activity.addRecords(withdrawRecordVo.getInformation_list());
                        }
                        break;
                    case 2:
                        Toast.makeText(activity.context,
                                activity.getString(R.string.appkey_error), Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        // The retry calls requestRecords with pageIndex unchanged, so the same
                        // page is requested again.
                        activity.refreshToken(activity.context, new WithdrawRecordRetryCallback(this));
                        break;
                    case 4:
                        // Only the first code 4 reply creates the dialog, since errorDialog stays
                        // set afterwards.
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
                e.printStackTrace();
                Toast.makeText(activity.context,
                        activity.getString(R.string.http_data_analysis_failure),
                        Toast.LENGTH_SHORT).show();
                // A parse failure rolls back the page step as the error listener does, keeping
                // page 1 as the floor.
                if (activity.pageIndex > 1) activity.pageIndex--;
            }
        }
        // Runs for every reply, including an empty body, which skips every branch without a toast
        // but still redraws the footer.
        activity.showLoadState(activity.footerView, activity.footerProgress,
                activity.footerText, activity.footerReloadText, 1, activity.isLoadingMore,
                activity.pageIndex);
    }
}
