/*
 * Builds the swipe menu for each bank row with a single unbind item: red background, white title
 * of size 15. Because it is the only item added, BankListMenuItemListener receives it as index 0.
 */
package com.rd.sfqz.activity.account;

import android.graphics.Color;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.rd.sfqz.R;

class BankListMenuCreator implements SwipeMenuCreator {

	final BankListActivity activity;
	
	BankListMenuCreator(BankListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
		deleteItem.setBackground(R.color.app_red);
		// 90 dp is converted to pixels through the activity, so the width scales with screen
		// density.
		deleteItem.setWidth(activity.dpToPx(90));
		deleteItem.setTitle(activity.getString(R.string.un_binding));
		deleteItem.setTitleSize(15);
		deleteItem.setTitleColor(Color.WHITE);
		menu.addMenuItem(deleteItem);
	}
}
