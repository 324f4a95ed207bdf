/*
 * Listens for check-state changes on compound buttons and keeps a reference to the
 * AccountCenterActivity it was constructed with.
 */
package com.rd.sfqz.activity.account;

import android.widget.CompoundButton;

class AccountCenterCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final AccountCenterActivity activity;

    AccountCenterCheckedListener(AccountCenterActivity activity) { this.activity = activity; }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
