/*
 * Handles each page of the unexpired investment list. After stopping the refresh indicator it
 * parses the JSON and, on success, hides the empty view, appends the records and marks the last
 * page in no_expired_nomore. Other result codes show a message, start a token refresh that retries
 * the same page, or open one notice dialog. The footer is then updated from the current page and
 * flag whatever the outcome.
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
 * 未到期投资记录Volley回调
 */
class InvestmentNoExpiredResponseListener implements Response.Listener<String> {
    final InvestmentRecordActivity activity;

    /**
     * 未到期投资记录Volley回调
     *
     * @param mActivity 投资记录Activity
     */
    InvestmentNoExpiredResponseListener(InvestmentRecordActivity mActivity) {
        this.activity = mActivity;
    }

    @Override
    public void onResponse(String response) {
        activity.stopRefreshing(activity.swiprlNoExpired);
        // The page is no longer on its way; the last page sets the flag again below.
        activity.no_expired_nomore = false;
        AppUtils.log("InvestmentRecordActivity", "requestNoExpired=" + response);
        if (AppUtils.isNotEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // optInt falls back to 0, so a body without a numeric res_code is treated as code
                // 0.
                switch (jsonObject.optInt("res_code")) {
                    case 0:
                        if (AppUtils.hasKey(jsonObject, "res_msg") && AppUtils.isNotEmpty(jsonObject.getString("res_msg"))) {
                            Toast.makeText(activity.context, jsonObject.getString("res_msg"), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        // Mapped from the full response text, with information_list and page_info
                        // at the JSON's top level.
                        InvestmentRecordVo vo = new Gson().fromJson(response, InvestmentRecordVo.class);
                        if (AppUtils.isNotNull(vo) && AppUtils.isNotNull(vo.getInformation_list())) {
                            activity.unexpiredNoData.setVisibility(View.GONE);
                            // Once the page just loaded reaches total_page, scroll and next-page
                            // triggers stop asking for more. For example, with total_page 3 this
                            // happens after page 3 loads, and with total_page 0 after page 1.
                            if (activity.no_expired_page >= vo.getPage_info().getTotal_page()) {
                                activity.no_expired_nomore = true;
                            }
                            activity.appendUnexpired(vo.getInformation_list());
                        }
                        break;
                    case 2:
                        Toast.makeText(activity.context, activity.getString(R.string.appkey_error), Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        // NoExpiredRetryCallback calls requestUnexpired with no_expired_page
                        // untouched, so the page that met the expired token is fetched again.
                        activity.refreshToken(activity.context, new NoExpiredRetryCallback(this));
                        break;
                    case 4:
                        // Created once; while errorDialog is non-null, further code 4 responses
                        // show nothing new.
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
                // Gives back a page that arrived but failed to parse. For example, a bad page 2
                // leaves no_expired_page at 1, so the next scroll asks for page 2 again.
                if (activity.no_expired_page > 1) {
                    activity.no_expired_page--;
                }
            }
        }
        // Also reached for an empty body, which shows no toast here; 1 is passed where
        // NoExpiredErrorListener passes -1.
        activity.showLoadState(
                activity.llFootNoExpired,
                activity.pbFootNoExpired,
                activity.tvFootNoExpired,
                activity.footNoExpired,
                1,
                activity.no_expired_nomore,
                activity.no_expired_page
        );
    }
}
