/*
 * Handles a failed phone-existence request from RegisterActivity by logging under the activity's
 * tag and showing the generic HTTP error toast; the VolleyError itself is never inspected.
 */
package com.rd.sfqz.activity.other;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

class CheckPhoneErrorListener implements Response.ErrorListener {
	
	final RegisterActivity activity;
	
	CheckPhoneErrorListener(RegisterActivity activity){
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		AppUtils.log("RegisterActivity", "onErrorResponse");
		Toast.makeText(activity.context, activity.getString(R.string.http_error), Toast.LENGTH_SHORT).show();
	}
	
}
