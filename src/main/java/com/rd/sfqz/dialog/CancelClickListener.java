/*
 * Cancel-button handler for showSimpleHintDialog: it dismisses whichever dialog DialogManager
 * holds in hintDialog when the click happens.
 */
package com.rd.sfqz.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final DialogManager owner;
    CancelClickListener(DialogManager dialogManager) {
        this.owner = dialogManager;
    }
    @Override
    public void onClick(View view) {
        owner.hintDialog.dismiss();
    }

}
