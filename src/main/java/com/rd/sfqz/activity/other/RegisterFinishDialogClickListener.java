/*
 * Closes whichever reward dialog is showing (promptDialog or openDialog), then shows the gesture
 * dialog; each dialog is null-checked, so one that was never created is skipped.
 */
package com.rd.sfqz.activity.other;

import android.view.View;

class RegisterFinishDialogClickListener implements View.OnClickListener {
    final RegisterFinishActivity activity;

    RegisterFinishDialogClickListener(RegisterFinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (null != activity.promptDialog && activity.promptDialog.isShowing()) {
            activity.promptDialog.dismiss();
        }
        if (null != activity.openDialog && activity.openDialog.isShowing()) {
            activity.openDialog.dismiss();
        }
        // The isShowing check keeps a repeated tap from calling show on a dialog that is already
        // up.
        if (null != activity.gestureDialog && !activity.gestureDialog.isShowing()) {
            activity.gestureDialog.show();
        }
    }
}
