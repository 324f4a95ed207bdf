/*
 * Keeps one Volley RequestQueue per application context in a static field. getInstance is
 * synchronized so concurrent first calls create one queue, and it rebuilds the helper when the
 * application context changes.
 */
package com.rd.sfqz.util;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 请求队列: one Volley queue for the application.
 */
public class VolleyHelper {
    private static VolleyHelper instance;
    private final Context appContext;
    private final RequestQueue requestQueue;

    private VolleyHelper(Context appContext) {
        this.appContext = appContext;
        requestQueue = Volley.newRequestQueue(appContext);
    }

    /** A new application (process) gets its own queue. */
    public static synchronized VolleyHelper getInstance(Context context) {
        // Compares by identity; always holding the application context avoids keeping an Activity
        // alive.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new VolleyHelper(context.getApplicationContext());
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
