/*
 * Handles each page of the expired investment list. It stops the refresh indicator, parses the
 * JSON, and on success hides the empty view, appends the records and sets expired_nomore once the
 * last page has arrived. Other result codes show messages, start a token refresh with a retry, or
 * open a single notice dialog. It ends by updating the footer with the current page and flag.
 */
package com.rd.sfqz.activity.account;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.rd.sfqz.R;
import com.rd.sfqz.model.InvestmentRecordVo;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

/**
 * 已到期投资记录Volley回调
 */
class ExpiredResponseListener implements Response.Listener<String> {
    final InvestmentRecordActivity activity;

    /**
     * 已到期投资记录Volley回调
     *
     * @param mActivity 投资记录Activity
     */
    ExpiredResponseListener(InvestmentRecordActivity mActivity) {
        this.activity = mActivity;
    }

    @Override
    public void onResponse(String response) {
        activity.stopRefreshing(activity.swiprlExpired);
        // The page is no longer on its way; the last page sets the flag again below.
        activity.expired_nomore = false;
        AppUtils.log("InvestmentRecordActivity", "requestExpired=" + response);
        if (AppUtils.isNotEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A missing or non-numeric res_code reads as 0, so such a body only shows res_msg
                // if one exists.
                switch (jsonObject.optInt("res_code")) {
                    case 0:
                        if (AppUtils.hasKey(jsonObject, "res_msg") && AppUtils.isNotEmpty(jsonObject.getString("res_msg"))) {
                            Toast.makeText(activity.context, jsonObject.getString("res_msg"), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        // The whole response is mapped, so information_list and page_info are read
                        // from the top level of the JSON.
                        InvestmentRecordVo vo = new Gson().fromJson(response, InvestmentRecordVo.class);
                        if (AppUtils.isNotNull(vo) && AppUtils.isNotNull(vo.getInformation_list())) {
                            activity.expiredNoData.setVisibility(View.GONE);
                            // Reaching total_page marks the last page. For example, with
                            // total_page 2, loading page 2 sets expired_nomore, and further
                            // triggers stop paging; total_page 0 does so on page 1.
                            if (activity.expired_page >= vo.getPage_info().getTotal_page()) {
                                activity.expired_nomore = true;
                            }
                            activity.appendExpired(vo.getInformation_list());
                        }
                        break;
                    case 2:
                        Toast.makeText(activity.context, activity.getString(R.string.appkey_error), Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        // The retry callback calls requestExpired without changing expired_page,
                        // so the same page is asked for again after the token refresh.
                        activity.refreshToken(activity.context, new ExpiredRetryCallback(this));
                        break;
                    case 4:
                        // Kept in errorDialog so later code 4 responses leave the shown dialog
                        // alone instead of opening another.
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
                // A page that arrived but could not be parsed is given back, so the next trigger
                // asks for it again; page 1 is not stepped below 1.
                if (activity.expired_page > 1) {
                    activity.expired_page--;
                }
            }
        }
        // Runs for every outcome, including an empty body, passing 1 where the error listener
        // passes -1.
        activity.showLoadState(
                activity.llFootExpired,
                activity.pbFootExpired,
                activity.tvFootExpired,
                activity.footExpired,
                1,
                activity.expired_nomore,
                activity.expired_page
        );
    }
}
