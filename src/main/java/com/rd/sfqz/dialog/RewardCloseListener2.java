package com.rd.sfqz.dialog;

import android.view.View;

class RewardCloseListener2 implements View.OnClickListener {

    final RewardDialog2 owner;

    RewardCloseListener2(RewardDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Default close action, used only when no closeListener was given.
        this.owner.owner.titleDialog.dismiss();
    }
}
