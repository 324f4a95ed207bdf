/*
 * Confirm handler for HintDialog: starts LoginActivity from the dialog's context, then dismisses
 * the DialogManager's noticeDialog, which must be set by then.
 */
package com.rd.sfqz.dialog;

import android.content.Intent;
import android.view.View;

import com.rd.sfqz.activity.other.LoginActivity;

class HintLoginListener implements View.OnClickListener {

    final HintDialog owner;

    HintLoginListener(HintDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.context.startActivity(new Intent(this.owner.context, LoginActivity.class));
        this.owner.owner.noticeDialog.dismiss();
    }
}
