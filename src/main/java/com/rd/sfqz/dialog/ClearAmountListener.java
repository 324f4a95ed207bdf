/*
 * Click handler that resets the DialogManager's incomeText to 0.00 and dismisses its
 * calculateDialog; both fields must already be set.
 */
package com.rd.sfqz.dialog;

import android.view.View;

class ClearAmountListener implements View.OnClickListener {

    final DialogManager owner;

    ClearAmountListener(DialogManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.incomeText.setText("0.00");
        this.owner.calculateDialog.dismiss();
    }
}
