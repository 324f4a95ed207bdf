/*
 * Confirm-button handler for AuthentDialog: dismisses the DialogManager's messageDialog, but only
 * when that field is set and the dialog is showing.
 */
package com.rd.sfqz.dialog;

import android.view.View;

class AuthentConfirmListener implements View.OnClickListener {

    final AuthentDialog owner;

    AuthentConfirmListener(AuthentDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.owner.messageDialog != null && this.owner.owner.messageDialog.isShowing()) {
            this.owner.owner.messageDialog.dismiss();
        }
    }
}
