/*
 * Handles the take-photo choice in the head-picture dialog. It closes the dialog and, only when
 * external storage is mounted, launches the camera with request code 5. The camera writes a
 * timestamp-named PNG into the activity's static screenshots directory. isFromCamera and
 * BaseVo.IS_CHOOSE_PHONE are set before the launch and reset on failure.
 */
package com.rd.sfqz.activity.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.rd.sfqz.R;
import com.rd.sfqz.model.BaseVo;

import java.io.File;
import java.util.Date;

class TakePhotoClickListener implements View.OnClickListener {

	final AccountCenterActivity	activity;

	TakePhotoClickListener(AccountCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.headPicDialog.dismiss();
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 存在SD卡
			activity.isFromCamera = true;
			try {
				AccountCenterActivity.tempPhotoName = "";
				// The name is epoch milliseconds plus ".png", e.g. 1234567890123.png, kept in the
				// activity's static tempPhotoName.
				AccountCenterActivity.tempPhotoName = String.valueOf(new Date().getTime()) + ".png";

				File screenshotsDir = AccountCenterActivity.screenshotsDir;
				// The directory is created first because the camera app is given a file URI inside
				// it to write to.
				if (!screenshotsDir.exists()) {
					screenshotsDir.mkdirs();
				}
				BaseVo.IS_CHOOSE_PHONE = true;
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				Uri uri = Uri.fromFile(new File(screenshotsDir, AccountCenterActivity.tempPhotoName));
				// EXTRA_OUTPUT makes the camera save the full image at this URI.
				intent.putExtra("orientation", 0);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				activity.startActivityForResult(intent, 5);
			} catch (Exception e) {
				// The camera did not open: the flags are cleared and the user is told.
				activity.isFromCamera = false;
				BaseVo.IS_CHOOSE_PHONE = false;
				Toast.makeText(activity.context, activity.getString(R.string.camera_failure), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
