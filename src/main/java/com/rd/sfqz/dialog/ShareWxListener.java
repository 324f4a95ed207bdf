/*
 * Share target that calls shareWeixin with 0, where ShareCircleListener passes 1, then dismisses
 * DialogManager.shareDialog as it stands at click time.
 */
package com.rd.sfqz.dialog;

import android.view.View;

import com.rd.sfqz.util.ShareConfig;

class ShareWxListener implements View.OnClickListener{

    final DialogManager owner;
    final ShareConfig shareHelper;

    ShareWxListener(DialogManager dialogManager, ShareConfig shareHelper){
        this.owner = dialogManager;
        this.shareHelper = shareHelper;
    }

    @Override
    public void onClick(View view) {
        shareHelper.shareWeixin(0);
        owner.shareDialog.dismiss();

    }
}
