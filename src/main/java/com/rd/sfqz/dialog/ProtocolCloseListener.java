/*
 * Close-button handler for ProtocolDialog: through the dialog's owner it dismisses whatever
 * DialogManager holds in protocolDialog at click time.
 */
package com.rd.sfqz.dialog;

import android.view.View;

class ProtocolCloseListener implements View.OnClickListener {
    final ProtocolDialog owner;

    ProtocolCloseListener(ProtocolDialog protocolDialog){
        owner = protocolDialog;
    }
    @Override
    public void onClick(View view) {
        owner.owner.protocolDialog.dismiss();
    }
}
