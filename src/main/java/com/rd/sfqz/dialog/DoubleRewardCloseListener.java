/*
 * Default close handler for DoubleRewardDialog: a click dismisses the dialog stored in the
 * manager's doubleRewardDialog field, which it reaches through the dialog's owner.
 */
package com.rd.sfqz.dialog;

import android.view.View;

class DoubleRewardCloseListener implements View.OnClickListener {

    final DoubleRewardDialog owner;

    DoubleRewardCloseListener(DoubleRewardDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Default close action, used only when no closeListener was given.
        this.owner.owner.doubleRewardDialog.dismiss();
    }
}
