/*
 * Default close handler for RewardDialog: dismisses whatever DialogManager holds in rewardDialog
 * at click time.
 */
package com.rd.sfqz.dialog;

import android.view.View;

class RewardCloseListener implements View.OnClickListener {
    final RewardDialog owner;

    RewardCloseListener(RewardDialog rewardDialog) {
        owner = rewardDialog;
    }

    @Override
    public void onClick(View view) {
        owner.owner.rewardDialog.dismiss();
    }
}
