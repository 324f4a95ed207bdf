/*
 * Shows investment records on two swipeable pages, unexpired and expired, each a pull-to-refresh
 * list filled one server page at a time. onCreate builds the title bar, tab headers, underline
 * cursor and both pages, then requests page 1 of each list. Each list keeps its own page number,
 * no-more flag, footer, no-data view and record list. The request methods send a page with
 * response and error listener classes built with this activity, and appendUnexpired and
 * appendExpired replace a list on page 1 and extend it after that. Items in either list are
 * clickable through their own item listeners.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.rd.sfqz.R;
import com.rd.sfqz.adapter.InvestmentAdapter;
import com.rd.sfqz.adapter.SupportViewListPagerAdapter;
import com.rd.sfqz.base.BaseActivity;
import com.rd.sfqz.model.BaseVo;
import com.rd.sfqz.model.InvestmentRecordVo;
import com.rd.sfqz.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:InvestmentRecordActivity 描述: 投资记录
 */
public class InvestmentRecordActivity extends BaseActivity {
	Context context = this;
	ViewPager vpPager;
	ImageView ivCursor;
	private LinearLayout llNoExpired;
	private TextView tvNoExpired;
	private LinearLayout llExpired;
	private TextView tvExpired;
	List<View> pageViewList = new ArrayList<View>();
	private SupportViewListPagerAdapter vpAdapter;
	private ListView lvNoExpired;
	private InvestmentAdapter noExpiredAdapter;

	/**
	 * cursorMargin is the margin that centres the underline bitmap under the first tab.
	 */
	int cursorWidth = 0;
	int cursorMargin = 0;
	int currIndex = 0;
	SwipeRefreshLayout swiprlNoExpired;
	LinearLayout llFootNoExpired;
	ProgressBar pbFootNoExpired;
	TextView tvFootNoExpired;
	TextView footNoExpired;
	/**
	 * Each page keeps its own no-data view, found in its own inflated layout; nothing in this
	 * class changes it.
	 */
	RelativeLayout unexpiredNoData;
	SwipeRefreshLayout swiprlExpired;
	private ListView lvExpired;
	private InvestmentAdapter expiredAdapter;
	LinearLayout llFootExpired;
	ProgressBar pbFootExpired;
	TextView tvFootExpired;
	TextView footExpired;
	RelativeLayout expiredNoData;
	List<InvestmentRecordVo.InformationListEntity> expiredRecords;
	List<InvestmentRecordVo.InformationListEntity> unexpiredRecords;

