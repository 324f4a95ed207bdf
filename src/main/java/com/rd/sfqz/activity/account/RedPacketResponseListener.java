/*
 * Parses the red-packet reply for CouponsActivity and updates its list, paging flags and footer.
 * Each reply first stops the refresh, hides the footer and clears voucherNoMore. The JSON res_code
 * chooses the branch: 1 stores the total page count, flags the last page and appends items; 3
 * refreshes the token and retries through RedPacketLoginRetryCallback; 0 shows the server message;
 * 4 opens one notice dialog; the other codes toast. A parse failure steps voucher_page back.
 * Unlike the coupon listener, it never removes the footer view from the list.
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

class RedPacketResponseListener implements Response.Listener<String> {
    final CouponsActivity activity;

    RedPacketResponseListener(CouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String res) {
        activity.stopRefreshing(activity.swiprlRedPacket);
        activity.llFootRedPacket.setVisibility(View.GONE);
        // The page is no longer on its way; the last page sets the flag again below.
        activity.voucherNoMore = false;
        AppUtils.log("CouponsActivity", "requestRedPacket=" + res);
        if (AppUtils.isNotEmpty(res)) {
            try {
                JSONObject jsonObject = new JSONObject(res);
                // optInt returns 0 for a missing or non-numeric res_code, so such replies land in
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
                            activity.voucherTotalPage = ticketVo.getPage_info().getTotal_page();
                            // Here the last-page check runs before the list check: voucher_page 2
                            // with total_page 2 sets voucherNoMore whether or not items came, and
                            // voucher_page 1 of 2 leaves it false.
                            if (activity.voucher_page >= ticketVo.getPage_info().getTotal_page()) {
                                activity.voucherNoMore = true;
                            }
                            if (AppUtils.isNotNull(ticketVo.getInformation_list())) {
                                activity.appendRedPackets(ticketVo.getInformation_list());
                            }
                            // This runs for any parsed TicketVo, after voucherTotalPage and any
                            // last-page flag are set.
                            activity.updateRedPacketFooter();
                        }
                        break;
                    case 2: //无权限
                        Toast.makeText(activity.context, activity.getString(R.string.appkey_error), Toast.LENGTH_SHORT).show();
                        break;
                    case 3: //恢复登录
                        // After the token refresh the same voucher_page is requested again, since
                        // it is not changed here.
                        activity.refreshToken(activity.context, new RedPacketLoginRetryCallback(this));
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
                // A reply for page 3 that fails to parse, including a missing page_info, leaves
                // voucher_page at 2, so the next load-more asks for page 3 again.
                if (activity.voucher_page > 1)
                    activity.voucher_page--;
            }
        }
    }
}
