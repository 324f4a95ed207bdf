/*
 * Confirm button of the gesture dialog: it clears BaseVo.IS_NEW_VERSION, closes the dialog and
 * opens LockSetupActivity. The registration-finish screen is not finished, so it stays underneath.
 */
package com.rd.sfqz.activity.other;

import android.content.Intent;
import android.view.View;

import com.rd.sfqz.lock.LockSetupActivity;
import com.rd.sfqz.model.BaseVo;

class RegisterFinishLockClickListener implements View.OnClickListener {
    final RegisterFinishActivity activity;

    RegisterFinishLockClickListener(RegisterFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseVo.IS_NEW_VERSION = false;
        activity.gestureDialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(activity.context, LockSetupActivity.class);
        activity.startActivity(intent);
    }
}
