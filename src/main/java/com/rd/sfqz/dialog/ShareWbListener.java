/*
 * Share target that calls shareWeibo on the shared ShareConfig, then dismisses whatever
 * DialogManager.shareDialog holds at click time.
 */
package com.rd.sfqz.dialog;

import android.view.View;

import com.rd.sfqz.util.ShareConfig;

class ShareWbListener implements View.OnClickListener {
    final DialogManager owner;
    final ShareConfig shareHelper;

    ShareWbListener(DialogManager dialogManager, ShareConfig shareHelper) {
        this.owner = dialogManager;
        this.shareHelper = shareHelper;
    }

    @Override
    public void onClick(View view) {
        this.shareHelper.shareWeibo();
        this.owner.shareDialog.dismiss();
    }
}
