package com.rd.sfqz.activity.account;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

class InviterListErrorListener implements Response.ErrorListener {
    final MyFriendsActivity activity;

    InviterListErrorListener(MyFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Footer state -1 marks a failed load, unlike the 1 used after any received reply. page
        // is rolled back so a retry asks for the same page.
        activity.showLoadState(
                activity.footView,
                activity.footProgress,
                activity.footText,
                activity.footReload, -1,
                activity.loading, activity.page);
        activity.loading = false;
        if (activity.page > 1)
            activity.page--;
        AppUtils.log("MyFriendsActivity", "onErrorResponse=" + volleyError);
        Toast.makeText(activity.context, activity.getString(R.string.http_error),
                Toast.LENGTH_SHORT).show();
    }
}
