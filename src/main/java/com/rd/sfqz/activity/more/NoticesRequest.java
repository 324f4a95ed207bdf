/*
 * String request for one page of notices. Its form parameters are built from the activity's signed
 * base parameters plus the current page and a fixed page size of 10.
 */
package com.rd.sfqz.activity.more;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class NoticesRequest extends StringRequest {

    final NoticesActivity activity;

    NoticesRequest(NoticesActivity noticesActivity, int method, String url, Response.Listener<String> responseListener,
            Response.ErrorListener errorListener) {
        super(method, url, responseListener, errorListener);
        activity = noticesActivity;
    }

    @Override
    protected Map<String, String> getParams() {
        // page is read when Volley builds the body, not when the request is constructed, so any
        // change to page made before then is the one sent.
        HashMap<String, String> params = activity.buildSignedParams("");
        params.put("page", String.valueOf(activity.page));
        params.put("page_size", "10");
        return params;
    }
}
