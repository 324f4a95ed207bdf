/*
 * Parses the coupon-list reply for CouponsActivity and updates its list, paging flags and footer.
 * Every reply first stops the refresh, hides the footer and clears rateNoMore. The JSON res_code
 * then picks the branch: 1 appends the parsed TicketVo page, 3 refreshes the token and retries
 * through CouponsLoginRetryCallback, 0 shows the server message, and the other codes show a toast
 * or a single notice dialog. A parse failure steps rate_page back, and when the last page has
 * arrived the footer view is removed from the list.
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

class CouponsResponseListener implements Response.Listener<String> {
    final CouponsActivity activity;

    CouponsResponseListener(CouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String res) {
        activity.stopRefreshing(activity.swiprlCoupon);
        activity.llFootCoupon.setVisibility(View.GONE);
        // The page is no longer on its way; the last page sets the flag again below.
        activity.rateNoMore = false;
        AppUtils.log("CouponsActivity", "requestInterest=" + res);
        if (AppUtils.isNotEmpty(res)) {
            try {
                JSONObject jsonObject = new JSONObject(res);
                // optInt gives 0 when res_code is missing or not a number, so such replies take
                // the error branch.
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
                        if (AppUtils.isNotNull(ticketVo)) {
                            // The total is stored before the list check, so it is kept even for a
                            // reply that has no information_list.
                            activity.rateTotalPage = ticketVo.getPage_info().getTotal_page();
                            if (AppUtils.isNotNull(ticketVo.getInformation_list())) {
                                // Example: rate_page 3 with total_page 3 sets rateNoMore and the
                                // footer is removed at the end; rate_page 2 leaves it false, so
                                // scrolling can still fetch page 3.
                                if (activity.rate_page >= ticketVo.getPage_info().getTotal_page()) {
                                    activity.rateNoMore = true;
                                }
                                activity.appendCoupons(ticketVo.getInformation_list());
                            }
                            // This runs for any parsed TicketVo, after rateTotalPage and any
                            // last-page flag are set.
                            activity.updateCouponFooter();
                        }
                        break;
                    case 2: //无权限
                        Toast.makeText(activity.context, activity.getString(R.string.appkey_error), Toast.LENGTH_SHORT).show();
                        break;
                    case 3: //恢复登录
                        // After the token refresh the same rate_page is requested again, since it
                        // is not changed here.
                        activity.refreshToken(activity.context, new CouponsLoginRetryCallback(this));
                        break;
                    case 4:
                        // Only the first code-4 reply builds and shows the dialog; later ones find
                        // errorDialog set and do nothing.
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
                // A reply for page 4 that fails to parse, including a missing page_info, leaves
                // rate_page at 3, so the next load-more asks for page 4 again; page 1 stays as it
                // is.
                if (activity.rate_page > 1)
                    activity.rate_page--;
            }
        }
        // This check runs for every reply, empty ones too, but only a last page that carried a
        // list can have set the flag after it was cleared at the top.
        if (activity.rateNoMore) {
            activity.lvCoupon.removeFooterView(activity.llFootCoupon);
        }
    }
}
