package com.rd.loan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rd.sfqz.activity.invest.InvestDetailsActivity;
import com.rd.sfqz.activity.other.LoginActivity;
import com.rd.sfqz.util.AppUtils;

/**
 * List item click. A logged-in user opens the details of the borrowItems entry at that position.
 * Anyone else is sent to login.
 */
class InvestItemClickListener implements AdapterView.OnItemClickListener {
    final HomeActivity activity;

    InvestItemClickListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (AppUtils.isLogin(activity.app.getOauthToken())) {
            Intent intent = new Intent();
            intent.setClass(activity.context, InvestDetailsActivity.class);
            // position indexes borrowItems directly, so the list must show borrowItems in the same
            // order with no header rows.
            intent.putExtra("id", activity.borrowItems.get(position).getId());
            intent.putExtra("title", activity.borrowItems.get(position).getTitle());
            intent.putExtra("status", activity.borrowItems.get(position).getStatus());
            activity.startActivity(intent);
        } else {
            activity.startActivity(new Intent(activity.context, LoginActivity.class));
        }
    }
}
