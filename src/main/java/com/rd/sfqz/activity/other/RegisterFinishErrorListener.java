/*
 * Volley error callback for the registration reward lookup: it logs under the activity's tag and
 * shows the generic HTTP error toast. The VolleyError itself is not inspected, so every failure
 * looks the same to the user.
 */
package com.rd.sfqz.activity.other;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

class RegisterFinishErrorListener implements Response.ErrorListener {
    final RegisterFinishActivity activity;

    RegisterFinishErrorListener(RegisterFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.log("RegisterFinishActivity", "onErrorResponse");
        Toast.makeText(activity.context, activity.getString(R.string.http_error), Toast
                .LENGTH_SHORT).show();
    }
}
