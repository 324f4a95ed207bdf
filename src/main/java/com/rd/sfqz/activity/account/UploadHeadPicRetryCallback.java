/*
 * Callback run when a token refresh started by the upload listener completes; it reaches the
 * activity through that listener and calls requestUserDetail.
 */
package com.rd.sfqz.activity.account;

import com.rd.sfqz.base.Callback;

class UploadHeadPicRetryCallback implements Callback {

	final UploadHeadPicResponseListener	responseListener;

	UploadHeadPicRetryCallback(UploadHeadPicResponseListener responseListener) {
		this.responseListener = responseListener;
	}

	@Override
	public void onComplete() {
		responseListener.activity.requestUserDetail();
	}
}
