package com.rd.sfqz.activity.more;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

/**
 * On a network error, stops refreshing, shows the footer error state and steps page back so a
 * retry, which adds one, fetches the same page (page 1 too).
 */
class NoticesErrorListener implements Response.ErrorListener {

    final NoticesActivity activity;

    NoticesErrorListener(NoticesActivity noticesActivity) {
        activity = noticesActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.stopRefreshing(activity.refreshLayout);
        // Called before the decrement, so it still sees the page that failed.
        activity.showLoadState(activity.footerView, activity.footerProgress, activity.footerText,
                activity.footerReloadButton, -1, activity.isLoadingMore, activity.page);
        activity.page--;
        activity.isLoadingMore = false;
        AppUtils.log("NoticesActivity", "onErrorResponse=" + volleyError);
        Toast.makeText(activity.context, activity.getString(R.string.http_error), Toast.LENGTH_SHORT).show();
    }

}
