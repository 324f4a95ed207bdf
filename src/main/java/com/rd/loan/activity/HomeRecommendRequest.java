/*
 * String request for recommended items. Its form parameters are the activity's base parameter map
 * with recommend_status set to 1.
 */
package com.rd.loan.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class HomeRecommendRequest extends StringRequest {
    final HomeActivity activity;

    HomeRecommendRequest(final HomeActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        HashMap<String, String> params = activity.buildSignedParams("");
        // This is added after buildSignedParams returns, so it overrides any recommend_status key
        // already in that map.
        params.put("recommend_status", "1");
        return params;
    }
}
