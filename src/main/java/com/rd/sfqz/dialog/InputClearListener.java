/*
 * Cancel handler for InputDialog: empties the shared extraEdit field and dismisses the
 * DialogManager's infoDialog.
 */
package com.rd.sfqz.dialog;

import android.view.View;

class InputClearListener implements View.OnClickListener {

    final InputDialog owner;

    InputClearListener(InputDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.owner.extraEdit.setText("");
        this.owner.owner.infoDialog.dismiss();
    }
}
