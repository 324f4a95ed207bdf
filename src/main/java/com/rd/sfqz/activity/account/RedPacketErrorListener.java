/*
 * Handles a failed red-packet request on CouponsActivity: it stops the red-packet refresh, shows
 * the failed footer state, steps voucher_page back and clears voucherNoMore so loading can resume.
 */
package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

class RedPacketErrorListener implements Response.ErrorListener {
    final CouponsActivity activity;

    RedPacketErrorListener(CouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.stopRefreshing(activity.swiprlRedPacket);
        activity.showLoadState(activity.llFootRedPacket, activity.pbFootRedPacket, activity.tvFootRedPacket, activity.footRedPacket, -1, activity.voucherNoMore, activity.voucher_page);
        // A failed page 3 leaves voucher_page at 2, so the next load-more asks for page 3 again;
        // page 1 is never lowered.
        if (activity.voucher_page > 1)
            activity.voucher_page--;
        activity.voucherNoMore = false;
        AppUtils.log("CouponsActivity", "onErrorResponse");
        Toast.makeText(activity.context, activity.getString(R.string.http_error), Toast.LENGTH_SHORT).show();
    }
}
