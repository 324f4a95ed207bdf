/*
 * Click handler that closes the account center's head-picture dialog and launches the system image
 * picker over external images.
 */
package com.rd.sfqz.activity.account;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.rd.sfqz.model.BaseVo;

/**
 * Album button of the head-picture dialog: picks an image, which comes back with request code 6.
 */
class AlbumPickClickListener implements View.OnClickListener {

	final AccountCenterActivity	activity;

	AlbumPickClickListener(AccountCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.headPicDialog.dismiss();
		// The static flag is set before the picker starts, so it already holds true when the
		// result comes back.
		BaseVo.IS_CHOOSE_PHONE = true;
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 6);
	}
}
