/*
 * Handles a Volley network error for the short-term list: it stops the spinner, draws the failed
 * state in the footer, steps the page back and shows an HTTP error toast.
 */
package com.rd.sfqz.activity.invest;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;

// 短期标Listener
class ShortListErrorListener implements Response.ErrorListener {
	
	final ListsActivity activity;
	
	ShortListErrorListener (ListsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse (VolleyError error) {
		// 停止刷新动画
		activity.stopRefreshing(activity.shortTermRefresh);
		
		// 显示加载失败
		activity.showLoadState(activity.shortTermFooter, activity.shortTermFooterProgress,
				activity.shortTermFooterText, activity.shortTermReloadText, -1,
				activity.shortTermLoading, activity.shortTermPage);
		
		// The footer above was drawn with the page that failed. Only then is the counter stepped
		// back, never below 1, so a retry asks for that page again.
		if (activity.shortTermPage > 1) {
			activity.shortTermPage--;
		}
		
		AppUtils.log("ListsActivity", "onErrorResponse");
		Toast.makeText(activity.context,
				activity.getString(R.string.http_error), Toast.LENGTH_SHORT)
				.show();
		
	}
	
}
