/*
 * Parses the expired interest-coupon reply for CouponsExpiredActivity. After the refresh is
 * stopped, the JSON res_code picks the branch: 1 hides the no-data view, marks the last page and
 * appends the list; 3 refreshes the token and retries through ExpiredCouponsLoginRetryCallback; 0,
 * 2, 5 and unknown codes show a toast; 4 shows a single notice dialog. A parse failure steps page
 * back. Every reply, empty or not, ends by redrawing the footer from noMore and page.
 */
package com.rd.sfqz.activity.account;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.rd.sfqz.R;
import com.rd.sfqz.model.TicketVo;
import com.rd.sfqz.util.AppUtils;

import org.json.JSONObject;

class ExpiredCouponsResponseListener implements Response.Listener<String> {
    final CouponsExpiredActivity activity;

    ExpiredCouponsResponseListener(CouponsExpiredActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String res) {
        activity.stopRefreshing(activity.refresher);
        AppUtils.log("CouponsExpiredActivity", "requestInterest=" + res);
        if (AppUtils.isNotEmpty(res)) {
            try {
                JSONObject jsonObject = new JSONObject(res);
                // optInt yields 0 for a missing or non-numeric res_code, which sends such replies
                // to the error branch.
                switch (jsonObject.optInt("res_code")) {
                    case 0: //错误
                        if (AppUtils.hasKey(jsonObject, "res_msg")) {
                            if (AppUtils.isNotEmpty(jsonObject.getString("res_msg"))) {
                                Toast.makeText(activity.context, jsonObject.getString("res_msg"), Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    case 1: //正确
                        TicketVo ticketVo = new Gson().fromJson(res, TicketVo.class);
                        // When there is no list, the no-data view and noMore stay as they were.
                        if (AppUtils.isNotNull(ticketVo) && AppUtils.isNotNull(ticketVo.getInformation_list())) {
                            activity.mNoData.setVisibility(View.GONE);
                            // A page at or past total_page (0 when there is none) is the last.
                            if (activity.page >= ticketVo.getPage_info().getTotal_page()) {
                                activity.noMore = true;
                            }
                            activity.appendCoupons(ticketVo.getInformation_list());
                        }
                        break;
                    case 2: //无权限
                        Toast.makeText(activity.context, activity.getString(R.string.appkey_error), Toast.LENGTH_SHORT).show();
                        break;
                    case 3: //恢复登录
                        activity.refreshToken(activity.context, new ExpiredCouponsLoginRetryCallback(this));
                        break;
                    case 4:
                        // Only the first code-4 reply builds and shows the dialog; later ones find
                        // errorDialog already set.
                        if (activity.errorDialog == null) {
                            activity.errorDialog = activity.dialogFactory.showNoticeDialog(activity.context);
                            activity.errorDialog.show();
                        }
                        break;
                    case 5: //验签错误
                        Toast.makeText(activity.context, activity.getString(R.string.signature_error), Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(activity.context, activity.getString(R.string.http_unknown), Toast.LENGTH_SHORT).show();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(activity.context, activity.getString(R.string.http_data_analysis_failure), Toast.LENGTH_SHORT).show();
                // Example: a reply for page 3 that fails to parse leaves page at 2, so the next
                // load-more asks for page 3 again.
                if (activity.page > 1)
                    activity.page--;
            }
        }
        // The state passed here is 1, where the error listeners pass -1. This listener never
        // clears noMore; ExpiredRefreshListener resets it on pull-to-refresh.
        activity.showLoadState(activity.footView, activity.footProgress, activity.footText, activity.footReload, 1, activity.noMore, activity.page);
    }
}
