/*
 * Makes a click anywhere on a ticket row act like a click on its check box. onClick flips the box
 * first and only then calls selectItem, which reads the box to learn the new state.
 */
package com.rd.sfqz.adapter;

import android.view.View;

/**
 * @ClassName: TicketRowClickListener
 * @Description:整行点击监听
 */
class TicketRowClickListener implements View.OnClickListener {
    final TicketListAdapter owner;
    final TicketHolder holder;
    final int position;

    TicketRowClickListener(TicketListAdapter owner, TicketHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        holder.checkBox.setChecked(!holder.checkBox.isChecked());
        owner.selectItem(position, holder);
    }
}
