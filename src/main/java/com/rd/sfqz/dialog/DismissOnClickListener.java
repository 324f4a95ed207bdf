/*
 * Click handler that dismisses the DialogManager's feedbackDialog, reached through the
 * FeedbackDialog that owns this listener.
 */
package com.rd.sfqz.dialog;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {

    final FeedbackDialog owner;

    DismissOnClickListener(FeedbackDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.owner.feedbackDialog.dismiss();
    }
}
