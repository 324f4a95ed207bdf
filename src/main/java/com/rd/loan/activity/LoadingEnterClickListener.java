/*
 * Enter button on the guide pages: it starts MainTabActivity and finishes the guide activity, so
 * Back does not return to it.
 */
package com.rd.loan.activity;

import android.content.Intent;
import android.view.View;

class LoadingEnterClickListener implements View.OnClickListener {
    final LoadingActivity activity;

    LoadingEnterClickListener(final LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.context, MainTabActivity.class));
        activity.finish();
    }
}
