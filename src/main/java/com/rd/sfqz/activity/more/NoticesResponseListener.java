/*
 * Parses the JSON body of a notices page and updates NoticesActivity's paging state. Refreshing
 * stops and isLoadingMore is cleared first. A res_code of 1 is mapped with Gson to NoticeVo, whose
 * list is appended and whose total page count can set isLoadingMore again. A code other than 1, a
 * parse exception or an empty body each toast a message and decrement page. The footer load state
 * is then drawn from the final page and flag.
 */
package com.rd.sfqz.activity.more;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.rd.sfqz.R;
import com.rd.sfqz.model.NoticeVo;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

/**
 * Handles one page of notices: appends items, flags the last page, and on a failure steps page
 * back so a retry fetches the same page.
 */
class NoticesResponseListener implements Response.Listener<String> {

    final NoticesActivity activity;

    NoticesResponseListener(NoticesActivity noticesActivity) {
        activity = noticesActivity;
    }

    @Override
    public void onResponse(String jsonStr) {
        activity.stopRefreshing(activity.refreshLayout);
        // Cleared before parsing, so a failed page leaves paging open. Only the last-page check
        // below sets it again.
        activity.isLoadingMore = false;
        AppUtils.log("NoticesActivity", jsonStr);
        if (AppUtils.isNotEmpty(jsonStr)) {
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);
                int code = jsonObj.optInt("res_code");
                if (code == 1) {
                    Gson gson = new Gson();
                    NoticeVo bean = gson.fromJson(jsonStr, NoticeVo.class);
                    if (AppUtils.isNotNull(bean) && AppUtils.isNotNull(bean.getInformation_list())) {
                        // Example: page 3 with total_page 3 sets isLoadingMore, so the scroll and
                        // load-more listeners ask for no page 4. A total_page of 0 sets it already
                        // on page 1.
                        if (activity.page >= bean.getPage_info().getTotal_page()) {
                            activity.isLoadingMore = true;
                        }
                        activity.addNotices(bean.getInformation_list());
                    }
                } else {
                    //否则读取错误信息
                    if (AppUtils.hasKey(jsonObj, "res_msg") && AppUtils.isNotEmpty(jsonObj.getString("res_msg"))) {
                        Toast.makeText(activity.context, jsonObj.getString("res_msg"), Toast.LENGTH_SHORT).show();
                    }
                    activity.page--;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity.context, activity.getString(R.string.http_data_analysis_failure), Toast.LENGTH_SHORT).show();
                // Step page back, so the retry (which adds one) fetches the same page, page 1 too.
                activity.page--;
            }
        } else {
            Toast.makeText(activity.context, activity.getString(R.string.http_no_data), Toast.LENGTH_SHORT).show();
            activity.page--;
        }

        // Runs on every path, success or failure, with the page value after any decrement.
        activity.showLoadState(activity.footerView, activity.footerProgress, activity.footerText, activity.footerReloadButton
                , 1, activity.isLoadingMore, activity.page);
    }

}
