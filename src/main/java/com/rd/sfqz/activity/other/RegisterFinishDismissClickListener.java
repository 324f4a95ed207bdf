/*
 * Dismiss button of the gesture dialog: it clears the static BaseVo.IS_NEW_VERSION flag and closes
 * the dialog without opening the lock setup screen.
 */
package com.rd.sfqz.activity.other;

import android.view.View;

import com.rd.sfqz.model.BaseVo;

class RegisterFinishDismissClickListener implements View.OnClickListener {
    final RegisterFinishActivity activity;

    RegisterFinishDismissClickListener(RegisterFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BaseVo.IS_NEW_VERSION = false;
        activity.gestureDialog.dismiss();
    }
}
