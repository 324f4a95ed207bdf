/*
 * Puts a picked province and city, joined by two spaces, into the withdraw screen's address text
 * and keeps their ids, which WithdrawSubmitRequest later sends as pro_code and city_code.
 */
package com.rd.sfqz.activity.account;

import com.rd.sfqz.dialog.AddressSelectListener;

class AreaSelectedListener implements AddressSelectListener {

    final WithdrawActivity activity;

    AreaSelectedListener(final WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddressSelected(String province, String city, String pid, String cid) {
        activity.addressText.setText(province + "  " + city);
        activity.province = pid;
        activity.city = cid;
    }
}
