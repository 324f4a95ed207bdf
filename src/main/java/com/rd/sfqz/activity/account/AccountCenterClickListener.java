/*
 * Routes taps on the account-center screen to the owning activity: the head-picture and real-name
 * dialogs, the password and gesture-lock screens, and sign-out. It reads and writes the activity's
 * package-visible fields (userDetail, gestureCheckBox, prefs, prefsEditor, requestQueue,
 * isGestureLockOn) directly. So it must be built with the activity whose layout holds these view
 * ids.
 */
package com.rd.sfqz.activity.account;

import android.content.Intent;
import android.view.View;

import com.rd.sfqz.R;
import com.rd.loan.activity.MainTabActivity;
import com.rd.sfqz.lock.LockActivity;
import com.rd.sfqz.lock.LockSetupActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.util.AppUtils;

class AccountCenterClickListener implements View.OnClickListener {

	final AccountCenterActivity	activity;

	AccountCenterClickListener(AccountCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		// One Intent is prepared up front and filled per case; the gesture-lock branches replace
		// it with a fresh one carrying a mode extra.
		Intent intent = new Intent();
		switch (view.getId()) {
			case R.id.account_center_ll_headpic :
				activity.showHeadPicDialog();
				break;

			case R.id.account_center_ll_real_name :
				// Only a real status of 1 counts as passed; a null userDetail, before the details
				// reply arrives, gets the not-passed dialog.
				if (AppUtils.isNotNull(activity.userDetail) && activity.userDetail.getReal_status() == 1) {
					activity.showAuthPassedDialog();
				} else {
					activity.showAuthNotPassedDialog();
				}
				break;
			case R.id.account_center_ll_change_pwd :
				intent.setClass(activity.context, ModifyPwdActivity.class);
				activity.startActivity(intent);
				break;
			case R.id.account_center_chkbox :
				// The flag takes the checkbox state after the tap: checked opens the lock setup
				// screen, unchecked opens LockActivity in close mode.
				activity.isGestureLockOn = activity.gestureCheckBox.isChecked();
				if (activity.isGestureLockOn) {
					intent.setClass(activity.context, LockSetupActivity.class);
					activity.startActivity(intent);
				} else {
					// The key is the lock key, "_" and the current BaseVo.UID; with no stored
					// pattern the default is empty and unchecking opens nothing.
					String gesturePwd = activity.prefs.getString(BaseVo.GESTURE_LOCK_KEY+ "_" + BaseVo.UID, "");
					if (AppUtils.isNotEmpty(gesturePwd)) {
						intent = new Intent(activity.context, LockActivity.class);
						intent.putExtra(BaseVo.GESTURE_LOCK_CLOSE, true);
						activity.startActivity(intent);
					}
				}
				break;
			case R.id.account_center_ll_change_gesture_pwd :
				// Changing the gesture needs a stored pattern for this UID; with none the tap does
				// nothing.
				String gesturePwd = activity.prefs.getString(BaseVo.GESTURE_LOCK_KEY+ "_" + BaseVo.UID, "");
				if (AppUtils.isNotEmpty(gesturePwd)) {
					intent = new Intent(activity.context, LockActivity.class);
					intent.putExtra(BaseVo.GESTURE_LOCK_MODIFY, true);
					activity.startActivity(intent);
				}
				break;
			case R.id.login_btn_sign_out :
				// The pattern key on the line after next is built from BaseVo.UID, so these
				// preference edits must come before UID is reset to "", or a different key would
				// be cleared.
				activity.app.setOauthToken(null);
				activity.prefsEditor.putString(BaseVo.GESTURE_UID, null);
				activity.prefsEditor.putString(BaseVo.GESTURE_LOCK_KEY + "_" + BaseVo.UID, null);
				activity.prefsEditor.commit();
				BaseVo.UID = "";
				// 取消该页面的网络请求
				activity.requestQueue.cancelAll("AccountCenterActivity");
				activity.finish();
				// tabHostId 0 sends the user back to the first tab of MainTabActivity.
				intent.setClass(activity.context, MainTabActivity.class);
				intent.putExtra("tabHostId", 0);
				activity.startActivity(intent);
				break;
		}
	}
}
