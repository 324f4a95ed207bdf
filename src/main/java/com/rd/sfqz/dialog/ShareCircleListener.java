/*
 * Share target that calls shareWeixin with 1, where ShareWxListener passes 0, then dismisses the
 * dialog held in DialogManager.shareDialog.
 */
package com.rd.sfqz.dialog;

import android.view.View;

import com.rd.sfqz.util.ShareConfig;

class ShareCircleListener implements View.OnClickListener {
    final DialogManager owner;
    final ShareConfig shareHelper;

    ShareCircleListener(DialogManager dialogManager, ShareConfig shareConfig) {
        this.owner = dialogManager;
        this.shareHelper = shareConfig;
    }

    @Override
    public void onClick(View view) {
        this.shareHelper.shareWeixin(1);
        this.owner.shareDialog.dismiss();
    }
}
