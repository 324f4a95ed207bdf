/*
 * Records the tapped row's entry from activity.items as the selected ticket, using the adapter
 * position as the list index.
 */
package com.rd.sfqz.activity.invest;

import android.view.View;
import android.widget.AdapterView;

class TicketItemClickListener implements AdapterView.OnItemClickListener {
	final TicketActivity activity;
	
	TicketItemClickListener(TicketActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedItem = activity.items.get(position);
	}
}
