/*
 * Opens the detail screen for a tapped short-term item when a login token exists, passing its id,
 * title and status as extras. Without a token it opens the login screen instead.
 */
package com.rd.sfqz.activity.invest;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rd.sfqz.activity.other.LoginActivity;
import com.rd.sfqz.util.AppUtils;

/**
 * 短期标列表item点击监听
 */
class ShortListItemClickListener implements AdapterView.OnItemClickListener {
	final ListsActivity activity;
	
	ShortListItemClickListener(ListsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		//判断是否登录
		if (AppUtils.isNotNull(activity.app.getOauthToken())) {
			Intent intent = new Intent();
			intent.setClass(activity.context, InvestDetailsActivity.class);
			// position indexes shortTermList directly, so the list must not have header rows.
			// Otherwise the wrong item opens.
			intent.putExtra("id", activity.shortTermList.get(position).getId());
			intent.putExtra("title", activity.shortTermList.get(position).getTitle());
			intent.putExtra("status", activity.shortTermList.get(position).getStatus());
			activity.startActivity(intent);
		}else{//没登录
			// No item extras go to the login screen, so the tapped item is not passed on to it.
			activity.startActivity(new Intent(activity.context, LoginActivity.class));
		}
	}
}
