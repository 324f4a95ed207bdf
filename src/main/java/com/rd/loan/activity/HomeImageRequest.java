/*
 * String request for the home banner images. Its form parameters are the activity's base parameter
 * map plus fields=index.
 */
package com.rd.loan.activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class HomeImageRequest extends StringRequest {
    final HomeActivity activity;

    HomeImageRequest(final HomeActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley calls getParams when it builds the request body, so this map is built at send
        // time, not at construction.
        HashMap<String, String> map = activity.buildSignedParams("");
        map.put("fields", "index");
        return map;
    }
}