	/**
	 * Pages of each list, counted from 1; this class only lowers them when a request can't be
	 * sent, and never below 1.
	 */
	int no_expired_page = 1;
	int expired_page = 1;
	/**
	 * Start false so the first requests go out; each request method sets its flag true while a
	 * page is on its way, and nothing in this class sets one back.
	 */
	boolean no_expired_nomore = false;
	boolean expired_nomore = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_investment_record);
		initTitleBar();
		initTabs();
		// initCursor must follow initTabs, which assigns ivCursor; in the other order
		// setImageMatrix would be called on a null view.
		initCursor();
		initViewPager();
		// Both first pages are requested only after initViewPager, since the request methods pass
		// its footers and refresh layouts on.
		requestUnexpired();
		requestExpired();
	}

	/** 功能:initTitleBar描述:titleBar */
	private void initTitleBar() {
		TextView titleTV = (TextView) findViewById(R.id.layout_bar_tv_center);
		titleTV.setText(R.string.investment_record);
		titleTV.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.layout_bar_tv_left))
				.setVisibility(View.VISIBLE);
		((ImageView) findViewById(R.id.layout_bar_iv_left))
				.setVisibility(View.VISIBLE);
	}

	private void initTabs() {
		ivCursor = (ImageView) findViewById(R.id.investment_record_iv);
		llNoExpired = (LinearLayout) findViewById(R.id.investment_record_ll_no_expired);
		tvNoExpired = (TextView) findViewById(R.id.investment_record_tv_no_expired);
		llExpired = (LinearLayout) findViewById(R.id.investment_record_ll_expired);
		tvExpired = (TextView) findViewById(R.id.investment_record_tv_expired);
		llNoExpired.setOnClickListener(new InvestmentRecordTabClickListener(
				InvestmentRecordActivity.this));
		llExpired.setOnClickListener(new InvestmentRecordTabClickListener(
				InvestmentRecordActivity.this));
	}

	private void initCursor() {
		Bitmap mSecondLine = BitmapFactory.decodeResource(getResources(),
				R.drawable.img_second_underline);
		cursorWidth = mSecondLine.getWidth();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Each tab is half the screen wide: a 720 px screen and a 60 px bitmap give (360 - 60) / 2
		// = 150 px of margin.
		cursorMargin = (displayMetrics.widthPixels / 2 - cursorWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorMargin, 0);
		// Has effect only when the ImageView's scale type is MATRIX.
		ivCursor.setImageMatrix(matrix);
	}

	private void initViewPager() {
		vpPager = (ViewPager) findViewById(R.id.investment_record_viewpager);
		// Both pages come from the same layout; each inflate makes a separate tree, so the ids
		// below resolve within each page.
		View noExpired = LayoutInflater.from(InvestmentRecordActivity.this)
				.inflate(R.layout.activity_investment_record_list, null);
		View expired = LayoutInflater.from(InvestmentRecordActivity.this)
				.inflate(R.layout.activity_investment_record_list, null);
		unexpiredNoData = (RelativeLayout) noExpired
				.findViewById(R.id.investment_record_rl_no_data);
		swiprlNoExpired = (SwipeRefreshLayout) noExpired
				.findViewById(R.id.swiprl);
		swiprlNoExpired.setColorSchemeResources(android.R.color.holo_red_light);
		swiprlNoExpired.setOnRefreshListener(new InvestmentRefreshListener(
				InvestmentRecordActivity.this));
		lvNoExpired = (ListView) noExpired.findViewById(R.id.r_listview);
		llFootNoExpired = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.layout_list_footview, null);
		pbFootNoExpired = (ProgressBar) llFootNoExpired
				.findViewById(R.id.list_footview_iv);
		tvFootNoExpired = (TextView) llFootNoExpired
				.findViewById(R.id.list_footview_tv);
		footNoExpired = (TextView) llFootNoExpired
				.findViewById(R.id.list_footview_tv_reload);
		footNoExpired
				.setOnClickListener(new NoExpiredNextPageListener(InvestmentRecordActivity.this));
		// Added before setAdapter, as older Android versions require; not selectable, so the item
		// click listener is not fired for the footer row.
		lvNoExpired.addFooterView(llFootNoExpired, null, false);
		llFootNoExpired.setVisibility(View.GONE);
		lvNoExpired.setOnScrollListener(new NoExpiredScrollListener(InvestmentRecordActivity.this));
		unexpiredRecords = new ArrayList<InvestmentRecordVo.InformationListEntity>();
		// The adapter holds unexpiredRecords itself, so appendUnexpired changes what it shows by
		// editing this list.
		noExpiredAdapter = new InvestmentAdapter(context, unexpiredRecords);
		lvNoExpired.setAdapter(noExpiredAdapter);
		// Item taps go to a listener built with this activity; footer taps go only to
		// footNoExpired's own listener.
		lvNoExpired.setOnItemClickListener(new NoExpiredItemClickListener(InvestmentRecordActivity.this));

		expiredNoData = (RelativeLayout) expired
				.findViewById(R.id.investment_record_rl_no_data);
		swiprlExpired = (SwipeRefreshLayout) expired
				.findViewById(R.id.swiprl);
		swiprlExpired.setColorSchemeResources(android.R.color.holo_red_light);
		swiprlExpired.setOnRefreshListener(new InvestmentExpiredRefreshListener(InvestmentRecordActivity.this));
		lvExpired = (ListView) expired.findViewById(R.id.r_listview);
		llFootExpired = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.layout_list_footview, null);
		pbFootExpired = (ProgressBar) llFootExpired
				.findViewById(R.id.list_footview_iv);
		tvFootExpired = (TextView) llFootExpired
				.findViewById(R.id.list_footview_tv);
		footExpired = (TextView) llFootExpired
				.findViewById(R.id.list_footview_tv_reload);
		footExpired.setOnClickListener(new ExpiredNextPageListener(InvestmentRecordActivity.this));
		// Same footer setup as the unexpired list: added before setAdapter and not selectable.
		lvExpired.addFooterView(llFootExpired, null, false);
		llFootExpired.setVisibility(View.GONE);
		lvExpired.setOnScrollListener(new InvestmentExpiredScrollListener(InvestmentRecordActivity.this));
		expiredRecords = new ArrayList<InvestmentRecordVo.InformationListEntity>();
		expiredAdapter = new InvestmentAdapter(context, expiredRecords);
		lvExpired.setAdapter(expiredAdapter);
		lvExpired.setOnItemClickListener(new ExpiredItemClickListener(InvestmentRecordActivity.this));

		// Page 0 holds unexpired records, page 1 expired ones.
		pageViewList.add(noExpired);
		pageViewList.add(expired);
		vpAdapter = new SupportViewListPagerAdapter(pageViewList);
		vpPager.setAdapter(vpAdapter);
		vpPager.setOnPageChangeListener(new TabPageChangeListener(
				InvestmentRecordActivity.this));
	}
	
	/**
	 * Page 1 clears the list so a refresh replaces it, and later pages are added to the end. An
	 * empty infoList adds nothing, and on page 1 leaves the list empty.
	 */
	void appendUnexpired(List<InvestmentRecordVo.InformationListEntity> infoList){
		if( no_expired_page == 1 ){
			unexpiredRecords.clear();
		}
		for (InvestmentRecordVo.InformationListEntity info : infoList) {
			unexpiredRecords.add(info);
		}
		noExpiredAdapter.notifyDataSetChanged();
	}

	/**
	 * Same rule as appendUnexpired, keyed on expired_page.
	 */
	void appendExpired(List<InvestmentRecordVo.InformationListEntity> infoList){
		if( expired_page == 1 ){
			expiredRecords.clear();
		}
		for (InvestmentRecordVo.InformationListEntity info : infoList) {
			expiredRecords.add(info);
		}
		expiredAdapter.notifyDataSetChanged();
	}
	/** 未到期Tab选中 */
	final void selectUnexpiredTab() {
		tvNoExpired.setTextColor(getResources().getColor(R.color.app_red));
		tvExpired.setTextColor(getResources().getColor(R.color.app_grey_3));
	}

	/** 到期Tab选中 */
	final void selectExpiredTab() {
		tvNoExpired.setTextColor(getResources().getColor(R.color.app_grey_3));
		tvExpired.setTextColor(getResources().getColor(R.color.app_red));
	}

	/** 请求未到期数据 */
	final void requestUnexpired() {
		if (!AppUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, getString(R.string.http_failure),
					Toast.LENGTH_SHORT).show();
			stopRefreshing(swiprlNoExpired);
			// Nothing is asked, so the page raised for it is stepped back, as the error listener does.
			if (no_expired_page > 1) {
				no_expired_page--;
			}
		} else {
			// no_expired_nomore is passed before it is set true below, so the footer sees its
			// value from before this request.
			showLoadState(llFootNoExpired, pbFootNoExpired, tvFootNoExpired,
					footNoExpired, 0, no_expired_nomore,
					no_expired_page);
			// Also set while the page is on its way, so that scroll stops and taps ask no more
			// until the reply or error clears it.
			no_expired_nomore = true;
			// The activity gives both tabs the same endpoint, so only the request and listener
			// classes differ between the two requests.
			NoExpiredRequest request = new NoExpiredRequest(
					InvestmentRecordActivity.this, Request.Method.POST,
					BaseVo.URL_BORROW_TENDER,
					new InvestmentNoExpiredResponseListener(
							InvestmentRecordActivity.this),
					new NoExpiredErrorListener(InvestmentRecordActivity.this));
			// Both tabs share one tag, so all requests of this screen can be found together in the
			// Volley queue.
			request.setTag("InvestmentRecordActivity");
			requestQueue.add(request);
		}
	}

	/** 请求到期数据 */
	final void requestExpired() {
		if (!AppUtils.isNetworkAvailable(context)) {
			Toast.makeText(context, getString(R.string.http_failure),
					Toast.LENGTH_SHORT).show();
			stopRefreshing(swiprlExpired);
			if (expired_page > 1) {
				expired_page--;
			}
		} else {
			showLoadState(llFootExpired, pbFootExpired, tvFootExpired,
					footExpired, 0, expired_nomore, expired_page);
			// Same as no_expired_nomore: set only after showLoadState has been given the old
			// value.
			expired_nomore = true;
			ExpiredRequest request = new ExpiredRequest(
					InvestmentRecordActivity.this, Request.Method.POST,
					BaseVo.URL_BORROW_TENDER,
					new ExpiredResponseListener(InvestmentRecordActivity.this),
					new ExpiredErrorListener(InvestmentRecordActivity.this));
			request.setTag("InvestmentRecordActivity");
			requestQueue.add(request);
		}
	}

}
