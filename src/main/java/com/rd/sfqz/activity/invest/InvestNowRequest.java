/*
 * Supplies the invest request parameters from the activity's current purchase state. Volley reads
 * getParams when it builds the body, so productId, payAmount, share, payPassword and the coupon
 * ids are read at send time. The recharged flag, fixed at construction, decides what
 * recharge_order_no carries.
 */
package com.rd.sfqz.activity.invest;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.rd.sfqz.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

class InvestNowRequest extends StringRequest {
    ToInvestActivity activity;

    /**
     * Set once in the constructor; getParams reads it each time the body is built.
     */
    boolean recharged;

    InvestNowRequest(ToInvestActivity activity, int method, String url,
                     Listener<String> listener, ErrorListener requestFailureListener, boolean recharged) {
        super(method, url, listener, requestFailureListener);
        this.activity = activity;
        this.recharged = recharged;
    }

    @Override
    protected Map<String, String> getParams() {
        // Without an OAuth token object, an empty token is used for signing and for the
        // oauth_token field.
        String token = AppUtils.isNotNull(activity.app.getOauthToken()) ? activity.app
                .getOauthToken().getInformation().getOauth_token() : "";
        HashMap<String, String> data = activity.buildSignedParams(token);
        data.put("oauth_token", AppUtils.isNotNull(activity.app
                .getOauthToken()) ? activity.app.getOauthToken().getInformation().getOauth_token() : "");
        // The product id goes as id, the amount as money and the share count as count, each turned
        // into a string.
        data.put("id", String.valueOf(activity.productId));
        data.put("money", activity.payAmount + "");
        data.put("count", activity.share + "");
        // pwd is always sent empty.
        data.put("paypassword", activity.payPassword + "");
        data.put("pwd", "");
        // recharge_order_no is always present. It carries rechargeOrderNo only after a recharge and is ""
        // otherwise.
        if (recharged) {
            data.put("recharge_order_no", activity.rechargeOrderNo);
        } else {
            data.put("recharge_order_no", "");
        }
        // Both ids are sent on every request via String.valueOf; red_packet_id takes
        // activity.voucherId.
        data.put("interest_coupon_id", String.valueOf(activity.interestCouponId));
        data.put("red_packet_id", String.valueOf(activity.voucherId));
        return data;
    }
}
