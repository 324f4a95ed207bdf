/*
 * Image loader built on the shared Volley queue. loadImage shows a placeholder, queues a request,
 * and on success swaps in the bitmap. Head pictures are also kept in the static headBitmap.
 */
package com.rd.sfqz.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

/**
 * 图片异步加载.
 */
public class AppConstants {
    /** The head picture last loaded (loadImage with isBanner false), used in the QR code. */
    public static Bitmap headBitmap;

    /**
     * Shows the placeholder, then loads url through the shared Volley queue into view. An empty
     * url or a failed load keeps the placeholder.
     */
    public void loadImage(Context context, String url, final ImageView view, final boolean isBanner, int placeholderRes) {
        // Set before any early return, so a reused ImageView never keeps an older picture while
        // loading or after a failure.
        view.setImageResource(placeholderRes);
        if (!AppUtils.isNotEmpty(url)) {
            return;
        }
        // A max width and height of 0 ask Volley for the full decoded size, in ARGB_8888.
        ImageRequest request = new ImageRequest(url, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                view.setImageBitmap(bitmap);
                if (!isBanner) {
                    // Static and overwritten by each head load: with several loads in flight, the
                    // one that finishes last wins.
                    headBitmap = bitmap;
                }
            }
        }, 0, 0, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                AppUtils.log("AppConstants", "image failed: " + error);
            }
        });
        VolleyHelper.getInstance(context).getRequestQueue().add(request);
    }
}
