/*
 * Handles taps in a swiped bank row's menu. Index 0, the only item, opens the pay-password dialog
 * that leads to unbinding. The row position is not used.
 */
package com.rd.sfqz.activity.account;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

class BankListMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener{

	final BankListActivity activity;
	
	BankListMenuItemListener(BankListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		switch(index){
        case 0:
        	activity.pwdDialog.show();
            break;
		}
        return false;
	}
}
