/*
 * Close-icon handler for QrImageDialog: dismisses the dialog held in DialogManager.qrDialog at
 * click time.
 */
package com.rd.sfqz.dialog;

import android.view.View;

class QrCloseListener implements View.OnClickListener {
    final QrImageDialog owner;
    QrCloseListener(QrImageDialog qrImageDialog){
        owner = qrImageDialog;
    }

    @Override public void onClick(View view) {
        owner.owner.qrDialog.dismiss();
    }
}
