/*
 * Cancel handler for UploadPicDialog that dismisses the DialogManager's uploadHeadpicDialog when
 * clicked.
 */
package com.rd.sfqz.dialog;

import android.view.View;

class UploadPicCancelListener implements View.OnClickListener {

    final UploadPicDialog owner;

    UploadPicCancelListener(UploadPicDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.owner.uploadHeadpicDialog.dismiss();
    }
}
