/*
 * Holds a row's label view for BankListAdapter, together with a reference to that adapter.
 */
package com.rd.sfqz.dialog;

import android.widget.TextView;

public class ViewHolder {
    final BankListAdapter owner;
    public TextView label;

    public ViewHolder(BankListAdapter owner) {
        this.owner = owner;
    }
}
