/*
 * Receives the Umeng update-check result. It records hasUpdate on MoreActivity and relabels the
 * version row with either the update text in red or the installed version name in grey.
 */
package com.rd.sfqz.activity.more;

import com.rd.sfqz.R;
import com.rd.sfqz.util.AppUtils;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

// 更多内部---检查更新监听器
class MoreUpdateListener implements UmengUpdateListener {
	
	final MoreActivity activity;
	
	MoreUpdateListener (MoreActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onUpdateReturned (int updateStatus,
			UpdateResponse updateInfo) {
		
		switch (updateStatus) 
		{
			// Status 0 sets the flag and status 1 clears it. Any other status leaves the previous
			// value, which starts as false.
			case 0:
				activity.hasUpdate = true;
				break;
			case 1:
				activity.hasUpdate = false;
				break;
		}
		if (activity.hasUpdate) {
			activity.versionCodeText.setText(activity.getString(R.string.update_version));
			activity.versionCodeText.setTextColor(activity.getResources().getColor(R.color.app_red));
		} else {
			activity.versionCodeText.setText(AppUtils.getVersionName(activity.context));
			activity.versionCodeText.setTextColor(activity.getResources().getColor(R.color.app_grey_3));
		}
	}
	
}
