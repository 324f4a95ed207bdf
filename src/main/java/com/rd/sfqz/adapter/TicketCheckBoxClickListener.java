/*
 * Per-row click handler made by TicketListAdapter. It keeps the row position and view holder so a
 * click tells the adapter which row changed.
 */
package com.rd.sfqz.adapter;

import android.view.View;

/**
 * @ClassName: TicketCheckBoxClickListener
 * @Description:点击某行的单选CheckBox
 */
class TicketCheckBoxClickListener implements View.OnClickListener {
    final TicketListAdapter owner;
    /**
     * Fixed at construction, so a reused row needs a new listener to report its new position.
     */
    final int position;
    final TicketHolder holder;

    TicketCheckBoxClickListener(TicketListAdapter owner, int position, TicketHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    /**
     * The CheckBox has already flipped its own state when this runs, so it only passes on to
     * selectItem.
     */
    @Override
    public void onClick(View v) {
        owner.selectItem(position, holder);
    }
}
