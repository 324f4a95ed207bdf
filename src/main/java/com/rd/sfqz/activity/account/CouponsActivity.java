/*
 * Shows coupons and red packets on two swipeable pages under two tab headers, each page a
 * pull-to-refresh list filled one server page at a time. onCreate builds the title bar, the tabs
 * with their underline cursor and both pages, then loadData asks for page 1 of both lists if the
 * network is up. Each list has its own page number, no-more flag, total page count, adapter and
 * two footers: a load-more one and a see-more one. Requests go out with response and error
 * listener classes built with this activity, and the package-private append and footer methods are
 * not called within this class.
 */
package com.rd.sfqz.activity.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.rd.sfqz.R;
import com.rd.sfqz.adapter.CouponAdapter;
import com.rd.sfqz.adapter.SupportViewListPagerAdapter;
import com.rd.sfqz.base.BaseActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.model.TicketVo.InformationListEntity;
import com.rd.sfqz.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**优惠券与红包*/
public class CouponsActivity extends BaseActivity {
	/**
	 * Holds the activity itself; used wherever a Context is needed, such as toasts, inflaters and
	 * adapters.
	 */
	Context context = this;
	ViewPager vpPager;
	ImageView ivCursor;
	//优惠券tab栏目头部
	private LinearLayout llRate;
	private TextView tvRate;
	//红包tab头部栏目
	private LinearLayout llVoucher;
	private TextView tvVoucher;
	private SupportViewListPagerAdapter vpAdapter;
	private List<View> pageViewList = new ArrayList<View> ();
	ListView lvCoupon;
	private CouponAdapter couponAdapter;
	private ListView lvRedPacket;
	private CouponAdapter redPacketAdapter;
	SwipeRefreshLayout swiprlCoupon;
	LinearLayout llFootCoupon;
	ProgressBar pbFootCoupon;
	TextView tvFootCoupon;
	TextView footCoupon;
	SwipeRefreshLayout swiprlRedPacket;
	LinearLayout llFootRedPacket;
	ProgressBar pbFootRedPacket;
	TextView tvFootRedPacket;
	TextView footRedPacket;
	//查看更多的TextView
	private TextView tvCouponMore;
	private View rateFootView;
	private TextView tvRedPacketMore;
	private View redPacketFootView;
	private List<InformationListEntity> couponList;
	private List<InformationListEntity> redPacketList;
	/**
	 * cursorMargin is the left margin that centres the underline bitmap under the first tab.
	 */
	int cursorWidth = 0;
	int cursorMargin = 0;
	int currIndex = 0;
	/**
	 * Page of the coupon list most recently asked for, counted from 1; this class only lowers it,
	 * and never below 1.
	 */
	int rate_page = 1;
	int voucher_page = 1;
	/**
	 * Starts false so the first coupon request is sent; requestCoupons sets it to true and nothing
	 * in this class sets it back.
	 */
	boolean rateNoMore = false;
	boolean voucherNoMore = false;
	/**
	 * Starts at -1, which no page number equals, so updateCouponFooter keeps the load-more footer
	 * until a real total is stored.
	 */
	int rateTotalPage = -1;
	int voucherTotalPage = -1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupons);
		// Views are built before loadData because the request methods pass the refresh layouts and
		// footers on, and the append methods write into lists created in initViewPager.
		initTitleBar();
		initTabs();
		initViewPager();
		loadData();
	}
	
	private void initTitleBar(){
		TextView titleTV = (TextView) findViewById(R.id.layout_bar_tv_center);
		titleTV.setText(getString(R.string.reward_coupons));
		titleTV.setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.layout_bar_tv_left)).setVisibility(View.VISIBLE);
		((ImageView)findViewById(R.id.layout_bar_iv_left)).setVisibility(View.VISIBLE);
	}
	
	private void initTabs(){
		llRate = (LinearLayout)findViewById(R.id.coupons_ll_rate);
		tvRate = (TextView)findViewById(R.id.coupons_tv_rate);
		llVoucher = (LinearLayout)findViewById(R.id.coupons_ll_voucher);
		tvVoucher = (TextView)findViewById(R.id.coupons_tv_voucher);
		initCursor();
		llRate.setOnClickListener(new TabClickListener(CouponsActivity.this));
		llVoucher.setOnClickListener(new TabClickListener(CouponsActivity.this));
	}
	
	/**
	 * Page 1 clears the list first, so a refresh replaces the contents while later pages add to
	 * the end; an empty infoList on page 1 leaves the list empty. couponList is the list the
	 * adapter was built with, so notifyDataSetChanged is enough to redraw it.
	 */
	void appendCoupons(List<InformationListEntity> infoList){
		if( rate_page == 1 ){
			couponList.clear();
		}
		for (int i = 0; i < infoList.size(); i++) {
			couponList.add(infoList.get(i));
		}
		couponAdapter.notifyDataSetChanged();
	}
	
	void appendRedPackets(List<InformationListEntity> infoList){
		if( voucher_page == 1 ){
			redPacketList.clear();
		}
		for (int i = 0; i < infoList.size(); i++) {
			redPacketList.add(infoList.get(i));
		}
		redPacketAdapter.notifyDataSetChanged();
	}
	/**
	 * 加载数据
	 */
	private void loadData(){
		// The network is checked once here so that, when it is down, one toast is shown instead of
		// one from each request method.
		if( AppUtils.isNetworkAvailable(context) ){
			requestCoupons();
			requestRedPackets();
		} else {
			Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
		}
	}
	private void initCursor(){
		ivCursor = (ImageView)findViewById(R.id.coupons_iv);
		Bitmap mSecondLine = BitmapFactory.decodeResource(getResources(), R.drawable.img_second_underline);
		cursorWidth = mSecondLine.getWidth();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Each tab takes half the screen, so the cursor is centred in that half: with a 1080 px
		// screen and a 60 px bitmap, (540 - 60) / 2 = 240 px.
		cursorMargin = (displayMetrics.widthPixels/2 - cursorWidth)/2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorMargin, 0);
		// The image matrix is used only when the ImageView's scale type is MATRIX.
		ivCursor.setImageMatrix(matrix);
	}
	
	
	private void initViewPager(){
		vpPager = (ViewPager)findViewById(R.id.coupons_viewpager);
		// Each inflate makes its own view tree, so the same ids below find different views in each
		// page.
		View rateView = LayoutInflater.from(CouponsActivity.this).inflate(R.layout.include_pull_listview, null);
		View voucherView = LayoutInflater.from(CouponsActivity.this).inflate(R.layout.include_pull_listview, null);
		swiprlCoupon = (SwipeRefreshLayout)rateView.findViewById(R.id.swiprl);
		swiprlCoupon.setColorSchemeResources(android.R.color.holo_red_light);
		swiprlCoupon.setOnRefreshListener(new CouponsRefreshListener(CouponsActivity.this));
		lvCoupon = (ListView)rateView.findViewById(R.id.r_listview);
		llFootCoupon = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.layout_list_footview, null);
		pbFootCoupon = (ProgressBar)llFootCoupon.findViewById(R.id.list_footview_iv);
		tvFootCoupon = (TextView)llFootCoupon.findViewById(R.id.list_footview_tv);
		footCoupon = (TextView)llFootCoupon.findViewById(R.id.list_footview_tv_reload);
		footCoupon.setOnClickListener(new CouponsLoadMoreClickListener(CouponsActivity.this));
		// The footer is added before setAdapter, as older Android versions require, and marked not
		// selectable so its row is not treated as a list item.
		lvCoupon.addFooterView(llFootCoupon, null, false);
		pbFootCoupon.setVisibility(View.GONE);
		lvCoupon.setOnScrollListener(new CouponsScrollListener(CouponsActivity.this));
		couponList = new ArrayList<InformationListEntity>();
		// Type 0 here and 1 for the red packet adapter below, the same codes
		// CouponsExpiredActivity uses for its two kinds.
		couponAdapter = new CouponAdapter(context, couponList, 0);
		lvCoupon.setAdapter(couponAdapter);
		//加入查看更多的footView
		rateFootView = LayoutInflater.from(CouponsActivity.this).inflate(R.layout.include_list_coupons_foot, null);
		tvCouponMore = (TextView)rateFootView.findViewById(R.id.list_conpous_tv_to_see_more);
		tvCouponMore.setOnClickListener(new ExpiredRateOpenClickListener(CouponsActivity.this));
		
		swiprlRedPacket = (SwipeRefreshLayout)voucherView.findViewById(R.id.swiprl);
		swiprlRedPacket.setColorSchemeResources(android.R.color.holo_red_light);
		swiprlRedPacket.setOnRefreshListener(new RedPacketRefreshListener(CouponsActivity.this));
		lvRedPacket = (ListView)voucherView.findViewById(R.id.r_listview);
		llFootRedPacket = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.layout_list_footview, null);
		pbFootRedPacket = (ProgressBar)llFootRedPacket.findViewById(R.id.list_footview_iv);
		tvFootRedPacket = (TextView)llFootRedPacket.findViewById(R.id.list_footview_tv);
		footRedPacket = (TextView)llFootRedPacket.findViewById(R.id.list_footview_tv_reload);
		footRedPacket.setOnClickListener(new RedPacketLoadMoreClickListener(CouponsActivity.this));
		lvRedPacket.addFooterView(llFootRedPacket, null, false);
		llFootRedPacket.setVisibility(View.GONE);
		lvRedPacket.setOnScrollListener(new RedPacketScrollListener(CouponsActivity.this));
		redPacketList = new ArrayList<InformationListEntity>();
		redPacketAdapter = new CouponAdapter(context, redPacketList, 1);
		lvRedPacket.setAdapter(redPacketAdapter);
		//加入查看更多的footView
		redPacketFootView = LayoutInflater.from(CouponsActivity.this).inflate(R.layout.include_list_coupons_foot, null);
		tvRedPacketMore = (TextView)redPacketFootView.findViewById(R.id.list_conpous_tv_to_see_more);
		tvRedPacketMore.setOnClickListener(new ExpiredVoucherOpenClickListener(CouponsActivity.this));
		
		// Page 0 is the coupon list and page 1 the red packet list.
		pageViewList.add(rateView);
		pageViewList.add(voucherView);
		vpAdapter = new SupportViewListPagerAdapter(pageViewList);
		vpPager.setAdapter(vpAdapter);
		vpPager.setOnPageChangeListener(new TabIndicatorPageChangeListener(CouponsActivity.this));
	}
	/**选中*/
	final void selectRateTab(){
		tvRate.setTextColor(getResources().getColor(R.color.app_red));
		tvVoucher.setTextColor(getResources().getColor(R.color.app_grey_3));
	}
	/**选中*/
	final void selectVoucherTab(){
		tvRate.setTextColor(getResources().getColor(R.color.app_grey_3));
		tvVoucher.setTextColor(getResources().getColor(R.color.app_red));
	}
	/**请求优惠券*/
	final void requestCoupons(){
		// Checked again here, since this method is package-private and can be reached other than
		// through loadData.
		if (!AppUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
			stopRefreshing(swiprlCoupon);
			// Nothing is asked, so the page raised for it is stepped back, as the error listener does.
			if (rate_page > 1)
				rate_page--;
		} else {
			// rateNoMore is passed before it is set below, so the footer sees its value from
			// before this request.
			showLoadState(llFootCoupon, pbFootCoupon, tvFootCoupon, footCoupon,
					0, rateNoMore, rate_page);
			// Also set while the page is on its way, so that scroll stops and taps ask no more
			// until the reply or error clears it.
			rateNoMore = true;
			CouponsRequest request = new CouponsRequest(CouponsActivity.this, Request.Method.POST, BaseVo.URL_ACCOOUNT_INTEREST, 
					new CouponsResponseListener(CouponsActivity.this), new CouponsErrorListener(CouponsActivity.this));
			// The shared tag lets every request of this screen be found at once in the Volley
			// queue, for example by cancelAll.
			request.setTag("CouponsActivity");
			requestQueue.add(request);
		}
	}
	/**切换加载更多与查看更多的footView*/
	final void updateCouponFooter(){
		// The load-more footer is used unless rate_page equals rateTotalPage, or the page is 1 and
		// rateTotalPage is 0. In either of those cases the "see more" footer replaces it.
		if( rate_page != rateTotalPage
				&&!(rate_page ==1 && rateTotalPage==0)){
			// rateFootShown records which footer is attached, so a call swaps them only when the
			// state changes. For example, page 2 of 5 keeps load-more; page 5 of 5, or page 1 with
			// a total of 0, gets see-more.
			if( rateFootShown ){
				rateFootShown = false;
				lvCoupon.removeFooterView(rateFootView);
				lvCoupon.addFooterView(llFootCoupon, null, false);
			}
		} else {
			if( rateFootShown == false ){
				rateFootShown = true;
				lvCoupon.removeFooterView(llFootCoupon);
				// Added with the one-argument form, so this row stays selectable; its text view
				// has its own click listener.
				lvCoupon.addFooterView(rateFootView);
			}
		}
	}
	/**是否展示"查看更多"的footView*/
	private boolean rateFootShown = false;
	/**
	 * Same role as rateFootShown, for the red packet list.
	 */
	private boolean voucherFootShown = false;
	final void requestRedPackets(){
		if ( !AppUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, getString(R.string.http_failure), Toast.LENGTH_SHORT).show();
			stopRefreshing(swiprlRedPacket);
			if (voucher_page > 1)
				voucher_page--;
		} else {
			showLoadState(llFootRedPacket, pbFootRedPacket, tvFootRedPacket, footRedPacket,
					0, voucherNoMore, voucher_page);
			// Same use as rateNoMore in requestCoupons: passed to showLoadState before being set
			// true for this request.
			voucherNoMore = true;
			RedPacketRequest request = new RedPacketRequest(CouponsActivity.this, Request.Method.POST, BaseVo.URL_ACCOOUNT_REDPACKET, 
					new RedPacketResponseListener(CouponsActivity.this), new RedPacketErrorListener(CouponsActivity.this));
			request.setTag("CouponsActivity");
			requestQueue.add(request);
		}
	}
	/**切换加载更多与查看更多的footView*/
	final void updateRedPacketFooter(){
		// Same rule as updateCouponFooter, using voucher_page and voucherTotalPage.
		if( voucher_page != voucherTotalPage
				&&!(voucher_page ==1 && voucherTotalPage==0)){
			if( voucherFootShown ){
				voucherFootShown = false;
				lvRedPacket.removeFooterView(redPacketFootView);
				lvRedPacket.addFooterView(llFootRedPacket, null, false);
			}
		} else {
			if( voucherFootShown == false ){
				voucherFootShown = true;
				lvRedPacket.removeFooterView(llFootRedPacket);
				lvRedPacket.addFooterView(redPacketFootView);
			}
		}
	}
}
