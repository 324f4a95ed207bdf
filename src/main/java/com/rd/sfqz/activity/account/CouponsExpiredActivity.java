/*
 * Lists expired coupons of one kind, chosen by the integer "type" extra: 0 requests interest
 * coupons, 1 red packets, and any other value sends no request and leaves the list empty. A single
 * page counter, no-more flag and footer serve whichever kind is shown. Each request method sends
 * the current page with its own response and error listener classes built with this activity, and
 * appendCoupons replaces the list on page 1 and extends it after that.
 */
package com.rd.sfqz.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.rd.sfqz.R;
import com.rd.sfqz.adapter.CouponAdapter;
import com.rd.sfqz.base.BaseActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.model.TicketVo.InformationListEntity;
import com.rd.sfqz.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**已失效的优惠券列表**/
public class CouponsExpiredActivity extends BaseActivity {
	Context context = this;
	/**已失效优惠券类型：0为加息券，1为红包*/
	int couponType;
	/**
	 * Passed to showLoadState by both request methods; this class never changes it.
	 */
	boolean noMore = false;
	/**
	 * One counter serves both coupon kinds, since onCreate picks one kind for the screen.
	 */
	int page = 1;
	private ListView lvCoupon;
	private CouponAdapter couponAdapter;
	SwipeRefreshLayout refresher;
	LinearLayout footView;
	ProgressBar footProgress;
	TextView footText;
	TextView footReload;
	private List<InformationListEntity> couponList;
	RelativeLayout mNoData;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupons_expired);
		// A missing extra gives -1, which matches neither branch below, so no request is made.
		couponType = getIntent().getIntExtra("type", -1);
		initTitleBar();
		// initViews runs after couponType is read because the adapter is built with it.
		initViews();
		if ( couponType == 0 ){
			requestInterestCoupons();
		} else if ( 1 == couponType ){
			requestRedPacketCoupons();
		}
	}
	/**功能:initTitleBar描述:titleBar*/
	private void initTitleBar() {
		TextView titleTV = (TextView) findViewById(R.id.layout_bar_tv_center);
		titleTV.setText(getString(R.string.reward_coupons));
		titleTV.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.layout_bar_tv_left))
				.setVisibility(View.VISIBLE);
		((ImageView) findViewById(R.id.layout_bar_iv_left))
				.setVisibility(View.VISIBLE);
	}
	/**添加红包或加息券数据*/
	void appendCoupons(List<InformationListEntity> infoList){
		// Page 1 replaces the list, so a refresh starts over; later pages add to the end of the
		// list the adapter was built with.
		if( page == 1 ){
			couponList.clear();
		}
		for (int i = 0; i < infoList.size(); i++) {
			couponList.add(infoList.get(i));
		}
		couponAdapter.notifyDataSetChanged();
	}
	private void initViews(){
		mNoData = (RelativeLayout)findViewById(R.id.coupons_expired_rl_no_data);
		refresher = (SwipeRefreshLayout) findViewById(R.id.swiprl);
		refresher.setColorSchemeResources(android.R.color.holo_red_light);
		refresher.setOnRefreshListener(new ExpiredRefreshListener(CouponsExpiredActivity.this));
		lvCoupon = (ListView)findViewById(R.id.r_listview);
		footView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_list_footview, null);
		footProgress = (ProgressBar) footView.findViewById(R.id.list_footview_iv);
		footText = (TextView) footView.findViewById(R.id.list_footview_tv);
		footReload = (TextView) footView.findViewById(R.id.list_footview_tv_reload);
		footReload.setOnClickListener(new ExpiredLoadMoreClickListener(CouponsExpiredActivity.this));
		// Added with the one-argument form before setAdapter, so the footer row is selectable,
		// then hidden right away.
		lvCoupon.addFooterView(footView);
		footView.setVisibility(View.GONE);
		lvCoupon.setOnScrollListener(new ExpiredScrollListener(CouponsExpiredActivity.this));
		couponList = new ArrayList<InformationListEntity>();
		couponAdapter = new CouponAdapter(context, couponList, couponType, true);
		lvCoupon.setAdapter(couponAdapter);
	}
	
	/**请求已过期的加息券*/
	final void requestInterestCoupons() {
		if( !AppUtils.isNetworkAvailable(context)){
			Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
			stopRefreshing(refresher);
			// Nothing is asked, so the page raised for it is stepped back, as the error listeners do.
			if (page > 1)
				page--;
		}
		else {
			// noMore and page are handed over as they stand; the request built next is also given
			// this activity.
			showLoadState(footView, footProgress, footText, footReload, 0, noMore, page);
			ExpiredCouponsRequest request = new ExpiredCouponsRequest(CouponsExpiredActivity.this, Request.Method.POST, BaseVo.URL_ACCOOUNT_INTEREST, 
					new ExpiredCouponsResponseListener(CouponsExpiredActivity.this), new ExpiredCouponsErrorListener(CouponsExpiredActivity.this));
			// Tagged with the screen name so its requests can be found together in the Volley
			// queue.
			request.setTag("CouponsExpiredActivity");
			requestQueue.add(request);
		}
	}
	/**请求已过期的红包*/
	final void requestRedPacketCoupons() {
		if( !AppUtils.isNetworkAvailable(context)){
			Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
			stopRefreshing(refresher);
			if (page > 1)
				page--;
		}
		else {
			showLoadState(footView, footProgress, footText, footReload, 0, noMore, page);
			// Red packets go to a different endpoint from interest coupons, with their own
			// response and error listeners.
			ExpiredRedPacketRequest request = new ExpiredRedPacketRequest(CouponsExpiredActivity.this, Request.Method.POST, BaseVo.URL_ACCOOUNT_REDPACKET, 
					new ExpiredRedPacketResponseListener(CouponsExpiredActivity.this), new ExpiredRedPacketErrorListener(CouponsExpiredActivity.this));
			request.setTag("CouponsExpiredActivity");
			requestQueue.add(request);
		}
	}
}
